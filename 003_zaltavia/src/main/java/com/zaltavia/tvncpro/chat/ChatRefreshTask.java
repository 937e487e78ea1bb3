/*
 * Runnable that lays out a ChatWindow's components, so the layout can be queued as a task.
 */
package com.zaltavia.tvncpro.chat;

class ChatRefreshTask implements Runnable {

	final ChatWindow owner;

	
  ChatRefreshTask(ChatWindow owner) {
    this.owner = owner;
  }


  @Override
  public void run() {
    ChatWindow.layoutComponents(owner);
  }
    
    
}
