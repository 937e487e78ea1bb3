package com.zaltavia.tvncpro.nodegui;

import javax.swing.JFrame;

/**
 * Frame layout management for frame <code>frame</code>.
 */
class FrameLayoutTask2 implements Runnable {

	/**
	 * Reference to the parent <code>ThreadLaunchListener</code>.
	 */
	final ThreadLaunchListener owner;

	/**
	 * The <code>JFrame</code> to lay out.
	 */
	final JFrame frame;

	FrameLayoutTask2(final ThreadLaunchListener owner, final JFrame frame) {
		this.owner = owner;
		this.frame = frame;
	}

	public void run() {
		FrameLayouts.layout(owner.dialog, frame);
	}
}
