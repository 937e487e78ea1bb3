/*
 * On an action whose command equals the editor's threadCommand, starts a new non-daemon thread
 * running a RefreshRunnable built around this listener, so the work runs on its own thread rather
 * than inside the event handler. A null event or any other command does nothing.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ThreadLaunchListener3 implements ActionListener {

  final NodeEditor dialog;

  ThreadLaunchListener3(NodeEditor dialog) {
    this.dialog = dialog;
  }

  private static final String threadName;
  static {
    // The thread name is built once by XORing each character with the key entry at its index
    // modulo the key length.
    char[] key = {0x65, 0x12, 0x55, 0x6f, 0x3d };
    char[] chars = "".toCharArray();

        for (int idx = 0; idx < chars.length; idx++) {
            chars[idx] = (char)(chars[idx] ^ key[idx % key.length]);
        }

        threadName = new String(chars).intern();
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    try {
      if (e == null)
        return;
    } catch (SecurityException ex) {
      throw ex;
    }
    try {
      if (!(e.getActionCommand()).equals(dialog.threadCommand))
        return;
    } catch (SecurityException ex) {
      throw ex;
    }

    Thread t = new Thread(new RefreshRunnable(this));
    try {
      // A SecurityException while naming is caught, so the thread keeps its default name but is
      // still started.
      t.setName(threadName);
    } catch (SecurityException ex) {
    }

    try {
      // As a non-daemon thread, a running refresh keeps the JVM alive until it finishes; if
      // setDaemon or start throws, the exception is caught and no thread runs.
      t.setDaemon(false);
      t.start();
    } catch (IllegalThreadStateException ex) {
    } catch (SecurityException ex) {
    }
  }
}
