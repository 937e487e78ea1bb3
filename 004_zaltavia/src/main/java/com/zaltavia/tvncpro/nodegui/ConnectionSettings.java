package com.zaltavia.tvncpro.nodegui;

public final class ConnectionSettings {

	public static final int DEFAULT_RETRY_COUNT = 2;
	
	public static final boolean DEFAULT_SECURE = 			true;
	public static final int DEFAULT_THREAD_COUNT = 			2;
	public static final boolean DEFAULT_AUTO_START =		true;
	public static final boolean DEFAULT_DEBUG =				false;
	public static final String DEFAULT_HOST = 				"";
	public static final String DEFAULT_PASSWORD = 			"";
	public static final int DEFAULT_PORT = 					26824;
	public static final boolean DEFAULT_COMPRESSED =		false;
	public static final int DEFAULT_TIMEOUT =				2000;
	public static final String DEFAULT_VIEWER_NAME = 		"";
	public static final boolean DEFAULT_FULLSCREEN =		false;
	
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
	
	private static final String DEFAULT_USER_NAME = 		"";
	
	private boolean syncSecure() {
		PreferenceStore.clearError();
		boolean bTemp = PreferenceStore.readBoolean(2, ProductInfo.getPreferenceNode(), KEY_SECURE, false);
		GlobalOptions.setSecure(PreferenceStore.readBoolean(1, ProductInfo.getPreferenceNode(), KEY_SECURE, bTemp));
		return PreferenceStore.hasError() ? false : true;
	}
	
	private boolean syncAutoStart() {
		PreferenceStore.clearError();
		boolean bValue = GlobalOptions.isSecure();
		return PreferenceStore.writeBoolean(1, ProductInfo.getPreferenceNode(), KEY_SECURE, bValue);
	}
	
	private boolean syncDebug() {
		PreferenceStore.clearError();
		boolean bTemp = PreferenceStore.readBoolean(1, ProductInfo.getPreferenceNode(), KEY_AUTO_START, true);
		if(PreferenceStore.wasNotFound()) {
			bTemp = PreferenceStore.readBoolean(2, ProductInfo.getPreferenceNode(), KEY_AUTO_START, true);
		}
		GlobalOptions.setAutoStart(bTemp);
		return PreferenceStore.hasError() ? false : true;
	}
	
	private boolean syncHost() {
		PreferenceStore.clearError();
		boolean bValue = GlobalOptions.isAutoStart();
		return PreferenceStore.writeBoolean(1, ProductInfo.getPreferenceNode(), KEY_AUTO_START, bValue);
	}
		
