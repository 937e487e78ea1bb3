/*
 * Runnable that passes a button and message to ChatSender.deliver, then refreshes the command
 * state of the sender's window on the same thread.
 */
package com.zaltavia.tvncpro.chat;

import com.zaltavia.tvncpro.menu.ArmButton;

class ChatDeliveryTask implements Runnable {

	final ArmButton button;
	final String message;
	final ChatSender sender;
	
  ChatDeliveryTask(ChatSender sender, ArmButton button, String message) {
		this.sender = sender;
		this.button = button;
		this.message = message;
	}


  @Override
  public void run() {
		ChatSender.deliver(sender, button, message);
		// Runs only after deliver returns normally; if deliver throws, the refresh is skipped.
		ChatWindow.refreshCommandState(sender.window);
	}
}
