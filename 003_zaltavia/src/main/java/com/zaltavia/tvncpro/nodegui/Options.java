/*
 * Holds the settings of one GUI node, from protocol integers and view toggles to window behaviour
 * flags, and moves them between its fields and SettingsStore. Most settings have a private field,
 * a getter and setter, a load method that reads store 2 and store 1 in a fixed order, and a save
 * method that writes store 1. The constructor also builds two arrays of option items bound back to
 * this instance, which the group loops load and save. allChecksPass runs the group loaders and
 * then each field loader, checkAll does the same with savers, and checkSubset saves only the four
 * protocol integers. Three settings live in static fields and are shared by all instances.
 */
package com.zaltavia.tvncpro.nodegui;

import java.util.ArrayList;

import com.zaltavia.tvncpro.session.RuntimeFlags;

public final class Options {
	// VNC protocol options
	private static final String portKey;
	private static final String depthKey;
	private static final String qualityKey;
	private static final String timeoutKey;
	/**
	 * connected and ready start false and have no loader or saver, so they live only in memory.
	 */
	private boolean connected;
	private boolean ready;
	/**
	 * port, depth, quality and timeout start at 0; they are also the only settings checkSubset
	 * writes.
	 */
	private int port;
	private int depth;
	private int quality;
	private int timeout;

	// VNC option names
	private static final String viewOnlyKey;
	private static final String scaledKey;
	private static final String sharedKey;
	private static final String cursorShownKey;
	/**
	 * viewOnly, scaled, shared and cursorShown start true and use the same two-read order as the
	 * protocol integers, with true as the first default in the chain.
	 */
	private boolean viewOnly;
	private boolean scaled;
	private boolean shared;
	private boolean cursorShown;

	// Connection options
	private static final String beepKey;
	private static final String autoReconnectKey;
	private static final String encryptedKey;
	private static final String compressedKey;
	private static final String loggingKey;
	private static final String trackMouseKey;
	private static final String fullScreenKey;
	private static final String smoothingKey;
	private static final String ditheringKey;
	private static final String compactViewKey;
	private static final String refreshRateKey;
	private static final String bufferSizeKey;
	private static final String promptingKey;
	/**
	 * beep through fullScreen read store 1 last; smoothing, dithering, compactView, refreshRate,
	 * bufferSize and prompting read store 2 last whenever SettingsStore.isAvailable() is true.
	 * trackMouse and fullScreen start false, the other booleans here true, and refreshRate and
	 * bufferSize start at 0.
	 */
	private boolean beep;
	private boolean autoReconnect;
	private boolean encrypted;
	private boolean compressed;
	private boolean logging;
	private boolean trackMouse;
	private boolean fullScreen;
	private boolean smoothing;
	private boolean dithering;
	private boolean compactView;
	private int refreshRate;
	private int bufferSize;
	private boolean prompting;

	// Application window options
	private static boolean privateFlag;
	private static boolean privateFlag2;
	private static int maxWidth;
	private static final String privateFlagKey;
	private static final String privateFlag2Key;
	private static final String maxWidthKey;

	// Options relating to the application panel
	private static final String maxHeightKey;
	private static final String lastPageKey;
	/**
	 * maxHeight and lastPage start at 0 and are read from store 1 only.
	 */
	private int maxHeight;
	private int lastPage;

	// Behavior flags
	private static final String movableKey;
	private static final String zoomableKey;
	private static final String collapsibleKey;
	private static final String roundedCornersKey;
	private static final String shadowedKey;
	private static final String borderlessKey;
	private static final String titledKey;
	private static final String resizableKey;
	private static final String closableKey;
	private static final String autoScrollKey;
	private static final String autoFitKey;
	private static final String autoSaveKey;
	/**
	 * The twelve behaviour flags start true and are loaded from store 1 alone, with true as the
	 * default passed to that read.
	 */
	private boolean movable;
	private boolean zoomable;
	private boolean collapsible;
	private boolean roundedCorners;
	private boolean shadowed;
	private boolean borderless;
	private boolean titled;
	private boolean resizable;
	private boolean closable;
	private boolean autoScroll;
	private boolean autoFit;
	private boolean autoSave;

	// Additional state flags
	private boolean highlighted;
	private boolean enabled;
	private boolean visible;
	private boolean selected;
	private boolean focused;
	private boolean expanded;
	private boolean checked;
	private boolean open;
	private boolean loaded;
	private boolean saved;
	private boolean running;
	private boolean paused;
	private boolean preview;
	private boolean flagged;
	private boolean marked;

	// Mode flags
	private boolean sticky;
	private boolean minimized;
	private boolean overlay;
	private boolean wideView;
	private boolean smallView;
	private boolean debug;
	private boolean verbose;
	private boolean autoCheck;
	private int frameCount;
	/**
	 * These five are public, so code outside can change them directly as well as through
	 * setWindowed, setHidden, setLocked, setPinned and setActive.
	 */
	public boolean windowed;
	public boolean hidden;
	public boolean locked;
	public boolean pinned;
	public boolean active;

	// Boolean option items list
	private CheckBoxOptionItem[] items;
	private final int itemCapacity;

	// Integer option items list
	private IntOptionItem[] rangeOptions;
	private final int rangeCapacity;

	/**
	 * The constructor assigns literal values rather than reading these constants, so editing a
	 * constant here does not change a new instance's starting value.
	 */
	public static final boolean DEFAULT_CONNECTED = false;
	public static final boolean DEFAULT_READY = false;
	private static final int DEFAULT_PORT = 0;
	private static final int DEFAULT_DEPTH = 0;
	private static final int DEFAULT_QUALITY = 0;
	private static final int DEFAULT_TIMEOUT = 0;
	public static final boolean VIEW_ONLY_OPTION_SHOWN = true;
	public static final boolean SCALED_OPTION_SHOWN = true;
	public static final boolean SHARED_OPTION_SHOWN = true;
	public static final boolean CURSOR_OPTION_SHOWN = true;
	public static final boolean BEEP_OPTION_SHOWN = true;
	public static final boolean AUTO_RECONNECT_OPTION_SHOWN = true;
	public static final boolean ENCRYPTED_OPTION_SHOWN = true;
	public static final boolean COMPRESSED_OPTION_SHOWN = true;
	public static final boolean LOGGING_OPTION_SHOWN = true;
	public static final boolean TRACK_MOUSE_OPTION_SHOWN = true;
	public static final boolean FULL_SCREEN_OPTION_SHOWN = true;
	public static final boolean DEFAULT_TRACK_MOUSE = false;
	public static final boolean DEFAULT_FULL_SCREEN = false;
	public static final boolean DEFAULT_SMOOTHING = true;
	public static final boolean DEFAULT_DITHERING = true;
	public static final boolean DEFAULT_COMPACT_VIEW = true;
	public static final int DEFAULT_REFRESH_RATE = 0;
	public static final int DEFAULT_BUFFER_SIZE = 0;
	public static final boolean DEFAULT_PROMPTING = true;
	public static final boolean DEFAULT_PRIVATE_FLAG = true;
	public static final boolean DEFAULT_PRIVATE_FLAG2 = true;
	public static final int DEFAULT_MAX_HEIGHT = 0;
	public static final int DEFAULT_LAST_PAGE = 0;
	public static final boolean DEFAULT_HIGHLIGHTED = false;
	private static final boolean DEFAULT_MOVABLE = true;
	private static final boolean DEFAULT_ZOOMABLE = true;
	private static final boolean DEFAULT_COLLAPSIBLE = true;
	private static final boolean DEFAULT_ROUNDED_CORNERS = true;
	private static final boolean DEFAULT_SHADOWED = true;
	private static final boolean DEFAULT_BORDERLESS = true;
	private static final boolean DEFAULT_TITLED = true;
	private static final boolean DEFAULT_RESIZABLE = true;
	private static final boolean DEFAULT_CLOSABLE = true;
	private static final boolean DEFAULT_AUTO_SCROLL = true;
	private static final boolean DEFAULT_AUTO_FIT = true;
	private static final boolean DEFAULT_AUTO_SAVE = true;
	private static final boolean DEFAULT_ENABLED = true;
	private static final boolean DEFAULT_VISIBLE = true;
	private static final boolean DEFAULT_SELECTED = true;
	private static final boolean DEFAULT_FOCUSED = true;
	private static final boolean DEFAULT_EXPANDED = true;
	private static final boolean DEFAULT_CHECKED = true;
	private static final boolean DEFAULT_OPEN = true;
	private static final boolean DEFAULT_LOADED = true;
	private static final boolean DEFAULT_SAVED = true;
	private static final boolean DEFAULT_RUNNING = true;
	private static final boolean DEFAULT_PAUSED = true;
	private static final boolean DEFAULT_PREVIEW = false;
	private static final boolean DEFAULT_FLAGGED = false;
	private static final boolean DEFAULT_MARKED = false;
	private static final boolean DEFAULT_STICKY = false;
	private static final boolean DEFAULT_MINIMIZED = true;
	private static final boolean DEFAULT_OVERLAY = false;
	private static final boolean DEFAULT_WIDE_VIEW = true;
	private static final boolean DEFAULT_SMALL_VIEW = true;
	private static final boolean DEFAULT_DEBUG = true;
	private static final boolean DEFAULT_VERBOSE = true;
	private static final boolean DEFAULT_AUTO_CHECK = true;
	public static final boolean DEFAULT_WINDOWED = false;
	public static final boolean DEFAULT_HIDDEN = false;
	public static final boolean DEFAULT_LOCKED = true;
	public static final boolean DEFAULT_PINNED = true;
	public static final boolean DEFAULT_ACTIVE = true;
	public static final int DEFAULT_FRAME_COUNT = -1;

