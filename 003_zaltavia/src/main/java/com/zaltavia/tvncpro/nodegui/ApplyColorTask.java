/*
 * Runnable that paints a component with a given color, first writing a default preference built
 * from the application directory, separator and name when no saved preference exists yet.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Component;

final class ApplyColorTask implements Runnable {

	final Component component;
	final Color color;

	ApplyColorTask(Component component, Color color) {
		this.component = component;
		this.color = color;
	}

	@Override
	public void run() {
		// Store a default value when none is set yet
		String savedSettings = Preferences.read();
		// Null and empty both count as unset, so an existing non-empty value is never overwritten.
		if (savedSettings == null || savedSettings.length() <= 0) {
			StringBuilder filename = new StringBuilder();
			filename.append(AppPaths.getDirectory()).append(Constants.SEPARATOR).append(AppContext.getName());
			Preferences.write(filename.toString());
		}
		ComponentPainter.paint(component, color);
	}
}
