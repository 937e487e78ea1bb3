/*
 * Builds a progress window on a JOptionPane with a single cancel button, a text line, a status
 * label and a progress bar, and displays it at the end of construction. It registers itself with
 * the owner's updater, when there is one, so that object can drive setProgress and setMessage.
 * Cancel clicks and window closing go to listener objects that get both this dialog and the owner.
 * isConfirmed reports whether the pane's chosen value is the cancel text, and close hides and
 * disposes the window.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

final class SimpleProgressDialog implements WindowConstants {
  private JOptionPane pane;

  private JDialog dialog;

  private JProgressBar progressBar;

  private JLabel titleLabel;

  private JButton cancelButton;

  private Object[] options;
  
  private String optionText;
  
  final Downloader owner;

  public SimpleProgressDialog(Downloader owner, Component parent, Color bg, String iconPath, String title, String message,
      int minimum, int maximum) {
    this.owner = owner;
    pane = null;
    dialog = null;
    progressBar = null;
    titleLabel = null;
    cancelButton = null;
    options = null;
    optionText = null;

    // strings[0] is the UIManager key for the cancel button text. The same text is what
    // isConfirmed later compares against.
    optionText = UIManager.getString(strings[0]);
    cancelButton = new JButton(optionText);
    cancelButton.addActionListener(new SimpleCancelListener(this, owner));
    options = new Object[] { cancelButton };

    progressBar = new JProgressBar();
    progressBar.setMinimum(minimum);
    progressBar.setMaximum(maximum);
    progressBar.setValue(minimum);
    progressBar.setBorder(BorderFactory.createRaisedBevelBorder());

    titleLabel = new JLabel(strings[1]);
    String text;
    // A null or empty message falls back to the title, except that a nonzero
    // ErrorReporter.resultCode keeps the message itself.
    if (message == null || message.equals("")) {
      text = title;
      if (ErrorReporter.resultCode != 0) text = message;
    } else {
      text = message;
    }

    Object mainPart = new Object[] { text, titleLabel, progressBar, "" };

    ImageIcon icon = null;
    try { if (! (iconPath == null || iconPath.equals(""))) icon = DialogUtil.loadIcon(iconPath); }
    catch (NullPointerException  e) { throw e; }

    try { pane = new JOptionPane(mainPart, JOptionPane.INFORMATION_MESSAGE, -1, icon, options, null);
    if (bg != null) pane.setBackground(bg); }
    catch (NullPointerException e) { throw e; }

    // The updater is linked before the window is created, so it can reach this object from the
    // moment construction finishes.
    try { if (Downloader.getUpdater(owner) != null)
      Downloader.getUpdater(owner).setDialog(this); }
    catch (NullPointerException e) { throw e; }

    dialog = pane.createDialog(parent, title);
    dialog.pack();
    dialog.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    dialog.addWindowListener(new SimpleCloseListener(this, owner));
    DialogUtil.setVisible(dialog, true);
  }

  /**
   * Clears titleLabel, progressBar and pane, so afterwards setProgress has no effect, setMessage
   * is ignored, getMaximum returns 0 and isConfirmed returns false. dialog is not cleared, so a
   * second call hides and disposes the window again.
   */
  public void close() {
    try { if (dialog != null) {
      DialogUtil.setVisible(dialog, false);
      DialogUtil.dispose(dialog);
      titleLabel = null;
      progressBar = null;
      pane = null;
    } }
    catch (NullPointerException e) { throw e; }
  }

  public boolean isConfirmed() {
    if (pane == null)
      return false;

    Object selectedValue = pane.getValue();
    if (selectedValue == null)
      return false;
    // Only a pane value equal to the cancel button's text counts. Any other value, or no value,
    // returns false.
    if (options.length == 1 && selectedValue.equals(optionText))
      return true;
    return false;
  }

  /**
   * A NullPointerException from a progress bar already cleared by close is caught, so late updates
   * have no effect.
   */
  public void setProgress(int progress) {
    try { progressBar.setValue(progress);
    progressBar.repaint(); }
    catch (NullPointerException e) {}
  }

  /**
   * Updates the status label shown above the progress bar, not the message line.
   */
  public void setMessage(String msg) {
    try { if (titleLabel != null)
      titleLabel.setText(msg); }
    catch (NullPointerException e) { throw e; }
  }

  public int getMaximum() {
    if (progressBar == null)
        return(0);

    return(progressBar.getMaximum());
  }
  
  /**
   * Static accessors let other classes in the package read the cancel text and the pane.
   */
  static String getOptionText(SimpleProgressDialog spd) { return spd.optionText; }
  static JOptionPane getPane(SimpleProgressDialog spd) { return spd.pane; }
  
  private static final String[] strings;
  static {
    // Each character is XORed with a repeating five-value key.
    final String[] s = { "", "" };
    for (int index = 0; index < s.length; index++) {
      char[] e = s[index].toCharArray();
      for (int i = 0; i < e.length; i++) {
        int key;
        // Each character is XOR-ed with a key chosen by its position mod 5; for example, position
        // 8 uses 8 % 5 = 3, which gives key 127.
        switch (i % 5) {
          case 0: key = 39; break;
          case 1: key = 114; break;
          case 2: key = 43; break;
          case 3: key = 127; break;
          default: key = 22; break;
        }
        e[i] = (char) (e[i] ^ key);
      }
      s[index] = new String(e).intern();
    }
    strings = s;
  }
}