	/** Synchronize all the connection preferences */
	public boolean syncAll() {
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
		String currError = null;
		
		if(!syncAutoStart()) {
			retValue = false;
			currError = PreferenceStore.getLastError();
		}
		if(!syncHost()) {
			retValue = false;
			currError = PreferenceStore.getLastError();
		}
		if(!checkDebug()) {
			retValue = false;
			currError = PreferenceStore.getLastError();
		}
		if(!checkHost()) {
			retValue = false;
			currError = PreferenceStore.getLastError();
		}
		if(!checkPassword()) {
			retValue = false;
			currError = PreferenceStore.getLastError();
		}
		if(!checkPort()) {
			retValue = false;
			currError = PreferenceStore.getLastError();
		}
		if(!checkCompressed()) {
			retValue = false;
			currError = PreferenceStore.getLastError();
		}
		if(!checkTimeout()) {
			retValue = false;
			currError = PreferenceStore.getLastError();
		}
		if(!checkViewerName()) {
			retValue = false;
			currError = PreferenceStore.getLastError();
		}
		if(!checkFullscreen()) {
			retValue = false;
			currError = PreferenceStore.getLastError();
		}
		if(!isHostSaved()) {
			retValue = false;
			currError = PreferenceStore.getLastError();
		}
		if(!checkRetryCount()) {
			retValue = false;
			currError = PreferenceStore.getLastError();
		}
		if(!checkShowLog()) {
			retValue = false;
			currError = PreferenceStore.getLastError();
		}
		if(!checkThreadCount()) {
			retValue = false;
			currError = PreferenceStore.getLastError();
		}
		if(!checkUseSsl()) {
			retValue = false;
			currError = PreferenceStore.getLastError();
		}
		if(!checkDebugMode()) {
			retValue = false;
			currError = PreferenceStore.getLastError();
		}
		if(!checkDisplayHost()) {
			retValue = false;
			currError = PreferenceStore.getLastError();
		}
		if(!checkDisplayPassword()) {
			retValue = false;
			currError = PreferenceStore.getLastError();
		}
		if(!syncDisplayCompressed()) {
			retValue = false;
			currError = PreferenceStore.getLastError();
		}
		if(!syncDisplayFullscreen()) {
			retValue = false;
			currError = PreferenceStore.getLastError();
		}
		if(!syncDisplayName()) {
			retValue = false;
			currError = PreferenceStore.getLastError();
		}
		if(!checkDisplayName()) {
			retValue = false;
			currError = PreferenceStore.getLastError();
		}
		if(!checkDisplayFlag()) {
			retValue = false;
			currError = PreferenceStore.getLastError();
		}
		if(!retValue) {
			PreferenceStore.reportError(true, currError);
		}
		
		return retValue;		
	}
	
	private boolean syncPassword() {
		PreferenceStore.clearError();
		boolean bTemp = PreferenceStore.readBoolean(1, ProductInfo.getPreferenceNode(), KEY_DEBUG, true);
		if(PreferenceStore.wasNotFound()) {
			bTemp = PreferenceStore.readBoolean(2, ProductInfo.getPreferenceNode(), KEY_DEBUG, true);
		}
		GlobalOptions.setDebug(bTemp);
		return PreferenceStore.hasError() ? false : true;
	}
	
	private boolean checkDebug() {
		PreferenceStore.clearError();
		boolean bValue = GlobalOptions.isDebug();
		return PreferenceStore.writeBoolean(1, ProductInfo.getPreferenceNode(), KEY_DEBUG, bValue);
	}
	
	private boolean syncPort() {
		PreferenceStore.clearError();
		boolean bTemp = PreferenceStore.readBoolean(1, ProductInfo.getPreferenceNode(), KEY_HOST, true);
		if(PreferenceStore.wasNotFound()) {
			bTemp = PreferenceStore.readBoolean(2, ProductInfo.getPreferenceNode(), KEY_HOST, true);
		}
		GlobalOptions.setHostEnabled(bTemp);
		return PreferenceStore.hasError() ? false : true;
	}
	
	private boolean checkHost() {
		PreferenceStore.clearError();
		boolean bValue = GlobalOptions.isHostEnabled();
		return PreferenceStore.writeBoolean(1, ProductInfo.getPreferenceNode(), KEY_HOST, bValue);
	}
	
	private boolean syncCompressed() {
		PreferenceStore.clearError();
		boolean bTemp = PreferenceStore.readBoolean(1, ProductInfo.getPreferenceNode(), KEY_PASSWORD, false);
		if(PreferenceStore.wasNotFound()) {
			bTemp = PreferenceStore.readBoolean(2, ProductInfo.getPreferenceNode(), KEY_PASSWORD, false);
		}
		GlobalOptions.setPasswordEnabled(bTemp);
		return PreferenceStore.hasError() ? false : true;
	}
	
	private boolean checkPassword() {
		PreferenceStore.clearError();
		boolean bValue = GlobalOptions.isPasswordEnabled();
		return PreferenceStore.writeBoolean(1, ProductInfo.getPreferenceNode(), KEY_PASSWORD, bValue);
	}
	
