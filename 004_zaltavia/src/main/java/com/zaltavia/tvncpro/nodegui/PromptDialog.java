package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.text.JTextComponent;

/**
 * Modal text-entry dialog with an inactivity timer.
 *
 * Usage:
 *   PromptDialog dialog = new PromptDialog(parentFrame, backgroundColor, title, header, defaultText, detail, columns);
 *   if (dialog.isConfirmed()) { String result = dialog.getInput(); }
 *
 * Resource / Lifecycle:
 *   The timer is stopped on close and in finalize.
 */
public final class PromptDialog
                      implements KeyListener, MouseListener, WindowConstants
{

  /**
   * Debug logging toggle.
   */
  @SuppressWarnings ("unused")
  private static final boolean debug = false;

  /**
   * Default inactivity timeout in seconds.
   */
  public static final int DEFAULT_TIMEOUT = 300;

  /**
   * Default width of the input field in columns.
   */
  public static final int DEFAULT_COLUMNS = 20;

  /**
   * Mnemonic key for textfield.
   */
  private static final char MNEMONIC_KEY = 'v';

  /**
   * Default header message if none is provided.
   */
  public static final String DEFAULT_MESSAGE = "";

  /**
   * Default title if none is provided. Also the title of the timeout notice.
   */
  public static final String DEFAULT_TITLE = "";

  /**
   * Tooltip for OK button.
   */
  private static final String OK_TOOLTIP = "";

  /**
   * Tooltip for Cancel button.
   */
  private static final String CANCEL_TOOLTIP = "";

  /**
   * Tooltip for text field.
   */
  private static final String INPUT_TOOLTIP = "";

  /**
   * Timeout notification strings passed to ErrorReporter.
   */
  private static final String[] FAILURE_ARGS = {
      "",
      "",
      ""
  };

  /**
   * Icon shown beside the buttons, loaded once.
   */
  private static Icon icon = null;

  /**
   * Main dialog shown on screen.
   */
  private JDialog dialog = null;

  /**
   * Dialog title.
   */
  private String title = null;

  /**
   * Header message, shown in bold.
   */
  private String message = null;

  /**
   * Detail label. Associated with input field.
   */
  private String detail = null;

  /**
   * Input field width in columns.
   */
  private int columns = DEFAULT_COLUMNS;

  /**
   * Cancel button.
   */
  private JButton cancelButton = null;

  /**
   * Label for Cancel button.
   */
  private String cancelLabel = null;

  /**
   * Label for OK button.
   */
  private String okLabel = null;

  /**
   * OK button.
   */
  private JButton okButton = null;

  /**
   * True once the dialog was confirmed.
   */
  private boolean confirmed = false;

  /**
   * Text input field.
   */
  private JTextField inputField = null;

  /**
   * Finished flag.
   */
  private volatile boolean finished = false;

  /**
   * Inactivity timer.
   */
  private Timer timer = null;

  /**
   * Timeout seconds before the timer fires.
   */
  private int timeoutSeconds = DEFAULT_TIMEOUT;

  /**
   * Flag shared with the dialog's listeners.
   */
  private AtomicBoolean pending = new AtomicBoolean(false);

  /**
   * Creates base window and controls.
   *
   * @param parent parent frame
   * @param background background color
   * @param titleText dialog title
   * @param messageText header message
   * @param initialText value to show in textfield until edited
   * @param detailText label shown beside the input field
   * @param width width in character widths
   */
  public PromptDialog(JFrame parent, Color background, String titleText, String messageText, String initialText, String detailText, int width)
  {if (AppContext.instance != null)
    setTimeoutSeconds(AppContext.instance.getPromptTimeout());

  if (null == titleText)
  titleText = DEFAULT_TITLE;
  this.title = titleText;
  if (null == messageText)
    messageText = PromptDialog.DEFAULT_MESSAGE;
  try {this.message = messageText;
  this.detail = detailText;
  this.columns = width;

  setFinished(false);
  dialog = new JDialog(parent, title, true);

  if (background != null)
    {dialog.setBackground(background);
    dialog.getRootPane().setBackground(background);
    dialog.getContentPane().setBackground(background);}}

  catch (StringIndexOutOfBoundsException e)
  {throw e;}

  try {if (message == null)
    this.message = "";}

  catch (StringIndexOutOfBoundsException e)
  {throw e;}

  try {if (detail == null)
    this.detail = "";}

  catch (StringIndexOutOfBoundsException e)
  {throw e;}

  try {if (columns <= 0)
    this.columns = 20;}

  catch (StringIndexOutOfBoundsException e)
  {throw e;}

  try {inputField = new JTextField(columns);
  if (initialText != null)
    inputField.setText(initialText);}

  catch (StringIndexOutOfBoundsException e)
  {throw e;}

  inputField.setHorizontalAlignment(SwingConstants.LEFT);
  inputField.setScrollOffset(0);
  inputField.setFocusAccelerator(MNEMONIC_KEY);
  inputField.setEditable(true);
  inputField.setEnabled(true);
  inputField.setToolTipText(INPUT_TOOLTIP);
  inputField.addFocusListener(createFocusListener(inputField));
  inputField.addKeyListener(this);
  inputField.setInputVerifier(new FieldInputVerifier(this));

  buildLayout(background);

  dialog.setModal(true);
  dialog.setResizable(true);
  dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
  dialog.addWindowListener(new
  LoginWindowListener
  (this));

  dialog.addMouseListener(this);

  dialog.pack();
  dialog.setLocationRelativeTo(parent);
  DialogUtil.setDialogVisible(dialog, true);}

/**
 * Creates the focus listener for a text component.
 *
 * @param component text component to listen on
 * @return the focus listener
 */

  private FocusListener createFocusListener(final JTextComponent component)
  {return new
  TextFieldFocusHandler
  (this, component);}

/**
 * Build Cancel/OK and the other controls
 *
 * @param background background color
 */
  private void buildLayout(Color background)
  {JSeparator separatr = new JSeparator();

  JLabel headlabel = new JLabel(message);
  JLabel detailLabel = new JLabel(detail);

  detailLabel.setDisplayedMnemonic(MNEMONIC_KEY);

  okLabel = UIManager.getString(lookupKeys[0]);
  cancelLabel = UIManager.getString(lookupKeys[2]);

  okButton = new JButton(okLabel);
  okButton.setDefaultCapable(true);
  okButton.setToolTipText(PromptDialog.OK_TOOLTIP);
  dialog.getRootPane().setDefaultButton(okButton);

  cancelButton = new JButton(cancelLabel);
  cancelButton.setDefaultCapable(false);
  cancelButton.setToolTipText(PromptDialog.CANCEL_TOOLTIP);

  try {okButton.setMnemonic(okLabel.charAt(0));
  cancelButton.setMnemonic(cancelLabel.charAt(0));}

  catch (StringIndexOutOfBoundsException e)
  {}

  okButton.addActionListener(new
  CommandActionListener2
  (this));

  cancelButton.addActionListener(new
  CommandListener
  (this));

  GridBagLayout layout = new GridBagLayout();
  GridBagConstraints gbc = new GridBagConstraints();

  final Container cc = dialog.getContentPane();
  cc.setLayout(layout);

  Font f = new Font(lookupKeys[1], Font.BOLD, 16);

  try {if (f != null)
  headlabel.setFont(f);}

  catch (StringIndexOutOfBoundsException e)
  {throw e;}

  final int LEFT_INSET = 15;
  final int RIGHT_INSET = 15;
  final int GAP = 10;

  gbc.anchor = GridBagConstraints.NORTHWEST;
  gbc.gridwidth = GridBagConstraints.REMAINDER;
  gbc.insets = new Insets(GAP * 2, LEFT_INSET, 0, RIGHT_INSET);
  cc.add(headlabel, gbc);

  gbc.anchor = GridBagConstraints.NORTH;
  gbc.fill = GridBagConstraints.HORIZONTAL;
  gbc.insets = new Insets(0, LEFT_INSET, GAP, RIGHT_INSET);
  cc.add(separatr, gbc);

  gbc.anchor = GridBagConstraints.WEST;
  gbc.gridwidth = 1;
  gbc.insets = new Insets(0, LEFT_INSET, 0, RIGHT_INSET);
  cc.add(detailLabel, gbc);

  cc.add(Box.createHorizontalStrut(GAP));

  gbc.gridwidth = GridBagConstraints.REMAINDER;
  cc.add(inputField, gbc);
  gbc.gridwidth = 1;
  cc.add(Box.createHorizontalStrut(GAP));

  gbc.gridwidth = GridBagConstraints.REMAINDER;
  gbc.fill = GridBagConstraints.NONE;
  gbc.gridwidth = 1;
  gbc.insets = new Insets(GAP / 2, 0, GAP / 2, RIGHT_INSET);
  cc.add(Box.createHorizontalStrut(GAP));

  gbc.gridwidth = GridBagConstraints.REMAINDER;
  gbc.fill = GridBagConstraints.NONE;

  SeparatedButtonPanel buttonPanel = new SeparatedButtonPanel(this, background);

  try {buttonPanel.addButton(okButton);
  buttonPanel.addButton(cancelButton);

  gbc.anchor = GridBagConstraints.SOUTHWEST;
  gbc.insets = new Insets(0, 0, 0, 0);
  gbc.gridwidth = 1;
  gbc.fill = GridBagConstraints.BOTH;

  if (icon == null)
  icon = DialogUtil.loadIcon(AppContext.getPromptIconName());}

  catch (StringIndexOutOfBoundsException e)
  {throw e;}

  cc.add(new JLabel(icon), gbc);

  gbc.anchor = GridBagConstraints.SOUTH;
  gbc.insets = new Insets(GAP * 3 / 2, 0, GAP * 3, RIGHT_INSET);
  gbc.fill = GridBagConstraints.HORIZONTAL;
  gbc.gridwidth = 7;
  cc.add(buttonPanel, gbc);

}

/**
 * OK label key, header font name and Cancel label key.
 */
private final static String[] lookupKeys = {
  "",
  "",
  ""

  };

/**
 * Closes dialog and stops the timer.
 */
private void close()
{stopTimer();
DialogUtil.setDialogVisible(dialog, false);
DialogUtil.disposeDialog(dialog);

setFinished(true);}

/**
 * Commits action and closes dialog.
 */
private void confirm()
{confirmed = true;
close();}

/**
 * Validates entries before committing.
 *
 * @return true if acceptable, false otherwise
 */
private boolean validate()
{final boolean RET = true;

return RET;}

/**
 * Starts the inactivity timer; a non-positive timeout stops it instead.
 */
private void startTimer()
{final int TO = getTimeoutSeconds() * 1000;

try {if (TO <= 0)
{stopTimer();
return;}}

catch (java.lang.IllegalThreadStateException e)
{throw e;}

timer = new Timer(TO, new
TimeoutListener
(this));
timer.setRepeats(false);
timer.setCoalesce(true);

try {timer.start();}

catch (java.lang.IllegalThreadStateException e)
{}

catch (java.lang.SecurityException e)
{}
}

/**
 * Stops the timer if there.
 */
private void stopTimer()
{try {synchronized (timer)
  {timer.stop();}}

catch (NullPointerException e)
{}
}

/**
 * Restarts the timer.
 */
private void restartTimer()
{try {synchronized (timer)
  {timer.restart();}}

catch (NullPointerException e)
{}
}

/**
 * Shows the timeout notice and closes the dialog as confirmed.
 */
private void expire()
{ErrorReporter.showMessage(PromptDialog.DEFAULT_TITLE, PromptDialog.FAILURE_ARGS);

confirm();}

/**
 * KeyListener. Restarts timer.
 *
 * @param e key event
 */
public void keyTyped(java.awt.event.KeyEvent e)
{restartTimer();}

/**
 * KeyListener. Unused stub.
 *
 * @param e key event
 */
public void keyPressed(java.awt.event.KeyEvent e)
{}

/**
 * KeyListener. Unused stub.
 *
 * @param e key event
 */
public void keyReleased(java.awt.event.KeyEvent e)
{}

/**
 * MouseListener. Restarts timer.
 *
 * @param e mouse event
 */
public void mouseClicked(MouseEvent e)
{restartTimer();}

/**
 * MouseListener. Unused stub.
 *
 * @param e mouse event
 */
public void mousePressed(MouseEvent e)
{}

/**
 * MouseListener. Unused stub.
 *
 * @param e mouse event
 */
public void mouseReleased(MouseEvent e)
{}

/**
 * MouseListener. Restarts timer.
 *
 * @param e mouse event
 */
public void mouseEntered(MouseEvent e)
{restartTimer();}

/**
 * MouseListener. Restarts timer.
 *
 * @param e mouse event
 */
public void mouseExited(MouseEvent e)
{restartTimer();}

/**
 * Returns true when the dialog was confirmed.
 *
 * @return true if confirmed, false otherwise
 */
public boolean isConfirmed()
{return confirmed;}

/**
 * Returns trimmed text typed in input field.
 *
 * @return user entered text
 */
public String getInput()
{try {return inputField.getText().trim();}

catch (NullPointerException e)
{return "";}
}

/**
 * Sets the finished flag.
 *
 * @param value true to mark finished
 */
public void setFinished(boolean value)
{finished = value;}

/**
 * Returns the finished flag.
 *
 * @return true if completed
 */
public boolean isFinished()
{return finished;}

/**
 * Sets timeout window in seconds. Zero or negative disables timer.
 *
 * @param t timeout in seconds
 */
public void setTimeoutSeconds(int t)
{timeoutSeconds = t;}

/**
 * Returns timeout window in seconds.
 *
 * @return timeout seconds
 */
public int getTimeoutSeconds()
{return timeoutSeconds;}

/**
 * Stops the timer.
 */
protected void finalize()
{try {super.finalize();}

catch (Throwable e)
{}

stopTimer();
timer = null;}

/*
 * Accessors for the dialog's listener classes.
 */

static void startTimerFor(PromptDialog prompt)
{prompt.startTimer();}

static JTextField getInputField(PromptDialog prompt)
{return prompt.inputField;}

static JButton getOkButton(PromptDialog prompt)
{return prompt.okButton;}

static void confirmFor(PromptDialog prompt)
{prompt.confirm();}

static boolean validateFor(PromptDialog prompt)
{return prompt.validate();}

static String getOkLabel(PromptDialog prompt)
{return prompt.okLabel;}

static boolean setConfirmed(PromptDialog prompt, boolean value)
{prompt.confirmed = value;
return value;}

static void closeFor(PromptDialog prompt)
{prompt.close();}

static String getCancelLabel(PromptDialog prompt)
{return prompt.cancelLabel;}

static AtomicBoolean getPending(PromptDialog prompt)
{return prompt.pending;}

static void expireFor(PromptDialog prompt)
{prompt.expire();}
}
