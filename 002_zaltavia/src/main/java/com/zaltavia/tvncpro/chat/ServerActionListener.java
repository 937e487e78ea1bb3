/*
 * Passes the action command of each non-null event, unchanged, to AppContext.handleCommand for the
 * application to act on.
 */
package com.zaltavia.tvncpro.chat;

import com.zaltavia.tvncpro.nodegui.AppContext;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ServerActionListener implements ActionListener {
  final ChatServer server;

  ServerActionListener(ChatServer c) {
    server = c;
  }

  public void actionPerformed(ActionEvent actionEvent) {
    if (actionEvent == null)
      return;
    String string = actionEvent.getActionCommand();
    AppContext.handleCommand(string);
  }
}
