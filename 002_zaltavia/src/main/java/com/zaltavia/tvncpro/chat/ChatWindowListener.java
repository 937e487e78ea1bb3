/*
 * Notes activity on the window for every window event, always before any other handling. Opening
 * then calls ChatWindow.handleOpened and closing calls handleClosing, while close, iconify,
 * deiconify, activate and deactivate only note activity.
 */
package com.zaltavia.tvncpro.chat;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

class ChatWindowListener implements WindowListener {
  final ChatWindow window;

  ChatWindowListener(ChatWindow w) {
    window = w;
  }

  public void windowOpened(WindowEvent windowEvent) {
    window.noteActivity();
    ChatWindow.handleOpened(window);
  }

  public void windowClosing(WindowEvent windowEvent) {
    window.noteActivity();
    window.handleClosing();
  }

  public void windowClosed(WindowEvent windowEvent) {
    window.noteActivity();
  }

  public void windowIconified(WindowEvent windowEvent) {
    window.noteActivity();
  }

  public void windowDeiconified(WindowEvent windowEvent) {
    window.noteActivity();
  }

  public void windowActivated(WindowEvent windowEvent) {
    window.noteActivity();
  }

  public void windowDeactivated(WindowEvent windowEvent) {
    window.noteActivity();
  }
}
