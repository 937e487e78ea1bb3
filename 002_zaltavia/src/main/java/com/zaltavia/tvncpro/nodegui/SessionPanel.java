package com.zaltavia.tvncpro.nodegui;

import javax.swing.JPanel;

import com.zaltavia.tvncpro.netclient.TelnetSession;

/**
 * The panel of a terminal session: when the session stops it says why and closes it.
 */
class SessionPanel extends JPanel {

    static final long serialVersionUID = 1L;

    void watch(TelnetSession session) {
        session.addListener(new SessionEventListener2(this, session));
    }

    static void showState(SessionPanel panel, int state) {
        ColorUtils.showState(state);
    }

    static void closeSession(SessionPanel panel, TelnetSession session) {
        if (session != null) {
            session.close();
        }
    }
}
