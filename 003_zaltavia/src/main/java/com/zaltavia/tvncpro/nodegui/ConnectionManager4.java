package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

/**
 * Starts a connection attempt with the given settings on a separate thread.
 */
public final class ConnectionManager4 implements WindowConstants {

	private boolean connected = false;

	private SessionCache session = null;

	private static final String label = "";

	private static final String appId = "";

	private static final String errorMessage = "";

	private static final String threadName = "";

	private volatile boolean busy = false;

	private static final boolean debug = false;

	/**
	 * Creates a new manager for the given connection settings.
	 *
	 * @param parent
	 *     - The parent window (not used).
	 * @param originalBackground
	 *     - A background color (not used).
	 * @param cfg
	 *     - The settings to use for the connection.
	 */
	public ConnectionManager4(final JFrame parent, final Color originalBackground, final Config cfg) {
		// Save the settings for later retrieval.
		initSession(cfg);

		// Check the license status.
		boolean licenseIsValid = false;
		try {
			if (AppContext.licenseCheck == null) {
				AppContext.licenseCheck = new LicenseCheck();
			}
		} catch (final SecurityException x) {
			throw x;
		}

		if (AppContext.licenseCheck != null) {
			licenseIsValid = AppContext.licenseCheck.isValid();
		}
		if (!licenseIsValid) {
			// Don't try to connect.
			return;
		}

		// Try to connect in a separate thread so the app is kept responsive.
		final Thread worker = new Thread(new ConnectRunnable(this));

		try {
			worker.setName(ConnectionManager4.threadName);
		} catch (final SecurityException x) {
		}

		try {
			worker.setDaemon(false);
			worker.start();
		} catch (final IllegalThreadStateException | SecurityException x) {
		}
	}

	/**
	 * Runs the connection attempt. This method is executed in a separate thread.
	 *
	 * @return
	 *     <code>true</code> if successful, or <code>false</code> if an error happened.
	 */
	private boolean connect() {
		connected = false;

		try {
			if (!SystemCheck.check(true)) {
				setBusy(false);
				return false;
			}
		} catch (final NullPointerException x) {
			throw x;
		}

		try {
			if (!hasCredentials()) {
				ErrorReporter.showMessage(errorMessage);
				setBusy(false);
				return false;
			}
		} catch (final NullPointerException x) {
			throw x;
		}

		// Try to open the connection.
		setBusy(true);

		final int errorCode = session.getErrorCode();
		try {
			if (errorCode != 0) {
				// There was an error. Show the details.
				ErrorReporter.showError(errorCode, ConnectionManager4.appId);
			}
		} catch (final NullPointerException x) {
			throw x;
		}

		setBusy(false);

		// Copy the session values back into the settings.
		try {
			final String path = session.getPath();
			session.getConfig().setPath(path);
		} catch (final NullPointerException | IllegalArgumentException x) {
		}

		boolean enabled = false;
		try {
			enabled = session.isEnabled();
			session.getConfig().setEnabled(enabled);
		} catch (final NullPointerException | IllegalArgumentException x) {
			enabled = false;
		}

		if (enabled) {
			try {
				final String host = session.getHost();
				session.getConfig().setHost(host);
			} catch (final NullPointerException | IllegalArgumentException x) {
			}
		}
		connected = (errorCode == 0);
		return (errorCode == 0);
	}

	/**
	 * Checks whether the settings hold a non-empty path.
	 *
	 * @return
	 *     <code>true</code> if the path is filled in, or <code>false</code> otherwise.
	 */
	private boolean hasCredentials() {
		try {
			final String path = session.getConfig().getPath();
			try {
				return path.length() > 0;
			} catch (final NullPointerException x) {
				throw x;
			}
		} catch (final NullPointerException x) {
			return false;
		}
	}

	/**
	 * Returns the connected flag.
	 *
	 * @return
	 *     Returns whether a connection exists.
	 */
	public boolean isConnected() {
		return connected;
	}

	/**
	 * Creates a new session cache object with the given settings, if none exists yet.
	 *
	 * @param cfg
	 *     - The settings for this session.
	 */
	public void initSession(final Config cfg) {
		try {
			if (session == null) {
				session = new SessionCache(cfg);
			}
		} catch (final SecurityException x) {
			throw x;
		}

		try {
			if (cfg != null) {
				cfg.setCache(session);
			}
		} catch (final SecurityException x) {
			throw x;
		}
	}

	/**
	 * Retrieves the settings used by the current session cache.
	 *
	 * @return
	 *     The settings, or <code>null</code> if the session cache is not available.
	 */
	public Config getSettings() {
		try {
			if (session == null) {
				return null;
			}
		} catch (final SecurityException x) {
			throw x;
		}
		return session.getConfig();
	}

	/**
	 * Updates whether the connection attempt is still busy.
	 *
	 * @param isBusy
	 *     Whether the connection attempt is still busy.
	 */
	private void setBusy(final boolean isBusy) {
		busy = isBusy;
	}

	/**
	 * Returns whether the current connection attempt is still in progress.
	 *
	 * @return
	 *     Whether the connection attempt is busy.
	 */
	public boolean isBusy() {
		return busy;
	}

	public static boolean connectNow(ConnectionManager4 mgr) {
		return mgr.connect();
	}
}