	private boolean syncTimeout() {
		PreferenceStore.clearError();
		boolean bTemp = PreferenceStore.readBoolean(1, ProductInfo.getPreferenceNode(), KEY_PORT, false);
		if(PreferenceStore.wasNotFound()) {
			bTemp = PreferenceStore.readBoolean(2, ProductInfo.getPreferenceNode(), KEY_PORT, false);
		}
		GlobalOptions.setPortEnabled(bTemp);
		return PreferenceStore.hasError() ? false : true;
	}
	
	private boolean checkPort() {
		PreferenceStore.clearError();
		boolean bValue = GlobalOptions.isPortEnabled();
		return PreferenceStore.writeBoolean(1, ProductInfo.getPreferenceNode(), KEY_PORT, bValue);
	}
	
	private boolean syncViewerName() {
		PreferenceStore.clearError();
		boolean bTemp = PreferenceStore.readBoolean(1, ProductInfo.getPreferenceNode(), KEY_COMPRESSED, false);
		if(PreferenceStore.wasNotFound()) {
			bTemp = PreferenceStore.readBoolean(2, ProductInfo.getPreferenceNode(), KEY_COMPRESSED, false);
		}
		GlobalOptions.setCompressed(bTemp);
		return PreferenceStore.hasError() ? false : true;
	}
	
	private boolean checkCompressed() {
		PreferenceStore.clearError();
		boolean bValue = GlobalOptions.isCompressed();
		return PreferenceStore.writeBoolean(1, ProductInfo.getPreferenceNode(), KEY_COMPRESSED, bValue);
	}
	
	private boolean syncFullscreen() {
		PreferenceStore.clearError();
		boolean bTemp = PreferenceStore.readBoolean(1, ProductInfo.getPreferenceNode(), KEY_TIMEOUT, false);
		if(PreferenceStore.wasNotFound()) {
			bTemp = PreferenceStore.readBoolean(2, ProductInfo.getPreferenceNode(), KEY_TIMEOUT, false);
		}
		GlobalOptions.setTimeoutEnabled(bTemp);
		return PreferenceStore.hasError() ? false : true;
	}
	
	private boolean checkTimeout() {
		PreferenceStore.clearError();
		boolean bValue = GlobalOptions.isTimeoutEnabled();
		return PreferenceStore.writeBoolean(1, ProductInfo.getPreferenceNode(), KEY_TIMEOUT, bValue);
	}
	
	private boolean syncRetryCount() {
		PreferenceStore.clearError();
		boolean bTemp = PreferenceStore.readBoolean(1, ProductInfo.getPreferenceNode(), KEY_VIEWER_NAME, false);
		if(PreferenceStore.wasNotFound()) {
			bTemp = PreferenceStore.readBoolean(2, ProductInfo.getPreferenceNode(), KEY_VIEWER_NAME, false);
		}
		GlobalOptions.setViewerNameEnabled(bTemp);
		return PreferenceStore.hasError() ? false : true;
	}
	
	private boolean checkViewerName() {
		PreferenceStore.clearError();
		boolean bValue = GlobalOptions.isViewerNameEnabled();
		return PreferenceStore.writeBoolean(1, ProductInfo.getPreferenceNode(), KEY_VIEWER_NAME, bValue);
	}
	
	private boolean syncThreadCount() {
		PreferenceStore.clearError();
		boolean bTemp = PreferenceStore.readBoolean(1, ProductInfo.getPreferenceNode(), KEY_FULLSCREEN, false);
		if(PreferenceStore.wasNotFound()) {
			bTemp = PreferenceStore.readBoolean(2, ProductInfo.getPreferenceNode(), KEY_FULLSCREEN, false);
		}
		GlobalOptions.setFullscreen(bTemp);
		return PreferenceStore.hasError() ? false : true;
	}
	
