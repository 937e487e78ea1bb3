/*
 * Keeps connection preferences in step between the settings node from AppContext.settingsNode()
 * and two holders of the values: static flags in GlobalOptions and this object's own fields.
 * syncAll runs one loader per setting. Each loader reads through SettingsStore and pushes the
 * value into a holder. checkAll runs one writer per setting. Each writer reads a holder and stores
 * it with SettingsStore under the key its loader reads. Every step first calls
 * SettingsStore.reset(), so the store's failure state and message describe one setting at a time,
 * and the batch methods fold those outcomes into one boolean.
 */
package com.zaltavia.tvncpro.nodegui;

public final class ConnectionSettings {

	/**
	 * Fallback when no retry count is read, and the start value of retryCount, so a new object
	 * reports 2 before syncRetryOption runs.
	 */
	public static final int DEFAULT_RETRY_COUNT = 2;
	
	public static final boolean DEFAULT_SECURE = 			true;
	public static final int DEFAULT_THREAD_COUNT = 			2;
	public static final boolean DEFAULT_AUTO_START =		true;
	public static final boolean DEFAULT_DEBUG =				false;
	public static final String DEFAULT_HOST = 				"";
	public static final String DEFAULT_PASSWORD = 			"";
	/**
	 * Fallback for the KEY_DISPLAY_PORT read and the start value of port; with nothing stored,
	 * syncDisplayPort yields 26824.
	 */
	public static final int DEFAULT_PORT = 					26824;
	public static final boolean DEFAULT_COMPRESSED =		false;
	/**
	 * Fallback for the KEY_DISPLAY_TIMEOUT read and the start value of timeout, 2000.
	 */
	public static final int DEFAULT_TIMEOUT =				2000;
	public static final String DEFAULT_VIEWER_NAME = 		"";
	public static final boolean DEFAULT_FULLSCREEN =		false;
	
	/**
	 * Preference keys. A loader and the writer that stores the same setting must use the same
	 * constant, or a written value is not the one read back.
	 */
	private static final String KEY_SECURE = 				"";
	private static final String KEY_AUTO_START = 			"";
	private static final String KEY_DEBUG =					"";
	private static final String KEY_HOST = 					"";
	private static final String KEY_PASSWORD = 				"";
	private static final String KEY_PORT = 					"";
	private static final String KEY_COMPRESSED =			"";
	private static final String KEY_TIMEOUT =				"";
	private static final String KEY_VIEWER_NAME = 			"";
	private static final String KEY_FULLSCREEN =			"";
	private static final String KEY_HOST_NAME =				"";
	
	private static final String KEY_RETRY_COUNT =			"";
	private static final String KEY_SHOW_LOG =				"";
	
	private static final String KEY_THREAD_COUNT =			"";
	private static final String KEY_USE_SSL =				"";
	private static final String KEY_DEBUG_MODE =			"";
	
	private static final String KEY_DISPLAY_HOST =			"";
	private static final String KEY_DISPLAY_PASSWORD =		"";
	private static final String KEY_DISPLAY_PORT =			"";
	private static final String KEY_DISPLAY_COMPRESSED =	"";
	private static final String KEY_DISPLAY_TIMEOUT =		"";
	private static final String KEY_DISPLAY_NAME =			"";
	private static final String KEY_DISPLAY_FULLSCREEN =	"";
	
	/**
	 * Fallback for the KEY_HOST_NAME string that goes to GlobalOptions. The instance host name
	 * uses DEFAULT_HOST instead.
	 */
	private static final String DEFAULT_USER_NAME = 		"";
	
	/**
	 * Reads KEY_SECURE with first argument 2 (default false), then reads it with first argument 1,
	 * using that result as the default. So the read with 1 decides and the read with 2 is only its
	 * fallback. The value goes to GlobalOptions.setSecure, and success means SettingsStore
	 * recorded no failure during either read.
	 */
	private boolean syncSecure() {
		SettingsStore.reset();
		boolean bTemp = SettingsStore.getBoolean(2, AppContext.settingsNode(), KEY_SECURE, false);
		GlobalOptions.setSecure(SettingsStore.getBoolean(1, AppContext.settingsNode(), KEY_SECURE, bTemp));
		return SettingsStore.isFailed() ? false : true;
	}
	