	// Setting keys of the option items
	private static final String enabledKey;
	private static final String extraKey;
	private static final String sizeKey;
	private static final String visibleKey;
	private static final String widthKey;
	private static final String heightKey;
	private static final String flagBindingKey;
	private static final String activeStateKey;
	private static final String settingKey;
	private static final String topKey;
	private static final String optionKey;
	private static final String levelKey;
	private static final String flagKey;
	private static final String settingsKey;
	private static final String modeKey;
	private static final String activeKey;
	private static final String sessionKey;
	private static final String booleanOptionKey;
	private static final String activityKey;
	private static final String optionWrapperKey;
	private static final String rangeKey;
	private static final String toggleKey;
	private static final String toggleAdapterKey;
	private static final String stateKey;
	private static final String pageKey;
	private static final String resetKey;
	private static final String forwardingKey;
	private static final String optionsAdapterKey;
	private static final String altFlagKey;
	private static final String altSettingKey;
	private static final String rangeOptionKey;

	/**
	 * Gives each instance field its starting value, then builds both item arrays; every item and
	 * every binding object receives this instance, and they are handed it before the constructor
	 * has finished.
	 */
	public Options() {
		// The shared counter is copied first and written back only if RuntimeFlags.mode is
		// nonzero, so with mode 0 ErrorReporter.counter is untouched, and with mode 1 a counter of
		// 0 becomes 1.
		int counter = ErrorReporter.counter;
		this.connected = false;
		this.ready = false;
		this.port = 0;
		this.depth = 0;
		this.quality = 0;
		this.timeout = 0;
		this.viewOnly = true;
		this.scaled = true;
		this.shared = true;
		this.cursorShown = true;
		this.beep = true;
		this.autoReconnect = true;
		this.encrypted = true;
		this.compressed = true;
		this.logging = true;
		this.trackMouse = false;
		this.fullScreen = false;
		this.smoothing = true;
		this.dithering = true;
		this.compactView = true;
		this.refreshRate = 0;
		this.bufferSize = 0;
		this.prompting = true;
		this.maxHeight = 0;
		this.lastPage = 0;
		this.movable = true;
		this.zoomable = true;
		this.collapsible = true;
		this.roundedCorners = true;
		this.shadowed = true;
		this.borderless = true;
		this.titled = true;
		this.resizable = true;
		this.closable = true;
		this.autoScroll = true;
		this.autoFit = true;
		this.autoSave = true;
		this.highlighted = false;
		this.enabled = true;
		this.visible = true;
		this.selected = true;
		this.focused = true;
		this.expanded = true;
		this.checked = true;
		this.open = true;
		this.loaded = true;
		this.saved = true;
		this.running = true;
		this.paused = true;
		this.preview = false;
		this.flagged = false;
		this.marked = false;
		this.sticky = false;
		this.minimized = true;
		this.overlay = false;
		this.wideView = true;
		this.smallView = true;
		this.debug = true;
		this.verbose = true;
		this.autoCheck = true;
		this.frameCount = -1;
		this.windowed = false;
		this.hidden = false;
		this.locked = true;
		this.pinned = true;
		this.active = true;
		// Both arrays start null and are replaced below before the constructor returns, so an
		// instance that finishes construction has non-null arrays.
		this.items = null;
		this.itemCapacity = 6;
		this.rangeOptions = null;
		this.rangeCapacity = 2;

		// Cap 6: the ArrayList uses the capacity hint
		ArrayList boolList = new ArrayList(6);
		// Option items: setting key, flag and the binding to this instance
		boolList.add(new CheckBoxOptionItem(this, (String) enabledKey, false, new EnabledBinding(this)));
		// The boolean argument is false for the items keyed by enabledKey, toggleKey, sizeKey,
		// widthKey, heightKey, flagBindingKey, settingKey, pageKey and resetKey, and true for the
		// other twenty.
		boolList.add(new CheckBoxOptionItem(this, (String) toggleKey, false, new ToggleBinding(this)));
		boolList.add(new CheckBoxOptionItem(this, (String) forwardingKey, true, new ForwardingControl(this)));
		boolList.add(new CheckBoxOptionItem(this, (String) optionKey, true, new OptionAdapter(this)));
		boolList.add(new CheckBoxOptionItem(this, (String) levelKey, true, new LevelAdapter(this)));
		boolList.add(new CheckBoxOptionItem(this, (String) flagKey, true, new FlagAdapter(this)));
		boolList.add(new CheckBoxOptionItem(this, (String) settingsKey, true, new SettingsAdapter(this)));
		boolList.add(new CheckBoxOptionItem(this, (String) modeKey, true, new ModeAdapter(this)));
		boolList.add(new CheckBoxOptionItem(this, (String) activeKey, true, new OptionsActiveAdapter(this)));
		boolList.add(new CheckBoxOptionItem(this, (String) sessionKey, true, new SessionAdapter(this)));
		boolList.add(new CheckBoxOptionItem(this, (String) booleanOptionKey, true, new BooleanOptionAdapter(this)));
		boolList.add(new CheckBoxOptionItem(this, (String) activityKey, true, new ActivityControlAdapter(this)));
		boolList.add(new CheckBoxOptionItem(this, (String) visibleKey, true, new VisibleBinding(this)));
		boolList.add(new CheckBoxOptionItem(this, (String) sizeKey, false, new SizeAdapter(this)));
		boolList.add(new CheckBoxOptionItem(this, (String) widthKey, false, new WidthAdapter(this)));
		boolList.add(new CheckBoxOptionItem(this, (String) heightKey, false, new HeightAdapter(this)));
		boolList.add(new CheckBoxOptionItem(this, (String) flagBindingKey, false, new FlagBinding(this)));
		boolList.add(new CheckBoxOptionItem(this, (String) activeStateKey, true, new ActiveStateAdapter(this)));
		boolList.add(new CheckBoxOptionItem(this, (String) settingKey, false, new SettingBinding(this)));
		boolList.add(new CheckBoxOptionItem(this, (String) topKey, true, new TopAdapter(this)));
		boolList.add(new CheckBoxOptionItem(this, (String) optionWrapperKey, true, new OptionWrapper(this)));
		boolList.add(new CheckBoxOptionItem(this, (String) rangeKey, true, new RangeAdapter(this)));
		boolList.add(new CheckBoxOptionItem(this, (String) toggleAdapterKey, true, new ToggleAdapter(this)));
		boolList.add(new CheckBoxOptionItem(this, (String) stateKey, true, new StateAdapter(this)));
		boolList.add(new CheckBoxOptionItem(this, (String) pageKey, false, new PageAdapter(this)));
		boolList.add(new CheckBoxOptionItem(this, (String) resetKey, false, new ResetAdapter(this)));
		boolList.add(new CheckBoxOptionItem(this, (String) altFlagKey, true, new AltFlagBinding(this)));
		boolList.add(new CheckBoxOptionItem(this, (String) optionsAdapterKey, true, new OeAdapter(this)));
		boolList.add(new CheckBoxOptionItem(this, (String) altSettingKey, true, new AltSettingBinding(this)));
		// List order becomes array order, which is the order the group loops load and save in;
		// toArray fills the presized array and returns it, so its length equals the 29 items added
		// even though the list was created with capacity 6.
		this.items = (CheckBoxOptionItem[]) boolList.toArray(new CheckBoxOptionItem[boolList.size()]);

		// Cap 2
		ArrayList rangeList = new ArrayList(2);
		// The integer argument for this only item is -1, and its binding is a RangeOption wrapping
		// this instance.
		rangeList.add(new IntOptionItem(this, rangeOptionKey, -1, new RangeOption(this)));
		this.rangeOptions = (IntOptionItem[]) rangeList.toArray(new IntOptionItem[rangeList.size()]);
		// The counter bump happens last, so if building either array throws, ErrorReporter.counter
		// keeps its old value.
		if (RuntimeFlags.mode != 0) {
			counter++;
			ErrorReporter.counter = counter;
		}
	}