	private boolean checkFullscreen() {
		PreferenceStore.clearError();
		boolean bValue = GlobalOptions.isFullscreen();
		return PreferenceStore.writeBoolean(1, ProductInfo.getPreferenceNode(), KEY_FULLSCREEN, bValue);
	}
	
	private boolean syncUserName() {
		PreferenceStore.clearError();
		String sTemp = PreferenceStore.readString(1, ProductInfo.getPreferenceNode(), KEY_HOST_NAME, DEFAULT_USER_NAME);
		if(PreferenceStore.wasNotFound()) {
			sTemp = PreferenceStore.readString(2, ProductInfo.getPreferenceNode(), KEY_HOST_NAME, DEFAULT_USER_NAME);
		}
		GlobalOptions.setHostName(sTemp);
		return PreferenceStore.hasError() ? false : true;
	}
	
	public boolean isHostSaved() {
		PreferenceStore.clearError();
		String sTemp = GlobalOptions.getHostName();
		boolean bValue = true;
		if(sTemp != null && sTemp.length() > 0) {
			bValue = PreferenceStore.writeString(1, ProductInfo.getPreferenceNode(), KEY_HOST_NAME, sTemp);
		}
		return bValue;
	}
	
	public boolean syncRetryOption() {
		PreferenceStore.clearError();
		int nTemp = PreferenceStore.readInt(1, ProductInfo.getPreferenceNode(), KEY_RETRY_COUNT, DEFAULT_RETRY_COUNT);
		if(PreferenceStore.wasNotFound()) {
			nTemp = PreferenceStore.readInt(2, ProductInfo.getPreferenceNode(), KEY_RETRY_COUNT, DEFAULT_RETRY_COUNT);
		}
		setRetryCount(nTemp);
		return PreferenceStore.hasError() ? false : true;
	}
	
	public boolean checkRetryCount() {
		PreferenceStore.clearError();
		int nValue = getRetryCount();
		return PreferenceStore.writeInt(1, ProductInfo.getPreferenceNode(), KEY_RETRY_COUNT, nValue);
	}
	
	public boolean syncShowLog() {
		PreferenceStore.clearError();
		boolean bTemp = PreferenceStore.readBoolean(1, ProductInfo.getPreferenceNode(), KEY_SHOW_LOG, true);
		if(PreferenceStore.wasNotFound()) {
			bTemp = PreferenceStore.readBoolean(2, ProductInfo.getPreferenceNode(), KEY_SHOW_LOG, true);
		}
		setEnabled(bTemp);
		return PreferenceStore.hasError() ? false : true;
	}
	
	public boolean checkShowLog() {
		PreferenceStore.clearError();
		boolean bValue = isEnabled();
		return PreferenceStore.writeBoolean(1, ProductInfo.getPreferenceNode(), KEY_SHOW_LOG, bValue);
	}
	
	public boolean syncThreadOption() {
		PreferenceStore.clearError();
		int nTemp = PreferenceStore.readInt(1, ProductInfo.getPreferenceNode(), KEY_THREAD_COUNT, DEFAULT_THREAD_COUNT);
		if(PreferenceStore.wasNotFound()) {
			nTemp = PreferenceStore.readInt(2, ProductInfo.getPreferenceNode(), KEY_THREAD_COUNT, DEFAULT_THREAD_COUNT);
		}
		setThreadCount(nTemp);
		return PreferenceStore.hasError() ? false : true;
	}
	
	public boolean checkThreadCount() {
		PreferenceStore.clearError();
		int nValue = getThreadCount();
		return PreferenceStore.writeInt(1, ProductInfo.getPreferenceNode(), KEY_THREAD_COUNT, nValue);
	}	
	
	private boolean syncUseSsl() {		
		PreferenceStore.clearError();
		boolean bTemp = PreferenceStore.readBoolean(1, ProductInfo.getPreferenceNode(), KEY_USE_SSL, true);
		if(PreferenceStore.wasNotFound()) {
			bTemp = PreferenceStore.readBoolean(2, ProductInfo.getPreferenceNode(), KEY_USE_SSL, true);
		}
		setSecure(bTemp);
		return PreferenceStore.hasError() ? false : true;
	}
	
