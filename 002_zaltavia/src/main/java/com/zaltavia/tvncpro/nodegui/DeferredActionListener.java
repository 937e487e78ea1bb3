package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

/**
 * Advances the owner's progress counter; when the owner is cancelled the
 * progress state is marked, otherwise the task is run later on the EDT.
 */
class DeferredActionListener implements ActionListener
{
	final ProgressUpdater task;
	final ProgressDialog2 owner;

	DeferredActionListener(ProgressDialog2 owner, ProgressUpdater task)
	{
		this.owner = owner;
		this.task = task;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		final ProgressDialog2 d = owner;
		ProgressState.advance(d.owner, 1);
		if (d.isCancelled()) {
			ProgressState.setCancelled(d.owner, true);
			if (ErrorReporter.controlFlag == 0) {
				return;
			}
		}
		SwingUtilities.invokeLater(task);
	}
}