	// VNC protocol options: load from store 2, then store 1, and save to store 1
	private boolean loadPort() {
		SettingsStore.reset();
		int storedPort = SettingsStore.getInt(2, AppContext.settingsNode(), ((String) portKey), 0);
		int port = SettingsStore.getInt(1, AppContext.settingsNode(), ((String) portKey), storedPort);
		this.setPort(port);
		return !SettingsStore.isFailed();
	}

	/**
	 * Only store 1 is written; none of the save methods in this class writes store 2, so a value
	 * that was loaded from store 2 lands in store 1 on the next save. The result is setInt's own
	 * return value, not isFailed().
	 */
	private boolean savePort() {
		SettingsStore.reset();
		int port = this.getPort();
		return SettingsStore.setInt(1, AppContext.settingsNode(), ((String) portKey), port);
	}

	/**
	 * Same chain as loadPort: a depth returned by store 1 overrides store 2's, and 0 is the first
	 * default in the chain.
	 */
	private boolean loadDepth() {
		SettingsStore.reset();
		int storedDepth = SettingsStore.getInt(2, AppContext.settingsNode(), ((String) depthKey), 0);
		int depth = SettingsStore.getInt(1, AppContext.settingsNode(), ((String) depthKey), storedDepth);
		this.setDepth(depth);
		return !SettingsStore.isFailed();
	}

	/**
	 * Writes the current depth to store 1 and returns setInt's result; the store 2 entry is left
	 * as it was.
	 */
	private boolean saveDepth() {
		SettingsStore.reset();
		int depth = this.getDepth();
		return SettingsStore.setInt(1, AppContext.settingsNode(), ((String) depthKey), depth);
	}

	/**
	 * Trace: store 2 giving 3 and store 1 giving 6 leaves quality at 6, because store 1 is read
	 * last and only uses store 2's answer as its default.
	 */
	private boolean loadQuality() {
		SettingsStore.reset();
		int storedQuality = SettingsStore.getInt(2, AppContext.settingsNode(), ((String) qualityKey), 0);
		int quality = SettingsStore.getInt(1, AppContext.settingsNode(), ((String) qualityKey), storedQuality);
		this.setQuality(quality);
		return !SettingsStore.isFailed();
	}

	private boolean saveQuality() {
		SettingsStore.reset();
		int quality = this.getQuality();
		return SettingsStore.setInt(1, AppContext.settingsNode(), ((String) qualityKey), quality);
	}

	/**
	 * Any int either store returns is accepted, negative ones included, since setTimeout does no
	 * range check.
	 */
	private boolean loadTimeout() {
		SettingsStore.reset();
		int storedTimeout = SettingsStore.getInt(2, AppContext.settingsNode(), ((String) timeoutKey), 0);
		int timeout = SettingsStore.getInt(1, AppContext.settingsNode(), ((String) timeoutKey), storedTimeout);
		this.setTimeout(timeout);
		return !SettingsStore.isFailed();
	}

	/**
	 * Also called by checkSubset, so it runs both in a full save and in the four-value save.
	 */
	private boolean saveTimeout() {
		SettingsStore.reset();
		int timeout = this.getTimeout();
		return SettingsStore.setInt(1, AppContext.settingsNode(), ((String) timeoutKey), timeout);
	}

	/**
	 * Booleans use the integer chain: store 2 is read with default true and its answer is store
	 * 1's default, so if both reads hand back their defaults viewOnly stays true, and a false from
	 * store 1 wins over a true from store 2.
	 */
	private boolean loadViewOnly() {
		SettingsStore.reset();
		boolean storedViewOnly = SettingsStore.getBoolean(2, AppContext.settingsNode(), ((String) viewOnlyKey), true);
		boolean viewOnly = SettingsStore.getBoolean(1, AppContext.settingsNode(), ((String) viewOnlyKey), storedViewOnly);
		this.setViewOnly(viewOnly);
		return !SettingsStore.isFailed();
	}

	private boolean saveViewOnly() {
		SettingsStore.reset();
		boolean viewOnly = this.isViewOnly();
		return SettingsStore.setBoolean(1, AppContext.settingsNode(), ((String) viewOnlyKey), viewOnly);
	}

	/**
	 * Same order as loadViewOnly; if store 2 says false and store 1 returns that default, scaled
	 * becomes false even though the field started true.
	 */
	private boolean loadScaled() {
		SettingsStore.reset();
		boolean storedScaled = SettingsStore.getBoolean(2, AppContext.settingsNode(), ((String) scaledKey), true);
		boolean scaled = SettingsStore.getBoolean(1, AppContext.settingsNode(), ((String) scaledKey), storedScaled);
		this.setScaled(scaled);
		return !SettingsStore.isFailed();
	}

	private boolean saveScaled() {
		SettingsStore.reset();
		boolean scaled = this.isScaled();
		return SettingsStore.setBoolean(1, AppContext.settingsNode(), ((String) scaledKey), scaled);
	}

	/**
	 * Overwrites the constructor's true with whatever the chain yields, so the starting value only
	 * lasts until the first allChecksPass.
	 */
	private boolean loadShared() {
		SettingsStore.reset();
		boolean storedShared = SettingsStore.getBoolean(2, AppContext.settingsNode(), ((String) sharedKey), true);
		boolean shared = SettingsStore.getBoolean(1, AppContext.settingsNode(), ((String) sharedKey), storedShared);
		this.setShared(shared);
		return !SettingsStore.isFailed();
	}

	private boolean saveShared() {
		SettingsStore.reset();
		boolean shared = this.isShared();
		return SettingsStore.setBoolean(1, AppContext.settingsNode(), ((String) sharedKey), shared);
	}

	private boolean loadCursorShown() {
		SettingsStore.reset();
		boolean storedCursorShown = SettingsStore.getBoolean(2, AppContext.settingsNode(), ((String) cursorShownKey), true);
		boolean cursorShown = SettingsStore.getBoolean(1, AppContext.settingsNode(), ((String) cursorShownKey), storedCursorShown);
		this.setCursorShown(cursorShown);
		return !SettingsStore.isFailed();
	}

	private boolean saveCursorShown() {
		SettingsStore.reset();
		boolean cursorShown = this.isCursorShown();
		return SettingsStore.setBoolean(1, AppContext.settingsNode(), ((String) cursorShownKey), cursorShown);
	}

	/**
	 * Store 1 is read last here, unlike loadSmoothing through loadPrivateFlag2, whose last read
	 * depends on isAvailable().
	 */
	private boolean loadBeep() {
		SettingsStore.reset();
		boolean storedBeep = SettingsStore.getBoolean(2, AppContext.settingsNode(), ((String) beepKey), true);
		boolean beep = SettingsStore.getBoolean(1, AppContext.settingsNode(), ((String) beepKey), storedBeep);
		this.setBeep(beep);
		return !SettingsStore.isFailed();
	}

	private boolean saveBeep() {
		SettingsStore.reset();
		boolean beep = this.isBeep();
		return SettingsStore.setBoolean(1, AppContext.settingsNode(), ((String) beepKey), beep);
	}

	private boolean loadAutoReconnect() {
		SettingsStore.reset();
		boolean storedAutoReconnect = SettingsStore.getBoolean(2, AppContext.settingsNode(), ((String) autoReconnectKey), true);
		boolean autoReconnect = SettingsStore.getBoolean(1, AppContext.settingsNode(), ((String) autoReconnectKey), storedAutoReconnect);
		this.setAutoReconnect(autoReconnect);
		return !SettingsStore.isFailed();
	}

	private boolean saveAutoReconnect() {
		SettingsStore.reset();
		boolean autoReconnect = this.isAutoReconnect();
		return SettingsStore.setBoolean(1, AppContext.settingsNode(), ((String) autoReconnectKey), autoReconnect);
	}

	private boolean loadEncrypted() {
		SettingsStore.reset();
		boolean storedEncrypted = SettingsStore.getBoolean(2, AppContext.settingsNode(), ((String) encryptedKey), true);
		boolean encrypted = SettingsStore.getBoolean(1, AppContext.settingsNode(), ((String) encryptedKey), storedEncrypted);
		this.setEncrypted(encrypted);
		return !SettingsStore.isFailed();
	}

