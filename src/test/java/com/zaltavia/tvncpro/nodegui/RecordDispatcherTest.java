package com.zaltavia.tvncpro.nodegui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.zaltavia.tvncpro.records.Event;
import com.zaltavia.tvncpro.records.EventHandler;
import com.zaltavia.tvncpro.records.ExtendedRecordA;
import com.zaltavia.tvncpro.records.ExtendedRecordB;
import com.zaltavia.tvncpro.records.FramebufferRect;
import com.zaltavia.tvncpro.records.Message;
import com.zaltavia.tvncpro.records.MessageType38;

class RecordDispatcherTest
{
	/** Records of types 13, 14, 15 and 38 reach the target on the event thread, each under its own kind. */
	@Test
	void recordsReachTargetOnEventThread() throws Exception
	{
		List<String> seen = new ArrayList<>();
		EventHandler target = (EventHandler) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { EventHandler.class },
				(proxy, method, args) -> {
					seen.add(method.getName() + " " + ((Event) args[0]).getPayload().getClass().getSimpleName()
							+ " " + SwingUtilities.isEventDispatchThread());
					return null;
				});
		RecordDispatcher dispatcher = new RecordDispatcher(target);
		dispatcher.handleEventD(event(new FramebufferRect()));
		dispatcher.handleEventE(event(new ExtendedRecordB()));
		dispatcher.handleEventF(event(new ExtendedRecordA()));
		dispatcher.handleEventL(event(new MessageType38()));
		SwingUtilities.invokeAndWait(() -> { });
		assertEquals(Arrays.asList("handleEventD FramebufferRect true", "handleEventE ExtendedRecordB true",
				"handleEventF ExtendedRecordA true", "handleEventL MessageType38 true"), seen);
	}

	private static Event event(Message record)
	{
		return new Event("test", 1, record);
	}
}
