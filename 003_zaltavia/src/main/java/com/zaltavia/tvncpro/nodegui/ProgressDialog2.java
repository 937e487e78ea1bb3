package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

/**
 * A cancellable dialog that may be used to track an ongoing activity.
 * <br>This dialog has 3 elements:<br><OL>
 * <LI>A short message 'title'.
 * </LI><LI>A progress bar.
 * </LI><LI>A cancel button.
 * </LI></OL>
 * Pressing the cancel button or closing the dialog sets state information in the associated owner instance that requests cancellation of the ongoing activity.
 * @see  ProgressHost
 */

class ProgressDialog2 implements WindowConstants {
  /** The JOptionPane on which the progress dialog is built upon. */
  private JOptionPane pane;

  /** The JDialog on which the progress dialog is built upon. */
  private JDialog dialog;

  /** The progress bar indicating the progress made. */
  private JProgressBar progressBar;

  /** The text message output along with the progress bar. */
  private JLabel messageLabel;

  /** The status label shown above the progress bar. */
  private JLabel titleLabel;

  /** The JButton that is used to cancel the ongoing operation. */
  private JButton cancelButton;

  /** The array of buttons to be presented with the progress bar. */
  private Object[] options;
  
  /** The text of the cancel button. */
  private String optionText;
  
  /** The timer used to make progress bar moves. */
  private Timer timer;
  
  final ProgressHost owner;

  public ProgressDialog2(ProgressHost owner) {
    this.owner = owner;
    pane = null;
    dialog = null;
    progressBar = null;
    messageLabel = null;
    titleLabel = null;
    cancelButton = null;
    options = null;
    optionText = null;
    timer = null;
  }

  /**
   * Creates the custom dialog.
   * @param parent The parent.
   * @param bg The Color to use as the background of the panes of the dialog.
   * @param iconPath The pathname of the path icon to load.
   * @param title The title of the dialog box.
   * @param messages The array of Strings to be shown in the progress box.
   * @param minimum, maximum The vaule range for this progress box.
   */
  public void showLabels(Component parent, Color bg, String iconPath, String title, String[] messages,
      int minimum, int maximum) {
    int exitCode = ErrorReporter.resultCode; 
    
    optionText = UIManager.getString(strings[2]);
    cancelButton = new JButton(optionText);
    cancelButton.setDefaultCapable(true);
    cancelButton.setToolTipText(strings[0]);
    if (bg != null)
      cancelButton.setBackground(bg);
    cancelButton.addActionListener(new CancelListener(this));
    options = new Object[] { cancelButton };

    progressBar = new JProgressBar();
    progressBar.setMinimum(minimum);
    progressBar.setMaximum(maximum);
    progressBar.setValue(minimum);
    progressBar.setBorder(BorderFactory.createRaisedBevelBorder());

    titleLabel = new JLabel(strings[1]);
    String[] lines;
    if (messages == null || messages[0].equals("")) {
      lines = new String[] { title, };
      if (exitCode != 0 && messages != null) lines = messages;
    } else {
      lines = messages;
    }
    JLabel[] labels = new JLabel[lines.length];
    Object mainPart = null;
    int k = 0;
    while (k < lines.length) {
      if (exitCode != 0) {
        mainPart = labels;
        break;
      }
      labels[k] = new JLabel(lines[k]);
      k++;
    }
    if (mainPart == null)
      mainPart = new Object[] { labels, titleLabel, progressBar };

    ImageIcon icon = null;
    if (! (iconPath == null || iconPath.equals(""))) icon = DialogUtil.loadIcon(iconPath);

    pane = new JOptionPane(mainPart, JOptionPane.INFORMATION_MESSAGE, -1, icon, options, null);

    dialog = pane.createDialog(parent, title);
    if (bg != null) {
      dialog.setBackground(bg);
      dialog.getRootPane().setBackground(bg);
      dialog.getContentPane().setBackground(bg);
    }
    dialog.pack();
    dialog.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    dialog.addWindowListener(new CloseListener(this));
    ProgressUpdater updater = new ProgressUpdater(owner);
    updater.setDialog(this);
    timer = new Timer(500, new ProgressTimerTask(this, updater));
    try { timer.setInitialDelay(500);
    timer.setRepeats(true);
    timer.start(); }
    catch (IllegalThreadStateException e) {}
    catch (IllegalArgumentException e) {}
  }

