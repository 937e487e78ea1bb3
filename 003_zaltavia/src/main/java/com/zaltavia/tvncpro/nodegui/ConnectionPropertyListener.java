package com.zaltavia.tvncpro.nodegui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Passes the new value of one property to the view registry.
 */
final class ConnectionPropertyListener implements PropertyChangeListener {

	/**
	 * Forwards the new integer value if the property name matches.
	 *
	 * @see PropertyChangeListener#propertyChange(PropertyChangeEvent)
	 */
	public void propertyChange(final PropertyChangeEvent event) {
		try {
			if (!event.getPropertyName().equals(
					ConnectionPropertyListener.propertyKey)) {
				return;
			}
			final Integer mask = (Integer) event.getNewValue();
			ViewRegistry.update(mask);
		} catch (final NullPointerException | ClassCastException e) {
			// Ignore events without a name or without an integer value.
		}
	}

	/**
	 * The name of the property to listen for.
	 */
	private static final String propertyKey = "";
}
