/*
 * Refreshes MainController on every node state change, whatever the event says.
 */
package com.zaltavia.tvncpro.nodegui;

final class RefreshListener3
implements StateListener {
    @Override
    public void stateChanged(final NodeNotifyEvent nodeNotifyEvent) {
        MainController.refresh();
    }
}