	private boolean saveEncrypted() {
		SettingsStore.reset();
		boolean encrypted = this.isEncrypted();
		return SettingsStore.setBoolean(1, AppContext.settingsNode(), ((String) encryptedKey), encrypted);
	}

	private boolean loadCompressed() {
		SettingsStore.reset();
		boolean storedCompressed = SettingsStore.getBoolean(2, AppContext.settingsNode(), ((String) compressedKey), true);
		boolean compressed = SettingsStore.getBoolean(1, AppContext.settingsNode(), ((String) compressedKey), storedCompressed);
		this.setCompressed(compressed);
		return !SettingsStore.isFailed();
	}

	private boolean saveCompressed() {
		SettingsStore.reset();
		boolean compressed = this.isCompressed();
		return SettingsStore.setBoolean(1, AppContext.settingsNode(), ((String) compressedKey), compressed);
	}

	private boolean loadLogging() {
		SettingsStore.reset();
		boolean storedLogging = SettingsStore.getBoolean(2, AppContext.settingsNode(), ((String) loggingKey), true);
		boolean logging = SettingsStore.getBoolean(1, AppContext.settingsNode(), ((String) loggingKey), storedLogging);
		this.setLogging(logging);
		return !SettingsStore.isFailed();
	}

	private boolean saveLogging() {
		SettingsStore.reset();
		boolean logging = this.isLogging();
		return SettingsStore.setBoolean(1, AppContext.settingsNode(), ((String) loggingKey), logging);
	}

	/**
	 * The chain starts from false instead of true, matching the field's starting value, so if both
	 * reads return their defaults mouse tracking stays off.
	 */
	private boolean loadTrackMouse() {
		SettingsStore.reset();
		boolean storedTrackMouse = SettingsStore.getBoolean(2, AppContext.settingsNode(), ((String) trackMouseKey), false);
		boolean trackMouse = SettingsStore.getBoolean(1, AppContext.settingsNode(), ((String) trackMouseKey), storedTrackMouse);
		this.setTrackMouse(trackMouse);
		return !SettingsStore.isFailed();
	}

	private boolean saveTrackMouse() {
		SettingsStore.reset();
		boolean trackMouse = this.isTrackMouse();
		return SettingsStore.setBoolean(1, AppContext.settingsNode(), ((String) trackMouseKey), trackMouse);
	}

	/**
	 * Starts from false like loadTrackMouse; store 1's answer replaces store 2's.
	 */
	private boolean loadFullScreen() {
		SettingsStore.reset();
		boolean storedFullScreen = SettingsStore.getBoolean(2, AppContext.settingsNode(), ((String) fullScreenKey), false);
		boolean fullScreen = SettingsStore.getBoolean(1, AppContext.settingsNode(), ((String) fullScreenKey), storedFullScreen);
		this.setFullScreen(fullScreen);
		return !SettingsStore.isFailed();
	}

	private boolean saveFullScreen() {
		SettingsStore.reset();
		boolean fullScreen = this.isFullScreen();
		return SettingsStore.setBoolean(1, AppContext.settingsNode(), ((String) fullScreenKey), fullScreen);
	}

	// Store 2 is read before store 1 unless it is usable, then it overrides store 1
	private boolean loadSmoothing() {
		SettingsStore.reset();
		boolean flag = true;
		if (!SettingsStore.isAvailable()) {
			flag = SettingsStore.getBoolean(2, AppContext.settingsNode(), ((String) smoothingKey), flag);
		}
		boolean smoothing = SettingsStore.getBoolean(1, AppContext.settingsNode(), ((String) smoothingKey), flag);
		if (SettingsStore.isAvailable()) {
			smoothing = SettingsStore.getBoolean(2, AppContext.settingsNode(), ((String) smoothingKey), smoothing);
		}
		this.setSmoothing(smoothing);
		return !SettingsStore.isFailed();
	}

	/**
	 * Even when isAvailable() makes store 2 the deciding read on load, saving writes store 1 only,
	 * so a value saved here can be replaced by store 2's on the next load.
	 */
	private boolean saveSmoothing() {
		SettingsStore.reset();
		boolean smoothing = this.isSmoothing();
		return SettingsStore.setBoolean(1, AppContext.settingsNode(), ((String) smoothingKey), smoothing);
	}

	/**
	 * Same isAvailable()-dependent order as loadSmoothing, with true as the first default.
	 */
	private boolean loadDithering() {
		SettingsStore.reset();
		boolean flag = true;
		if (!SettingsStore.isAvailable()) {
			flag = SettingsStore.getBoolean(2, AppContext.settingsNode(), ((String) ditheringKey), flag);
		}
		boolean dithering = SettingsStore.getBoolean(1, AppContext.settingsNode(), ((String) ditheringKey), flag);
		if (SettingsStore.isAvailable()) {
			dithering = SettingsStore.getBoolean(2, AppContext.settingsNode(), ((String) ditheringKey), dithering);
		}
		this.setDithering(dithering);
		return !SettingsStore.isFailed();
	}

	private boolean saveDithering() {
		SettingsStore.reset();
		boolean dithering = this.isDithering();
		return SettingsStore.setBoolean(1, AppContext.settingsNode(), ((String) ditheringKey), dithering);
	}

	/**
	 * Unlike its neighbours this loader and saveCompactView are public, so code outside can reload
	 * or store this one setting alone; allChecksPass and checkAll call them as well.
	 */
	public boolean loadCompactView() {
		SettingsStore.reset();
		boolean flag = true;
		if (!SettingsStore.isAvailable()) {
			flag = SettingsStore.getBoolean(2, AppContext.settingsNode(), ((String) compactViewKey), flag);
		}
		boolean compactView = SettingsStore.getBoolean(1, AppContext.settingsNode(), ((String) compactViewKey), flag);
		if (SettingsStore.isAvailable()) {
			compactView = SettingsStore.getBoolean(2, AppContext.settingsNode(), ((String) compactViewKey), compactView);
		}
		this.setCompactView(compactView);
		return !SettingsStore.isFailed();
	}

	/**
	 * Public like its loader; returns setBoolean's result for the store 1 write.
	 */
	public boolean saveCompactView() {
		SettingsStore.reset();
		boolean compactView = this.isCompactView();
		return SettingsStore.setBoolean(1, AppContext.settingsNode(), ((String) compactViewKey), compactView);
	}

	/**
	 * The integer form of the loadSmoothing order, starting at 0; e.g. with isAvailable() true,
	 * store 1 giving 30 and store 2 giving 60, refreshRate becomes 60.
	 */
	private boolean loadRefreshRate() {
		SettingsStore.reset();
		int flag = 0;
		if (!SettingsStore.isAvailable()) {
			flag = SettingsStore.getInt(2, AppContext.settingsNode(), ((String) refreshRateKey), flag);
		}
		int refreshRate = SettingsStore.getInt(1, AppContext.settingsNode(), ((String) refreshRateKey), flag);
		if (SettingsStore.isAvailable()) {
			refreshRate = SettingsStore.getInt(2, AppContext.settingsNode(), ((String) refreshRateKey), refreshRate);
		}
		this.setRefreshRate(refreshRate);
		return !SettingsStore.isFailed();
	}

	private boolean saveRefreshRate() {
		SettingsStore.reset();
		int refreshRate = this.getRefreshRate();
		return SettingsStore.setInt(1, AppContext.settingsNode(), ((String) refreshRateKey), refreshRate);
	}

	/**
	 * Starts at 0; with isAvailable() false, store 1's answer replaces the one store 2 gave, and
	 * with it true the reverse holds.
	 */
	private boolean loadBufferSize() {
		SettingsStore.reset();
		int flag = 0;
		if (!SettingsStore.isAvailable()) {
			flag = SettingsStore.getInt(2, AppContext.settingsNode(), ((String) bufferSizeKey), flag);
		}
		int bufferSize = SettingsStore.getInt(1, AppContext.settingsNode(), ((String) bufferSizeKey), flag);
		if (SettingsStore.isAvailable()) {
			bufferSize = SettingsStore.getInt(2, AppContext.settingsNode(), ((String) bufferSizeKey), bufferSize);
		}
		this.setBufferSize(bufferSize);
		return !SettingsStore.isFailed();
	}

	private boolean saveBufferSize() {
		SettingsStore.reset();
		int bufferSize = this.getBufferSize();
		return SettingsStore.setInt(1, AppContext.settingsNode(), ((String) bufferSizeKey), bufferSize);
	}

