package com.zaltavia.tvncpro.viewer.session;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Observable;
import java.util.Observer;

/**
 * Helper class that opens the socket of its owner session, sets up the streams and notifies
 * observers once the connection is ready.
 */
class SocketConnector extends Observable implements Runnable {
	/**
	 * Constructor only requires an observer.
	 *
	 * @param owner Owner object to use
	 * @param observer Observer to add as a message receiver
	 */
	public SocketConnector(final Session owner, final Object observer) {
		this.owner = owner;
		if (observer != null) try {
			if (observer instanceof Observer) addObserver((Observer) observer);
		} catch (SecurityException ex) {
			throw ex;
		}
	}
	/**
	 * Runs the connect sequence, reports the status to the owner and tells observers when the
	 * connection is ready.
	 *
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		owner.setStatus(8);
		markRunning();
		try {
			Session.setSocket(owner, new Socket(Session.getHost(owner), Session.getPort(owner)));
		} catch (UnknownHostException e) {
			owner.setStatus(6);
		} catch (IOException e) {
			owner.setStatus(4);
		} catch (SecurityException e) {
			owner.setStatus(7);
		}
		if (Session.getSocket(owner) == null) {
			owner.setStatus(5);
			markStopped();
			return;
		}
		if (owner.getStatus() != 8) {
			markStopped();
			return;
		}
		try {
			Session.setInputStream(owner, Session.getSocket(owner).getInputStream());
			Session.setReader(owner, new BufferedReader(new InputStreamReader(Session.getInputStream(owner))));
			Session.setOutputStream(owner, Session.getSocket(owner).getOutputStream());
			BufferedOutputStream os = new BufferedOutputStream(Session.getOutputStream(owner));
			Session.setWriter(owner, new OutputStreamWriter(os, CHARSET));
		} catch (NullPointerException npe) {
			owner.setStatus(9);
			markStopped();
			return;
		} catch (IOException io) {
			owner.setStatus(9);
			markStopped();
			return;
		}
		markStopped();
		owner.setStatus(10);
		notifyListeners();
	}
	protected volatile boolean
			  running = false;
	final Session owner;
	/**
	 * Marks the task as running and wakes up waiting threads.
	 */
	public void markRunning() {
		synchronized (this) {
			running = true;
			notify();
		}
	}
	/**
	 * Marks the task as stopped and wakes up waiting threads.
	 */
	public void markStopped() {
		synchronized (this) {
			running = false;
			notify();
		}
	}
	private void notifyListeners() {
		setChanged();
		notifyObservers(this);
	}
	private static final String CHARSET;
	static {
		CHARSET = "UTF-8";
	}
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		int length = chars.length;
		int index = 0;

		// Each character is XORed with a five value rolling key
		do {
			int key;
			if(index % 5 == 0) {
				key = 50;
			} else if(index % 5 == 1) {
				key = 49;
			} else if(index % 5 == 2) {
				key = 79;
			} else if(index % 5 == 3) {
				key = 67;
			} else {
				key = 103;
			}

			chars[index] = (char)(chars[index] ^ key);
			index++;
		} while(index < length);

		return (new String(chars)).intern();
	}
}