	/**
	 * Writes GlobalOptions.isSecure() under KEY_SECURE, the key syncSecure reads. The result is
	 * whatever SettingsStore.setBoolean reports.
	 */
	private boolean syncAutoStart() {
		SettingsStore.reset();
		boolean bValue = GlobalOptions.isSecure();
		return SettingsStore.setBoolean(1, AppContext.settingsNode(), KEY_SECURE, bValue);
	}
	
	/**
	 * Loads the auto-start flag. It reads KEY_AUTO_START with first argument 1 and, if
	 * SettingsStore.isAvailable() is then true, replaces that with the read using 2, with default
	 * true both times. The value reaches GlobalOptions.setAutoStart even when a read failed; a
	 * failure shows only in the return value.
	 */
	private boolean syncDebug() {
		SettingsStore.reset();
		boolean bTemp = SettingsStore.getBoolean(1, AppContext.settingsNode(), KEY_AUTO_START, true);
		if(SettingsStore.isAvailable()) {
			bTemp = SettingsStore.getBoolean(2, AppContext.settingsNode(), KEY_AUTO_START, true);
		}
		GlobalOptions.setAutoStart(bTemp);
		return SettingsStore.isFailed() ? false : true;
	}
	
	/**
	 * Stores GlobalOptions.isAutoStart() under KEY_AUTO_START, the key syncDebug loads.
	 */
	private boolean syncHost() {
		SettingsStore.reset();
		boolean bValue = GlobalOptions.isAutoStart();
		return SettingsStore.setBoolean(1, AppContext.settingsNode(), KEY_AUTO_START, bValue);
	}
		
	/** Synchronize all the connection preferences */
	public boolean syncAll() {
		// Starts true and is only ever cleared. Every loader still runs after an earlier one
		// fails, so one bad key does not stop the rest from loading.
		boolean retValue = true;
		if(!syncSecure()) {
			retValue = false;
		}
		if(!syncDebug()) {
			retValue = false;
		}
		if(!syncPassword()) {
			retValue = false;
		}
		if(!syncPort()) {
			retValue = false;
		}
		if(!syncCompressed()) {
			retValue = false;
		}
		if(!syncTimeout()) {
			retValue = false;
		}
		if(!syncViewerName()) {
			retValue = false;
		}
		if(!syncFullscreen()) {
			retValue = false;
		}
		if(!syncRetryCount()) {
			retValue = false;
		}
		if(!syncThreadCount()) {
			retValue = false;
		}
		if(!syncUserName()) {
			retValue = false;
		}
		// From syncRetryOption on, the loaders fill this object's fields instead of GlobalOptions.
		// Those fields then feed the writers that checkAll calls.
		if(!syncRetryOption()) {
			retValue = false;
		}
		if(!syncShowLog()) {
			retValue = false;
		}
		if(!syncThreadOption()) {
			retValue = false;
		}
		if(!syncUseSsl()) {
			retValue = false;
		}
		if(!syncDebugMode()) {
			retValue = false;
		}
		if(!syncDisplayHost()) {
			retValue = false;
		}
		if(!syncDisplayPassword()) {
			retValue = false;
		}
		if(!syncDisplayPort()) {
			retValue = false;
		}
		if(!syncDisplayTimeout()) {
			retValue = false;
		}
		if(!syncDisplayTimeoutOption()) {
			retValue = false;
		}
		if(!syncDisplayCount()) {
			retValue = false;
		}
		if(!syncDisplayFlag()) {
			retValue = false;
		}
		return retValue;
	}
	
