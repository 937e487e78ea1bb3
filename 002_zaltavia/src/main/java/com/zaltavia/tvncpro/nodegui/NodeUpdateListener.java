/*
 * Receives NodeUpdateEvent objects; NodeHighlighter adds one per profile node to its load
 * operation.
 */
package com.zaltavia.tvncpro.nodegui;

import java.util.EventListener;

public interface NodeUpdateListener extends EventListener
{
    public void onUpdate(NodeUpdateEvent event);
}
