/*
 * Body of the send thread: calls ChatWindow.sendMessage on the listener's window when the thread
 * runs.
 */
package com.zaltavia.tvncpro.chat;

class ChatCommandRunnable implements Runnable {
  final ChatCommandListener listener;

  ChatCommandRunnable(ChatCommandListener chatCommandListener) {
    listener = chatCommandListener;
  }

  public void run() {
    ChatWindow.sendMessage(listener.window);
  }
}
