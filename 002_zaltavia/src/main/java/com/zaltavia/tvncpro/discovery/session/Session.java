package com.zaltavia.tvncpro.discovery.session;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;

/**
 * The UDP end point the notices of incoming sessions arrive on.
 */
public class Session {

	private DatagramSocket socket;

	public Session() {
	}

	/**
	 * Binds the first free port from first to last.
	 */
	public synchronized DatagramSocket open(int first, int last, boolean broadcast) throws SocketException {
		close();
		SocketException failure = null;
		for (int port = first; port <= last; port++) {
			try {
				socket = new DatagramSocket(port);
				socket.setBroadcast(broadcast);
				return socket;
			} catch (SocketException e) {
				failure = e;
			}
		}
		throw failure;
	}

	public DatagramPacket receive() throws IOException {
		DatagramSocket s = socket;
		if (s == null) {
			throw new SocketException("not open");
		}
		byte[] buffer = new byte[8192];
		DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
		s.receive(packet);
		return packet;
	}

	public synchronized int getLocalPort() {
		return socket == null ? -1 : socket.getLocalPort();
	}

	public synchronized void close() {
		if (socket != null) {
			socket.close();
			socket = null;
		}
	}
}
