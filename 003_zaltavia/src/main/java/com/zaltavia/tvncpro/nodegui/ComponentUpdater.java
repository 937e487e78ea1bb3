package com.zaltavia.tvncpro.nodegui;

import java.awt.Component;

/**
 * Updates the look of a component according to a state.
 */
class ComponentUpdater implements Runnable {

	/**
	 * The parent which owns the associated component.
	 */
	final TreeNode parent;

	/**
	 * The state the look of the component depends on.
	 */
	final Callback2 state;

	/**
	 * The component will be updated.
	 */
	final Component component;

	/**
	 * Saves the owner, the state and the component.
	 *
	 * @param owner
	 *     The owner of the component.
	 * @param settings
	 *     The state to check.
	 * @param model
	 *     The component which must be updated.
	 */
	ComponentUpdater(final TreeNode owner, final Callback2 settings,
		final Component model) {
		parent = owner;
		state = settings;
		component = model;
	}

	/**
	 * Applies the alert or the normal look.
	 *
	 * @see Runnable#run()
	 */
	public void run() {
		if (state.isRunnable() || state.isPaused() || state.isClosed()
			|| state.isIdle()) {
			ActionHelper.applyAlert(component, ColorTheme.getPanelColor());
			if (ErrorReporter.resultCode == 0) {
				return;
			}
		}

		// Reset to a normal appearance.
		ActionHelper.applyNormal(component, ColorTheme.getPanelColor());

		return;
	}
}
