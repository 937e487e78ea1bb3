package com.zaltavia.tvncpro.netclient;

import com.zaltavia.tvncpro.chat.ChatWindow;
import com.zaltavia.tvncpro.nodegui.AppContext;
import com.zaltavia.tvncpro.nodegui.DebugLog;
import com.zaltavia.tvncpro.nodegui.DisplayConfig;
import com.zaltavia.tvncpro.nodegui.Environment;
import com.zaltavia.tvncpro.nodegui.NetworkAddresses;
import com.zaltavia.tvncpro.nodegui.PlatformDetector;

import java.net.Socket;

/**
 * Connection driving a viewer window. This object starts the viewer window
 * associated with it in its own thread.
 */
public final class ViewerConnection extends NetConnectionBase {

	private static final boolean verbose = false;
	private static final boolean logging = false;
	private static final String reservedMessage;
	private static final String spareMessage;

	/**
	 * Viewer for this connection.
	 */
	private ChatWindow viewer = null;

	/**
	 * Strings: prefix of the viewer thread name and prefix of logged errors.
	 */
	private static final String[] messages;
	static {
		reservedMessage = "Viewer connection";
		spareMessage = "Viewer";
		String[] results = new String[2];
		results[0] = "Viewer ";
		results[1] = "Viewer connection: ";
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
				key = 103;
				break;
			case 1:
				key = 124;
				break;
			case 2:
				key = 68;
				break;
			case 3:
				key = 12;
				break;
			default:
				key = 33;
				break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars).intern();
	}

	/**
	 * Constructs a viewer connection bound to a specified host by its name and
	 * port.
	 * 
	 * @param owner
	 *            associate owner of this connection.
	 * @param name
	 *            name of this connection.
	 * @param host
	 *            host to connect.
	 * @param port
	 *            port number.
	 * @param shared
	 *            TRUE if this link is sharing sockets and streams with another
	 *            link.
	 * @param viewOnly
	 *            TRUE if this connection to be established is in "view only"
	 *            mode.
	 */
	public ViewerConnection(Object owner, String name, String host, int port,
			boolean shared, boolean viewOnly) {
		super(owner, name, host, port, shared);
		this.viewOnly = viewOnly;
	}

	/**
	 * Constructs a viewer connection on a socket connected already. If the socket
	 * is null, the state is set to an error state by {@link #setState setState}.
	 * 
	 * @param owner
	 *            associate owner of this connection.
	 * @param socket
	 *            socket handled elsewhere, and so is shared.
	 * @param shared
	 *            TRUE if this link is sharing sockets and streams with another
	 *            link.
	 */
	public ViewerConnection(Object owner, Socket socket, boolean shared) {
		super(owner, socket, shared);
	}

	/**
	 * Starts main processing loop of this connection by creating the viewer and
	 * starting its thread.
	 */
	@Override
	public void start() {
		try {
			if (getState() != STATE_IDLE) {
				return;
			}
		} catch (SecurityException e) {
			throw e;
		}
		try {
			if (socket != null) {
				try {
					viewer = new ChatWindow(Environment.getMainFrame(), socket,
							viewOnly);
				} catch (SecurityException e) {
					throw e;
				}
			}
			if (socket == null || flowFlag) {
				viewer = new ChatWindow(Environment.getMainFrame(), name, host,
						port, shared, viewOnly);
			}
		} catch (SecurityException e) {
			throw e;
		}
		// Set viewer window properties
		viewer.setAppOptions(AppContext.getAppOptions());
		viewer.setStandalone(false);
		viewer.setDisplayConfig(DisplayConfig.getInstance());
		viewer.setDebugEnabled(DebugLog.isEnabled());
		viewer.setPreferences(AppContext.preferences);
		viewer.setLanguage(AppContext.getLanguage());
		viewer.setHostAddress(NetworkAddresses.getHostAddress());
		boolean isKnown = false;
		try {
			if (AppContext.platformDetector == null)
				AppContext.platformDetector = new PlatformDetector();
		} catch (SecurityException e) {
			throw e;
		}
		if (AppContext.platformDetector != null)
			isKnown = AppContext.platformDetector.isKnownPlatformSetA();
		try {
			viewer.setKnownPlatform(isKnown);
			if (viewer == null) {
				setState(STATE_FAILED);
				return;
			}
		} catch (SecurityException e) {
			throw e;
		}
		// Set listeners
		viewer.addWindowListener(new ViewerWindowListener(this));
		viewer.addChatEventListener(new ViewerEventListener(this));
		// Construct and start viewer thread
		Thread thread = new Thread(viewer);
		try {
			thread.setName(messages[0] + host);
		} catch (SecurityException e) {
		} catch (NullPointerException e) {
		}
		try {
			thread.setDaemon(false);
			thread.start();
		} catch (IllegalThreadStateException e) {
		} catch (SecurityException e) {
		}
		setState(STATE_CONNECTED);
	}

	/**
	 * Shuts down the associated viewer if connected and marks the connection
	 * closed, then notifies observers.
	 */
	@Override
	public void close() {
		try {
			if (getState() == STATE_CONNECTED) {
				try {
					if (viewer != null)
						viewer.shutdown();
				} catch (SecurityException e) {
					throw e;
				}
				setState(STATE_CLOSED);
			}
		} catch (SecurityException e) {
			throw e;
		}
		notifyFlag(false);
	}

	/**
	 * Returns current viewer of this thread.
	 */
	public ChatWindow getViewer() {
		return viewer;
	}

	/**
	 * Puts a report about error to application's debug log.
	 * 
	 * @param msg
	 *            final text of error message.
	 */
	@Override
	protected void reportError(String msg) {
		try {
			if (msg != null) {
				DebugLog.log(messages[1] + msg);
			}
		} catch (SecurityException e) {
			throw e;
		}
	}
}
