/*
 * Wraps a ViewerSettings object in an event whose source is kept by EventObject. getSettings
 * returns exactly the reference given to the constructor, which may be null, and toString puts
 * LABEL in front of that object's text.
 */
package com.zaltavia.tvncpro.viewer.session;

import java.util.EventObject;

/**
 * Settings change notifications
 */
public class SettingsEvent extends EventObject {
	private ViewerSettings
			  settings = null;
	public SettingsEvent(Object source, ViewerSettings viewerSettings) {
		super(source);
		settings = viewerSettings;
	}
	public ViewerSettings getSettings() {
		return settings;
	}
	@Override
	public String toString() {
		// StringBuilder.append writes "null" for a null settings reference, so toString still
		// returns text when the event carries no settings.
		return new StringBuilder().append(LABEL)
				  .append(settings).append("").toString();
	}
	private static final String LABEL;
	static {
		LABEL = decode("");
	}
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		int length = chars.length;
		int index = 0;

		// Each character is XORed with a five value rolling key
		do {
			int key;
			if(index % 5 == 0) {
				key = 55;
			} else if(index % 5 == 1) {
				key = 32;
			} else if(index % 5 == 2) {
				key = 100;
			} else if(index % 5 == 3) {
				key = 63;
			} else {
				key = 126;
			}

			chars[index] = (char)(chars[index] ^ key);
			index++;
		} while(index < length);

		return (new String(chars)).intern();
	}
}
