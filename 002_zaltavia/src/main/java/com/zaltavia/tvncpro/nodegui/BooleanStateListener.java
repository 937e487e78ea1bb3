package com.zaltavia.tvncpro.nodegui;

import java.util.EventListener;

/**
 * Listener for two boolean state changes.
 */
public interface BooleanStateListener extends EventListener {

	/**
	 * Called when the active state changes.
	 * @param isActive  the new state.
	 */
	public void onActiveChanged(final boolean isActive);

	/**
	 * Called when the visible state changes.
	 * @param isVisible  the new state.
	 */
	public void onVisibleChanged(final boolean isVisible);
}
