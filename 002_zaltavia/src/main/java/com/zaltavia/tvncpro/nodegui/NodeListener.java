package com.zaltavia.tvncpro.nodegui;

/** Hears the load events of a node and the change of the node itself. */
public interface NodeListener {

    void onNodeEvent(LoadEvent event);

    void onNodeChanged();
}