	/** Writes all the connection preferences and reports the last error if any write failed */
	public boolean checkAll() {
		boolean retValue = true;
		// Message of the most recent failing writer. It is read right after each failure because
		// the next writer begins with reset().
		String currError = null;
		
		// A failing writer does not skip the ones after it. If several fail, only the last message
		// survives.
		if(!syncAutoStart()) {
			retValue = false;
			currError = SettingsStore.getLastMessage();
		}
		if(!syncHost()) {
			retValue = false;
			currError = SettingsStore.getLastMessage();
		}
		if(!checkDebug()) {
			retValue = false;
			currError = SettingsStore.getLastMessage();
		}
		if(!checkHost()) {
			retValue = false;
			currError = SettingsStore.getLastMessage();
		}
		if(!checkPassword()) {
			retValue = false;
			currError = SettingsStore.getLastMessage();
		}
		if(!checkPort()) {
			retValue = false;
			currError = SettingsStore.getLastMessage();
		}
		if(!checkCompressed()) {
			retValue = false;
			currError = SettingsStore.getLastMessage();
		}
		if(!checkTimeout()) {
			retValue = false;
			currError = SettingsStore.getLastMessage();
		}
		if(!checkViewerName()) {
			retValue = false;
			currError = SettingsStore.getLastMessage();
		}
		if(!checkFullscreen()) {
			retValue = false;
			currError = SettingsStore.getLastMessage();
		}
		// isHostSaved returns true without writing when there is no host name, so it fails only on
		// a write that was tried.
		if(!isHostSaved()) {
			retValue = false;
			currError = SettingsStore.getLastMessage();
		}
		if(!checkRetryCount()) {
			retValue = false;
			currError = SettingsStore.getLastMessage();
		}
		if(!checkShowLog()) {
			retValue = false;
			currError = SettingsStore.getLastMessage();
		}
		if(!checkThreadCount()) {
			retValue = false;
			currError = SettingsStore.getLastMessage();
		}
		if(!checkUseSsl()) {
			retValue = false;
			currError = SettingsStore.getLastMessage();
		}
		if(!checkDebugMode()) {
			retValue = false;
			currError = SettingsStore.getLastMessage();
		}
		if(!checkDisplayHost()) {
			retValue = false;
			currError = SettingsStore.getLastMessage();
		}
		if(!checkDisplayPassword()) {
			retValue = false;
			currError = SettingsStore.getLastMessage();
		}
		if(!syncDisplayCompressed()) {
			retValue = false;
			currError = SettingsStore.getLastMessage();
		}
		if(!syncDisplayFullscreen()) {
			retValue = false;
			currError = SettingsStore.getLastMessage();
		}
		if(!syncDisplayName()) {
			retValue = false;
			currError = SettingsStore.getLastMessage();
		}
		if(!checkDisplayName()) {
			retValue = false;
			currError = SettingsStore.getLastMessage();
		}
		if(!checkDisplayFlag()) {
			retValue = false;
			currError = SettingsStore.getLastMessage();
		}
		// Runs only if some writer failed. It marks the store failed with the last captured
		// message after the later writers' reset() calls, so callers see that message once
		// checkAll returns.
		if(!retValue) {
			SettingsStore.setFailure(true, currError);
		}
		
		return retValue;		
	}
	
	/**
	 * Same read pattern as syncDebug, for KEY_DEBUG with default true, feeding
	 * GlobalOptions.setDebug. checkDebug writes it back.
	 */
	private boolean syncPassword() {
		SettingsStore.reset();
		boolean bTemp = SettingsStore.getBoolean(1, AppContext.settingsNode(), KEY_DEBUG, true);
		if(SettingsStore.isAvailable()) {
			bTemp = SettingsStore.getBoolean(2, AppContext.settingsNode(), KEY_DEBUG, true);
		}
		GlobalOptions.setDebug(bTemp);
		return SettingsStore.isFailed() ? false : true;
	}
	
	private boolean checkDebug() {
		SettingsStore.reset();
		boolean bValue = GlobalOptions.isDebug();
		return SettingsStore.setBoolean(1, AppContext.settingsNode(), KEY_DEBUG, bValue);
	}
	
	/**
	 * Same read pattern, for KEY_HOST with default true, feeding GlobalOptions.setHostEnabled.
	 * checkHost writes it back.
	 */
	private boolean syncPort() {
		SettingsStore.reset();
		boolean bTemp = SettingsStore.getBoolean(1, AppContext.settingsNode(), KEY_HOST, true);
		if(SettingsStore.isAvailable()) {
			bTemp = SettingsStore.getBoolean(2, AppContext.settingsNode(), KEY_HOST, true);
		}
		GlobalOptions.setHostEnabled(bTemp);
		return SettingsStore.isFailed() ? false : true;
	}
	
	private boolean checkHost() {
		SettingsStore.reset();
		boolean bValue = GlobalOptions.isHostEnabled();
		return SettingsStore.setBoolean(1, AppContext.settingsNode(), KEY_HOST, bValue);
	}
	
