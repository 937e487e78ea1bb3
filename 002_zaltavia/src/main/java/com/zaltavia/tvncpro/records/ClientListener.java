/*
 * Callback contract for learning when a ClientEntry is added or removed, on top of every
 * MessageListener callback.
 */
package com.zaltavia.tvncpro.records;

import com.zaltavia.crosstie.license.ClientEntry;

public interface ClientListener extends MessageListener {

	public abstract void handleAdded(final ClientEntry e);
	
	public abstract void handleRemoved(final ClientEntry e);

}
