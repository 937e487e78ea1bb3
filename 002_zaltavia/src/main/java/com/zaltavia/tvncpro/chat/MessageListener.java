/*
 * Callback that is handed a ChatMessage through onMessage.
 */
package com.zaltavia.tvncpro.chat;

public interface MessageListener {
  public void onMessage(ChatMessage chatMessage);
}
