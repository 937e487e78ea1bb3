/*
 * A Runnable that strips spaces from the stored session name and passes it to setSessionName on
 * the owner of its TextFieldVerifier5.
 */
package com.zaltavia.tvncpro.nodegui;

class SessionNameUpdater implements Runnable {
    final String sessionName;
    final TextFieldVerifier5 session;

    SessionNameUpdater(TextFieldVerifier5 session, String sessionName) {
        this.session = session;
        this.sessionName = sessionName;
    }

    public void run() {
        // Any NullPointerException here is swallowed, and then nothing is set.
        try {
            String t = DialogUtil.strip(this.sessionName, ' ');
            this.session.owner.setSessionName(t);
        }
        catch (NullPointerException e) {}
    }
}
