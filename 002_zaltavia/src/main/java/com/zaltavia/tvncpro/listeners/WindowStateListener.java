/*
 * Calls savePlacement on the peeked window for every window event; closing also pauses the timer
 * and clears the panel instance.
 */
package com.zaltavia.tvncpro.listeners;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

final class WindowStateListener
	implements WindowListener
{

	@Override
	public void windowOpened(final WindowEvent event)
	{
		TreePanel.peekWindow().savePlacement();
	}

	@Override
	public void windowClosing(final WindowEvent event)
	{
		// Placement is saved first, before the timer is paused and the panel is cleared.
		TreePanel.peekWindow().savePlacement();
		TreePanel.pauseTimer();
		TreePanel.getInstance().clear();
	}

	@Override
	public void windowClosed(final WindowEvent event)
	{
		// AWT fires windowClosed after the window is disposed, which can follow windowClosing, so
		// placement is saved once more here.
		TreePanel.peekWindow().savePlacement();
	}

	@Override
	public void windowIconified(final WindowEvent event)
	{
		TreePanel.peekWindow().savePlacement();
	}

	@Override
	public void windowDeiconified(final WindowEvent event)
	{
		TreePanel.peekWindow().savePlacement();
	}

	@Override
	public void windowActivated(final WindowEvent event)
	{
		TreePanel.peekWindow().savePlacement();
	}

	@Override
	public void windowDeactivated(final WindowEvent event)
	{
		TreePanel.peekWindow().savePlacement();
	}

}