	/**
	 * Same order as loadSmoothing with true as the first default; the field keeps its constructor
	 * value only until this runs.
	 */
	private boolean loadPrompting() {
		SettingsStore.reset();
		boolean flag = true;
		if (!SettingsStore.isAvailable()) {
			flag = SettingsStore.getBoolean(2, AppContext.settingsNode(), ((String) promptingKey), flag);
		}
		boolean prompting = SettingsStore.getBoolean(1, AppContext.settingsNode(), ((String) promptingKey), flag);
		if (SettingsStore.isAvailable()) {
			prompting = SettingsStore.getBoolean(2, AppContext.settingsNode(), ((String) promptingKey), prompting);
		}
		this.setPrompting(prompting);
		return !SettingsStore.isFailed();
	}

	private boolean savePrompting() {
		SettingsStore.reset();
		boolean prompting = this.isPrompting();
		return SettingsStore.setBoolean(1, AppContext.settingsNode(), ((String) promptingKey), prompting);
	}

	/**
	 * Same order as loadSmoothing, but the result goes into a static field through setPrivateFlag,
	 * so it changes the value every instance sees.
	 */
	private boolean loadPrivateFlag() {
		SettingsStore.reset();
		boolean flag = true;
		if (!SettingsStore.isAvailable()) {
			flag = SettingsStore.getBoolean(2, AppContext.settingsNode(), ((String) privateFlagKey), flag);
		}
		boolean value = SettingsStore.getBoolean(1, AppContext.settingsNode(), ((String) privateFlagKey), flag);
		if (SettingsStore.isAvailable()) {
			value = SettingsStore.getBoolean(2, AppContext.settingsNode(), ((String) privateFlagKey), value);
		}
		setPrivateFlag(value);
		return !SettingsStore.isFailed();
	}

	/**
	 * Reads the static value, so it saves whatever the last load or setter call on any instance
	 * left there.
	 */
	private boolean savePrivateFlag() {
		SettingsStore.reset();
		boolean flag = isPrivateFlag();
		return SettingsStore.setBoolean(1, AppContext.settingsNode(), ((String) privateFlagKey), flag);
	}

	/**
	 * Like loadPrivateFlag, this writes shared static state, so loading on one instance affects
	 * all of them.
	 */
	private boolean loadPrivateFlag2() {
		SettingsStore.reset();
		boolean flag = true;
		if (!SettingsStore.isAvailable()) {
			flag = SettingsStore.getBoolean(2, AppContext.settingsNode(), ((String) privateFlag2Key), flag);
		}
		boolean value = SettingsStore.getBoolean(1, AppContext.settingsNode(), ((String) privateFlag2Key), flag);
		if (SettingsStore.isAvailable()) {
			value = SettingsStore.getBoolean(2, AppContext.settingsNode(), ((String) privateFlag2Key), value);
		}
		setPrivateFlag2(value);
		return !SettingsStore.isFailed();
	}

	private boolean savePrivateFlag2() {
		SettingsStore.reset();
		boolean flag = isPrivateFlag2();
		return SettingsStore.setBoolean(1, AppContext.settingsNode(), ((String) privateFlag2Key), flag);
	}

	/**
	 * Always reads store 2 then store 1, whatever isAvailable() says, starting from 300, the same
	 * value the static initializer gives maxWidth. setMaxWidth writes a static field, so the
	 * loaded width is seen by every Options instance.
	 */
	private boolean loadMaxWidth() {
		SettingsStore.reset();
		int value = 300;  // default
		value = SettingsStore.getInt(2, AppContext.settingsNode(), ((String) maxWidthKey), value);
		value = SettingsStore.getInt(1, AppContext.settingsNode(), ((String) maxWidthKey), value);
		this.setMaxWidth(value);
		return !SettingsStore.isFailed();
	}

	/**
	 * Saves the shared static width, which may have been set through another instance.
	 */
	private boolean saveMaxWidth() {
		SettingsStore.reset();
		int maxWidth = this.getMaxWidth();
		return SettingsStore.setInt(1, AppContext.settingsNode(), ((String) maxWidthKey), maxWidth);
	}

	/**
	 * Reads store 1 alone with default 0; store 2 is not consulted for maxHeight, lastPage or the
	 * behaviour flags below.
	 */
	private boolean loadMaxHeight() {
		SettingsStore.reset();
		int value = SettingsStore.getInt(1, AppContext.settingsNode(), ((String) maxHeightKey), 0);
		this.setMaxHeight(value);
		return !SettingsStore.isFailed();
	}

	private boolean saveMaxHeight() {
		SettingsStore.reset();
		int maxHeight = this.getMaxHeight();
		return SettingsStore.setInt(1, AppContext.settingsNode(), ((String) maxHeightKey), maxHeight);
	}

	/**
	 * Store 1 only, default 0; a page number stored there is taken as is, since setLastPage has no
	 * bounds check.
	 */
	private boolean loadLastPage() {
		SettingsStore.reset();
		int value = SettingsStore.getInt(1, AppContext.settingsNode(), ((String) lastPageKey), 0);
		this.setLastPage(value);
		return !SettingsStore.isFailed();
	}

	private boolean saveLastPage() {
		SettingsStore.reset();
		int lastPage = this.getLastPage();
		return SettingsStore.setInt(1, AppContext.settingsNode(), ((String) lastPageKey), lastPage);
	}

	/**
	 * Behaviour flags read store 1 alone with default true, so a value kept only in store 2 is
	 * never seen for them.
	 */
	private boolean loadMovable() {
		SettingsStore.reset();
		boolean value = SettingsStore.getBoolean(1, AppContext.settingsNode(), ((String) movableKey), true);
		this.setMovable(value);
		return !SettingsStore.isFailed();
	}

	private boolean saveMovable() {
		SettingsStore.reset();
		boolean movable = this.isMovable();
		return SettingsStore.setBoolean(1, AppContext.settingsNode(), ((String) movableKey), movable);
	}

	/**
	 * Same single-read pattern as loadMovable; the result replaces the constructor's true.
	 */
	private boolean loadZoomable() {
		SettingsStore.reset();
		boolean value = SettingsStore.getBoolean(1, AppContext.settingsNode(), ((String) zoomableKey), true);
		this.setZoomable(value);
		return !SettingsStore.isFailed();
	}

	private boolean saveZoomable() {
		SettingsStore.reset();
		boolean zoomable = this.isZoomable();
		return SettingsStore.setBoolean(1, AppContext.settingsNode(), ((String) zoomableKey), zoomable);
	}

	private boolean loadCollapsible() {
		SettingsStore.reset();
		boolean value = SettingsStore.getBoolean(1, AppContext.settingsNode(), ((String) collapsibleKey), true);
		this.setCollapsible(value);
		return !SettingsStore.isFailed();
	}

	private boolean saveCollapsible() {
		SettingsStore.reset();
		boolean collapsible = this.isCollapsible();
		return SettingsStore.setBoolean(1, AppContext.settingsNode(), ((String) collapsibleKey), collapsible);
	}

	private boolean loadRoundedCorners() {
		SettingsStore.reset();
		boolean value = SettingsStore.getBoolean(1, AppContext.settingsNode(), ((String) roundedCornersKey), true);
		this.setRoundedCorners(value);
		return !SettingsStore.isFailed();
	}

	private boolean saveRoundedCorners() {
		SettingsStore.reset();
		boolean roundedCorners = this.isRoundedCorners();
		return SettingsStore.setBoolean(1, AppContext.settingsNode(), ((String) roundedCornersKey), roundedCorners);
	}

	private boolean loadShadowed() {
		SettingsStore.reset();
		boolean value = SettingsStore.getBoolean(1, AppContext.settingsNode(), ((String) shadowedKey), true);
		this.setShadowed(value);
		return !SettingsStore.isFailed();
	}

	private boolean saveShadowed() {
		SettingsStore.reset();
		boolean shadowed = this.isShadowed();
		return SettingsStore.setBoolean(1, AppContext.settingsNode(), ((String) shadowedKey), shadowed);
	}

	private boolean loadBorderless() {
		SettingsStore.reset();
		boolean value = SettingsStore.getBoolean(1, AppContext.settingsNode(), ((String) borderlessKey), true);
		this.setBorderless(value);
		return !SettingsStore.isFailed();
	}

	private boolean saveBorderless() {
		SettingsStore.reset();
		boolean borderless = this.isBorderless();
		return SettingsStore.setBoolean(1, AppContext.settingsNode(), ((String) borderlessKey), borderless);
	}

	private boolean loadTitled() {
		SettingsStore.reset();
		boolean value = SettingsStore.getBoolean(1, AppContext.settingsNode(), ((String) titledKey), true);
		this.setTitled(value);
		return !SettingsStore.isFailed();
	}

