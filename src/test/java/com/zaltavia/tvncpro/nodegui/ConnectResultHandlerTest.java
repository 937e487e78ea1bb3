package com.zaltavia.tvncpro.nodegui;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zaltavia.tvncpro.netclient.ValueChangedEvent;

import org.junit.jupiter.api.Test;

class ConnectResultHandlerTest
{
	/** A connected session marks its node connected; a refused one marks it not connected again. */
	@Test
	void marksTheNodeAsTheConnectionEnds()
	{
		TreeNode node = new TreeNode(new NodeState("desk", TreeNode.HOST_TYPE, "localhost", 5900));
		ConnectResultHandler handler = new ConnectResultHandler(new MenuController(), null, node, null, node.getState(),
				"localhost", "user", 5900, false, false);

		handler.handleEvent(new ValueChangedEvent(this, 2));
		assertTrue(node.isConnected());

		handler.handleEvent(new ValueChangedEvent(this, 5));
		assertFalse(node.isConnected());
	}
}
