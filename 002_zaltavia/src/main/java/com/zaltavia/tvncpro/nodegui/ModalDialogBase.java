/*
 * Abstract base for a Swing dialog wrapper. It holds the owner frame, title, flags, buttons,
 * listeners and button texts that a subclass uses in buildContent to fill the JDialog kept in the
 * dialog field. installTooltipDelays saves the shared ToolTipManager delays and then shortens
 * them, and dismiss restores the saved delays before hiding and disposing the dialog. cancel does
 * the same after setting the cancelled flag. The button-pressed checks and setDefaultButton2 treat
 * a missing button or dialog as not pressed or as a no-op. The busy flag is read and written under
 * the instance lock.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.event.ActionListener;

import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.ToolTipManager;
import javax.swing.WindowConstants;

// Utility class for making modal dialogs.
public abstract class ModalDialogBase implements WindowConstants {
  protected JFrame owner;
  protected Color background;
  protected String title;
  protected boolean modal;
  protected boolean resizable;
  protected boolean dismissable;
  protected JButton defaultButton;
  protected String primaryLabel;
  protected String secondaryLabel;
  protected JButton okButton;
  protected String tooltipText;
  protected JButton helpButton;
  protected ActionListener okListener;
  protected ActionListener cancelListener;
  protected ActionListener helpListener;
  protected String okText;
  protected String cancelText;
  protected String helpText;
  
  protected JDialog dialog;
  
  protected boolean cancelled;
  protected boolean busy;

  protected int savedInitialDelay;
  protected int savedReshowDelay;

  public static final boolean SHOW_ON_SCREEN = true;
  public static final boolean CENTER_ON_PARENT = true;
  public static final boolean USE_ICON = true;

  /**
   * New instances start modal, resizable and dismissable, take their button texts from the static
   * TEXT_LABEL constants, and use -1 for both saved delays to mean nothing has been saved yet.
   */
  public ModalDialogBase() {
    owner = null;
    background = null;
    title = null;
    modal = true;
    resizable = true;
    dismissable = true;
    defaultButton = null;
    primaryLabel = null;
    secondaryLabel = null;
    okButton = null;
    tooltipText = null;
    helpButton = null;
    okListener = null;
    cancelListener = null;
    helpListener = null;
    okText = TEXT_LABEL_FIRST;
    cancelText = TEXT_LABEL_SECOND;
    helpText = TEXT_LABEL_THIRD;
    dialog = null;
    cancelled = false;
    busy = false;
    savedInitialDelay = -1;
    savedReshowDelay = -1;
  }

  // Set the defaults for the tooltip manager so popups show automatically.
  protected void installTooltipDelays() {
    // GuiContext.settings is created on first use so that the tuning check below always has an
    // object to ask.
    if (GuiContext.settings == null) {
      GuiContext.settings = new GuiSettings();
    }
    // Leave the tooltip manager alone when tuning is turned off.
    if (GuiContext.settings != null && !GuiContext.settings.isTooltipTuningEnabled()) return;
    ToolTipManager ttm = ToolTipManager.sharedInstance();
    if (ttm == null) return;
    // The current delays are saved before they are overridden so that restoreTooltipDelays can put
    // them back. When tuning is off the method returns before this point, and the saved values
    // stay at -1.
    savedInitialDelay = ttm.getInitialDelay();
    savedReshowDelay = ttm.getReshowDelay();
    // The popup first appears after 750 ms, and a reshow delay of 0 makes it appear at once when
    // moving between components.
    ttm.setInitialDelay(750);
    ttm.setReshowDelay(0);
  }

  // Restore the previously set delay values for the tooltip manager.
  protected void restoreTooltipDelays() {
    ToolTipManager ttm = ToolTipManager.sharedInstance();
    if (ttm == null) return;

    // A value of -1 means installTooltipDelays never saved anything, so the manager is left as it
    // is.
    if (savedInitialDelay >= 0) {
      ttm.setInitialDelay(savedInitialDelay);
    }
    if (savedReshowDelay >= 0) {
      ttm.setReshowDelay(savedReshowDelay);
    }
  }

  public void setDialogVisible(boolean show) {
    if (dialog != null) {
      dialog.setVisible(show);
    }
  }

  public void dismiss() {
    // The delays are restored first, so this still happens when dialog is null.
    restoreTooltipDelays();
    if (dialog != null) {
      dialog.setVisible(false);
      dialog.dispose();
    }
    setBusy(true);
  }

  public void cancel() {
    // The flag is set before dismiss, so isCancelled is already true by the time the dialog is
    // hidden.
    cancelled = true;
    dismiss();
  }

  protected boolean isOkButtonPressed() {
    // A null button or model raises NullPointerException, which is reported as not pressed. The
    // other two pressed checks behave the same way.
    try {
      ButtonModel model = okButton.getModel();
      return model.isPressed();
    } catch (NullPointerException e) {
      return false;
    }
  }

  protected boolean isDefaultButtonPressed() {
    try {
      ButtonModel model = defaultButton.getModel();
      return model.isPressed();
    } catch (NullPointerException e) {
      return false;
    }
  }

  protected boolean isHelpButtonPressed() {
    try {
      ButtonModel model = helpButton.getModel();
      return model.isPressed();
    } catch (NullPointerException e) {
      return false;
    }
  }

  protected void setDefaultButton2(JButton pb) {
    // Nothing happens if dialog has not been created yet.
    try {
      dialog.getRootPane().setDefaultButton(pb);
    } catch (NullPointerException e) {}
  }

  protected abstract void buildContent();

  public void setDismissable(boolean d) {
    dismissable = d;
  }

  public boolean isDismissable() {
    return dismissable;
  }

  public void setOkText(String s) {
    okText = s;
  }

  public String getOkText() {
    // A null text is returned as "", so callers never receive null from this or the other two text
    // getters.
    if (okText == null) {
      return "";
    }
    return okText;
  }

  public void setCancelText(String s) {
    cancelText = s;
  }

  public String getCancelText() {
    if (cancelText == null) {
      return "";
    }
    return cancelText;
  }

  public void setHelpText(String s) {
    helpText = s;
  }

  public String getHelpText() {
    if (helpText == null) {
      return "";
    }
    return helpText;
  }

  public boolean isCancelled() {
    return cancelled;
  }

  public void setTitle(String t) {
    title = t;
  }

  public String getTitle() {
    return title;
  }

  public void setBusy(boolean b) {
    // Shares the instance lock with isBusy, so a change made on one thread is seen by a reader on
    // another.
    synchronized (this) {
      busy = b;
    }
  }

  public boolean isBusy() {
    synchronized (this) {
      return busy;
    }
  }

  static {
    TEXT_LABEL_THIRD = decode("");
    TEXT_LABEL_SECOND = decode("");
    TEXT_LABEL_FIRST = decode("");
  }

  public static final String TEXT_LABEL_FIRST;
  public static final String TEXT_LABEL_SECOND;
  private static final String TEXT_LABEL_THIRD;

  // XOR-decodes a stored label.
  private static String decode(String s) {
    char[] chars = s.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
      case 0:
        key = 95;
        break;
      case 1:
        key = 61;
        break;
      case 2:
        key = 54;
        break;
      case 3:
        key = 40;
        break;
      default:
        key = 120;
        break;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
