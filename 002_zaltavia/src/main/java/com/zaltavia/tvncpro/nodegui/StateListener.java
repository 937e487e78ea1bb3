package com.zaltavia.tvncpro.nodegui;

/** Hears that the state of a node changed. */
interface StateListener {
    void stateChanged(NodeNotifyEvent event);
}
