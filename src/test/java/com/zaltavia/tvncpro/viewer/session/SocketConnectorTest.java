package com.zaltavia.tvncpro.viewer.session;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class SocketConnectorTest
{
	/** A listening port: the session's socket and streams are set, its status is 10 and the observer hears of it. */
	@Test
	void connectsAndNotifies() throws Exception
	{
		try (ServerSocket server = new ServerSocket(0)) {
			Session session = new Session("127.0.0.1", server.getLocalPort());
			List<Object> seen = new ArrayList<>();
			new SocketConnector(session, (java.util.Observer) (o, arg) -> seen.add(arg)).run();
			assertEquals(10, session.getStatus());
			assertNotNull(Session.getOutputStream(session));
			assertEquals(1, seen.size());
			Session.getSocket(session).close();
		}
	}

	/** A closed port: no socket, status 5, nobody notified. */
	@Test
	void refusedConnectionEndsWithStatus5() throws Exception
	{
		int port;
		try (ServerSocket server = new ServerSocket(0)) {
			port = server.getLocalPort();
		}
		Session session = new Session("127.0.0.1", port);
		List<Object> seen = new ArrayList<>();
		new SocketConnector(session, (java.util.Observer) (o, arg) -> seen.add(arg)).run();
		assertEquals(5, session.getStatus());
		assertNull(Session.getSocket(session));
		assertEquals(0, seen.size());
	}
}
