package com.zaltavia.tvncpro.nodegui;

/**
 * Paints the view of the owning listener if it is ready.
 */
class DeferredRunTask implements Runnable {

	/**
	 * The owning listener.
	 */
	final DeferredActionListener owner;

	/**
	 * Saves the owning listener.
	 *
	 * @param n
	 *     The owning listener.
	 */
	DeferredRunTask(final DeferredActionListener n) {
		owner = n;
	}

	/**
	 * Paints the view if it is ready.
	 *
	 * @see Runnable#run()
	 */
	public void run() {
		if (Controller.isReady(owner.owner)) {
			final RegistrySet profile = Controller.getView(owner.owner);

			PanelPainter.paint(profile, ColorTheme.getPanelColor());
		}
		return;
	}
}