	public boolean checkUseSsl() {
		PreferenceStore.clearError();
		boolean bValue = isSecure();
		return PreferenceStore.writeBoolean(1, ProductInfo.getPreferenceNode(), KEY_USE_SSL, bValue);
	}
	
	private boolean syncDebugMode() {		
		PreferenceStore.clearError();
		boolean bTemp = PreferenceStore.readBoolean(1, ProductInfo.getPreferenceNode(), KEY_DEBUG_MODE, false);
		if(PreferenceStore.wasNotFound()) {
			bTemp = PreferenceStore.readBoolean(2, ProductInfo.getPreferenceNode(), KEY_DEBUG_MODE, false);
		}
		setDebugMode(bTemp);
		return PreferenceStore.hasError() ? false : true;
	}
	
	private boolean checkDebugMode() {
		PreferenceStore.clearError();
		boolean bValue = isDebugMode();
		return PreferenceStore.writeBoolean(1, ProductInfo.getPreferenceNode(), KEY_DEBUG_MODE, bValue);
	}
	
	private boolean syncDisplayHost() {
		PreferenceStore.clearError();
		String sTemp = PreferenceStore.readString(1, ProductInfo.getPreferenceNode(), KEY_DISPLAY_HOST, DEFAULT_HOST);
		if(PreferenceStore.wasNotFound()) {
			sTemp = PreferenceStore.readString(2, ProductInfo.getPreferenceNode(), KEY_DISPLAY_HOST, DEFAULT_HOST);
		}
		setHostName(sTemp);
		return PreferenceStore.hasError() ? false : true;
	}
	
	public boolean checkDisplayHost() {
		PreferenceStore.clearError();
		String sValue = getHostName();
		boolean bValue = true;
		if(sValue != null && sValue.length() > 0) {
			bValue = PreferenceStore.writeString(1, ProductInfo.getPreferenceNode(), KEY_DISPLAY_HOST, sValue);
		}
		return bValue;
	}
	
	private boolean syncDisplayPassword() {
		PreferenceStore.clearError();
		String sTemp = PreferenceStore.readString(1, ProductInfo.getPreferenceNode(), KEY_DISPLAY_PASSWORD, DEFAULT_PASSWORD);
		if(PreferenceStore.wasNotFound()) {
			sTemp = PreferenceStore.readString(2, ProductInfo.getPreferenceNode(), KEY_DISPLAY_PASSWORD, DEFAULT_PASSWORD);
		}
		setPassword(sTemp);
		return PreferenceStore.hasError() ? false : true;
	}
	
	public boolean checkDisplayPassword() {
		PreferenceStore.clearError();
		String sValue = getPassword();
		boolean bValue = true;
		if(sValue != null && sValue.length() > 0) {
			bValue = PreferenceStore.writeString(1, ProductInfo.getPreferenceNode(), KEY_DISPLAY_PASSWORD, sValue);
		}
		return bValue;
	}
	
	private boolean syncDisplayPort() {
		PreferenceStore.clearError();
		int nTemp = PreferenceStore.readInt(1, ProductInfo.getPreferenceNode(), KEY_DISPLAY_PORT, DEFAULT_PORT);
		if(PreferenceStore.wasNotFound()) {
			nTemp = PreferenceStore.readInt(2, ProductInfo.getPreferenceNode(), KEY_DISPLAY_PORT, DEFAULT_PORT);
		}
		setPort(nTemp);
		return PreferenceStore.hasError() ? false : true;
	}
	
	private boolean syncDisplayCompressed() {
		PreferenceStore.clearError();
		int nValue = getPort();
		return PreferenceStore.writeInt(1, ProductInfo.getPreferenceNode(), KEY_DISPLAY_PORT, nValue);
	}
	
