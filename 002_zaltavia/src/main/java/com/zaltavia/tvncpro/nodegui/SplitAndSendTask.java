/*
 * Runnable that passes the stored text through DialogUtil.stripChar with a space argument and
 * gives the result to the verifier's host via applyText.
 */
package com.zaltavia.tvncpro.nodegui;

class SplitAndSendTask implements Runnable {
    final SearchFieldInputVerifier target;
    final String text;

    SplitAndSendTask(SearchFieldInputVerifier connection, String data) {
        this.target = connection;
        this.text = data;
    }

    @Override
    public void run() {
        try {
            // A NullPointerException from either call is caught, so nothing is applied and no
            // error surfaces.
            String req = DialogUtil.stripChar(this.text, ' ');
            target.host.applyText(req);
        } catch (NullPointerException e) {
        }
    }
}
