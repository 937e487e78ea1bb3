/*
 * Runnable that sends one stored message through the ConnectionNotifier instance; a
 * NullPointerException from that call is caught and dropped.
 */
package com.zaltavia.tvncpro.nodegui;

final class MessageSendTask implements Runnable {
    final String message;

    MessageSendTask(String message) {
        this.message = message;
    }

    @Override
    public void run() {
        try {
            ConnectionNotifier.getInstance().sendMessage(this.message);
        } catch (NullPointerException e) {
        }
    }
}