	/**
	 * Same read pattern, for KEY_PASSWORD with default false, feeding
	 * GlobalOptions.setPasswordEnabled. checkPassword writes it back.
	 */
	private boolean syncCompressed() {
		SettingsStore.reset();
		boolean bTemp = SettingsStore.getBoolean(1, AppContext.settingsNode(), KEY_PASSWORD, false);
		if(SettingsStore.isAvailable()) {
			bTemp = SettingsStore.getBoolean(2, AppContext.settingsNode(), KEY_PASSWORD, false);
		}
		GlobalOptions.setPasswordEnabled(bTemp);
		return SettingsStore.isFailed() ? false : true;
	}
	
	private boolean checkPassword() {
		SettingsStore.reset();
		boolean bValue = GlobalOptions.isPasswordEnabled();
		return SettingsStore.setBoolean(1, AppContext.settingsNode(), KEY_PASSWORD, bValue);
	}
	
	/**
	 * Same read pattern, for KEY_PORT with default false, feeding GlobalOptions.setPortEnabled.
	 * checkPort writes it back.
	 */
	private boolean syncTimeout() {
		SettingsStore.reset();
		boolean bTemp = SettingsStore.getBoolean(1, AppContext.settingsNode(), KEY_PORT, false);
		if(SettingsStore.isAvailable()) {
			bTemp = SettingsStore.getBoolean(2, AppContext.settingsNode(), KEY_PORT, false);
		}
		GlobalOptions.setPortEnabled(bTemp);
		return SettingsStore.isFailed() ? false : true;
	}
	
	private boolean checkPort() {
		SettingsStore.reset();
		boolean bValue = GlobalOptions.isPortEnabled();
		return SettingsStore.setBoolean(1, AppContext.settingsNode(), KEY_PORT, bValue);
	}
	
	/**
	 * Same read pattern, for KEY_COMPRESSED with default false, feeding
	 * GlobalOptions.setCompressed, not this object's compressed field.
	 */
	private boolean syncViewerName() {
		SettingsStore.reset();
		boolean bTemp = SettingsStore.getBoolean(1, AppContext.settingsNode(), KEY_COMPRESSED, false);
		if(SettingsStore.isAvailable()) {
			bTemp = SettingsStore.getBoolean(2, AppContext.settingsNode(), KEY_COMPRESSED, false);
		}
		GlobalOptions.setCompressed(bTemp);
		return SettingsStore.isFailed() ? false : true;
	}
	
	private boolean checkCompressed() {
		SettingsStore.reset();
		boolean bValue = GlobalOptions.isCompressed();
		return SettingsStore.setBoolean(1, AppContext.settingsNode(), KEY_COMPRESSED, bValue);
	}
	
	/**
	 * Same read pattern, for KEY_TIMEOUT with default false, feeding
	 * GlobalOptions.setTimeoutEnabled. checkTimeout writes it back.
	 */
	private boolean syncFullscreen() {
		SettingsStore.reset();
		boolean bTemp = SettingsStore.getBoolean(1, AppContext.settingsNode(), KEY_TIMEOUT, false);
		if(SettingsStore.isAvailable()) {
			bTemp = SettingsStore.getBoolean(2, AppContext.settingsNode(), KEY_TIMEOUT, false);
		}
		GlobalOptions.setTimeoutEnabled(bTemp);
		return SettingsStore.isFailed() ? false : true;
	}
	
	private boolean checkTimeout() {
		SettingsStore.reset();
		boolean bValue = GlobalOptions.isTimeoutEnabled();
		return SettingsStore.setBoolean(1, AppContext.settingsNode(), KEY_TIMEOUT, bValue);
	}
	
	/**
	 * Same read pattern, for KEY_VIEWER_NAME with default false, feeding
	 * GlobalOptions.setViewerNameEnabled. checkViewerName writes it back.
	 */
	private boolean syncRetryCount() {
		SettingsStore.reset();
		boolean bTemp = SettingsStore.getBoolean(1, AppContext.settingsNode(), KEY_VIEWER_NAME, false);
		if(SettingsStore.isAvailable()) {
			bTemp = SettingsStore.getBoolean(2, AppContext.settingsNode(), KEY_VIEWER_NAME, false);
		}
		GlobalOptions.setViewerNameEnabled(bTemp);
		return SettingsStore.isFailed() ? false : true;
	}
	
	private boolean checkViewerName() {
		SettingsStore.reset();
		boolean bValue = GlobalOptions.isViewerNameEnabled();
		return SettingsStore.setBoolean(1, AppContext.settingsNode(), KEY_VIEWER_NAME, bValue);
	}
	
