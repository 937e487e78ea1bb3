/*
 * Takes two steps on the session controller reached through the listener's owner: it stores the
 * text first, then refreshes.
 */
package com.zaltavia.tvncpro.nodegui;

class TaskRunnable implements Runnable {
    final String text;
    
    final ResponseListener owner;
    
    TaskRunnable(final ResponseListener owner, final String text) {
        this.owner = owner;
        this.text = text;
    }
    
    @Override
    public void run() {
        SessionController2.setText(this.owner.owner, this.text);
        SessionController2.refresh(this.owner.owner);
    }
}