  /**
   * Creates the custom dialog.
   * @param parent The parent.
   * @param bg The Color to use as the background of the panes of the dialog.
   * @param iconPath The pathname of the path icon to load.
   * @param title The title of the dialog box.
   * @param message The string to be shown in the progress box.
   * @param minimum, maximum The vaule range for this progress box.
   */
  public void showText(Component parent, Color bg, String iconPath, String title, String message,
      int minimum, int maximum) {
    optionText = UIManager.getString(strings[2]);
    cancelButton = new JButton(optionText);
    cancelButton.setDefaultCapable(true);
    cancelButton.setToolTipText(strings[0]);
    if (bg != null)
      cancelButton.setBackground(bg);
    cancelButton.addActionListener(new TextCancelListener(this));
    options = new Object[] { cancelButton };

    progressBar = new JProgressBar();
    progressBar.setMinimum(minimum);
    progressBar.setMaximum(maximum);
    progressBar.setValue(minimum);
    progressBar.setBorder(BorderFactory.createRaisedBevelBorder());

    titleLabel = new JLabel(strings[1]);
    String text;
    if (message == null || message.equals("")) {
      text = title;
      if (ErrorReporter.resultCode != 0) text = message;
    } else {
      text = message;
    }
    messageLabel = new JLabel(text);
    Object mainPart = new Object[] { messageLabel, titleLabel, progressBar };

    ImageIcon icon = null;
    if (! (iconPath == null || iconPath.equals(""))) icon = DialogUtil.loadIcon(iconPath);

    pane = new JOptionPane(mainPart, JOptionPane.INFORMATION_MESSAGE, -1, icon, options, null);

    dialog = pane.createDialog(parent, title);
    dialog.getRootPane().setPreferredSize(new Dimension(285, 135));
    if (bg != null) {
      dialog.setBackground(bg);
      dialog.getRootPane().setBackground(bg);
      dialog.getContentPane().setBackground(bg);
    }
    dialog.pack();
    dialog.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    dialog.addWindowListener(new TextCloseListener(this));
    ProgressUpdater updater = new ProgressUpdater(owner);
    updater.setDialog(this);
    timer = new Timer(500, new TextProgressTimerTask(this, updater));
    try { timer.setInitialDelay(500);
    timer.setRepeats(true);
    timer.start(); }
    catch (IllegalThreadStateException e) {}
    catch (IllegalArgumentException e) {}
  }

  /**
   * Selects the cancel option and marks the owner as finished.
   */
  public void commit() {
    if (pane != null)
      pane.setValue(optionText);
    ProgressHost.setFinished(owner, true);
  }

  /**
   * Hides and disposes the dialog and stops the timer.
   */
  public void close() {
    DialogUtil.setVisible(dialog, false);
    DialogUtil.dispose(dialog);
    messageLabel = null;
    titleLabel = null;
    progressBar = null;
    pane = null;
    dialog = null;
    if (timer != null)
      timer.stop();
  }

  /**
   * Displays the dialog.
   */
  public void display() 
  {
    DialogUtil.setVisible(dialog, true);
  }

  /**
   * Checks whether the cancel option was selected.
   * @return <I>TRUE</I> If the selected value of the pane is the cancel option.
   */
  public boolean isConfirmed() {
    Object selectedValue;

    if (pane == null)
      return false;

    selectedValue = pane.getValue();
    if (selectedValue == null)
      return false;
    if (options.length == 1 && selectedValue.equals(optionText))
      return true;
    return false;
  }

  /**
   * Sets the value of the progress bar and updates the progress bar.
   * @param progress The value to be set to the progress bar.
   */
  public void setProgress(int progress) 
  {
    try { progressBar.setValue(progress);
    progressBar.repaint(); }
    catch (NullPointerException e) {}
  }

  /**
   * Sets the text of the message label.
   * @param msg The text message to be set to the label.
   */
  public void setMessage(String msg) {
    if (messageLabel != null)
      messageLabel.setText(msg);
  }

  /**
   * Sets the text of the status label.
   * @param msg The text message to be set to the label.
   */
  public void setTitle(String msg) {
    if (titleLabel != null)
      titleLabel.setText(msg);
  }

  public void setMaximum(int max)
  {
    if (progressBar != null)
      progressBar.setMaximum(max);
  }

  public int getMaximum()
  {
    if (progressBar == null)
        return(0);

    return(progressBar.getMaximum());
  }
  
  static String getOptionText(ProgressDialog2 pd) { return pd.optionText; }
  static JOptionPane getPane(ProgressDialog2 pd) { return pd.pane; }
  
  private static final String[] strings;
  static {
    // Each character is XORed with a repeating five-value key.
    final String[] s = { "", "", "" };
    for (int index = 0; index < s.length; index++) {
      char[] e = s[index].toCharArray();
      for (int i = 0; i < e.length; i++) {
        int key;
        switch (i % 5) {
          case 0: key = 60; break;
          case 1: key = 23; break;
          case 2: key = 122; break;
          case 3: key = 127; break;
          default: key = 36; break;
        }
        e[i] = (char) (e[i] ^ key);
      }
      s[index] = new String(e).intern();
    }
    strings = s;
  }
}
