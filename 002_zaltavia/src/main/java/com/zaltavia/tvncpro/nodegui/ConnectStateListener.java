/*
 * Maps state values from session events onto the ConnectPanel. States 2 and 3 clear the busy flag
 * and refresh with true. States 9 and 10 clear it and refresh with false. States 4 to 8 and 11 set
 * it busy and refresh with false. After a refresh, the panel's statusListener, when present, gets
 * 1 for states 2 and 3 and 2 for the others. A null event or any other value does nothing.
 */
package com.zaltavia.tvncpro.nodegui;

/**
 * Captures session's adjusting events.
 */
class ConnectStateListener implements com.zaltavia.tvncpro.netclient.SessionListener {
    final TreeController session;
    final TreeNode connection;
    final ConnectPanel panel;

    ConnectStateListener(ConnectPanel p, TreeController s, TreeNode c) {
        panel = p;
        session = s;
        connection = c;
    }
    @Override
    public void handleEvent(com.zaltavia.tvncpro.netclient.ValueChangedEvent evt) {
        boolean off = ErrorReporter.debug != 0;
        if (evt == null) {
            return;
        }
        // The label lets states 4 to 8 and 11 skip straight to the busy-setting tail with break
        // busy. A plain break, as for 9 and 10, lands instead in the not-busy steps that follow
        // the switch.
        busy: {
            switch (evt.getValue()) {
                case 2:
                case 3:
                    panel.setBusy(false);
                    panel.refresh(session, connection, true);
                    if (panel.statusListener != null) {
                        panel.statusListener.onStatusChanged(1);
                        if (off) {
                            break;
                        }
                    }
                    return;
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 11:
                    // these states leave the panel busy
                    break busy;
                case 9:
                case 10:
                    break;
                default:
                    return;
            }
            panel.setBusy(false);
            panel.refresh(session, connection, false);
            if (panel.statusListener == null) {
                return;
            }
            panel.statusListener.onStatusChanged(2);
            if (!off) {
                return;
            }
        }
        panel.setBusy(true);
        panel.refresh(session, connection, false);
        if (panel.statusListener != null) {
            panel.statusListener.onStatusChanged(2);
        }
    }
}
