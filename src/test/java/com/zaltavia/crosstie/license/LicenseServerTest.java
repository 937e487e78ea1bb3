package com.zaltavia.crosstie.license;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LicenseServerTest implements ProtocolConstants
{
	private static final InetAddress LOOPBACK = InetAddress.getLoopbackAddress();

	private LicenseServer server;

	private int port;

	@BeforeEach
	void startOneSeatServer() throws Exception
	{
		try (DatagramSocket probe = new DatagramSocket(0, LOOPBACK)) {
			port = probe.getLocalPort();
		}
		server = new LicenseServer(port, 1, false);
		for (int i = 0; i < 100 && server.socket == null; i++)
			Thread.sleep(20);
	}

	@AfterEach
	void stopServer()
	{
		server.socket.close();
	}

	/** Starts a monitor holding its seat for the given address and waits for the server's first answer. */
	private LicenseMonitor seat(String localAddress) throws Exception
	{
		LicenseMonitor monitor = new LicenseMonitor(LOOPBACK, port, InetAddress.getByName(localAddress));
		CountDownLatch answered = new CountDownLatch(1);
		monitor.addObserver((observable, reply) -> answered.countDown());
		monitor.startMonitor();
		assertTrue(answered.await(5, TimeUnit.SECONDS));
		return monitor;
	}

	private int send(int code, String address) throws Exception
	{
		try (DatagramSocket socket = new DatagramSocket()) {
			socket.setSoTimeout(5000);
			socket.send(new HostMessage(code, 1, InetAddress.getByName(address)).toPacket(LOOPBACK, port));
			DatagramPacket reply = new DatagramPacket(new byte[64], 64);
			socket.receive(reply);
			return new HostMessage(reply).getLevel();
		}
	}

	@Test
	void clientsTakeRenewAndReleaseTheSeat() throws Exception
	{
		LicenseMonitor first = seat("127.0.0.2");
		assertTrue(first.isValid());
		assertEquals(1, server.registry.size());
		assertEquals(CODE_ACK, send(CODE_RENEW, "127.0.0.2"));

		LicenseMonitor second = seat("127.0.0.3");
		assertFalse(second.isValid());
		assertEquals(CODE_ERROR, send(CODE_RENEW, "127.0.0.3"));
		second.stopMonitor();

		first.stopMonitor();
		assertEquals(0, server.registry.size());
		LicenseMonitor third = seat("127.0.0.3");
		assertTrue(third.isValid());
		third.stopMonitor();
	}

	@Test
	void silentClientsLoseTheirSeat() throws Exception
	{
		ClientRegistry registry = new ClientRegistry(1, 50, 0);
		InetAddress client = InetAddress.getByName("127.0.0.2");
		assertTrue(registry.register(client));
		assertTrue(registry.register(client));
		assertFalse(registry.register(InetAddress.getByName("127.0.0.3")));
		Thread.sleep(120);
		registry.checkTimeouts();
		assertEquals(0, registry.size());
		assertFalse(registry.renew(client));
	}
}
