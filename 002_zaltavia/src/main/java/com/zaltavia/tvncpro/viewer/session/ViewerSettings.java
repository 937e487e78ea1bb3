/*
 * Holds one viewer's connection and display options as plain fields with getters and setters, none
 * of which check or clamp their input. The constructor fills every field with a fixed default,
 * then stores the given timeout, and toggles the shared NodeState.flag when Session.flag is
 * nonzero. Static code also defines eight special key codes at offsets 1 to 8 from KEY_BASE.
 * isKeyCode tests whether an int falls in that range, and keyName turns a code into a display
 * label from the KEY_NAMES table filled in the static block.
 */
package com.zaltavia.tvncpro.viewer.session;

import com.zaltavia.tvncpro.nodegui.NodeState;

/**
 * Simple bean to hold a bunch of viewer settings.
 */
public final class ViewerSettings {
	/**
	 * Special keys sit just above this base: KEY_UP is 28438 and KEY_PAGE_DOWN is 28445, with the
	 * other six codes between them, so none of them equals KEY_NONE (-1).
	 */
	private static final int KEY_BASE = 28437; // Reserved for special keys
	/**
	 * Key code representing 'no key'
	 */
	public static final int KEY_NONE = -1;
	/**
	 * Key code representing 'page up'
	 */
	public static final int KEY_PAGE_UP = KEY_BASE + 7;
	/**
	 * Key code representing 'down arrow'
	 */
	public static final int KEY_DOWN = KEY_BASE + 2;
	/**
	 * Key code representing 'right arrow'
	 */
	public static final int KEY_RIGHT = KEY_BASE + 3;
	/**
	 * Key code representing 'left arrow'
	 */
	public static final int KEY_LEFT = KEY_BASE + 4;
	/**
	 * Key code representing 'home'
	 */
	public static final int KEY_HOME = KEY_BASE + 5;
	/**
	 * Key code representing 'end'
	 */
	public static final int KEY_END = KEY_BASE + 6;
	/**
	 * Key code representing 'up arrow'
	 */
	public static final int KEY_UP = KEY_BASE + 1;
	/**
	 * Key code representing 'page down'
	 */
	public static final int KEY_PAGE_DOWN = KEY_BASE + 8;

	/**
	 * Alias for {@link #KEY_UP}
	 */
	private static final int KEY_UP_ALIAS = KEY_UP;

	/**
	 * Alias for {@link #KEY_PAGE_DOWN}
	 */
	private static final int KEY_PAGE_DOWN_ALIAS = KEY_UP_ALIAS + 7;

	/**
	 * Default quality.
	 */
	public static final int DEFAULT_QUALITY = 0x0000000F;
	/**
	 * Minimum allowed quality.
	 */
	public static final int MIN_QUALITY = 0x00000000;
	/**
	 * Maximum allowed quality.
	 */
	public static final int MAX_QUALITY = 0x0000001E;

	/**
	 * Value of an enabled option, i.e. true
	 */
	public static final boolean ENABLED = true;
	/**
	 * Value of a disabled option, i.e. false
	 */
	public static final boolean DISABLED = false;

	public static final char DEFAULT_ESCAPE_KEY = 17;
	public static final char DEFAULT_MENU_KEY = 19;
	public static final int COMPRESS_LEVEL_LOW = 1;
	public static final int COMPRESS_LEVEL_HIGH = 2;
	/**
	 * The default equals COMPRESS_LEVEL_HIGH; setCompressLevel accepts any int, so only callers
	 * keep values within 1 to 2.
	 */
	public static final int DEFAULT_COMPRESS_LEVEL = 2;
	private static final String DEFAULT_NAME;
	private int timeout;
	private String title;
	private String host;
	private String user;
	private boolean shared;
	private boolean viewOnly;
	private boolean fullScreen;
	private boolean scaled;
	private boolean cursorShown;
	private int quality;
	private boolean autoReconnect;
	private boolean fastUpdates;
	private boolean useCache;
	private boolean useLocalCursor;
	private boolean acceptClipboard;
	private boolean askOnConnect;
	private String proxy;
	private char escapeKey;
	private char menuKey;
	private boolean swapMouse;
	private boolean hideOnStart;
	private int compressLevel;
	private boolean useRaw;
	private boolean lockOnExit;

