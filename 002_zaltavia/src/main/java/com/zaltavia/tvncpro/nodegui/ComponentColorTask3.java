package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Component;

/**
 * Task that passes a <code>Component</code> and a <code>Color</code>
 * to <code>ComponentColors.apply</code>.
 */
final class ComponentColorTask3 implements Runnable {

	/**
	 * Reference to the <code>Component</code>.
	 */
	final Component component;

	/**
	 * The <code>Color</code> to apply.
	 */
	final Color color;

	ComponentColorTask3(final Component component,
			final Color color) {
		this.component = component;
		this.color = color;
	}

	public void run() {
		ComponentColors.apply(component, color);
	}
}
