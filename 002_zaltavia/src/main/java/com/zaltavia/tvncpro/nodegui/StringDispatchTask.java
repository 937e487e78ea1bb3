/*
 * Runnable that collapses a captured string with DialogUtil.collapse using a space and sets it as
 * the text of the verifier's panel, swallowing any NullPointerException.
 */
package com.zaltavia.tvncpro.nodegui;

class StringDispatchTask implements Runnable {

    final TextFieldVerifier3 owner;
    final String s;

    StringDispatchTask(TextFieldVerifier3 owner, String s) {
        this.owner = owner;
        this.s = s;
    }

    public void run() {
        try {
            String st = DialogUtil.collapse(s, ' ');
            owner.panel.setText(st);
        } catch (NullPointerException e) {
        }
    }
}
//
// end class StringDispatchTask
//
