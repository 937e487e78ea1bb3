/*
 * Body of the start thread: calls ChatWindow.sendMessage on the listener's window when run.
 */
package com.zaltavia.tvncpro.chat;

class StartChatRunnable implements Runnable {

  final ChatStartListener listener;

  StartChatRunnable(ChatStartListener chatStartListener) {
    listener = chatStartListener;
  }

  public void run() {
    ChatWindow.sendMessage(listener.window);
  }
}