	private boolean saveTitled() {
		SettingsStore.reset();
		boolean titled = this.isTitled();
		return SettingsStore.setBoolean(1, AppContext.settingsNode(), ((String) titledKey), titled);
	}

	private boolean loadResizable() {
		SettingsStore.reset();
		boolean value = SettingsStore.getBoolean(1, AppContext.settingsNode(), ((String) resizableKey), true);
		this.setResizable(value);
		return !SettingsStore.isFailed();
	}

	private boolean saveResizable() {
		SettingsStore.reset();
		boolean resizable = this.isResizable();
		return SettingsStore.setBoolean(1, AppContext.settingsNode(), ((String) resizableKey), resizable);
	}

	private boolean loadClosable() {
		SettingsStore.reset();
		boolean value = SettingsStore.getBoolean(1, AppContext.settingsNode(), ((String) closableKey), true);
		this.setClosable(value);
		return !SettingsStore.isFailed();
	}

	private boolean saveClosable() {
		SettingsStore.reset();
		boolean closable = this.isClosable();
		return SettingsStore.setBoolean(1, AppContext.settingsNode(), ((String) closableKey), closable);
	}

	private boolean loadAutoScroll() {
		SettingsStore.reset();
		boolean value = SettingsStore.getBoolean(1, AppContext.settingsNode(), ((String) autoScrollKey), true);
		this.setAutoScroll(value);
		return !SettingsStore.isFailed();
	}

	private boolean saveAutoScroll() {
		SettingsStore.reset();
		boolean autoScroll = this.isAutoScroll();
		return SettingsStore.setBoolean(1, AppContext.settingsNode(), ((String) autoScrollKey), autoScroll);
	}

	private boolean loadAutoFit() {
		SettingsStore.reset();
		boolean value = SettingsStore.getBoolean(1, AppContext.settingsNode(), ((String) autoFitKey), true);
		this.setAutoFit(value);
		return !SettingsStore.isFailed();
	}

	private boolean saveAutoFit() {
		SettingsStore.reset();
		boolean autoFit = this.isAutoFit();
		return SettingsStore.setBoolean(1, AppContext.settingsNode(), ((String) autoFitKey), autoFit);
	}

	/**
	 * Called last by allChecksPass; a failure here still makes the whole call return false even if
	 * every earlier load succeeded.
	 */
	private boolean loadAutoSave() {
		SettingsStore.reset();
		boolean value = SettingsStore.getBoolean(1, AppContext.settingsNode(), ((String) autoSaveKey), true);
		this.setAutoSave(value);
		return !SettingsStore.isFailed();
	}

	/**
	 * Called last by checkAll, so if it fails its status message is the one checkAll reports.
	 */
	private boolean saveAutoSave() {
		SettingsStore.reset();
		boolean autoSave = this.isAutoSave();
		return SettingsStore.setBoolean(1, AppContext.settingsNode(), ((String) autoSaveKey), autoSave);
	}

	/**
	 * Setters store the value as given with no range check, so any int a store returns is kept.
	 */
	public void setPort(int port) { this.port = port; }
	public int getPort() { return this.port; }

	public void setDepth(int depth) { this.depth = depth; }
	public int getDepth() { return this.depth; }

	public void setQuality(int quality) { this.quality = quality; }
	public int getQuality() { return this.quality; }

	public void setTimeout(int timeout) { this.timeout = timeout; }
	public int getTimeout() { return this.timeout; }

	public void setViewOnly(boolean viewOnly) { this.viewOnly = viewOnly; }
	public boolean isViewOnly() { return this.viewOnly; }

	public void setScaled(boolean scaled) { this.scaled = scaled; }
	public boolean isScaled() { return this.scaled; }

	public void setShared(boolean shared) { this.shared = shared; }
	public boolean isShared() { return this.shared; }

	public void setCursorShown(boolean cursorShown) { this.cursorShown = cursorShown; }
	public boolean isCursorShown() { return this.cursorShown; }

	public void setBeep(boolean beep) { this.beep = beep; }
	public boolean isBeep() { return this.beep; }

	public void setAutoReconnect(boolean autoReconnect) { this.autoReconnect = autoReconnect; }
	public boolean isAutoReconnect() { return this.autoReconnect; }

	public void setEncrypted(boolean encrypted) { this.encrypted = encrypted; }
	public boolean isEncrypted() { return this.encrypted; }

	public void setCompressed(boolean compressed) { this.compressed = compressed; }
	public boolean isCompressed() { return this.compressed; }

	public void setLogging(boolean logging) { this.logging = logging; }
	public boolean isLogging() { return this.logging; }

	public void setTrackMouse(boolean trackMouse) { this.trackMouse = trackMouse; }
	public boolean isTrackMouse() { return this.trackMouse; }

	public void setFullScreen(boolean fullScreen) { this.fullScreen = fullScreen; }
	public boolean isFullScreen() { return this.fullScreen; }

	public void setSmoothing(boolean smoothing) { this.smoothing = smoothing; }
	public boolean isSmoothing() { return this.smoothing; }

	public void setDithering(boolean dithering) { this.dithering = dithering; }
	public boolean isDithering() { return this.dithering; }
	public void setCompactView(boolean compactView) { this.compactView = compactView; }
	public boolean isCompactView() { return this.compactView; }

	public void setRefreshRate(int refreshRate) { this.refreshRate = refreshRate; }
	public int getRefreshRate() { return this.refreshRate; }

	public void setBufferSize(int bufferSize) { this.bufferSize = bufferSize; }
	public int getBufferSize() { return this.bufferSize; }

	public void setPrompting(boolean prompting) { this.prompting = prompting; }
	public boolean isPrompting() { return this.prompting; }

	/**
	 * Static setters and getters act on class-wide state; loadPrivateFlag and savePrivateFlag call
	 * them without going through an instance.
	 */
	public static void setPrivateFlag(boolean privateFlag) { Options.privateFlag = privateFlag; }
	public static boolean isPrivateFlag() { return Options.privateFlag; }

	public static void setPrivateFlag2(boolean privateFlag2) { Options.privateFlag2 = privateFlag2; }
	public static boolean isPrivateFlag2() { return Options.privateFlag2; }

	/**
	 * An instance method that writes the static maxWidth, so calling it on any instance changes
	 * the value for all of them.
	 */
	public void setMaxWidth(int maxWidth) { Options.maxWidth = maxWidth; }
	public int getMaxWidth() { return Options.maxWidth; }

	public void setMaxHeight(int maxHeight) { this.maxHeight = maxHeight; }
	public int getMaxHeight() { return this.maxHeight; }

	public void setLastPage(int lastPage) { this.lastPage = lastPage; }
	public int getLastPage() { return this.lastPage; }
	public void setMovable(boolean movable) { this.movable = movable; }
	public boolean isMovable() { return this.movable; }

	public void setZoomable(boolean zoomable) { this.zoomable = zoomable; }
	public boolean isZoomable() { return this.zoomable; }

	public void setCollapsible(boolean collapsible) { this.collapsible = collapsible; }
	public boolean isCollapsible() { return this.collapsible; }

	public void setRoundedCorners(boolean roundedCorners) { this.roundedCorners = roundedCorners; }
	public boolean isRoundedCorners() { return this.roundedCorners; }

	public void setShadowed(boolean shadowed) { this.shadowed = shadowed; }
	public boolean isShadowed() { return this.shadowed; }

	public void setBorderless(boolean borderless) { this.borderless = borderless; }
	public boolean isBorderless() { return this.borderless; }

	public void setTitled(boolean titled) { this.titled = titled; }
	public boolean isTitled() { return this.titled; }

	public void setResizable(boolean resizable) { this.resizable = resizable; }
	public boolean isResizable() { return this.resizable; }

	public void setClosable(boolean closable) { this.closable = closable; }
	public boolean isClosable() { return this.closable; }

	public void setAutoScroll(boolean autoScroll) { this.autoScroll = autoScroll; }
	public boolean isAutoScroll() { return this.autoScroll; }

	public void setAutoFit(boolean autoFit) { this.autoFit = autoFit; }
	public boolean isAutoFit() { return this.autoFit; }

	public void setAutoSave(boolean autoSave) { this.autoSave = autoSave; }
	public boolean isAutoSave() { return this.autoSave; }

	public void setHighlighted(boolean highlighted) { this.highlighted = highlighted; }
	public boolean isHighlighted() { return this.highlighted; }

	public void setEnabled(boolean enabled) { this.enabled = enabled; }
	public boolean isEnabled() { return this.enabled; }

	/**
	 * connected and ready change only through these setters; no loader or saver touches them.
	 */
	public void setConnected(boolean connected) { this.connected = connected; }
	public boolean isConnected() { return this.connected; }

