package com.zaltavia.tvncpro.chat;

import java.io.IOException;

/**
 * Reads the lines of a chat session while it is enabled and hands them on.
 */
class ChatReceiver extends ToggleBase implements Runnable {
  ChatReceiver(ChatSession chatSession) {
    super(chatSession);
  }

  public void run() {
    try {
      while (true) {
        synchronized (this) {
          while (!enabled)
            wait();
        }
        String line = session.readLine();
        if (line == null)
          return;
        session.deliver(line);
      }
    } catch (IOException e) {
      // the chat ended
    } catch (InterruptedException e) {
      // the chat ended
    }
  }
}