	/**
	 * Same read pattern, for KEY_FULLSCREEN, feeding GlobalOptions.setFullscreen. This object's
	 * own fullscreen field is loaded by syncDisplayFlag.
	 */
	private boolean syncThreadCount() {
		SettingsStore.reset();
		boolean bTemp = SettingsStore.getBoolean(1, AppContext.settingsNode(), KEY_FULLSCREEN, false);
		if(SettingsStore.isAvailable()) {
			bTemp = SettingsStore.getBoolean(2, AppContext.settingsNode(), KEY_FULLSCREEN, false);
		}
		GlobalOptions.setFullscreen(bTemp);
		return SettingsStore.isFailed() ? false : true;
	}
	
	private boolean checkFullscreen() {
		SettingsStore.reset();
		boolean bValue = GlobalOptions.isFullscreen();
		return SettingsStore.setBoolean(1, AppContext.settingsNode(), KEY_FULLSCREEN, bValue);
	}
	
	/**
	 * String form of the read pattern: KEY_HOST_NAME with fallback DEFAULT_USER_NAME, stored
	 * through GlobalOptions.setHostName and written back by isHostSaved.
	 */
	private boolean syncUserName() {
		SettingsStore.reset();
		String sTemp = SettingsStore.getString(1, AppContext.settingsNode(), KEY_HOST_NAME, DEFAULT_USER_NAME);
		if(SettingsStore.isAvailable()) {
			sTemp = SettingsStore.getString(2, AppContext.settingsNode(), KEY_HOST_NAME, DEFAULT_USER_NAME);
		}
		GlobalOptions.setHostName(sTemp);
		return SettingsStore.isFailed() ? false : true;
	}
	
	/**
	 * Writes GlobalOptions.getHostName() under KEY_HOST_NAME only if it is non-null and non-empty.
	 * Otherwise it writes nothing and returns true, so an earlier stored name is not overwritten.
	 */
	public boolean isHostSaved() {
		SettingsStore.reset();
		String sTemp = GlobalOptions.getHostName();
		boolean bValue = true;
		if(sTemp != null && sTemp.length() > 0) {
			bValue = SettingsStore.setString(1, AppContext.settingsNode(), KEY_HOST_NAME, sTemp);
		}
		return bValue;
	}
	
	/**
	 * Integer form of the read pattern. With nothing stored the result is DEFAULT_RETRY_COUNT, 2,
	 * kept through setRetryCount. Being public, it can reload this one value on its own.
	 */
	public boolean syncRetryOption() {
		SettingsStore.reset();
		int nTemp = SettingsStore.getInt(1, AppContext.settingsNode(), KEY_RETRY_COUNT, DEFAULT_RETRY_COUNT);
		if(SettingsStore.isAvailable()) {
			nTemp = SettingsStore.getInt(2, AppContext.settingsNode(), KEY_RETRY_COUNT, DEFAULT_RETRY_COUNT);
		}
		setRetryCount(nTemp);
		return SettingsStore.isFailed() ? false : true;
	}
	
	/**
	 * Writes this object's retry count under KEY_RETRY_COUNT, the key syncRetryOption reads.
	 */
	public boolean checkRetryCount() {
		SettingsStore.reset();
		int nValue = getRetryCount();
		return SettingsStore.setInt(1, AppContext.settingsNode(), KEY_RETRY_COUNT, nValue);
	}
	
	/**
	 * Loads KEY_SHOW_LOG, default true, into the enabled field through setEnabled.
	 */
	public boolean syncShowLog() {
		SettingsStore.reset();
		boolean bTemp = SettingsStore.getBoolean(1, AppContext.settingsNode(), KEY_SHOW_LOG, true);
		if(SettingsStore.isAvailable()) {
			bTemp = SettingsStore.getBoolean(2, AppContext.settingsNode(), KEY_SHOW_LOG, true);
		}
		setEnabled(bTemp);
		return SettingsStore.isFailed() ? false : true;
	}
	
	/**
	 * Writes the enabled field under KEY_SHOW_LOG.
	 */
	public boolean checkShowLog() {
		SettingsStore.reset();
		boolean bValue = isEnabled();
		return SettingsStore.setBoolean(1, AppContext.settingsNode(), KEY_SHOW_LOG, bValue);
	}
	
