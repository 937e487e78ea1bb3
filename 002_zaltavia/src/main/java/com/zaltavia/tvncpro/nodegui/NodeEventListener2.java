/*
 * Listener for NodeEvent2 objects; NodeHighlighter adds implementations to load operations.
 */
package com.zaltavia.tvncpro.nodegui;

import java.util.EventListener;

public interface NodeEventListener2 extends EventListener
{
    public void onEvent(NodeEvent2 event);
}
