/*
 * Reports moves, shows and resizes of the window as activity. A resize first calls handleResize,
 * then lays the components out again, then notes activity. Hiding does nothing.
 */
package com.zaltavia.tvncpro.chat;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

class ChatComponentListener implements ComponentListener {
  final ChatWindow window;

  ChatComponentListener(ChatWindow w) {
    window = w;
  }

  public void componentResized(ComponentEvent componentEvent) {
    window.handleResize();
    ChatWindow.layoutComponents(window);
    window.noteActivity();
  }

  public void componentMoved(ComponentEvent componentEvent) {
    window.noteActivity();
  }

  public void componentShown(ComponentEvent componentEvent) {
    window.noteActivity();
  }

  public void componentHidden(ComponentEvent componentEvent) {
  }
}