	/**
	 * Integer read of KEY_THREAD_COUNT, falling back to DEFAULT_THREAD_COUNT, 2, stored through
	 * setThreadCount.
	 */
	public boolean syncThreadOption() {
		SettingsStore.reset();
		int nTemp = SettingsStore.getInt(1, AppContext.settingsNode(), KEY_THREAD_COUNT, DEFAULT_THREAD_COUNT);
		if(SettingsStore.isAvailable()) {
			nTemp = SettingsStore.getInt(2, AppContext.settingsNode(), KEY_THREAD_COUNT, DEFAULT_THREAD_COUNT);
		}
		setThreadCount(nTemp);
		return SettingsStore.isFailed() ? false : true;
	}
	
	/**
	 * Writes this object's thread count under KEY_THREAD_COUNT.
	 */
	public boolean checkThreadCount() {
		SettingsStore.reset();
		int nValue = getThreadCount();
		return SettingsStore.setInt(1, AppContext.settingsNode(), KEY_THREAD_COUNT, nValue);
	}	
	
	/**
	 * Loads KEY_USE_SSL, default true, into this object's secure field. This is separate from the
	 * GlobalOptions secure flag that syncSecure loads.
	 */
	private boolean syncUseSsl() {		
		SettingsStore.reset();
		boolean bTemp = SettingsStore.getBoolean(1, AppContext.settingsNode(), KEY_USE_SSL, true);
		if(SettingsStore.isAvailable()) {
			bTemp = SettingsStore.getBoolean(2, AppContext.settingsNode(), KEY_USE_SSL, true);
		}
		setSecure(bTemp);
		return SettingsStore.isFailed() ? false : true;
	}
	
	/**
	 * Writes this object's secure field under KEY_USE_SSL.
	 */
	public boolean checkUseSsl() {
		SettingsStore.reset();
		boolean bValue = isSecure();
		return SettingsStore.setBoolean(1, AppContext.settingsNode(), KEY_USE_SSL, bValue);
	}
	
	/**
	 * Loads KEY_DEBUG_MODE, default false, into debugMode. checkDebugMode writes it back.
	 */
	private boolean syncDebugMode() {		
		SettingsStore.reset();
		boolean bTemp = SettingsStore.getBoolean(1, AppContext.settingsNode(), KEY_DEBUG_MODE, false);
		if(SettingsStore.isAvailable()) {
			bTemp = SettingsStore.getBoolean(2, AppContext.settingsNode(), KEY_DEBUG_MODE, false);
		}
		setDebugMode(bTemp);
		return SettingsStore.isFailed() ? false : true;
	}
	
	private boolean checkDebugMode() {
		SettingsStore.reset();
		boolean bValue = isDebugMode();
		return SettingsStore.setBoolean(1, AppContext.settingsNode(), KEY_DEBUG_MODE, bValue);
	}
	
	/**
	 * Loads KEY_DISPLAY_HOST with fallback DEFAULT_HOST into this object's hostName, not the
	 * GlobalOptions host name.
	 */
	private boolean syncDisplayHost() {
		SettingsStore.reset();
		String sTemp = SettingsStore.getString(1, AppContext.settingsNode(), KEY_DISPLAY_HOST, DEFAULT_HOST);
		if(SettingsStore.isAvailable()) {
			sTemp = SettingsStore.getString(2, AppContext.settingsNode(), KEY_DISPLAY_HOST, DEFAULT_HOST);
		}
		setHostName(sTemp);
		return SettingsStore.isFailed() ? false : true;
	}
	
	/**
	 * Skips the write and reports true while hostName is null or empty, so an earlier stored value
	 * is not replaced.
	 */
	public boolean checkDisplayHost() {
		SettingsStore.reset();
		String sValue = getHostName();
		boolean bValue = true;
		if(sValue != null && sValue.length() > 0) {
			bValue = SettingsStore.setString(1, AppContext.settingsNode(), KEY_DISPLAY_HOST, sValue);
		}
		return bValue;
	}
	
	/**
	 * Loads KEY_DISPLAY_PASSWORD with fallback DEFAULT_PASSWORD into the password field.
	 */
	private boolean syncDisplayPassword() {
		SettingsStore.reset();
		String sTemp = SettingsStore.getString(1, AppContext.settingsNode(), KEY_DISPLAY_PASSWORD, DEFAULT_PASSWORD);
		if(SettingsStore.isAvailable()) {
			sTemp = SettingsStore.getString(2, AppContext.settingsNode(), KEY_DISPLAY_PASSWORD, DEFAULT_PASSWORD);
		}
		setPassword(sTemp);
		return SettingsStore.isFailed() ? false : true;
	}
	