	// Connection state getters/setters
	public void setReady(boolean ready) { this.ready = ready; }
	public boolean isReady() { return this.ready; }

	// Simple boolean getter/setter pairs for additional flags
	public void setVisible(boolean visible) { this.visible = visible; }
	public boolean isVisible() { return this.visible; }
	public void setSelected(boolean selected) { this.selected = selected; }
	public boolean isSelected() { return this.selected; }
	public void setFocused(boolean focused) { this.focused = focused; }
	public boolean isFocused() { return this.focused; }
	public void setExpanded(boolean expanded) { this.expanded = expanded; }
	public boolean isExpanded() { return this.expanded; }
	public void setChecked(boolean checked) { this.checked = checked; }
	public boolean isChecked() { return this.checked; }
	public void setOpen(boolean open) { this.open = open; }
	public boolean isOpen() { return this.open; }
	public void setLoaded(boolean loaded) { this.loaded = loaded; }
	public boolean isLoaded() { return this.loaded; }
	public void setSaved(boolean saved) { this.saved = saved; }
	public boolean isSaved() { return this.saved; }
	public void setRunning(boolean running) { this.running = running; }
	public boolean isRunning() { return this.running; }
	public void setPaused(boolean paused) { this.paused = paused; }
	public boolean isPaused() { return this.paused; }
	public void setPreview(boolean preview) { this.preview = preview; }
	public boolean isPreview() { return this.preview; }
	public void setFlagged(boolean flagged) { this.flagged = flagged; }
	public boolean isFlagged() { return this.flagged; }
	public void setMarked(boolean marked) { this.marked = marked; }
	public boolean isMarked() { return this.marked; }
	public void setSticky(boolean sticky) { this.sticky = sticky; }
	public boolean isSticky() { return this.sticky; }
	public void setMinimized(boolean minimized) { this.minimized = minimized; }
	public boolean isMinimized() { return this.minimized; }
	public void setOverlay(boolean overlay) { this.overlay = overlay; }
	public boolean isOverlay() { return this.overlay; }
	public void setWideView(boolean wideView) { this.wideView = wideView; }
	public boolean isWideView() { return this.wideView; }
	public void setSmallView(boolean smallView) { this.smallView = smallView; }
	public boolean isSmallView() { return this.smallView; }
	public void setDebug(boolean debug) { this.debug = debug; }
	public boolean isDebug() { return this.debug; }
	public void setVerbose(boolean verbose) { this.verbose = verbose; }
	public boolean isVerbose() { return this.verbose; }
	public void setAutoCheck(boolean autoCheck) { this.autoCheck = autoCheck; }
	public boolean isAutoCheck() { return this.autoCheck; }
	/**
	 * -1 is the starting value; nothing limits what may be stored.
	 */
	public void setFrameCount(int count) { this.frameCount = count; }
	public int getFrameCount() { return this.frameCount; }
	public void setWindowed(boolean windowed) { this.windowed = windowed; }
	public boolean isWindowed() { return this.windowed; }
	public void setHidden(boolean hidden) { this.hidden = hidden; }
	public boolean isHidden() { return this.hidden; }
	public void setLocked(boolean locked) { this.locked = locked; }
	public boolean isLocked() { return this.locked; }
	public void setPinned(boolean pinned) { this.pinned = pinned; }
	public boolean isPinned() { return this.pinned; }
	public void setActive(boolean active) { this.active = active; }
	public boolean isActive() { return this.active; }

