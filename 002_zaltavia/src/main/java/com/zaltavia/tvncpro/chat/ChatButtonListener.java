/*
 * Forwards every action event, whatever its command, to ChatWindow.handleButton for the window it
 * was built with.
 */
package com.zaltavia.tvncpro.chat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ChatButtonListener implements ActionListener {
  final ChatWindow window;

  ChatButtonListener(ChatWindow w) {
    window = w;
  }

  public void actionPerformed(ActionEvent actionEvent) {
    ChatWindow.handleButton(window);
  }
}
