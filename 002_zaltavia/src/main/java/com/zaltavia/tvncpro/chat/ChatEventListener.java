/*
 * Callback that receives a ChatEvent through onEvent.
 */
package com.zaltavia.tvncpro.chat;

import java.util.EventListener;

public interface ChatEventListener extends EventListener {
  public void onEvent(ChatEvent chatEvent);
}
