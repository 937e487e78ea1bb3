package com.zaltavia.tvncpro.nodegui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * <code>WindowAdapter</code> for the dialog of a <code>ProgressDialog2</code>.
 */
class DialogWindowAdapter4 extends WindowAdapter {

	/**
	 * Reference to the owner of this <code>WindowAdapter</code>.
	 */
	final ProgressDialog2 owner;

	boolean activated = false;
	
	DialogWindowAdapter4(ProgressDialog2 owner) {
		this.owner = owner;
	}

	@Override
	public void windowClosing(WindowEvent e) {
		owner.complete();
	}
	
	@Override
	public void windowActivated(WindowEvent e) {
		if (!activated) {
			if (ProgressDialog2.getOptionPane(owner) != null) {
				ProgressDialog2.getOptionPane(owner).selectInitialValue();
			}
			activated = true;
		}
	}
}
