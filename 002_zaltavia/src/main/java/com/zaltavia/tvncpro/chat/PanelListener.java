/*
 * Callback that is handed a ChatPanel through onPanel.
 */
package com.zaltavia.tvncpro.chat;

import java.util.EventListener;

public interface PanelListener extends EventListener {
  public void onPanel(ChatPanel panel);
}
