/*
 * Starts a background send on any non-null action event, without checking its command. A new
 * non-daemon thread named threadName runs StartChatRunnable, which calls ChatWindow.sendMessage
 * for the window. A SecurityException from naming only leaves the default name. A
 * SecurityException or IllegalThreadStateException from starting drops that send without notice.
 */
package com.zaltavia.tvncpro.chat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ChatStartListener implements ActionListener {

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
      case 0: mask = 76; break;
      case 1: mask = 32; break;
      case 2: mask = 19; break;
      case 3: mask = 109; break;
      default: mask = 83; break;
      }
      chars[pos] = (char)(chars[pos] ^ mask);
      pos++;
    } while (pos < chars.length);
    return new String(chars).intern();
  }

  ChatStartListener(ChatWindow w) {
    window = w;
  }

  public void actionPerformed(ActionEvent actionEvent) {
    if (actionEvent == null)
      return;

    Runnable sessionStartRunnable = new StartChatRunnable(this);
    Thread sessionStartThread = new Thread(sessionStartRunnable);
    try {
      sessionStartThread.setName(threadName);
    } catch (SecurityException securityException) {
      // ignore
    }
    try {
      sessionStartThread.setDaemon(false);
      sessionStartThread.start();
    } catch (SecurityException securityException) {
      // ignore
    } catch (IllegalThreadStateException stateException) {
      // ignore
    }
  }
}
