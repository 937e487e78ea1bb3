/*
 * Callback that is handed a ChatSession through onSession.
 */
package com.zaltavia.tvncpro.chat;

import java.util.EventListener;

public interface FrameListener extends EventListener {
  public void onSession(ChatSession session);
}
