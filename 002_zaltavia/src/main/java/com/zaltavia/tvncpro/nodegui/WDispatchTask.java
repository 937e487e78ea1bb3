/*
 * Runnable that, when run, passes its RecordDispatcher owner and the stored ExtendedRecordB item
 * to RecordDispatcher.handleExtendedRecordB; it only keeps the two references it was given.
 */
package com.zaltavia.tvncpro.nodegui;

class WDispatchTask implements Runnable
{
	final com.zaltavia.tvncpro.records.ExtendedRecordB item;
	final RecordDispatcher owner;

	WDispatchTask( RecordDispatcher owner, com.zaltavia.tvncpro.records.ExtendedRecordB item )
	{
		this.owner = owner;
		this.item = item;
	}

	public void run()
	{
		RecordDispatcher.handleExtendedRecordB( owner, item );
	}
}
