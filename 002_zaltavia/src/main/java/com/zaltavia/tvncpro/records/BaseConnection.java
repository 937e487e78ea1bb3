package com.zaltavia.tvncpro.records;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

/**
 * A record connection on a socket: a thread reads records with
 * {@link Message#readMessage} and hands each to {@link #dispatchEvent}.
 */
public abstract class BaseConnection implements Runnable {

	protected final Socket socket;
	protected DataOutputStream out;
	protected Thread reader;

	public BaseConnection(final Socket sock) {
		socket = sock;
	}

	public synchronized void start() {
		if (reader == null) {
			reader = new Thread(this, "records " + socket.getRemoteSocketAddress());
			reader.setDaemon(true);
			reader.start();
		}
	}

	public void run() {
		try {
			final DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
			while (true) {
				dispatchEvent(Message.readMessage(in));
			}
		} catch (IOException | RuntimeException e) {
			if (Message.verbose) {
				e.printStackTrace();
			}
		} finally {
			close();
			notifyDisconnected();
		}
	}

	public synchronized void sendMessage(final Message message) {
		try {
			if (out == null) {
				out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
			}
			message.writeTo(out);
			out.flush();
		} catch (IOException e) {
			close();
		}
	}

	public void close() {
		try {
			socket.close();
		} catch (IOException e) {
		}
	}

	protected abstract void dispatchIncoming(Connection event);

	protected abstract void dispatchOutgoing(Connection event);

	public abstract void dispatchEvent(Message message);

	public abstract void notifyDisconnected();
}
