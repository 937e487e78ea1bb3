package com.zaltavia.tvncpro.nodegui;

/**
 * Told of a signal about a node.
 */
interface EventHandler2 {

    void handle(NodeSignalEvent event);
}
