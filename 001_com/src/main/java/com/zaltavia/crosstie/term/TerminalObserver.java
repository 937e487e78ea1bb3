package com.zaltavia.crosstie.term;

import java.util.EventListener;

/**
 * The <code>TerminalObserver</code> interface receives data events.
 */
public interface TerminalObserver extends EventListener {

	/**
	 * Called when opened.
	 * 
	 * @param evt
	 *            the event.
	 */
	public void onOpened(DataEvent evt);

	/**
	 * Called when closed.
	 * 
	 * @param evt
	 *            the event.
	 */
	public void onClosed(DataEvent evt);

	/**
	 * Called when data is received.
	 * 
	 * @param evt
	 *            the event.
	 */
	public void onDataReceived(DataEvent evt);
}
