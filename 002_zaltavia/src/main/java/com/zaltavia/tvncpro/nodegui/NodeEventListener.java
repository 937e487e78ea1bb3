/*
 * Receiver contract for NodeEvent objects, which are delivered one at a time through onNodeEvent.
 */
package com.zaltavia.tvncpro.nodegui;

import java.util.EventListener;

public interface NodeEventListener
  extends EventListener
{
  public abstract void onNodeEvent(NodeEvent event);
}
