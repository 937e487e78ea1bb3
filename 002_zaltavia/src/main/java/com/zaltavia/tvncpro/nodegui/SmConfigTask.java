/*
 * Holds a ConnectionManager, a tree node, two int codes and a string, and when run passes them in
 * that order to ConnectionManager.applyConfig, deferring the configuration step.
 */
package com.zaltavia.tvncpro.nodegui;

class SmConfigTask implements Runnable {
    final ConnectionManager owner;
    final TreeNode      kb;
    final int          code;
    final String       s1;
    final int          code2;

    SmConfigTask(ConnectionManager owner, TreeNode kb, int code, String s1, int code2) {
        this.owner = owner;
        this.kb    = kb;
        this.code  = code;
        this.s1    = s1;
        this.code2 = code2;
    }

    @Override
    public void run() {
        ConnectionManager.applyConfig(owner, kb, code, s1, code2);
    }
}
