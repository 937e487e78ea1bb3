package com.zaltavia.crosstie.term;

import java.awt.Color;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.URL;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Turns the flat configuration (a properties file or applet parameters) into
 * session entries. The first manager made, or the one set last, is the global
 * instance the terminal windows read.
 * <p>
 * Entry keys are read as <code>session&lt;n&gt;.&lt;key&gt;</code> for entry n
 * (0 to 19) and fall back to the plain <code>&lt;key&gt;</code>, which also
 * makes the default entry.
 */
public abstract class ConfigMgr {

	public static final int maxEntries = 20;

	public static final String entryPrefix = "session";
	public static final String sessionKey = "session";
	public static final String nameKey = "name";
	public static final String labelKey = "label";
	public static final String titleKey = "title";
	public static final String hostKey = "host";
	public static final String portKey = "port";
	public static final String userKey = "user";
	public static final String passwordKey = "password";
	public static final String emulationKey = "emulation";
	public static final String emulationsKey = "emulations";
	public static final String rowsKey = "rows";
	public static final String columnsKey = "columns";
	public static final String fontSizeKey = "fontsize";
	public static final String fontSizesKey = "fontsizes";
	public static final String foregroundKey = "foreground";
	public static final String backgroundKey = "background";
	public static final String styleKey = "style";
	public static final String boldStyleKey = "boldstyle";
	public static final String exitKey = "exitonloss";
	public static final String panelKey = "showpanel";
	public static final String closeKey = "close";
	public static final String traceKey = "trace";
	public static final String statusKey = "status";
	public static final String terminalKey = "terminal";
	public static final String serverKey = "server";
	public static final String directoryKey = "directory";
	public static final String browserKey = "browser";
	public static final String documentKey = "document";
	public static final String userPromptKey = "userprompt";
	public static final String passwordPromptKey = "passwordprompt";

	private static ConfigMgr instance = null;

	protected ConfigMgr() {
		if (instance == null) {
			instance = this;
		}
	}

	public static ConfigMgr getInstance() {
		return instance;
	}

	public static void setInstance(ConfigMgr config) {
		instance = config;
	}

	public abstract boolean isApplet();

	public abstract void showDocument(URL url, String target);

	public abstract String getParameter(String name);

	public abstract String getBaseHost();

	public abstract Properties loadProperties(String name);

	public String getServerHost() {
		return getParameter(serverKey);
	}

	public InetAddress getServerAddress() {
		String host = getServerHost();
		try {
			return host == null ? null : InetAddress.getByName(host);
		} catch (IOException e) {
			return null;
		}
	}

	protected Properties readProperties(URL url) throws IOException {
		InputStream in = url.openStream();
		try {
			Properties properties = new Properties();
			properties.load(in);
			return properties;
		} finally {
			in.close();
		}
	}

	protected Properties readProperties(File file) throws IOException {
		InputStream in = new FileInputStream(file);
		try {
			Properties properties = new Properties();
			properties.load(in);
			return properties;
		} finally {
			in.close();
		}
	}

	protected String getBrowserCommand() {
		return getParameter(browserKey);
	}

	protected String getDefaultDocument() {
		String document = getParameter(documentKey);
		return document == null ? "index.html" : document;
	}

	protected String getBaseDirectory() {
		String directory = getParameter(directoryKey);
		return directory == null ? System.getProperty("user.dir") : directory;
	}

	public String getTitle() {
		String title = getParameter(titleKey);
		return title == null ? "CrossTie" : title;
	}

	public boolean isStatusEnabled() {
		return !"false".equalsIgnoreCase(getParameter(statusKey));
	}

	/** The configuration as properties: each look-up reads a parameter. */
	public Properties getProperties() {
		return new Properties() {
			@Override
			public String getProperty(String key) {
				return getParameter(key);
			}
		};
	}

	/** Properties handed to the telnet session (terminal type). */
	public Properties getProtocolProperties() {
		Properties properties = new Properties();
		String terminal = getParameter(terminalKey);
		properties.put(terminalKey, terminal == null ? "ansi" : terminal);
		return properties;
	}

	/** The emulation names offered for the entries. */
	public Vector getHelpProperties() {
		return listValue(emulationsKey, "Generic");
	}

	/** The comma-separated values of a setting, trimmed, or of its default. */
	private Vector listValue(String key, String def) {
		Vector values = new Vector();
		String list = getParameter(key);
		StringTokenizer tokens = new StringTokenizer(list == null ? def : list, ",");
		while (tokens.hasMoreTokens()) {
			values.addElement(tokens.nextToken().trim());
		}
		return values;
	}

	/** The entry made of the plain keys, used as the template of new entries. */
	public ConnectionSettings getDefaultEntry() {
		String name = getParameter(sessionKey);
		return readEntry("", name == null ? "default" : name, -1);
	}

	/** Entry n of the configuration, or null past the last one. */
	public ConnectionSettings getEntry(int index) {
		if (index < 0 || index >= maxEntries) {
			return null;
		}
		String prefix = entryPrefix + index + ".";
		String name = getParameter(prefix + nameKey);
		if (name == null) {
			return null;
		}
		return readEntry(prefix, name, index);
	}

	/** The entry when the configuration holds exactly one, else null. */
	public ConnectionSettings getSingleSessionEntry() {
		if (getEntry(1) != null) {
			return null;
		}
		return getEntry(0);
	}

	protected String value(String prefix, String key) {
		String value = getParameter(prefix + key);
		return value != null || prefix.length() == 0 ? value : getParameter(key);
	}

