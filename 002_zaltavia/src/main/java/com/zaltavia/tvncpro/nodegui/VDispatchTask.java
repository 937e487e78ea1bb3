/*
 * Runnable that, when run, passes its RecordDispatcher owner and the stored ExtendedRecordA item
 * to RecordDispatcher.handleExtendedRecordA; it only keeps the two references it was given.
 */
package com.zaltavia.tvncpro.nodegui;

class VDispatchTask implements Runnable
{
	final com.zaltavia.tvncpro.records.ExtendedRecordA item;
	final RecordDispatcher owner;

	VDispatchTask( RecordDispatcher owner, com.zaltavia.tvncpro.records.ExtendedRecordA item )
	{
		this.owner = owner;
		this.item = item;
	}

	public void run()
	{
		RecordDispatcher.handleExtendedRecordA( owner, item );
	}
}
