/*
 * Appends one fixed string to a chat window's transcript when run, and drops any
 * NullPointerException, so the text is then simply lost.
 */
package com.zaltavia.tvncpro.chat;

class AppendTextRunnable implements Runnable {
  final String text;
  final ChatWindow window;

  AppendTextRunnable(ChatWindow w, String string) {
    window = w;
    text = string;
  }

  public void run() {
    try {
      ChatWindow.getTranscript(window).append(text);
    } catch (NullPointerException nullPointerException) {
      // ignore
    }
  }
}
