package com.zaltavia.tvncpro.nodegui;

import java.util.EventListener;

/**
 * Implemented by classes who wish to receive indexed node events.
 * @see com.zaltavia.tvncpro.nodegui.IndexedNodeEvent
 */

public interface IndexedNodeListener
	extends EventListener
{
	public void onEvent( IndexedNodeEvent evt );
}
