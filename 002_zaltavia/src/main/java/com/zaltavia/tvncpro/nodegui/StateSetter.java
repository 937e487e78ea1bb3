package com.zaltavia.tvncpro.nodegui;

/**
 * State listener that sets the controller's active flag whenever it is
 * notified.
 */
final class StateSetter implements StateListener
{
	@Override
	public void onStateChange(NodeNotifyEvent event)
	{
		MainController.setActive(true);
	}
}
