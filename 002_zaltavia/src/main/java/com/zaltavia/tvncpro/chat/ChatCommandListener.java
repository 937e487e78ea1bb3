/*
 * Turns a send action into a background send. When an event's command equals the window's send
 * command, a new thread named threadName runs ChatCommandRunnable, which calls
 * ChatWindow.sendMessage. The send therefore runs off the thread that delivered the event, and
 * each matching event gets its own thread.
 */
package com.zaltavia.tvncpro.chat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ChatCommandListener implements ActionListener {

  final ChatWindow window;
  private static final String threadName;
  static {
    threadName = "chat send";
  }

  // the thread name is stored XOR-masked with a repeating five-value key
  private static String unmask(String s) {
    char[] chars = s.toCharArray();
    int pos = 0;
    do {
      char mask;
      switch (pos % 5) {
      case 0: mask = 67; break;
      case 1: mask = 48; break;
      case 2: mask = 16; break;
      case 3: mask = 20; break;
      default: mask = 38; break;
      }
      chars[pos] = (char)(chars[pos] ^ mask);
      pos++;
    } while (pos < chars.length);
    return new String(chars).intern();
  }

  ChatCommandListener(ChatWindow w) {
    window = w;
  }

  public void actionPerformed(ActionEvent actionEvent) {
    if (actionEvent == null)
      return;
    // Events with any other command are ignored, so this listener can share a source with other
    // actions.
    if (!actionEvent.getActionCommand().equals(ChatWindow.getSendCommand(window)))
      return;
    Runnable sessionStartRunnable = new ChatCommandRunnable(this);
    Thread sessionStartThread;
    sessionStartThread = new Thread(sessionStartRunnable);
    // A SecurityException here only leaves the default thread name; the thread is still started
    // below.
    try {
      sessionStartThread.setName(threadName);
    } catch (SecurityException securityException) {
      // ignore
    }
    try {
      // Non-daemon, so a send in progress keeps the JVM running; if start throws either caught
      // exception, that message is not sent and nothing is reported.
      sessionStartThread.setDaemon(false);
      sessionStartThread.start();
    } catch (SecurityException securityException) {
      // ignore
    } catch (IllegalThreadStateException stateException) {
      // ignore
    }
  }
}
