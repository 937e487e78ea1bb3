package com.zaltavia.tvncpro.discovery.control;

import com.zaltavia.tvncpro.discovery.session.Session;
import com.zaltavia.tvncpro.records.Message;

import java.io.IOException;
import java.net.DatagramPacket;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import javax.swing.SwingUtilities;

/**
 * Listens on a UDP port of its session for records announcing incoming sessions
 * and hands each one to its listeners on the event thread.
 */
public class Controller implements Runnable {

	private final Session session;
	private final List<Listener> listeners = new CopyOnWriteArrayList<Listener>();
	private final Set<String> heard = new HashSet<String>();
	private int port;
	private int firstPort;
	private int lastPort;
	private boolean broadcast;
	private boolean repeat;
	private volatile Thread thread;

	public Controller(Session session) {
		this.session = session;
	}

	public void addListener(Listener listener) {
		listeners.add(listener);
	}

	/** Sets the port to listen on. */
	public void setDelay(int port) {
		this.port = port;
		firstPort = 0;
		lastPort = 0;
	}

	/** Listens on the first free port of a range instead. */
	public void setRange(int first, int last) {
		firstPort = first;
		lastPort = last;
	}

	public void setBroadcast(boolean broadcast) {
		this.broadcast = broadcast;
	}

	/** Whether a record heard before from the same host is reported again. */
	public void setRepeat(boolean repeat) {
		this.repeat = repeat;
	}

	public int getLocalPort() {
		return session.getLocalPort();
	}

	public synchronized void start() {
		if (thread != null) {
			return;
		}
		heard.clear();
		try {
			if (firstPort > 0) {
				session.open(firstPort, lastPort, broadcast);
			} else {
				session.open(port, port, broadcast);
			}
		} catch (IOException e) {
			fire(l -> l.onError(new Event(this, null, false)));
			return;
		}
		thread = new Thread(this, "notice listener");
		thread.setDaemon(true);
		fire(l -> l.onStart(new Event(this, null, false)));
		thread.start();
	}

	public synchronized void stop() {
		Thread t = thread;
		if (t == null) {
			return;
		}
		thread = null;
		session.close();
		while (t.isAlive()) { try { wait(10); } catch (InterruptedException e) { break; } }
		fire(l -> l.onStop(new Event(this, null, false)));
	}

	public void reset() {
		stop();
		synchronized (this) {
			heard.clear();
		}
		fire(l -> l.onReset(new Event(this, null, false)));
	}

	@Override
	public void run() {
		Thread self = Thread.currentThread();
		fire(l -> l.onScanStart(new Event(this, null, false)));
		while (thread == self) {
			DatagramPacket packet;
			try {
				packet = session.receive();
			} catch (IOException e) {
				if (thread == self) {
					fire(l -> l.onError(new Event(this, null, false)));
				}
				return;
			}
			Message message;
			try {
				message = Message.fromPacket(packet);
			} catch (IOException | RuntimeException e) {
				fire(l -> l.onWarning(new Event(this, null, false)));
				continue;
			}
			String key = packet.getAddress() + " "
					+ new String(packet.getData(), 0, packet.getLength(), StandardCharsets.ISO_8859_1);
			boolean first;
			synchronized (this) {
				first = heard.add(key);
			}
			if (first || repeat) {
				final Event event = new Event(this, message, first);
				fire(l -> l.onResult(event));
			}
		}
	}

	private void fire(Consumer<Listener> call) {
		SwingUtilities.invokeLater(() -> {
			for (Listener listener : listeners) {
				call.accept(listener);
			}
		});
	}
}
