/*
 * Handles component events for the window returned by TreePanel.peekWindow(): a resize calls
 * relayout and then savePlacement, moving or showing only saves placement, and hiding does
 * nothing.
 */
package com.zaltavia.tvncpro.listeners;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

final class ComponentResizeListener
	implements ComponentListener
{

	@Override
	public void componentResized(final ComponentEvent event)
	{
		TreePanel.peekWindow().relayout();
		TreePanel.peekWindow().savePlacement();
	}

	@Override
	public void componentMoved(final ComponentEvent event)
	{
		TreePanel.peekWindow().savePlacement();
	}

	@Override
	public void componentShown(final ComponentEvent event)
	{
		TreePanel.peekWindow().savePlacement();
	}

	@Override
	public void componentHidden(final ComponentEvent event)
	{
		// do nothing
	}

}
