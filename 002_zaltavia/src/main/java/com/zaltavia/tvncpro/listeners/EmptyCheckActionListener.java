/*
 * On each action event, stops the timer and reports to the user when the panel's count has dropped
 * to zero or below.
 */
package com.zaltavia.tvncpro.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class EmptyCheckActionListener
	implements ActionListener
{

	@Override
	public void actionPerformed(final ActionEvent event)
	{

		// The check uses <= 0, so a negative count is handled the same way as an empty one.
		if (TreePanel.getCount(TreePanel.getInstance()) <= 0) {
			TreePanel.pauseTimer();
			TreePanel.getInstance().setStatus(TreePanel.getTitle());
			// showMessageDialog is modal, so this handler returns only after the dialog is
			// dismissed.
			JOptionPane.showMessageDialog(TreePanel.getWindowInstance(), TreePanel.getTitle());
		}

	}
}
