/*
 * Builds and shows a modal Swing dialog with a message label, a separator, an optional icon and
 * OK/Cancel buttons, and records whether it was cancelled. Each call to show() creates a fresh
 * JDialog, wires OkButtonListener, CancelButtonListener and a window listener, and then blocks in
 * setVisible until the dialog is hidden. OK clears the cancelled flag and Cancel sets it, and both
 * end in close(), which restores the tool-tip delays that show() changed and disposes the window.
 * The disposed flag is read and written under the instance monitor.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

public final class MessageDialog implements WindowConstants {
  
  private final static String message     = "";
  private final static String okText      = "";
  private final static String okTooltip   = "";
  private final static String cancelTooltip = "";
  private final static String defaultTitle = "";
  private final static String cancelTextKey = "";

  private JFrame                      owner             = null;
  private String                      title             = null;
  private Color                       background        = null;
  private JDialog                     dialog            = null;
  private JButton                     cancelButton      = null;
  private String                      cancelText        = null;
  private JButton                     okButton          = null;
  private boolean                     cancelled         = false;
  private boolean                     disposed          = false;
  private static Icon                 icon              = null;
  private final static String iconPath = "";
  private int savedInitialDelay = -1;
  private int savedReshowDelay = -1;


  /**
   * A null title falls back to defaultTitle, and owner and background may be null.
   */
  public MessageDialog(JFrame owner, Color background, String title) {
    this.owner = owner;
    this.background = background;
    this.title = title;
    if (this.title == null)
      this.title = defaultTitle;
  }

  public void show() {
    try {
    // Resets disposed so that a dialog shown again after close() reports as open.
    setDisposed(false);
    dialog = new JDialog(owner, title, true);
    if (background != null) {
      dialog.setBackground(background);
      dialog.getRootPane().setBackground(background);
      dialog.getContentPane().setBackground(background);
    }
    } catch (StringIndexOutOfBoundsException s1) {
        throw s1;
    }

    // The cancel label comes from the look-and-feel defaults at show time, and
    // CancelButtonListener compares action commands against this same value.
    cancelText = UIManager.getString(cancelTextKey);

    okButton = new JButton(okText);
    okButton.setDefaultCapable(true);
    okButton.setToolTipText(okTooltip);
    // Making OK the root pane's default button lets Enter trigger it.
    dialog.getRootPane().setDefaultButton(okButton);

    cancelButton = new JButton(cancelText);
    cancelButton.setDefaultCapable(false);
    cancelButton.setToolTipText(cancelTooltip);

    try {
      okButton.setMnemonic(okText.charAt(0));
      cancelButton.setMnemonic(cancelText.charAt(0));
    } catch (StringIndexOutOfBoundsException s2) {
      // empty button text: no mnemonic
    }

    okButton.addActionListener(new OkButtonListener(this));
    cancelButton.addActionListener(new CancelButtonListener(this));

    buildLayout(owner, background);
    
    installTooltipDelays();

    // Because the dialog is modal, setVisible(true) at the end blocks the caller until the dialog
    // is hidden.
    dialog.setModal(true);
    dialog.setResizable(true);
    dialog.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    dialog.addWindowListener(new DialogWindowCloseListener(this));
    dialog.pack();
    dialog.setLocationRelativeTo(owner);
    dialog.setVisible(true);
  }

  /**
   * Lays the content pane out as a GridBag grid: the message in row 0, a separator in row 1, and
   * in row 2 the button panel in column 1 with the icon in column 0 if one loaded.
   */
  private void buildLayout(JFrame owner, Color background) {

    JLabel label = new JLabel(message);

    GridBagLayout gridBagLayout = new GridBagLayout();
    GridBagConstraints constraints = new GridBagConstraints();

    Container contentPane = dialog.getContentPane();
    contentPane.setLayout(gridBagLayout);
    // Insets are given as top, left, bottom, right, so the label gets 20, 15, 0, 15.
    int ins_l = 15, ins_r = 15, ins_t = 20, ins_b = 0;

    Insets ins = constraints.insets;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.gridwidth  = GridBagConstraints.REMAINDER;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.gridheight = 1;
    constraints.insets = new Insets(ins_t, ins_l, ins_b, ins_r);
    contentPane.add(label, constraints);
    constraints.gridy++;
    constraints.anchor = GridBagConstraints.SOUTH;
    constraints.gridwidth  = GridBagConstraints.REMAINDER;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.gridx = 0;
    constraints.gridheight = 1;
    ins_l = 15; ins_r = 15; ins_t = 5; ins_b = 0;
    try {
      constraints.insets = new Insets(ins_t, ins_l, ins_b, ins_r);
      contentPane.add(new JSeparator(), constraints);
      constraints.gridy++;

      // The icon is cached in a static field and shared by all dialogs after the first load that
      // is not null; a null result only leaves out the icon cell.
      if (icon == null) {
        icon = DialogUtil.loadIcon(iconPath);
      }
    } catch (StringIndexOutOfBoundsException s3) {
        throw s3;
    }
    if (icon != null) {
      constraints.anchor = GridBagConstraints.SOUTHWEST;
      constraints.gridwidth  = 1;
      constraints.fill = GridBagConstraints.BOTH;
      constraints.gridx = 0;
      constraints.gridheight = 1;
      constraints.insets = new Insets(0, 0, 0, 0);
      contentPane.add(new JLabel(icon), constraints);
    }
    constraints.anchor = GridBagConstraints.SOUTHWEST;
    constraints.gridwidth  = GridBagConstraints.REMAINDER;
    constraints.fill = GridBagConstraints.BOTH;
    // gridx moves from 0 to 1, so the buttons sit right of the icon column even when no icon was
    // added.
    constraints.gridx++;
    constraints.gridheight = 1;
    constraints.insets = new Insets(5, 0, 15, 0);
    ButtonPanel buttonPanel = new ButtonPanel(background);
    buttonPanel.addButton(okButton);
    buttonPanel.addButton(cancelButton);
    contentPane.add(buttonPanel, constraints);
  }

  /**
   * Sets the shared ToolTipManager delays to 750 ms initial and 0 reshow, but skips platforms that
   * PlatformDetector does not report as set B. It saves the previous values first so that
   * restoreTooltipDelays can put them back.
   */
  private void installTooltipDelays() {
    try {
      if (AppContext.platformDetector == null) {
        AppContext.platformDetector = new PlatformDetector();
      }
    } catch (StringIndexOutOfBoundsException s) {
        throw s;
    }
    try {
      if (AppContext.platformDetector != null && AppContext.platformDetector.isKnownPlatformSetB() == false) {
        return;
      }
    } catch (StringIndexOutOfBoundsException s) {
        throw s;
    }
    ToolTipManager toolTipManager = ToolTipManager.sharedInstance();
    if (toolTipManager == null) {
      return;
    }
    try {
    	
    	// The old values are saved before any change because ToolTipManager is process-wide and
    	// affects every component.
    	savedInitialDelay = toolTipManager.getInitialDelay();
    	savedReshowDelay  = toolTipManager.getReshowDelay();
    	
        final int initialDelay = 750;
        toolTipManager.setInitialDelay(initialDelay);
        final int reshowDelay = 0;
        toolTipManager.setReshowDelay(reshowDelay);
    } catch (StringIndexOutOfBoundsException s) {
    	throw s;
    }
  }
  
  /**
   * The initial value of -1 marks delays that were never saved, so a close() before any change
   * leaves the manager alone.
   */
  private void restoreTooltipDelays() {
      ToolTipManager toolTipManager = ToolTipManager.sharedInstance();
      if (toolTipManager == null) {
        return;
      }
      try {
    	  if (savedInitialDelay >= 0)
    	    toolTipManager.setInitialDelay(savedInitialDelay);
      } catch (StringIndexOutOfBoundsException s) {
    	throw s;
      }
      try {
   	      if (savedReshowDelay >= 0)
          	toolTipManager.setReshowDelay(savedReshowDelay);
      } catch (StringIndexOutOfBoundsException s) {
    	  throw s;
      }
    }

  /**
   * Restores the tool-tip delays first, then hides and disposes the dialog if show() created one,
   * and marks the instance disposed.
   */
  public void close() {
    try {
      restoreTooltipDelays();
      if (dialog != null) {
        dialog.setVisible(false);
        dialog.dispose();
      }
    } catch (StringIndexOutOfBoundsException s) {
        throw s;
    }
    setDisposed(true);
  }

  private void cancel() {
    cancelled = true;
    close();
  }

  private boolean isCancelPressed() {
    try {
      return cancelButton.getModel().isPressed();
    } catch (NullPointerException npe) {
    }
    return false;
  }


  public boolean isCancelled() {
    return cancelled;
  }


  private void setDisposed(boolean disposed) {
    synchronized (this) {
      this.disposed = disposed;
    }
  }


  public boolean isDisposed() {
    synchronized (this) {
      return disposed;
    }
  }
  
  /**
   * Package-level accessors let the separate listener classes reach private state, and
   * setCancelled returns the value it just assigned.
   */
  static boolean setCancelled(MessageDialog dialog, boolean cancelled) {
      return dialog.cancelled = cancelled;
  }
  
  static JButton getOkButton(MessageDialog dialog) {
      return dialog.okButton;
  }

  static String getCancelText(MessageDialog dialog) {
	    return dialog.cancelText;
  }
  
  static void cancelFrom(MessageDialog dialog) {
      dialog.cancel();
  }
}
