/*
 * Builds a confirmation dialog on top of BaseDialog. display() loads a shared icon, lays out up to
 * two message label rows plus a separator, creates OkListener2 and CancelListener bound to this
 * instance, and then creates the OK and Cancel buttons before the base class shows the dialog. The
 * static okPressed and cancelPressed hooks set the cancelled flag and either run the registered
 * DialogCallback or fall back to the base class's accept or cancel handling. Labels, tooltips and
 * the default title come from strings filled once in the static initializer at the end of the
 * class.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

public class ConfirmDialog3 extends BaseDialog implements WindowConstants {

 private static final boolean logEnabled = false;
 private static final String defaultTitle;
 /**
  * Instance fields read strings and the tooltip statics, which the static block has already filled
  * by the time any constructor runs.
  */
 protected String okLabel = strings[1];
 protected String cancelLabel = strings[2];
 protected static String okTooltip;
 protected static String cancelTooltip;
 private static final int buttonGap = 4;
 protected JButton okButton = null;
 protected JButton cancelButton = null;
 protected ActionListener okListener = null;
 protected ActionListener cancelListener = null;
 protected String okTip = okTooltip;
 protected String cancelTip = cancelTooltip;
 private DialogCallback okCallback = null;
 private DialogCallback cancelCallback = null;
 /**
  * Static, so it is shared by every instance even though it is set and read through instance
  * methods.
  */
 private static String lastValue = null;
 private boolean enabled = true;
 private static final String helpText;
 private static final String footerText;
 private static final boolean autoClose = true;
 /**
  * Loaded once from lastValue and then reused by every dialog.
  */
 private static Icon icon = null;

 /**
  * A null title falls back to defaultTitle; the message fields are only read later, when display()
  * builds the rows.
  */
 public ConfirmDialog3(JFrame parent, Color bg, String title, String topMessage, String bottomMessage) {
  super(parent, bg, title == null ? defaultTitle : title, null, true, true);
  this.topMessage = topMessage;
  this.bottomMessage = bottomMessage;
 }

 public ConfirmDialog3(JFrame parent, Color bg, String title) {
  this(parent, bg, title, "", "");
 }

 /**
  * No parent frame, the stored background color and the default title, with both messages empty so
  * no message rows are built.
  */
 public ConfirmDialog3() {
  this(null, SettingsStore.getBackgroundColor(), null);
 }

 @Override
 public void display(boolean fastInit) {
  // Created once and cached in the inherited field: strings[0] is the font family, style 1 is
  // Font.BOLD, size 12.
  if (deleteIconCache == null) try
   {
   deleteIconCache = new Font(strings[0], 1, 12);
  } catch (ArrayIndexOutOfBoundsException ex) {
   throw ex;
  }

  // Listeners must exist before createButtons, which attaches okListener and cancelListener only
  // if they are non-null at that point.
  loadIcon();
  buildMessageRows();
  createListeners();
  createButtons();

  super.display(fastInit);

  setDefaultButton(okButton);
 }

 @Override
 public void redisplay() {
  display(true);
 }

 private void buildMessageRows() {
  try {
   column = 0;
   row = 0;
   // Eight slots, though at most three rows are added here: two labels and a separator.
   int nofComps = 8;

   if (nofComps < 0) nofComps = 0;
   fields = new DialogField[nofComps];

   // The top message gets a gap of 20 above it, while the bottom message gets none.
   if ((topMessage != null) && (topMessage.length() > 0)) {
    setTopGap(20);
    setBottomGap(0);
    addLabelRow(row, topMessage);
    row++;
   }

   if ((bottomMessage != null) && (bottomMessage.length() > 0)) {
    setTopGap(0);
    setBottomGap(0);
    addLabelRow(row, bottomMessage);
    row++;
   }

   setTopGap(5);
   setBottomGap(10);
   // With both messages set, rows 0 and 1 hold the labels and row 2 the separator, leaving row at
   // 3; with neither, row stays 0 and no separator is added.
   if (row > 0) {
    addSeparatorRow(row);
    row++;
   }
  } catch (ArrayIndexOutOfBoundsException |NullPointerException arrayEx) {
   fields = null;
  }
 }

 protected void createButtons() {
  try {
   // The UIManager values under the keys in strings[3] and strings[4] replace the defaults set at
   // construction; UIManager.getString returns null for a key it does not know.
   okLabel = UIManager.getString(strings[3]);
   cancelLabel = UIManager.getString(strings[4]);
  } catch (StringIndexOutOfBoundsException ex) {
   throw (ex);
  }

  okButton = new JButton(okLabel);
  okButton.setDefaultCapable(true);
  setDefaultButton(okButton);

  if (okListener != null) okButton.addActionListener(okListener);

  cancelButton = new JButton(cancelLabel);
  cancelButton.setDefaultCapable(false);

  if (cancelListener != null) cancelButton.addActionListener(cancelListener);

  // The shared static texts are used here, not the per-instance okTip and cancelTip fields.
  if (showTooltips == true) {
   okButton.setToolTipText(okTooltip);
   cancelButton.setToolTipText(cancelTooltip);
  }

  // An empty label leaves the button without a mnemonic
  try {
   okButton.setMnemonic(okLabel.charAt(0));
   // Only reached when the OK label has a first character, so an empty OK label leaves Cancel
   // without a mnemonic as well.
   cancelButton.setMnemonic(cancelLabel.charAt(0));
  } catch (StringIndexOutOfBoundsException strEx) {

  }

  // Both buttons go to the base class in OK, Cancel order.
  addButtons(new JButton[] {okButton, cancelButton});
 }

 private void createListeners() {
  okListener = new OkListener2(this);
  cancelListener = new CancelListener(this);
 }

 /**
  * Clears cancelled first, so anyone reading it after OK sees false. With no callback,
  * acceptDialog() handles the press, and the method returns there while ErrorReporter.mode is 0.
  */
 private void runOkCallback() {
  try {
   cancelled = false;

   if (okCallback == null) {
    acceptDialog();

    if (ErrorReporter.mode == 0) {
     return;
    }
   }

   okCallback.invoke(this, null, null);
  } catch (ArrayIndexOutOfBoundsException indexEx) {
   throw indexEx;
  }
 }

 /**
  * Sets cancelled first. With no callback, cancelDialog() handles the press, and the method
  * returns there while ErrorReporter.mode is 0.
  */
 private void runCancelCallback() {
  try {
   cancelled = true;

   if (cancelCallback == null) {
    cancelDialog();

    if (ErrorReporter.mode == 0) {
     return;
    }
   }

   cancelCallback.invoke(this, null, null);
  } catch (ArrayIndexOutOfBoundsException indexEx) {
   throw indexEx;
  }
 }

 /**
  * The icon is static, so the first dialog to display looks it up from lastValue, and later
  * dialogs reuse it even if lastValue has changed.
  */
 private void loadIcon() {
  try {
   if (icon == null) {
    icon = DialogUtil.getIcon(getLastValue());
   }
  } catch (ArrayIndexOutOfBoundsException indexEx) {
   throw indexEx;
  }

  setDialogIcon(icon);
 }

 public boolean isDialogEnabled() {
  return enabled;
 }

 public void setDialogEnabled(boolean enabled) {
  this.enabled = enabled;
 }

 public void setOkCallback(DialogCallback okCallback) {
  this.okCallback = okCallback;
 }

 public DialogCallback getOkCallback() {
  return okCallback;
 }

 public void setCancelCallback(DialogCallback cancelCallback) {
  this.cancelCallback = cancelCallback;
 }

 public DialogCallback getCancelCallback() {
  return cancelCallback;
 }

 public void setLastValue(String value) {
  lastValue = value;
 }

 public String getLastValue() {
  return lastValue;
 }

 /**
  * Static entry points that give package code access to the private callback runners.
  */
 static void okPressed(ConfirmDialog3 dialog) {
  dialog.runOkCallback();
 }

 static void cancelPressed(ConfirmDialog3 dialog) {
  dialog.runCancelCallback();
 }

 private static final String[] strings;
 static {
  defaultTitle = decode("");
  footerText = decode("");
  helpText = decode("");
  String[] decoded = new String[5];
  decoded[0] = decode("");
  decoded[1] = decode("");
  decoded[2] = decode("");
  decoded[3] = decode("");
  decoded[4] = decode("");
  strings = decoded;
  okTooltip = decode("");
  cancelTooltip = decode("");
 }

 // Reverses the XOR obfuscation of a string literal
 private static String decode(String text) {
  char[] chars = text.toCharArray();
  for (int i = 0; i < chars.length; i++) {
   int key;
   switch (i % 5) {
    case 0:
     key = 76;
     break;
    case 1:
     key = 107;
     break;
    case 2:
     key = 31;
     break;
    case 3:
     key = 91;
     break;
    default:
     key = 9;
     break;
   }
   chars[i] = (char) (chars[i] ^ key);
  }
  return new String(chars).intern();
 }
}
