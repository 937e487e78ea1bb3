/*
 * An event listener with one callback that receives a NodeEvent.
 */
package com.zaltavia.tvncpro.nodegui;

import java.util.EventListener;

public interface EventHandler extends EventListener {
    public void onEvent(NodeEvent event);
}