	/**
	 * Passes KEY_NONE as the timeout, so a settings object built this way reports getTimeout() as
	 * -1.
	 */
	public ViewerSettings() {
		this(KEY_NONE);
	}
	/**
	 * Every field is assigned here, so each new instance starts from the same defaults: quality
	 * 15, compress level 2, clipboard accepted, every other boolean option off and every string
	 * null.
	 */
	public ViewerSettings(final int timeout) {
		final int flag = Session.flag;
		title = null;
		host = null;
		user = null;
		shared = DISABLED;
		viewOnly = DISABLED;
		fullScreen = DISABLED;
		scaled = DISABLED;
		cursorShown = DISABLED;
		quality = DEFAULT_QUALITY;
		autoReconnect = DISABLED;
		fastUpdates = DISABLED;
		useCache = DISABLED;
		useLocalCursor = DISABLED;
		acceptClipboard = ENABLED;
		askOnConnect = DISABLED;
		proxy = null;
		escapeKey = DEFAULT_ESCAPE_KEY;
		menuKey = DEFAULT_MENU_KEY;
		swapMouse = DISABLED;
		hideOnStart = DISABLED;
		compressLevel = DEFAULT_COMPRESS_LEVEL;
		useRaw = DISABLED;
		lockOnExit = DISABLED;
		setTimeout(timeout);
		// Flips the shared node flag whenever the session flag is set
		if (flag != 0) {
			// This is a toggle, not a set: with Session.flag nonzero, constructing two instances
			// returns NodeState.flag to its earlier value, and three leave it inverted.
			NodeState.flag = !NodeState.flag;
		}
	}
	/**
	 * The range is inclusive, from KEY_UP_ALIAS (KEY_BASE + 1) to KEY_PAGE_DOWN_ALIAS (KEY_UP + 7,
	 * i.e. KEY_BASE + 8). So 28438 through 28445 return true, while KEY_NONE or an ordinary code
	 * such as 65 returns false.
	 */
	public static boolean isKeyCode(final int key) {
		return key >= KEY_UP_ALIAS && key <= KEY_PAGE_DOWN_ALIAS;
	}
	/**
	 * Each named constant maps to a fixed KEY_NAMES slot whose index does not follow the key
	 * offsets. For example, KEY_UP (offset 1) uses slot 1 but KEY_DOWN (offset 2) uses slot 7, so
	 * reordering the array in the static block means updating every case here.
	 */
	public static String keyName(final int key) {
		final String keyName;
		switch (key) {
			case KEY_NONE: {
				keyName = KEY_NAMES[4];
				break;
			}
			case KEY_UP: {
				keyName = KEY_NAMES[1];
				break;
			}
			case KEY_DOWN: {
				keyName = KEY_NAMES[7];
				break;
			}
			case KEY_LEFT: {
				keyName = KEY_NAMES[6];
				break;
			}
			case KEY_RIGHT: {
				keyName = KEY_NAMES[3];
				break;
			}
			case KEY_PAGE_UP: {
				keyName = KEY_NAMES[0];
				break;
			}
			case KEY_PAGE_DOWN: {
				keyName = KEY_NAMES[2];
				break;
			}
			case KEY_HOME: {
				keyName = KEY_NAMES[8];
				break;
			}
			case KEY_END: {
				keyName = KEY_NAMES[9];
				break;
			}
			default: {
				// Any other code, such as 65, becomes the slot 5 prefix followed by the decimal
				// number, giving "Key 65".
				keyName = KEY_NAMES[5] + key;
				break;
			}
		}
		return keyName;
	}
	/**
	 * Any int is accepted, including the -1 that the no-argument constructor passes.
	 */
	public void setTimeout(final int timeout) {
		this.timeout = timeout;
	}
	public int getTimeout() {
		return timeout;
	}
	public void setTitle(final String title) {
		this.title = title;
	}
	public String getTitle() {
		return title;
	}
	public void setHost(final String host) {
		this.host = host;
	}
	public String getHost() {
		return host;
	}
	public void setUser(final String user) {
		this.user = user;
	}
	public String getUser() {
		return user;
	}
	public void setShared(final boolean shared) {
		this.shared = shared;
	}
	public boolean getShared() {
		return shared;
	}
	public void setViewOnly(final boolean viewOnly) {
		this.viewOnly = viewOnly;
	}
	public boolean getViewOnly() {
		return viewOnly;
	}
	public void setFullScreen(final boolean fullScreen) {
		this.fullScreen = fullScreen;
	}
	public boolean getFullScreen() {
		return fullScreen;
	}
	public void setScaled(final boolean scaled) {
		this.scaled = scaled;
	}
	public boolean getScaled() {
		return scaled;
	}
	public void setCursorShown(final boolean cursorShown) {
		this.cursorShown = cursorShown;
	}
	public boolean getCursorShown() {
		return cursorShown;
	}
	/**
	 * The value is stored as given; the MIN_QUALITY to MAX_QUALITY range (0 to 30) is not enforced
	 * here.
	 */
	public void setQuality(final int quality) {
		this.quality = quality;
	}
	public int getQuality() {
		return quality;
	}
	public void setAutoReconnect(final boolean autoReconnect) {
		this.autoReconnect = autoReconnect;
	}
	public boolean getAutoReconnect() {
		return autoReconnect;
	}
	public void setFastUpdates(final boolean fastUpdates) {
		this.fastUpdates = fastUpdates;
	}
	public boolean getFastUpdates() {
		return fastUpdates;
	}
	public void setUseCache(final boolean useCache) {
		this.useCache = useCache;
	}
	public boolean getUseCache() {
		return useCache;
	}
	public void setUseLocalCursor(final boolean useLocalCursor) {
		this.useLocalCursor = useLocalCursor;
	}
	public boolean getUseLocalCursor() {
		return useLocalCursor;
	}
	public void setAcceptClipboard(final boolean acceptClipboard) {
		this.acceptClipboard = acceptClipboard;
	}
	public boolean getAcceptClipboard() {
		return acceptClipboard;
	}
	public void setAskOnConnect(final boolean askOnConnect) {
		this.askOnConnect = askOnConnect;
	}
	public boolean getAskOnConnect() {
		return askOnConnect;
	}
	public void setProxy(final String proxy) {
		this.proxy = proxy;
	}
	public String getProxy() {
		return proxy;
	}
	public void setEscapeKey(final char escapeKey) {
		this.escapeKey = escapeKey;
	}
	public char getEscapeKey() {
		return escapeKey;
	}
	public void setMenuKey(final char menuKey) {
		this.menuKey = menuKey;
	}
	public char getMenuKey() {
		return menuKey;
	}
	public void setSwapMouse(final boolean swapMouse) {
		this.swapMouse = swapMouse;
	}
	public boolean getSwapMouse() {
		return swapMouse;
	}
	public void setHideOnStart(final boolean hideOnStart) {
		this.hideOnStart = hideOnStart;
	}
	public boolean getHideOnStart() {
		return hideOnStart;
	}
	/**
	 * The value is stored as given, so values other than COMPRESS_LEVEL_LOW or COMPRESS_LEVEL_HIGH
	 * pass through unchanged.
	 */
	public void setCompressLevel(final int compressLevel) {
		this.compressLevel = compressLevel;
	}
	public int getCompressLevel() {
		return compressLevel;
	}
	public void setUseRaw(final boolean useRaw) {
		this.useRaw = useRaw;
	}
	public boolean getUseRaw() {
		return useRaw;
	}
	public void setLockOnExit(final boolean lockOnExit) {
		this.lockOnExit = lockOnExit;
	}
	public boolean getLockOnExit() {
		return lockOnExit;
	}
	private static final String[] KEY_NAMES;
	static {
		DEFAULT_NAME = "Viewer";
		// There are ten slots: nine whole labels and, at index 5, the prefix that keyName puts in
		// front of codes it has no name for.
		final String[] names = new String[10];
		names[0] = "Page Up";
		names[1] = "Up";
		names[2] = "Page Down";
		names[3] = "Right";
		names[4] = "None";
		names[5] = "Key ";
		names[6] = "Left";
		names[7] = "Down";
		names[8] = "Home";
		names[9] = "End";
		KEY_NAMES = names;
	}
	private static String decode(final String encoded) {
		final char[] chars = encoded.toCharArray();
		final int length = chars.length;
		int index = 0;

		// Each character is XORed with a five value rolling key
		do {
			final int key;
			if (index % 5 == 0) {
				key = 46;
			} else if (index % 5 == 1) {
				key = 123;
			} else if (index % 5 == 2) {
				key = 7;
			} else if (index % 5 == 3) {
				key = 119;
			} else {
				key = 14;
			}

			chars[index] = (char) (chars[index] ^ key);
			index++;
		} while (index < length);

		return new String(chars).intern();
	}
}
