/*
 * Input verifier for an address entry panel that never blocks focus, because verify always returns
 * true. For a JTextField, when the panel is neither read-only nor mid-update, it copies the
 * panel's host field text and passes it to a FocusRunnable on a new non-daemon thread, so that
 * work happens off the calling thread.
 */
package com.zaltavia.tvncpro.nodegui;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;

class TextFieldInputVerifier extends InputVerifier {
  final AddressEntryPanel panel;

  TextFieldInputVerifier(AddressEntryPanel panel) {
    this.panel = panel;
  }

  public boolean verify(JComponent input) {
    try {
      if (this.panel.isReadOnly()) {
        return true;
      }
    } catch (NullPointerException ex) {
      throw ex;
    }
    if (AddressEntryPanel.isUpdating(this.panel)) {
      return true;
    }
    if (input == null) {
      return true;
    }
    if (!(input instanceof JTextField)) {
      return true;
    }
    JTextField textField = (JTextField) input;
    String hostText = null;
    try {
      hostText = new String(AddressEntryPanel.getHostField(this.panel).getText());
    } catch (NullPointerException e) {
    }
    Runnable r = new FocusRunnable(this, hostText);
    Thread dispatchThread = new Thread(r);
    try {
      dispatchThread.setDaemon(false);
      dispatchThread.start();
    } catch (IllegalThreadStateException ex) {
    } catch (SecurityException ex) {
    }
    return true;
  }
}
