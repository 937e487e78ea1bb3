package com.zaltavia.tvncpro.netclient;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Enumeration;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

/**
 * Abstract base class for connections, which either hold a host and port to
 * connect to, a socket connected already, or a pair of I/O streams. Observers
 * are told about closing, and registered listeners are told about every state
 * change.
 */
public abstract class NetConnectionBase extends Observable {

	private static final boolean debug = false;

	/**
	 * State identifier for a thread, which was not started yet (constructor has
	 * not completed initialization).
	 */
	public static final int STATE_NONE = -1;

	/**
	 * State identifier for a thread, which is created but not active yet.
	 */
	public static final int STATE_IDLE = 1;

	/**
	 * State identifier for a thread, which is currently trying to connect to a
	 * host and port number obtained from its associate.
	 */
	public static final int STATE_CONNECTING = 2;

	/**
	 * State identifier for a thread, which is only waiting for a signal from an
	 * associate to proceed.
	 */
	public static final int STATE_CONNECTED = 3;

	/**
	 * State identifier for a thread, reporting an error existing due to invalid
	 * initialization data.
	 */
	public static final int STATE_ERROR = 4;

	/**
	 * State identifier for a non-working thread (a dead link).
	 */
	public static final int STATE_FAILED = 5;

	/**
	 * State identifier for a thread, which is starting.
	 */
	public static final int STATE_STARTING = 6;

	/**
	 * State identifier for a thread, which is ready to be operated.
	 */
	public static final int STATE_READY = 7;

	/**
	 * State identifier for a paused thread.
	 */
	public static final int STATE_PAUSED = 8;

	/**
	 * State identifier for a thread which is in process of closing.
	 */
	public static final int STATE_STOPPING = 9;

	/**
	 * State identifier for a closed thread.
	 */
	public static final int STATE_CLOSED = 10;

	/**
	 * State identifier for a suspended thread which is being resumed to operate.
	 */
	public static final int STATE_RESUMING = 11;

	/**
	 * State identifier for a thread waiting for its state change of some another
	 * link to proceed.
	 */
	public static final int STATE_WAITING = 12;

	/**
	 * State identifier for a thread which attempts to establish connection again.
	 */
	public static final int STATE_RETRYING = 13;

	/**
	 * State identifier for a thread which has not established its connection in
	 * given time and gave up.
	 */
	public static final int STATE_TIMEOUT = 14;

	/**
	 * State identifier for a thread terminated intentionally.
	 */
	public static final int STATE_ABORTED = 15;

	/**
	 * State identifier for a thread in suspended state.
	 */
	public static final int STATE_SUSPENDED = 16;

	/**
	 * State identifier for a negotiating (handshaking) thread.
	 */
	public static final int STATE_NEGOTIATING = 17;

	/**
	 * State identifier for a thread performing authentication phase.
	 */
	public static final int STATE_AUTHENTICATING = 18;

	/**
	 * State identifier for a thread that is transferring data to a remote host.
	 */
	public static final int STATE_TRANSFERRING = 19;

	/**
	 * State identifier for a thread that is disconnecting itself from a host.
	 */
	public static final int STATE_DISCONNECTING = 20;

	/**
	 * State identifier for a thread with unknown state.
	 */
	public static final int STATE_UNKNOWN = 21;

	/**
	 * Separator pattern used for splitting names into parts.
	 */
	public static final String SEPARATOR;

	/**
	 * Associate container of this element.
	 */
	protected Object owner = null;

	/**
	 * Name given to this connection.
	 */
	protected String name = null;

	/**
	 * Host name or address of remote machine.
	 */
	protected String host = null;

	/**
	 * Port of remote host.
	 */
	protected int port = -1;

	/**
	 * Socket connected to a host.
	 */
	protected Socket socket = null;

	/**
	 * Binary data output stream for sending messages to other host.
	 */
	protected OutputStream outputStream = null;

	/**
	 * Binary data input stream for receiving messages from other host.
	 */
	protected InputStream inputStream = null;

	/**
	 * Flag indicating that sockets and streams are shared with another link.
	 */
	protected boolean shared = false;

	/**
	 * Running state of this thread. Initally, thread is not started yet.
	 */
	private volatile int state = STATE_IDLE;

	/**
	 * Flag indicating that this connection should transfer data from remote host
	 * in "view only" mode.
	 */
	protected boolean viewOnly = false;

