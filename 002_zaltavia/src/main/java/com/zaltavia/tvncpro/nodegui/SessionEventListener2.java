/*
 * Handles state changes of one TelnetSession shown in a SessionPanel, closing that session through
 * the panel when a state ends it.
 */
package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.netclient.SessionListener;
import com.zaltavia.tvncpro.netclient.TelnetSession;
import com.zaltavia.tvncpro.netclient.ValueChangedEvent;

class SessionEventListener2
    implements SessionListener {
    final TelnetSession session;
    final SessionPanel owner;

    /**
     * Constructor
     */
    SessionEventListener2(SessionPanel owner, TelnetSession session) {
        this.owner = owner;
        this.session = session;
    }

    /**
     * معالجة الحدث
     */
    @Override
    public void handleEvent(ValueChangedEvent evt) {
        if (evt == null) return;
        int state = evt.getValue();
        // States 4 to 8 have the panel show the state and then close the session. States 9 to 11
        // close it without showing the state when ErrorReporter.flag is zero. Every other state is
        // ignored.
        switch (state) {
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                break;
            case 9:
            case 10:
            case 11:
                SessionPanel.closeSession(owner, this.session);
                if (ErrorReporter.flag != 0) {
                    break;
                }
                return;
            default:
                return;
        }
        SessionPanel.showState(owner, state);
        SessionPanel.closeSession(owner, this.session);
    }
}
