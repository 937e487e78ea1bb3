/*
 * Action listener that resets its ChatWindow on every action, without looking at the event or its
 * command.
 */
package com.zaltavia.tvncpro.chat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ChatResetListener implements ActionListener {
  
  final ChatWindow owner;


  ChatResetListener(ChatWindow owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent ev) {
    ChatWindow.reset(owner);
  }
  
  
}