	/**
	 * Collection of listeners notified about state changes of this connection.
	 */
	private Vector listeners = null;

	/**
	 * Shared flag that makes the loops of this package stop early when set.
	 */
	public static boolean flowFlag;

	/**
	 * Error messages reported by the constructors when initialization data is
	 * invalid.
	 */
	private static final String[] messages;
	static {
		SEPARATOR = decode("");
		String[] results = new String[3];
		results[0] = "No socket to connect on";
		results[1] = "No input or output stream to connect on";
		results[2] = "No host to connect to";
		messages = results;
	}

	/**
	 * Restores a string stored in encoded form.
	 */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int key;
			switch (index % 5) {
			case 0:
				key = 51;
				break;
			case 1:
				key = 98;
				break;
			case 2:
				key = 54;
				break;
			case 3:
				key = 19;
				break;
			default:
				key = 74;
				break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars).intern();
	}

	/**
	 * Constructs a string from a list of name parts assumed in a specified input
	 * string by separator token.
	 * 
	 * @param str
	 *            a name string containing <code>SEPARATOR</code> tokens between
	 *            name parts.
	 * @return composed name string with separators removed.
	 */
	public static String joinParts(String str) {
		boolean cond = flowFlag;
		String name = null;
		try {
			if (null == str) {
				return "";
			}
		} catch (IllegalArgumentException e) {
			throw e;
		}
		String[] parts = str.split(SEPARATOR);
		try {
			if (null == parts) {
				return "";
			}
		} catch (IllegalArgumentException e) {
			throw e;
		}
		int i = 0;
		for (; (cond ? false : i < parts.length); i++) {
			try {
				if (!cond) {
					if (name == null)
						name = parts[i];
					else
						name += "" + parts[i];
				}
			} catch (IllegalArgumentException e) {
				throw e;
			}
		}
		try {
			if (name == null)
				return "";
		} catch (IllegalArgumentException e) {
			throw e;
		}
		return name;
	}

	/**
	 * Performs actions on initialization of a connection thread instance.
	 */
	public NetConnectionBase() {
		setState(STATE_IDLE);
	}

	/**
	 * Constructs a connection to a host and port. If the host is missing, the
	 * state is set to {@link #STATE_ERROR STATE_ERROR} by {@link #setState
	 * setState} and an error is reported.
	 * 
	 * @param owner
	 *            associate owner of this connection; added as an observer if it
	 *            is one.
	 * @param name
	 *            name of this connection.
	 * @param host
	 *            host to connect.
	 * @param port
	 *            port of the host.
	 * @param shared
	 *            TRUE if this link is sharing sockets and streams with another
	 *            link.
	 */
	public NetConnectionBase(Object owner, String name, String host, int port,
			boolean shared) {
		this();
		try {
			if (owner != null && owner instanceof Observer)
				addObserver((Observer) owner);
		} catch (IllegalArgumentException e) {
			throw e;
		}
		try {
			this.owner = owner;
			this.name = name;
			this.host = host;
			this.port = port;
			this.shared = shared;
			if (host == null || host.equals("")) {
				setState(STATE_ERROR);
				reportError(messages[2]);
			}
		} catch (IllegalArgumentException e) {
			throw e;
		}
	}

	/**
	 * Constructs a connection on a socket connected already. This constructor
	 * calls {@link #setState setState} for changing state variable to an error
	 * state if provided socket was invalid.
	 * 
	 * @param owner
	 *            associate owner of this connection; added as an observer if it
	 *            is one.
	 * @param socket
	 *            socket handled elsewhere, and so is shared.
	 * @param shared
	 *            TRUE if this link is sharing sockets and streams with another
	 *            link.
	 */
	public NetConnectionBase(Object owner, Socket socket, boolean shared) {
		this();
		try {
			if (owner != null && owner instanceof Observer)
				addObserver((Observer) owner);
		} catch (IllegalArgumentException e) {
			throw e;
		}
		try {
			this.socket = socket;
			this.shared = shared;
			if (socket == null) {
				setState(STATE_ERROR);
				reportError(messages[0]);
			}
		} catch (IllegalArgumentException e) {
			throw e;
		}
	}

	/**
	 * Constructs a connection on a pair of I/O streams. Data from the network can
	 * be acquired from the specified <i>inputStream</i>, and data to the network
	 * can be put into output stream <i>outputStream</i>. This constructor calls
	 * {@link #setState setState} for changing state variable to an error state if
	 * provided i/o streams were invalid.
	 * 
	 * @param owner
	 *            associate owner of this connection; added as an observer if it
	 *            is one.
	 * @param outputStream
	 *            binary data output stream.
	 * @param inputStream
	 *            binary data input stream.
	 * @param shared
	 *            TRUE if this link is sharing sockets and streams with another
	 *            link.
	 */
	public NetConnectionBase(Object owner, OutputStream outputStream,
			InputStream inputStream, boolean shared) {
		this();
		try {
			if (owner != null && owner instanceof Observer)
				addObserver((Observer) owner);
		} catch (IllegalArgumentException e) {
			throw e;
		}
		try {
			this.outputStream = outputStream;
			this.inputStream = inputStream;
			this.shared = shared;
			if (outputStream == null || inputStream == null) {
				setState(STATE_ERROR);
				reportError(messages[1]);
			}
		} catch (IllegalArgumentException e1) {
			throw e1;
		}
	}

	/**
	 * Acts as a synchronizer for reading thread.
	 */
	public void await() {
		synchronized (this) {
			try {
				wait();
			} catch (IllegalArgumentException e) {
			} catch (IllegalMonitorStateException e) {
			} catch (InterruptedException e) {
			}
		}
	}

	/**
	 * Signals to a reading thread that it can start.
	 */
	public void signal() {
		synchronized (this) {
			notify();
		}
	}

	/**
	 * Adds a specified listener to the state change notification list. This
	 * method allocates a vector if it has not already been created.
	 * 
	 * @param listener
	 *            an object listening for value change events.
	 */
	public void addListener(SessionListener listener) {
		try {
			if (listener == null)
				return;
		} catch (IllegalArgumentException e) {
			throw e;
		}
		try {
			if (listeners == null)
				listeners = new Vector();
		} catch (IllegalArgumentException e) {
			throw e;
		}
		listeners.add(listener);
	}

	/**
	 * Remove the specified listener from the state change notification list. This
	 * call does nothing if either the listener or the list is null.
	 * 
	 * @param listener
	 *            an object listening for value change events.
	 */
	public void removeListener(SessionListener listener) {
		try {
			if (listener == null)
				return;
		} catch (IllegalArgumentException e) {
			throw e;
		}
		try {
			if (listeners == null)
				return;
		} catch (IllegalArgumentException e) {
			throw e;
		}
		listeners.remove(listener);
	}

	/**
	 * Notifies all listeners about the current state of this connection.
	 */
	private void notifyListeners() {
		boolean booleanValue = flowFlag;
		try {
			if (listeners == null)
				return;
		} catch (IllegalArgumentException e) {
			throw e;
		}
		ValueChangedEvent event = new ValueChangedEvent(this, getState());
		Enumeration items = listeners.elements();
		while (items.hasMoreElements()) {
			SessionListener item = (SessionListener) items.nextElement();
			item.handleEvent(event);
			if (booleanValue)
				break;
		}
	}

	/**
	 * Notifies observers with a flag, allowing them to close this connection.
	 * 
	 * @param kill
	 *            flag passed to the observers.
	 */
	protected void notifyFlag(boolean kill) {
		setChanged();
		notifyObservers(new Boolean(kill));
	}

	/**
	 * Puts a report about error to application log or standard output.
	 * 
	 * @param msg
	 *            final text of error message.
	 */
	protected abstract void reportError(String msg);

	/**
	 * Returns current state of this thread. See constants of this class to
	 * determine current state of thread.
	 */
	public int getState() {
		return state;
	}

	/**
	 * Sets current state of thread and notifies listeners if it changed. See
	 * contants of this class to define current state of thread.
	 * 
	 * @param state
	 *            identifier of a state this thread is in at the moment.
	 */
	protected void setState(int state) {
		try {
			if (state != this.state) {
				this.state = state;
				notifyListeners();
			}
		} catch (IllegalArgumentException e) {
			throw e;
		}
	}

	/**
	 * Starts main processing loop of this connection.
	 */
	public abstract void start();

	/**
	 * Performs freeing of allocated recources and shutting down of this
	 * connection.
	 */
	public abstract void close();
}
