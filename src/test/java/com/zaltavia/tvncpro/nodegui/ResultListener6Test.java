package com.zaltavia.tvncpro.nodegui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.zaltavia.tvncpro.records.FlagsMessage;

class ResultListener6Test
{
	/** A flags reply with the request's id is taken: its offset and quality are kept and the filter is enabled. */
	@Test
	void matchingFlagsReplyIsTaken()
	{
		AbstractItemFilter filter = new AbstractItemFilterImpl();
		new ResultListener6(filter, 7).onSelected(new NodeChangeEvent(this, reply(7)));
		assertFalse(filter.pending);
		assertTrue(filter.replied);
		assertTrue(filter.enabled);
		assertEquals(120, filter.offset);
		assertEquals(9, filter.quality);
	}

	/** A reply for another request ends the wait but stays refused and changes nothing. */
	@Test
	void otherRequestsReplyIsRefused()
	{
		AbstractItemFilter filter = new AbstractItemFilterImpl();
		new ResultListener6(filter, 7).onSelected(new NodeChangeEvent(this, reply(8)));
		assertTrue(filter.pending);
		assertTrue(filter.replied);
		assertFalse(filter.enabled);
		assertEquals(0, filter.offset);
	}

	private static FlagsMessage reply(int id)
	{
		FlagsMessage message = new FlagsMessage();
		message.setFlags(id);
		message.setOffset(120);
		message.setQuality(9);
		return message;
	}
}
