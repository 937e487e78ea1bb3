package com.zaltavia.tvncpro.records;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.lang.reflect.Proxy;
import java.net.ConnectException;
import java.net.InetAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.zaltavia.tvncpro.session.MessageHandler;
import com.zaltavia.tvncpro.session.ResultCodes;
import com.zaltavia.tvncpro.session.SessionInfo;

import standin.mgmt.ManagementServer;

class EventConnectionLoopbackTest
{
	private ManagementServer server;
	private Thread serverThread;
	private EventConnection conn;
	/** every listener call, as "method name" followed by its event */
	private final BlockingQueue<Object[]> calls = new LinkedBlockingQueue<>();

	@BeforeEach
	void startServer() throws Exception
	{
		server = new ManagementServer(0, "stubs/standin/mgmt/nodes.txt");
		serverThread = new Thread(server);
		serverThread.setDaemon(true);
		serverThread.start();
		conn = new EventConnection(InetAddress.getLoopbackAddress(), server.getPort());
		Object recorder = Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class<?>[] { EventHandler.class, MessageHandler.class },
			(proxy, method, args) -> calls.add(new Object[] { method.getName(), args[0] }));
		conn.addEventListener((EventHandler) recorder);
		conn.addStateListener((MessageHandler) recorder);
		conn.start();
	}

	@AfterEach
	void stop() throws Exception
	{
		conn.close();
		server.close();
	}

	private Connection next(String method) throws InterruptedException
	{
		Object[] call = calls.poll(10, TimeUnit.SECONDS);
		assertNotNull(call, "no call of " + method);
		assertEquals(method, call[0]);
		return (Connection) call[1];
	}

	private void login(String password)
	{
		SessionInfo login = new SessionInfo();
		login.setUser("admin");
		login.setPassword(password);
		conn.sendMessage(login);
	}

	@Test
	void loginBringsTheNodesAndThenAStateChange() throws Exception
	{
		// a listener that leaves at the first node record, and one after it that must still get that record
		conn.addEventListener((EventHandler) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { EventHandler.class },
			(proxy, method, args) -> {
				if (method.getName().equals("equals"))
					return proxy == args[0];
				conn.removeEventListener((EventHandler) proxy);
				return null;
			}));
		BlockingQueue<Object> after = new LinkedBlockingQueue<>();
		conn.addEventListener((EventHandler) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { EventHandler.class },
			(proxy, method, args) -> method.getName().equals("handleEventC") && after.add(args[0])));
		login("admin");
		SessionInfo welcome = assertInstanceOf(SessionInfo.class, next("onReply").getMessage());
		assertEquals("Stand-in management server", welcome.getTitle());
		assertEquals(7, welcome.getCount());
		String[] expected = { "/|Head office|", "/|Branches|", "/Branches|North|",
			"/Head office|reception|127.0.0.1", "/Head office|accounts|127.0.0.1",
			"/Branches/North|till-01|127.0.0.1", "/Branches/North|till-02|127.0.0.1" };
		for (String node : expected) {
			ProfileHeader h = (ProfileHeader) ((Event) next("handleEventC")).getPayload();
			assertEquals(node, h.getPath() + "|" + h.getName() + "|" + h.getOwner());
		}
		assertEquals("Head office", ((ProfileHeader) ((Event) after.poll(10, TimeUnit.SECONDS)).getPayload()).getName());
		FramebufferRect scripted = (FramebufferRect) next("handleEventD").getMessage();
		assertEquals("accounts 5", scripted.getName() + " " + scripted.getFlags());
		ProfileHeader change = (ProfileHeader) next("handleEventC").getMessage();
		assertEquals("till-01", change.getName());
		assertEquals(1, change.getFlags());
	}

	@Test
	void aWrongPasswordIsRefusedAndTheConnectionEnds() throws Exception
	{
		login("wrong");
		com.zaltavia.tvncpro.info.SessionInfo refusal =
			assertInstanceOf(com.zaltavia.tvncpro.info.SessionInfo.class, next("onError").getMessage());
		assertEquals(ResultCodes.CMDPROTO_LL_RESULT_UNAUTH, refusal.getFlags());
		assertEquals(-4, next("onSent").getCode());
	}

	@Test
	void aServerThatIsDownRefusesTheConnection() throws Exception
	{
		int port = server.getPort();
		server.close();
		serverThread.join(5000);
		assertThrows(ConnectException.class, () -> new EventConnection(InetAddress.getLoopbackAddress(), port));
	}
}
