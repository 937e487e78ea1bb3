/*
 * Runnable that calls ChatWindow.sync for the window given at construction, so the sync can run on
 * another thread or queue.
 */
package com.zaltavia.tvncpro.chat;

class ChatSyncTask implements Runnable {
    final ChatWindow owner;

    ChatSyncTask(ChatWindow owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ChatWindow.sync(owner);
    }
}
