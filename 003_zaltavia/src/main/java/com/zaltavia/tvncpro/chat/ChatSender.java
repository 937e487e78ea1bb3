package com.zaltavia.tvncpro.chat;

import com.zaltavia.tvncpro.menu.ArmButton;

/**
 * Sends the message of a command button into the chat of a viewer window; the button is released once it is sent.
 */
class ChatSender {

	final ChatWindow window;

  ChatSender(ChatWindow window) {
    this.window = window;
  }

  static void deliver(ChatSender sender, ArmButton button, String message) {
    ChatWindow.sendText(sender.window, message);
    button.setArmed(false);
  }
}