	/**
	 * Unlike the host and viewer-name writers, this skips only null. An empty password is still
	 * written and replaces a stored one.
	 */
	public boolean checkDisplayPassword() {
		SettingsStore.reset();
		String sValue = getPassword();
		boolean bValue = true;
		if(sValue != null) {
			bValue = SettingsStore.setString(1, AppContext.settingsNode(), KEY_DISPLAY_PASSWORD, sValue);
		}
		return bValue;
	}
	
	/**
	 * Integer read of KEY_DISPLAY_PORT. With nothing stored, port becomes DEFAULT_PORT, 26824.
	 */
	private boolean syncDisplayPort() {
		SettingsStore.reset();
		int nTemp = SettingsStore.getInt(1, AppContext.settingsNode(), KEY_DISPLAY_PORT, DEFAULT_PORT);
		if(SettingsStore.isAvailable()) {
			nTemp = SettingsStore.getInt(2, AppContext.settingsNode(), KEY_DISPLAY_PORT, DEFAULT_PORT);
		}
		setPort(nTemp);
		return SettingsStore.isFailed() ? false : true;
	}
	
	/**
	 * Writes getPort() under KEY_DISPLAY_PORT, the key syncDisplayPort reads.
	 */
	private boolean syncDisplayCompressed() {
		SettingsStore.reset();
		int nValue = getPort();
		return SettingsStore.setInt(1, AppContext.settingsNode(), KEY_DISPLAY_PORT, nValue);
	}
	
	/**
	 * Loads KEY_DISPLAY_COMPRESSED, default false, into this object's compressed field.
	 */
	private boolean syncDisplayTimeout() {
		SettingsStore.reset();
		boolean bTemp = SettingsStore.getBoolean(1, AppContext.settingsNode(), KEY_DISPLAY_COMPRESSED, false);
		if(SettingsStore.isAvailable()) {
			bTemp = SettingsStore.getBoolean(2, AppContext.settingsNode(), KEY_DISPLAY_COMPRESSED, false);
		}
		setCompressed(bTemp);
		return SettingsStore.isFailed() ? false : true;
	}
	
	/**
	 * Writes isCompressed() under KEY_DISPLAY_COMPRESSED, the key syncDisplayTimeout reads.
	 */
	private boolean syncDisplayFullscreen() {
		SettingsStore.reset();
		boolean bValue = isCompressed();
		return SettingsStore.setBoolean(1, AppContext.settingsNode(), KEY_DISPLAY_COMPRESSED, bValue);
	}
	
	/**
	 * Integer read of KEY_DISPLAY_TIMEOUT. With nothing stored, timeout becomes DEFAULT_TIMEOUT,
	 * 2000.
	 */
	private boolean syncDisplayTimeoutOption() {
		SettingsStore.reset();
		int nTemp = SettingsStore.getInt(1, AppContext.settingsNode(), KEY_DISPLAY_TIMEOUT, DEFAULT_TIMEOUT);
		if(SettingsStore.isAvailable()) {
			nTemp = SettingsStore.getInt(2, AppContext.settingsNode(), KEY_DISPLAY_TIMEOUT, DEFAULT_TIMEOUT);
		}
		setTimeout(nTemp);
		return SettingsStore.isFailed() ? false : true;
	}
	
	/**
	 * Writes getTimeout() under KEY_DISPLAY_TIMEOUT, the key syncDisplayTimeoutOption reads.
	 */
	private boolean syncDisplayName() {
		SettingsStore.reset();
		int nValue = getTimeout();
		return SettingsStore.setInt(1, AppContext.settingsNode(), KEY_DISPLAY_TIMEOUT, nValue);
	}
	
	/**
	 * Loads KEY_DISPLAY_NAME with fallback DEFAULT_VIEWER_NAME into viewerName.
	 */
	private boolean syncDisplayCount() {
		SettingsStore.reset();
		String sTemp = SettingsStore.getString(1, AppContext.settingsNode(), KEY_DISPLAY_NAME, DEFAULT_VIEWER_NAME);
		if(SettingsStore.isAvailable()) {
			sTemp = SettingsStore.getString(2, AppContext.settingsNode(), KEY_DISPLAY_NAME, DEFAULT_VIEWER_NAME);
		}
		setViewerName(sTemp);
		return SettingsStore.isFailed() ? false : true;
	}
	
