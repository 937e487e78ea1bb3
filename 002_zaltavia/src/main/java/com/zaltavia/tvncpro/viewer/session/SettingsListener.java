package com.zaltavia.tvncpro.viewer.session;

import java.util.EventListener;

/**
 * Settings change listener
 */
public interface SettingsListener extends EventListener {
	/**
	 * Invoked when a settings change occurs
	 *
	 * @param settingsEvent Event object
	 */
	public void onSettingsChanged(final SettingsEvent settingsEvent);
}
