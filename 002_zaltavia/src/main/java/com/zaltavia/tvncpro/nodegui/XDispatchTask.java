/*
 * Runnable that, when run, passes its RecordDispatcher owner and the stored FramebufferRect item
 * to RecordDispatcher.handleFramebufferRect; it only keeps the two references it was given.
 */
package com.zaltavia.tvncpro.nodegui;

class XDispatchTask implements Runnable
{
	final com.zaltavia.tvncpro.records.FramebufferRect item;
	final RecordDispatcher owner;

	XDispatchTask( RecordDispatcher owner, com.zaltavia.tvncpro.records.FramebufferRect item )
	{
		this.owner = owner;
		this.item = item;
	}

	public void run()
	{
		RecordDispatcher.handleFramebufferRect( owner, item );
	}
}