	// Iterate the option item lists and delegate to item.load() / item.save()
	private boolean checkFirstGroup() {
		// The counter is copied once at entry, so changes that item loads make to
		// ErrorReporter.counter do not alter this loop.
		int counter = ErrorReporter.counter;
		try {
			boolean result = true;
			CheckBoxOptionItem[] items = this.items;
			int i = 0;
			int len = items.length;
			while (i < len) {
				CheckBoxOptionItem item = items[i];
				boolean ok = item.load();
				// When the copied counter is nonzero, the first item's result is returned right
				// after it loads and the remaining items are not loaded.
				if (counter != 0) {
					return ok;
				}
				if (!ok) {
					result = false;
				}
				i++;
				if (counter != 0) {
					break;
				}
			}
			return result;
		} catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
			return false;
		}
	}

	/**
	 * Save counterpart of checkFirstGroup: calls save() on each check-box item in array order and
	 * gathers failures the same way, including the early return when the copied counter is
	 * nonzero.
	 */
	private boolean checkFirstGroupAlt() {
		int counter = ErrorReporter.counter;
		try {
			boolean result = true;
			CheckBoxOptionItem[] items = this.items;
			int i = 0;
			int len = items.length;
			while (i < len) {
				CheckBoxOptionItem item = items[i];
				boolean ok = item.save();
				if (counter != 0) {
					return ok;
				}
				if (!ok) {
					result = false;
				}
				i++;
				if (counter != 0) {
					break;
				}
			}
			return result;
		} catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
			return false;
		}
	}

	/**
	 * Loads the integer items the same way; with the one item the constructor builds, the result
	 * is that item's load() result unless an exception is caught.
	 */
	private boolean checkSecondGroup() {
		int counter = ErrorReporter.counter;
		try {
			boolean result = true;
			IntOptionItem[] items = this.rangeOptions;
			int i = 0;
			int len = items.length;
			while (i < len) {
				IntOptionItem item = items[i];
				boolean ok = item.load();
				if (counter != 0) {
					return ok;
				}
				if (!ok) {
					result = false;
				}
				i++;
				if (counter != 0) {
					break;
				}
			}
			return result;
		} catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
			return false;
		}
	}

	/**
	 * Saves the integer items; as with loading, one item means the result is that item's save()
	 * result, or false after a caught exception.
	 */
	private boolean checkSecondGroupAlt() {
		int counter = ErrorReporter.counter;
		try {
			boolean result = true;
			IntOptionItem[] items = this.rangeOptions;
			int i = 0;
			int len = items.length;
			while (i < len) {
				IntOptionItem item = items[i];
				boolean ok = item.save();
				if (counter != 0) {
					return ok;
				}
				if (!ok) {
					result = false;
				}
				i++;
				if (counter != 0) {
					break;
				}
			}
			return result;
		} catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
			return false;
		}
	}

	// Loads every setting; false if any of them failed
	public boolean allChecksPass() {
		// Each step is a separate if, so a failure does not skip the loaders after it; the item
		// groups load before the direct fields.
		boolean result = true;
		if (!this.checkFirstGroup()) result = false;
		if (!this.checkSecondGroup()) result = false;
		if (!this.loadPort()) result = false;
		if (!this.loadDepth()) result = false;
		if (!this.loadQuality()) result = false;
		if (!this.loadTimeout()) result = false;
		if (!this.loadViewOnly()) result = false;
		if (!this.loadScaled()) result = false;
		if (!this.loadShared()) result = false;
		if (!this.loadCursorShown()) result = false;
		if (!this.loadBeep()) result = false;
		if (!this.loadAutoReconnect()) result = false;
		if (!this.loadEncrypted()) result = false;
		if (!this.loadCompressed()) result = false;
		if (!this.loadLogging()) result = false;
		if (!this.loadTrackMouse()) result = false;
		if (!this.loadFullScreen()) result = false;
		if (!this.loadSmoothing()) result = false;
		if (!this.loadDithering()) result = false;
		if (!this.loadCompactView()) result = false;
		if (!this.loadRefreshRate()) result = false;
		if (!this.loadBufferSize()) result = false;
		if (!this.loadPrompting()) result = false;
		// These three loads write static fields, so running allChecksPass on one instance changes
		// them for every instance.
		if (!this.loadPrivateFlag()) result = false;
		if (!this.loadPrivateFlag2()) result = false;
		if (!this.loadMaxWidth()) result = false;
		if (!this.loadMaxHeight()) result = false;
		if (!this.loadLastPage()) result = false;
		if (!this.loadMovable()) result = false;
		if (!this.loadZoomable()) result = false;
		if (!this.loadCollapsible()) result = false;
		if (!this.loadRoundedCorners()) result = false;
		if (!this.loadShadowed()) result = false;
		if (!this.loadBorderless()) result = false;
		if (!this.loadTitled()) result = false;
		if (!this.loadResizable()) result = false;
		if (!this.loadClosable()) result = false;
		if (!this.loadAutoScroll()) result = false;
		if (!this.loadAutoFit()) result = false;
		if (!this.loadAutoSave()) result = false;
		return result;
	}

	// Saves every setting; on failure reports the last status message
	public boolean checkAll() {
		// msg is overwritten on each failure, so only the last failing step's message reaches
		// setFailure; e.g. if savePort and saveAutoSave both fail, the message read after
		// saveAutoSave is reported.
		boolean result = true;
		String msg = null;
		// Item groups are saved before the direct fields, matching the load order in
		// allChecksPass.
		if (!this.checkFirstGroupAlt()) { result = false; msg = SettingsStore.getLastMessage(); }
		if (!this.checkSecondGroupAlt()) { result = false; msg = SettingsStore.getLastMessage(); }
		if (!this.savePort()) { result = false; msg = SettingsStore.getLastMessage(); }
		if (!this.saveDepth()) { result = false; msg = SettingsStore.getLastMessage(); }
		if (!this.saveQuality()) { result = false; msg = SettingsStore.getLastMessage(); }
		if (!this.saveTimeout()) { result = false; msg = SettingsStore.getLastMessage(); }
		if (!this.saveViewOnly()) { result = false; msg = SettingsStore.getLastMessage(); }
		if (!this.saveScaled()) { result = false; msg = SettingsStore.getLastMessage(); }
		if (!this.saveShared()) { result = false; msg = SettingsStore.getLastMessage(); }
		if (!this.saveCursorShown()) { result = false; msg = SettingsStore.getLastMessage(); }
		if (!this.saveBeep()) { result = false; msg = SettingsStore.getLastMessage(); }
		if (!this.saveAutoReconnect()) { result = false; msg = SettingsStore.getLastMessage(); }
		if (!this.saveEncrypted()) { result = false; msg = SettingsStore.getLastMessage(); }
		if (!this.saveCompressed()) { result = false; msg = SettingsStore.getLastMessage(); }
		if (!this.saveLogging()) { result = false; msg = SettingsStore.getLastMessage(); }
		if (!this.saveTrackMouse()) { result = false; msg = SettingsStore.getLastMessage(); }
		if (!this.saveFullScreen()) { result = false; msg = SettingsStore.getLastMessage(); }
		if (!this.saveSmoothing()) { result = false; msg = SettingsStore.getLastMessage(); }
		if (!this.saveDithering()) { result = false; msg = SettingsStore.getLastMessage(); }
		if (!this.saveCompactView()) { result = false; msg = SettingsStore.getLastMessage(); }
		if (!this.saveRefreshRate()) { result = false; msg = SettingsStore.getLastMessage(); }
		if (!this.saveBufferSize()) { result = false; msg = SettingsStore.getLastMessage(); }
		if (!this.savePrompting()) { result = false; msg = SettingsStore.getLastMessage(); }
		if (!this.savePrivateFlag()) { result = false; msg = SettingsStore.getLastMessage(); }
		if (!this.savePrivateFlag2()) { result = false; msg = SettingsStore.getLastMessage(); }
		if (!this.saveMaxWidth()) { result = false; msg = SettingsStore.getLastMessage(); }
		if (!this.saveMaxHeight()) { result = false; msg = SettingsStore.getLastMessage(); }
		if (!this.saveLastPage()) { result = false; msg = SettingsStore.getLastMessage(); }
		if (!this.saveMovable()) { result = false; msg = SettingsStore.getLastMessage(); }
		if (!this.saveZoomable()) { result = false; msg = SettingsStore.getLastMessage(); }
		if (!this.saveCollapsible()) { result = false; msg = SettingsStore.getLastMessage(); }
		if (!this.saveRoundedCorners()) { result = false; msg = SettingsStore.getLastMessage(); }
		if (!this.saveShadowed()) { result = false; msg = SettingsStore.getLastMessage(); }
		if (!this.saveBorderless()) { result = false; msg = SettingsStore.getLastMessage(); }
		if (!this.saveTitled()) { result = false; msg = SettingsStore.getLastMessage(); }
		if (!this.saveResizable()) { result = false; msg = SettingsStore.getLastMessage(); }
		if (!this.saveClosable()) { result = false; msg = SettingsStore.getLastMessage(); }
		if (!this.saveAutoScroll()) { result = false; msg = SettingsStore.getLastMessage(); }
		if (!this.saveAutoFit()) { result = false; msg = SettingsStore.getLastMessage(); }
		if (!this.saveAutoSave()) { result = false; msg = SettingsStore.getLastMessage(); }
		// setFailure is called only when something failed; a fully successful run reports nothing
		// and msg stays null.
		if (!result) {
			SettingsStore.setFailure(true, msg);
		}
		return result;
	}

	/**
	 * Writes only the four protocol integers to store 1, gathering failures and the last message
	 * the same way as checkAll; the item groups and all other fields are left unsaved.
	 */
	public boolean checkSubset() {
		boolean result = true;
		String msg = null;
		if (!this.savePort()) { result = false; msg = SettingsStore.getLastMessage(); }
		if (!this.saveDepth()) { result = false; msg = SettingsStore.getLastMessage(); }
		if (!this.saveQuality()) { result = false; msg = SettingsStore.getLastMessage(); }
		if (!this.saveTimeout()) { result = false; msg = SettingsStore.getLastMessage(); }
		if (!result) {
			SettingsStore.setFailure(true, msg);
		}
		return result;
	}

	// XORs each char with a repeating five-value key; a string of at most one char still has its first char decoded
	private static String decode(String encoded) {
		// toCharArray gives a new array, so the input string is not changed; the mask depends only
		// on position, so positions 0 and 5 share one mask and position 7 uses the case-2 mask
		// because 7 % 5 is 2.
		char[] chars = encoded.toCharArray();
		int length = chars.length;
		int pos = 0;
		do {
			int mask;
			switch (pos % 5) {
				case 0:
					mask = 117;
					break;
				case 1:
					mask = 63;
					break;
				case 2:
					mask = 121;
					break;
				case 3:
					mask = 37;
					break;
				default:
					mask = 115;
					break;
			}
			// XOR is its own inverse, so running the same masks over a result again restores the
			// input; every mask is below 128, so only the low seven bits of a char can change.
			chars[pos] = (char) (chars[pos] ^ mask);
			pos++;
		} while (pos < length);
		// intern() returns the pooled instance, so equal key strings produced here are the same
		// String object.
		return new String(chars).intern();
	}

	static {
		// Key string assignment - decrypts obfuscated strings
		resizableKey = decode("");
		altFlagKey = decode("");
		sizeKey = decode("");
		smoothingKey = decode("");
		movableKey = decode("");
		zoomableKey = decode("");
		compactViewKey = decode("");
		autoSaveKey = decode("");
		roundedCornersKey = decode("");
		fullScreenKey = decode("");
		depthKey = decode("");
		portKey = decode("");
		enabledKey = decode("");
		timeoutKey = decode("");
		pageKey = decode("");
		scaledKey = decode("");
		privateFlag2Key = decode("");
		shadowedKey = decode("");
		optionWrapperKey = decode("");
		toggleKey = decode("");
		rangeOptionKey = decode("");
		refreshRateKey = decode("");
		heightKey = decode("");
		sharedKey = decode("");
		autoFitKey = decode("");
		activeKey = decode("");
		rangeKey = decode("");
		toggleAdapterKey = decode("");
		resetKey = decode("");
		forwardingKey = decode("");
		bufferSizeKey = decode("");
		topKey = decode("");
		cursorShownKey = decode("");
		sessionKey = decode("");
		lastPageKey = decode("");
		booleanOptionKey = decode("");
		altSettingKey = decode("");
		borderlessKey = decode("");
		privateFlagKey = decode("");
		encryptedKey = decode("");
		extraKey = decode("");
		titledKey = decode("");
		promptingKey = decode("");
		trackMouseKey = decode("");
		compressedKey = decode("");
		activityKey = decode("");
		levelKey = decode("");
		settingsKey = decode("");
		qualityKey = decode("");
		activeStateKey = decode("");
		optionsAdapterKey = decode("");
		optionKey = decode("");
		flagKey = decode("");
		maxWidthKey = decode("");
		widthKey = decode("");
		settingKey = decode("");
		collapsibleKey = decode("");
		viewOnlyKey = decode("");
		autoReconnectKey = decode("");
		loggingKey = decode("");
		visibleKey = decode("");
		ditheringKey = decode("");
		stateKey = decode("");
		beepKey = decode("");
		autoScrollKey = decode("");
		closableKey = decode("");
		flagBindingKey = decode("");
		maxHeightKey = decode("");
		modeKey = decode("");
		// Set once at class initialization; later constructor calls do not reset them, so a value
		// loaded or set through one instance persists for every instance created afterwards.
		privateFlag = true;
		privateFlag2 = true;
		maxWidth = 300;
	}
}