	private boolean syncDisplayTimeout() {
		PreferenceStore.clearError();
		boolean bTemp = PreferenceStore.readBoolean(1, ProductInfo.getPreferenceNode(), KEY_DISPLAY_COMPRESSED, false);
		if(PreferenceStore.wasNotFound()) {
			bTemp = PreferenceStore.readBoolean(2, ProductInfo.getPreferenceNode(), KEY_DISPLAY_COMPRESSED, false);
		}
		setCompressed(bTemp);
		return PreferenceStore.hasError() ? false : true;
	}
	
	private boolean syncDisplayFullscreen() {
		PreferenceStore.clearError();
		boolean bValue = isCompressed();
		return PreferenceStore.writeBoolean(1, ProductInfo.getPreferenceNode(), KEY_DISPLAY_COMPRESSED, bValue);
	}
	
	private boolean syncDisplayTimeoutOption() {
		PreferenceStore.clearError();
		int nTemp = PreferenceStore.readInt(1, ProductInfo.getPreferenceNode(), KEY_DISPLAY_TIMEOUT, DEFAULT_TIMEOUT);
		if(PreferenceStore.wasNotFound()) {
			nTemp = PreferenceStore.readInt(2, ProductInfo.getPreferenceNode(), KEY_DISPLAY_TIMEOUT, DEFAULT_TIMEOUT);
		}
		setTimeout(nTemp);
		return PreferenceStore.hasError() ? false : true;
	}
	
	private boolean syncDisplayName() {
		PreferenceStore.clearError();
		int nValue = getTimeout();
		return PreferenceStore.writeInt(1, ProductInfo.getPreferenceNode(), KEY_DISPLAY_TIMEOUT, nValue);
	}
	
	private boolean syncDisplayCount() {
		PreferenceStore.clearError();
		String sTemp = PreferenceStore.readString(1, ProductInfo.getPreferenceNode(), KEY_DISPLAY_NAME, DEFAULT_VIEWER_NAME);
		if(PreferenceStore.wasNotFound()) {
			sTemp = PreferenceStore.readString(2, ProductInfo.getPreferenceNode(), KEY_DISPLAY_NAME, DEFAULT_VIEWER_NAME);
		}
		setViewerName(sTemp);
		return PreferenceStore.hasError() ? false : true;
	}
	
	public boolean checkDisplayName() {
		PreferenceStore.clearError();
		String sValue = getViewerName();
		boolean bValue = true;
		if(sValue != null && sValue.length() > 0) {
			bValue = PreferenceStore.writeString(1, ProductInfo.getPreferenceNode(), KEY_DISPLAY_NAME, sValue);
		}
		return bValue;
	}
	
	private boolean syncDisplayFlag() {
		PreferenceStore.clearError();
		boolean bTemp = PreferenceStore.readBoolean(1, ProductInfo.getPreferenceNode(), KEY_DISPLAY_FULLSCREEN, false);
		if(PreferenceStore.wasNotFound()) {
			bTemp = PreferenceStore.readBoolean(2, ProductInfo.getPreferenceNode(), KEY_DISPLAY_FULLSCREEN, false);
		}
		setFullscreen(bTemp);
		return PreferenceStore.hasError() ? false : true;
	}
	
	private boolean checkDisplayFlag() {
		PreferenceStore.clearError();
		boolean bValue = isFullscreen();
		return PreferenceStore.writeBoolean(1, ProductInfo.getPreferenceNode(), KEY_DISPLAY_FULLSCREEN, bValue);
	}
	
	private int retryCount = DEFAULT_RETRY_COUNT;

	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	public int getRetryCount() {
		return retryCount;
	}
	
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
	
	private String hostName = null;
	
	public void setHostName(String hostName) {
		this.hostName = hostName;
	}
	
	public String getHostName() {
		return hostName;
	}
	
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