	/**
	 * Writes viewerName only when it is non-null and non-empty. Otherwise it reports true without
	 * touching the store.
	 */
	public boolean checkDisplayName() {
		SettingsStore.reset();
		String sValue = getViewerName();
		boolean bValue = true;
		if(sValue != null && sValue.length() > 0) {
			bValue = SettingsStore.setString(1, AppContext.settingsNode(), KEY_DISPLAY_NAME, sValue);
		}
		return bValue;
	}
	
	/**
	 * Loads KEY_DISPLAY_FULLSCREEN, default false, into this object's fullscreen field.
	 */
	private boolean syncDisplayFlag() {
		SettingsStore.reset();
		boolean bTemp = SettingsStore.getBoolean(1, AppContext.settingsNode(), KEY_DISPLAY_FULLSCREEN, false);
		if(SettingsStore.isAvailable()) {
			bTemp = SettingsStore.getBoolean(2, AppContext.settingsNode(), KEY_DISPLAY_FULLSCREEN, false);
		}
		setFullscreen(bTemp);
		return SettingsStore.isFailed() ? false : true;
	}
	
	/**
	 * Writes isFullscreen() under KEY_DISPLAY_FULLSCREEN, the key syncDisplayFlag reads.
	 */
	private boolean checkDisplayFlag() {
		SettingsStore.reset();
		boolean bValue = isFullscreen();
		return SettingsStore.setBoolean(1, AppContext.settingsNode(), KEY_DISPLAY_FULLSCREEN, bValue);
	}
	
	/**
	 * The fields start at the defaults, so checkAll has values to store even if syncAll was never
	 * called.
	 */
	private int retryCount = DEFAULT_RETRY_COUNT;

	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	public int getRetryCount() {
		return retryCount;
	}
	
	/**
	 * Set by syncShowLog from KEY_SHOW_LOG and written back by checkShowLog.
	 */
	private boolean enabled = true;
	
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	public boolean isEnabled() {
		return enabled;
	}

	private int threadCount = DEFAULT_THREAD_COUNT;
	
	public void setThreadCount(int threadCount) {
		this.threadCount = threadCount;
	}
	
	public int getThreadCount() {
		return threadCount;
	}
	
	private boolean secure = DEFAULT_SECURE;
	
	public void setSecure(boolean secure) {
		this.secure = secure;
	}
	
	public boolean isSecure() {
		return secure;
	}
	
	private boolean debugMode = DEFAULT_DEBUG;
	
	public void setDebugMode(boolean debugMode) {
		this.debugMode = debugMode;
	}
	
	public boolean isDebugMode() {
		return debugMode;
	}
	
	/**
	 * Null until syncDisplayHost runs. While it stays null, checkDisplayHost writes nothing.
	 */
	private String hostName = null;
	
	public void setHostName(String hostName) {
		this.hostName = hostName;
	}
	
	public String getHostName() {
		return hostName;
	}
	
	/**
	 * Null until syncDisplayPassword runs. A null password is the only case checkDisplayPassword
	 * skips.
	 */
	private String password = null;
	
	public void setPassword(String password) {
		this.password = password;
	}
	
	public String getPassword() {
		return password;
	}
	
	private int port = DEFAULT_PORT;
	
	public void setPort(int port) {
		this.port = port;
	}
	
	public int getPort() {
		return port;
	}
	
	private int timeout = DEFAULT_TIMEOUT;
	
	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}
	
	public int getTimeout() {
		return timeout;
	}
	
	/**
	 * Starts at the same fallback that syncDisplayCount uses for KEY_DISPLAY_NAME.
	 */
	private String viewerName = DEFAULT_VIEWER_NAME;
	
	public void setViewerName(String viewerName) {
		this.viewerName = viewerName;
	}
	
	public String getViewerName() {
		return viewerName;
	}
	
	private boolean compressed = false;
	
	public void setCompressed(boolean compressed) {
		this.compressed = compressed;
	}
	
	public boolean isCompressed() {
		return compressed;
	}
	
	private boolean fullscreen = DEFAULT_FULLSCREEN;
	
	public void setFullscreen(boolean fullscreen) {
		this.fullscreen = fullscreen;
	}
	
	public boolean isFullscreen() {
		return fullscreen;
	}
}
