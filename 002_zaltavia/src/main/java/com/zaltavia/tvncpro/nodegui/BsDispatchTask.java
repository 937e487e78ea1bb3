/*
 * Runnable that, when run, passes its RecordDispatcher owner and the stored MessageType38 item to
 * RecordDispatcher.handleMessageType38; it only keeps the two references it was given.
 */
package com.zaltavia.tvncpro.nodegui;

class BsDispatchTask implements Runnable
{
	final com.zaltavia.tvncpro.records.MessageType38 item;
	final RecordDispatcher owner;

	BsDispatchTask( RecordDispatcher owner, com.zaltavia.tvncpro.records.MessageType38 item )
	{
		this.owner = owner;
		this.item = item;
	}

	public void run()
	{
		RecordDispatcher.handleMessageType38( owner, item );
	}
}
