package com.zaltavia.tvncpro.nodegui;

import java.util.EventListener;

/**
 * Implemented by classes who wish to be informed when changes occur in a <em>node</em>.
 * @see com.zaltavia.tvncpro.nodegui.NodeChangeEvent
 */

public interface NodeChangeListener
	extends EventListener
{
	/**
	 * Called when the node has been opened.
	 * @param evt the associated <code>NodeChangeEvent</code>
	 */

	public void onOpened( NodeChangeEvent evt );

	/**
	 * Called when the node has been closed.
	 * @param evt the associated <code>NodeChangeEvent</code>
	 */

	public void onClosed( NodeChangeEvent evt );

	/**
	 * Called when the node has been updated.
	 * @param evt the associated <code>NodeChangeEvent</code>
	 */

	public void onUpdated( NodeChangeEvent evt );

	/**
	 * Called when the node has been selected.
	 * @param evt the associated <code>NodeChangeEvent</code>
	 */

	public void onSelected( NodeChangeEvent evt );

	/**
	 * Called when the node has been deleted.
	 * @param evt the associated <code>NodeChangeEvent</code>
	 */

	public void onDeleted( NodeChangeEvent evt );

	/**
	 * Called when the node has been renamed.
	 * @param evt the associated <code>NodeChangeEvent</code>
	 */

	public void onRenamed( NodeChangeEvent evt );

	/**
	 * Called when the node has been moved to another target.
	 * @param evt the associated <code>NodeChangeEvent</code>
	 */

	public void onMoved( NodeChangeEvent evt );

	/**
	 * Called when the node has been loaded.
	 * @param evt the associated <code>NodeChangeEvent</code>
	 */

	public void onLoaded( NodeChangeEvent evt );

	/**
	 * Called when an error has occurred.
	 * @param evt the associated <code>NodeChangeEvent</code>
	 */

	public void onError( NodeChangeEvent evt );

	/**
	 * Called when the node has been cancelled.
	 * @param evt the associated <code>NodeChangeEvent</code>
	 */

	public void onCancelled( NodeChangeEvent evt );
}
