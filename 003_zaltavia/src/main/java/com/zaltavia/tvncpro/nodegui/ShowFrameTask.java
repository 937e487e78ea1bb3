package com.zaltavia.tvncpro.nodegui;

import javax.swing.JFrame;

/**
 * Helper class used to show a frame from a runnable.
 */
class ShowFrameTask implements Runnable {

	/**
	 * Working frame object.
	 */
	final JFrame frame;

	/**
	 * Obligatory reference to parent object.
	 */
	final TreeNode owner;

	/**
	 * Constructor with working data passing.
	 * 
	 * @param owner
	 *            Obligatory reference to parent object.
	 * @param frame
	 *            Working frame object.
	 */
	ShowFrameTask(TreeNode owner, JFrame frame) {
		this.owner = owner;
		this.frame = frame;
	}

	/**
	 * Running of thread operation.
	 */
	public void run() {
		DialogUtil.show(frame, LicenseKeyStore.getPanelColor());
	}

}