	protected int intValue(String prefix, String key, int defaultValue) {
		try {
			return Integer.parseInt(value(prefix, key).trim());
		} catch (RuntimeException e) {
			return defaultValue;
		}
	}

	protected Color colorValue(String prefix, String key) {
		try {
			return new Color(Integer.parseInt(value(prefix, key).trim(), 16));
		} catch (RuntimeException e) {
			return null;
		}
	}

	protected ConnectionSettings readEntry(String prefix, String name, int index) {
		ConnectionSettings entry = new ConnectionSettings();
		entry.name = name;
		entry.index = index;
		entry.label = value(prefix, labelKey);
		entry.title = prefix.length() == 0 ? null : getParameter(prefix + titleKey);
		entry.hostName = value(prefix, hostKey);
		if (entry.hostName == null) {
			entry.hostName = getBaseHost();
		}
		entry.port = intValue(prefix, portKey, 23);
		entry.rows = intValue(prefix, rowsKey, entry.rows);
		entry.columns = intValue(prefix, columnsKey, entry.columns);
		entry.fontSize = intValue(prefix, fontSizeKey, entry.fontSize);
		String sizes = value(prefix, fontSizesKey);
		if (sizes != null) {
			StringTokenizer tokens = new StringTokenizer(sizes, ",");
			int[] fontSizes = new int[tokens.countTokens()];
			for (int i = 0; i < fontSizes.length; i++) {
				fontSizes[i] = Integer.parseInt(tokens.nextToken().trim());
			}
			entry.fontSizes = fontSizes;
		}
		entry.displayStyle = intValue(prefix, styleKey, 0);
		entry.primaryStyle = entry.displayStyle;
		entry.secondaryStyle = intValue(prefix, boldStyleKey, 1);
		entry.foreground = colorValue(prefix, foregroundKey);
		entry.background = colorValue(prefix, backgroundKey);
		entry.exitOnLoss = "true".equalsIgnoreCase(value(prefix, exitKey));
		entry.showPanelOnStart = "true".equalsIgnoreCase(value(prefix, panelKey));
		entry.closeAction = value(prefix, closeKey);
		entry.traceFile = value(prefix, traceKey);
		entry.properties = getProperties();
		entry.keyMap = getKeyProperties();
		Vector choices = getHelpProperties();
		String emulation = value(prefix, emulationKey);
		entry.selectChoice(emulation != null ? emulation : (String) choices.elementAt(0));
		entry.userName = value(prefix, userKey);
		if (entry.userName != null) {
			entry.credentials = new MatchBuffer();
			entry.credentials.setUser(entry.userName);
			entry.credentials.setPassword(value(prefix, passwordKey));
			String prompt = value(prefix, userPromptKey);
			if (prompt != null && prompt.length() > 0) {
				entry.credentials.append2(new ServerEntry(prompt, null, 1));
			}
			prompt = value(prefix, passwordPromptKey);
			if (prompt != null && prompt.length() > 0) {
				entry.credentials.append2(new ServerEntry(prompt, null, 2));
			}
		}
		return entry;
	}

	/**
	 * The entry named <code>name</code>; when no entry has that name and
	 * <code>create</code> is 1, a copy of <code>defaults</code> under that
	 * name. A user or password given (not null) replaces the entry's.
	 */
	public ConnectionSettings loadEntry(ConnectionSettings defaults, String name, String user, String password, int create) {
		ConnectionSettings entry = null;
		for (int i = 0; entry == null && getEntry(i) != null; i++) {
			if (getEntry(i).name.equals(name)) {
				entry = getEntry(i);
			}
		}
		if (entry == null && create == 1 && defaults != null) {
			entry = (ConnectionSettings) defaults.clone();
			entry.name = name;
		}
		if (entry != null && (user != null || password != null)) {
			if (entry.credentials == null) {
				entry.credentials = new MatchBuffer();
			}
			if (user != null) {
				entry.userName = user;
				entry.credentials.setUser(user);
			}
			if (password != null) {
				entry.credentials.setPassword(password);
			}
		}
		return entry;
	}

	/** The entry of the server host (setting <code>server</code>); its host is null without one. */
	public ConnectionSettings getServerSettings() {
		ConnectionSettings entry = getDefaultEntry();
		entry.hostName = getServerHost();
		return entry;
	}

	/** The key properties (KeyMap.propertyNames) the configuration sets. */
	public Properties getKeyProperties() {
		Properties keys = new Properties();
		for (Enumeration names = KeyMap.propertyNames(); names.hasMoreElements();) {
			String name = (String) names.nextElement();
			String value = getParameter(name);
			if (value != null) {
				keys.setProperty(name, value);
			}
		}
		return keys;
	}

	/** The hosts offered (setting <code>hosts</code>, comma-separated). */
	public Vector getHostList() {
		return listValue(hostsKey, "");
	}

	/** Seconds to wait for a connection (setting <code>timeout</code>). */
	public int getTimeout() {
		return intValue("", timeoutKey, 30);
	}

	/** Connection attempts (setting <code>retries</code>). */
	public int getRetryCount() {
		return intValue("", retriesKey, 1);
	}

	/** The address of this machine, or null when it cannot be found. */
	public InetAddress getLocalAddress() {
		try {
			return InetAddress.getLocalHost();
		} catch (IOException | SecurityException e) {
			return null;
		}
	}

	public static final String hostsKey = "hosts";
	public static final String timeoutKey = "timeout";
	public static final String retriesKey = "retries";
}
