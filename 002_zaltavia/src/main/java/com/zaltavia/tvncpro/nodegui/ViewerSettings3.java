/*
 * Holds viewer settings as fields with getters and setters, and moves them to and from
 * SettingsStore under key strings computed when the class loads. Each setting has its own load and
 * save method, and loadAllSettings and saveAllSettings run all of them in turn and report whether
 * every one succeeded. The first fifteen settings read source 2 only as the fallback for source 1
 * and are saved to source 1. The last eight read source 2 before or after source 1, depending on
 * SettingsStore.isAvailable, and are saved to source 2.
 */
package com.zaltavia.tvncpro.nodegui;

public final class ViewerSettings3 {

    private static final int reservedA = 0;
    private static final int reservedB = 0;
    private static final int reservedC = 0;
    private static final int reservedD = 0;

    /**
     * These are compile-time constants, so other classes get the values built in when they
     * compile, and changing one here means recompiling the code that reads it.
     */
    public static final boolean featureM = true;
    public static final boolean featureO = true;
    public static final boolean featureY = true;
    public static final boolean featureZ = true;
    public static final boolean featureP = true;
    public static final boolean featureT = true;
    public static final boolean featureW = true;
    public static final boolean featureN = true;
    public static final boolean featureR = true;
    public static final boolean featureV = true;
    public static final boolean featureAb = false;
    public static final boolean featureCb = false;
    public static final boolean featureE = true;
    public static final boolean featureH = true;
    public static final boolean featureK = true;

    /**
     * Like the feature flags, these int constants are built into any class that uses them when it
     * is compiled.
     */
    public static final int limitN = 0;
    public static final int limitX = 0;

    public static final boolean featureO2 = true;
    public static final boolean featureBa = true;
    public static final boolean featureBb = true;

    /**
     * Static initializers run in declaration order when the class loads, so each key is decoded
     * once and the same interned string is then shared by its load and save methods.
     */
    private static final String pageIndexKey = decode("");
    private static final String pageCountKey = decode("");
    private static final String columnCountKey = decode("");
    private static final String lineCountKey = decode("");
    private static final String enabledKey = decode("");
    private static final String resizableKey = decode("");
    private static final String focusableKey = decode("");
    private static final String wrapLinesKey = decode("");
    private static final String autoSaveKey = decode("");
    private static final String showHintsKey = decode("");
    private static final String fullScreenKey = decode("");
    private static final String toolbarVisibleKey = decode("");
    private static final String statusBarVisibleKey = decode("");
    private static final String zoomLevelKey = decode("");
    private static final String scrollPositionKey = decode("");
    private static final String showGridKey = decode("");
    private static final String initDoneKey = decode("");
    private static final String readyFlagKey = decode("");
    private static final String useSystemFontKey = decode("");
    private static final String compactKey = decode("");
    private static final String confirmExitKey = decode("");
    private static final String logEnabledKey = decode("");
    private static final String trackHistoryKey = decode("");

    /**
     * Each starting value here equals the last-resort fallback its load method passes to
     * SettingsStore: 0 for every int and true for every boolean except logEnabled and
     * trackHistory.
     */
    private int pageIndex = 0;
    private int pageCount = 0;
    private int columnCount = 0;
    private int lineCount = 0;

    private boolean enabled = true;
    private boolean resizable = true;
    private boolean focusable = true;
    private boolean wrapLines = true;
    private boolean autoSave = true;
    private boolean showHints = true;
    private boolean useSystemFont = true;
    private boolean compact = true;
    private boolean confirmExit = true;
    /**
     * These two start false, matching the false fallback that loadLogEnabled and loadTrackHistory
     * pass.
     */
    private boolean logEnabled = false;
    private boolean trackHistory = false;
    private boolean fullScreen = true;
    private boolean toolbarVisible = true;
    private boolean statusBarVisible = true;

    private int zoomLevel = 0;
    private int scrollPosition = 0;
    private boolean showGrid = true;

    /**
     * These two are static, so loading or setting them through any instance changes the value that
     * all instances see.
     */
    private static boolean initDone = true;
    private static boolean readyFlag = true;

    // XORs each character with a repeating five-value key
    private static String decode(String encoded) {
        // toCharArray returns a fresh array, so the argument string itself is not changed.
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            // The position in the key restarts every five characters, so index 7 uses the same
            // value as index 2. XOR with the same value undoes itself, so applying decode twice
            // gives back the input.
            switch (index % 5) {
                case 0:
                    key = 118;
                    break;
                case 1:
                    key = 31;
                    break;
                case 2:
                    key = 50;
                    break;
                case 3:
                    key = 40;
                    break;
                default:
                    key = 80;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        // Interning makes equal results share one canonical instance.
        return new String(chars).intern();
    }

    /**
     * Reset comes first so that isFailed at the end covers only the two reads made here.
     */
    private boolean loadPageIndex() {
        SettingsStore.reset();
        int defaultInt = SettingsStore.getInt(2, AppContext.settingsNode(), pageIndexKey, 0);
        // The result of the source 2 read is only the fallback, and the source 1 read decides the
        // value.
        int v = SettingsStore.getInt(1, AppContext.settingsNode(), pageIndexKey, defaultInt);
        // The value is stored even if a read failed, so the return value is the caller's only sign
        // of failure.
        setPageIndex(v);
        return !SettingsStore.isFailed();
    }

    /**
     * Writes only to source 1 and returns setInt's result directly instead of checking isFailed.
     */
    private boolean savePageIndex() {
        SettingsStore.reset();
        int value = getPageIndex();
        return SettingsStore.setInt(1, AppContext.settingsNode(), pageIndexKey, value);
    }

    /**
     * Same two-read order as loadPageIndex: source 2 supplies the fallback and source 1 decides.
     */
    private boolean loadPageCount() {
        SettingsStore.reset();
        int defaultInt = SettingsStore.getInt(2, AppContext.settingsNode(), pageCountKey, 0);
        int v = SettingsStore.getInt(1, AppContext.settingsNode(), pageCountKey, defaultInt);
        setPageCount(v);
        return !SettingsStore.isFailed();
    }

    /**
     * Saves to source 1, the source that loadPageCount gives priority to.
     */
    private boolean savePageCount() {
        SettingsStore.reset();
        int value = getPageCount();
        return SettingsStore.setInt(1, AppContext.settingsNode(), pageCountKey, value);
    }

    /**
     * Reads the column count with a last-resort fallback of 0, matching the field's starting
     * value.
     */
    private boolean loadColumnCount() {
        SettingsStore.reset();
        int defaultInt = SettingsStore.getInt(2, AppContext.settingsNode(), columnCountKey, 0);
        int v = SettingsStore.getInt(1, AppContext.settingsNode(), columnCountKey, defaultInt);
        setColumnCount(v);
        return !SettingsStore.isFailed();
    }

    /**
     * Returns false when setInt reports the write failed, which saveAllSettings then records.
     */
    private boolean saveColumnCount() {
        SettingsStore.reset();
        int value = getColumnCount();
        return SettingsStore.setInt(1, AppContext.settingsNode(), columnCountKey, value);
    }

    /**
     * Same fallback chain: 0, then source 2, then source 1.
     */
    private boolean loadLineCount() {
        SettingsStore.reset();
        int defaultInt = SettingsStore.getInt(2, AppContext.settingsNode(), lineCountKey, 0);
        int v = SettingsStore.getInt(1, AppContext.settingsNode(), lineCountKey, defaultInt);
        setLineCount(v);
        return !SettingsStore.isFailed();
    }

    /**
     * Writes to source 1 only, and source 2 is never updated here.
     */
    private boolean saveLineCount() {
        SettingsStore.reset();
        int value = getLineCount();
        return SettingsStore.setInt(1, AppContext.settingsNode(), lineCountKey, value);
    }

    /**
     * Boolean version of the same pattern, with true as the last-resort fallback.
     */
    private boolean loadEnabled() {
        SettingsStore.reset();
        boolean defaultVal = SettingsStore.getBoolean(2, AppContext.settingsNode(), enabledKey, true);
        boolean v = SettingsStore.getBoolean(1, AppContext.settingsNode(), enabledKey, defaultVal);
        setEnabled(v);
        return !SettingsStore.isFailed();
    }

    /**
     * Writes the current flag to source 1 through setBoolean and returns whether that succeeded.
     */
    private boolean saveEnabled() {
        SettingsStore.reset();
        boolean value = getEnabled();
        return SettingsStore.setBoolean(1, AppContext.settingsNode(), enabledKey, value);
    }

    /**
     * Source 2, falling back to true, becomes the fallback for the source 1 read.
     */
    private boolean loadResizable() {
        SettingsStore.reset();
        boolean defaultVal = SettingsStore.getBoolean(2, AppContext.settingsNode(), resizableKey, true);
        boolean v = SettingsStore.getBoolean(1, AppContext.settingsNode(), resizableKey, defaultVal);
        setResizable(v);
        return !SettingsStore.isFailed();
    }

    /**
     * Only source 1 is written, so a value held in source 2 stays as it was.
     */
    private boolean saveResizable() {
        SettingsStore.reset();
        boolean value = getResizable();
        return SettingsStore.setBoolean(1, AppContext.settingsNode(), resizableKey, value);
    }

    /**
     * The focusable flag follows the same order, with source 1 read last and deciding the value.
     */
    private boolean loadFocusable() {
        SettingsStore.reset();
        boolean defaultVal = SettingsStore.getBoolean(2, AppContext.settingsNode(), focusableKey, true);
        boolean v = SettingsStore.getBoolean(1, AppContext.settingsNode(), focusableKey, defaultVal);
        setFocusable(v);
        return !SettingsStore.isFailed();
    }

    /**
     * The flag is saved to source 1, which the matching load reads last.
     */
    private boolean saveFocusable() {
        SettingsStore.reset();
        boolean value = getFocusable();
        return SettingsStore.setBoolean(1, AppContext.settingsNode(), focusableKey, value);
    }

    /**
     * Reads source 2 first only to give the source 1 read its fallback.
     */
    private boolean loadWrapLines() {
        SettingsStore.reset();
        boolean defaultVal = SettingsStore.getBoolean(2, AppContext.settingsNode(), wrapLinesKey, true);
        boolean v = SettingsStore.getBoolean(1, AppContext.settingsNode(), wrapLinesKey, defaultVal);
        setWrapLines(v);
        return !SettingsStore.isFailed();
    }

    /**
     * Success depends on setBoolean alone, and isFailed is not checked.
     */
    private boolean saveWrapLines() {
        SettingsStore.reset();
        boolean value = getWrapLines();
        return SettingsStore.setBoolean(1, AppContext.settingsNode(), wrapLinesKey, value);
    }

    /**
     * The autoSave flag loads in the same order, with true as the last-resort fallback.
     */
    private boolean loadAutoSave() {
        SettingsStore.reset();
        boolean defaultVal = SettingsStore.getBoolean(2, AppContext.settingsNode(), autoSaveKey, true);
        boolean v = SettingsStore.getBoolean(1, AppContext.settingsNode(), autoSaveKey, defaultVal);
        setAutoSave(v);
        return !SettingsStore.isFailed();
    }

    /**
     * Writes autoSave to source 1.
     */
    private boolean saveAutoSave() {
        SettingsStore.reset();
        boolean value = getAutoSave();
        return SettingsStore.setBoolean(1, AppContext.settingsNode(), autoSaveKey, value);
    }

    /**
     * Whatever is read is applied through setShowHints, even when a read failed.
     */
    private boolean loadShowHints() {
        SettingsStore.reset();
        boolean defaultVal = SettingsStore.getBoolean(2, AppContext.settingsNode(), showHintsKey, true);
        boolean v = SettingsStore.getBoolean(1, AppContext.settingsNode(), showHintsKey, defaultVal);
        setShowHints(v);
        return !SettingsStore.isFailed();
    }

    /**
     * Saves showHints to source 1 and reports the write's result.
     */
    private boolean saveShowHints() {
        SettingsStore.reset();
        boolean value = getShowHints();
        return SettingsStore.setBoolean(1, AppContext.settingsNode(), showHintsKey, value);
    }

    /**
     * The last-resort fallback is true, matching the field's starting value.
     */
    private boolean loadUseSystemFont() {
        SettingsStore.reset();
        boolean defaultVal = SettingsStore.getBoolean(2, AppContext.settingsNode(), useSystemFontKey, true);
        boolean v = SettingsStore.getBoolean(1, AppContext.settingsNode(), useSystemFontKey, defaultVal);
        setUseSystemFont(v);
        return !SettingsStore.isFailed();
    }

    /**
     * Writes useSystemFont to source 1.
     */
    private boolean saveUseSystemFont() {
        SettingsStore.reset();
        boolean value = getUseSystemFont();
        return SettingsStore.setBoolean(1, AppContext.settingsNode(), useSystemFontKey, value);
    }

    /**
     * Loads compact with the same two reads, source 1 deciding.
     */
    private boolean loadCompact() {
        SettingsStore.reset();
        boolean defaultVal = SettingsStore.getBoolean(2, AppContext.settingsNode(), compactKey, true);
        boolean v = SettingsStore.getBoolean(1, AppContext.settingsNode(), compactKey, defaultVal);
        setCompact(v);
        return !SettingsStore.isFailed();
    }

    /**
     * Writes compact to source 1.
     */
    private boolean saveCompact() {
        SettingsStore.reset();
        boolean value = getCompact();
        return SettingsStore.setBoolean(1, AppContext.settingsNode(), compactKey, value);
    }

    /**
     * Loads confirmExit, with true as the last-resort fallback.
     */
    private boolean loadConfirmExit() {
        SettingsStore.reset();
        boolean defaultVal = SettingsStore.getBoolean(2, AppContext.settingsNode(), confirmExitKey, true);
        boolean v = SettingsStore.getBoolean(1, AppContext.settingsNode(), confirmExitKey, defaultVal);
        setConfirmExit(v);
        return !SettingsStore.isFailed();
    }

    /**
     * Writes confirmExit to source 1.
     */
    private boolean saveConfirmExit() {
        SettingsStore.reset();
        boolean value = getConfirmExit();
        return SettingsStore.setBoolean(1, AppContext.settingsNode(), confirmExitKey, value);
    }

    /**
     * Unlike the flags before it, this uses false as the last-resort fallback.
     */
    private boolean loadLogEnabled() {
        SettingsStore.reset();
        boolean defaultVal = SettingsStore.getBoolean(2, AppContext.settingsNode(), logEnabledKey, false);
        boolean v = SettingsStore.getBoolean(1, AppContext.settingsNode(), logEnabledKey, defaultVal);
        setLogEnabled(v);
        return !SettingsStore.isFailed();
    }

    /**
     * Writes logEnabled to source 1.
     */
    private boolean saveLogEnabled() {
        SettingsStore.reset();
        boolean value = getLogEnabled();
        return SettingsStore.setBoolean(1, AppContext.settingsNode(), logEnabledKey, value);
    }

    /**
     * Also falls back to false when neither source gives another value.
     */
    private boolean loadTrackHistory() {
        SettingsStore.reset();
        boolean defaultVal = SettingsStore.getBoolean(2, AppContext.settingsNode(), trackHistoryKey, false);
        boolean v = SettingsStore.getBoolean(1, AppContext.settingsNode(), trackHistoryKey, defaultVal);
        setTrackHistory(v);
        return !SettingsStore.isFailed();
    }

    /**
     * Writes trackHistory to source 1; this is the last of the settings saved to source 1.
     */
    private boolean saveTrackHistory() {
        SettingsStore.reset();
        boolean value = getTrackHistory();
        return SettingsStore.setBoolean(1, AppContext.settingsNode(), trackHistoryKey, value);
    }

    // Source 2 supplies the default when unavailable, and overrides source 1 when available
    private boolean loadFullScreen() {
        // Reset first so that isFailed covers only the reads below.
        SettingsStore.reset();
        boolean defaultVal = true;
        // When isAvailable is false, source 2 is read once, before source 1, and only as its
        // fallback.
        if (!SettingsStore.isAvailable()) {
            defaultVal = SettingsStore.getBoolean(2, AppContext.settingsNode(), fullScreenKey, defaultVal);
        }
        boolean v = SettingsStore.getBoolean(1, AppContext.settingsNode(), fullScreenKey, defaultVal);
        // When isAvailable is true, the source 1 result is passed as the fallback to a source 2
        // read, and that read's result is kept. For example, if source 1 yields false, source 2
        // decides between false and its own value.
        if (SettingsStore.isAvailable()) {
            v = SettingsStore.getBoolean(2, AppContext.settingsNode(), fullScreenKey, v);
        }
        setFullScreen(v);
        return !SettingsStore.isFailed();
    }

    /**
     * Settings in this second group are written to source 2, not source 1.
     */
    private boolean saveFullScreen() {
        SettingsStore.reset();
        boolean value = getFullScreen();
        return SettingsStore.setBoolean(2, AppContext.settingsNode(), fullScreenKey, value);
    }

    /**
     * Same availability-dependent order as loadFullScreen.
     */
    private boolean loadToolbarVisible() {
        SettingsStore.reset();
        boolean defaultVal = true;
        if (!SettingsStore.isAvailable()) {
            defaultVal = SettingsStore.getBoolean(2, AppContext.settingsNode(), toolbarVisibleKey, defaultVal);
        }
        boolean v = SettingsStore.getBoolean(1, AppContext.settingsNode(), toolbarVisibleKey, defaultVal);
        if (SettingsStore.isAvailable()) {
            v = SettingsStore.getBoolean(2, AppContext.settingsNode(), toolbarVisibleKey, v);
        }
        setToolbarVisible(v);
        return !SettingsStore.isFailed();
    }

    /**
     * Writes toolbarVisible to source 2.
     */
    private boolean saveToolbarVisible() {
        SettingsStore.reset();
        boolean value = getToolbarVisible();
        return SettingsStore.setBoolean(2, AppContext.settingsNode(), toolbarVisibleKey, value);
    }

    /**
     * Public unlike its neighbours, so it can be called on its own, and because it resets first,
     * its result is not affected by earlier calls.
     */
    public boolean loadStatusBarVisible() {
        SettingsStore.reset();
        boolean defaultVal = true;
        if (!SettingsStore.isAvailable()) {
            defaultVal = SettingsStore.getBoolean(2, AppContext.settingsNode(), statusBarVisibleKey, defaultVal);
        }
        boolean v = SettingsStore.getBoolean(1, AppContext.settingsNode(), statusBarVisibleKey, defaultVal);
        if (SettingsStore.isAvailable()) {
            v = SettingsStore.getBoolean(2, AppContext.settingsNode(), statusBarVisibleKey, v);
        }
        setStatusBarVisible(v);
        return !SettingsStore.isFailed();
    }

    /**
     * Public counterpart that writes statusBarVisible to source 2 and returns setBoolean's result.
     */
    public boolean saveStatusBarVisible() {
        SettingsStore.reset();
        boolean value = getStatusBarVisible();
        return SettingsStore.setBoolean(2, AppContext.settingsNode(), statusBarVisibleKey, value);
    }

    /**
     * Int version of the availability-dependent load, with 0 as the last-resort fallback.
     */
    private boolean loadZoomLevel() {
        SettingsStore.reset();
        int defaultVal = 0;
        if (!SettingsStore.isAvailable()) {
            defaultVal = SettingsStore.getInt(2, AppContext.settingsNode(), zoomLevelKey, defaultVal);
        }
        int v = SettingsStore.getInt(1, AppContext.settingsNode(), zoomLevelKey, defaultVal);
        if (SettingsStore.isAvailable()) {
            // Source 2 overrides the source 1 result only when isAvailable is true at this second
            // check.
            v = SettingsStore.getInt(2, AppContext.settingsNode(), zoomLevelKey, v);
        }
        setZoomLevel(v);
        return !SettingsStore.isFailed();
    }

    /**
     * Writes zoomLevel to source 2.
     */
    private boolean saveZoomLevel() {
        SettingsStore.reset();
        int value = getZoomLevel();
        return SettingsStore.setInt(2, AppContext.settingsNode(), zoomLevelKey, value);
    }

    /**
     * Same order as loadZoomLevel, with a last-resort fallback of 0.
     */
    private boolean loadScrollPosition() {
        SettingsStore.reset();
        int defaultVal = 0;
        if (!SettingsStore.isAvailable()) {
            defaultVal = SettingsStore.getInt(2, AppContext.settingsNode(), scrollPositionKey, defaultVal);
        }
        int v = SettingsStore.getInt(1, AppContext.settingsNode(), scrollPositionKey, defaultVal);
        if (SettingsStore.isAvailable()) {
            v = SettingsStore.getInt(2, AppContext.settingsNode(), scrollPositionKey, v);
        }
        setScrollPosition(v);
        return !SettingsStore.isFailed();
    }

    /**
     * Writes scrollPosition to source 2 and returns the result of setInt.
     */
    private boolean saveScrollPosition() {
        SettingsStore.reset();
        int value = getScrollPosition();
        return SettingsStore.setInt(2, AppContext.settingsNode(), scrollPositionKey, value);
    }

    /**
     * Boolean availability-dependent load with true as the fallback.
     */
    private boolean loadShowGrid() {
        SettingsStore.reset();
        boolean defaultVal = true;
        if (!SettingsStore.isAvailable()) {
            defaultVal = SettingsStore.getBoolean(2, AppContext.settingsNode(), showGridKey, defaultVal);
        }
        boolean v = SettingsStore.getBoolean(1, AppContext.settingsNode(), showGridKey, defaultVal);
        if (SettingsStore.isAvailable()) {
            v = SettingsStore.getBoolean(2, AppContext.settingsNode(), showGridKey, v);
        }
        setShowGrid(v);
        return !SettingsStore.isFailed();
    }

    /**
     * Writes showGrid to source 2.
     */
    private boolean saveShowGrid() {
        SettingsStore.reset();
        boolean value = getShowGrid();
        return SettingsStore.setBoolean(2, AppContext.settingsNode(), showGridKey, value);
    }

    /**
     * Loads into a static field, so the value read here applies to every instance.
     */
    private boolean loadInitDone() {
        SettingsStore.reset();
        boolean defaultVal = true;
        if (!SettingsStore.isAvailable()) {
            defaultVal = SettingsStore.getBoolean(2, AppContext.settingsNode(), initDoneKey, defaultVal);
        }
        boolean v = SettingsStore.getBoolean(1, AppContext.settingsNode(), initDoneKey, defaultVal);
        if (SettingsStore.isAvailable()) {
            v = SettingsStore.getBoolean(2, AppContext.settingsNode(), initDoneKey, v);
        }
        // setInitDone is static, so this instance method updates state shared by the whole class.
        setInitDone(v);
        return !SettingsStore.isFailed();
    }

    /**
     * Saves the class-wide initDone value, whichever instance calls it.
     */
    private boolean saveInitDone() {
        SettingsStore.reset();
        boolean value = getInitDone();
        return SettingsStore.setBoolean(2, AppContext.settingsNode(), initDoneKey, value);
    }

    /**
     * Like loadInitDone, this fills a static field shared by all instances.
     */
    private boolean loadReadyFlag() {
        SettingsStore.reset();
        boolean defaultVal = true;
        if (!SettingsStore.isAvailable()) {
            defaultVal = SettingsStore.getBoolean(2, AppContext.settingsNode(), readyFlagKey, defaultVal);
        }
        boolean v = SettingsStore.getBoolean(1, AppContext.settingsNode(), readyFlagKey, defaultVal);
        if (SettingsStore.isAvailable()) {
            v = SettingsStore.getBoolean(2, AppContext.settingsNode(), readyFlagKey, v);
        }
        setReadyFlag(v);
        return !SettingsStore.isFailed();
    }

    /**
     * Writes the static readyFlag to source 2.
     */
    private boolean saveReadyFlag() {
        SettingsStore.reset();
        boolean value = getReadyFlag();
        return SettingsStore.setBoolean(2, AppContext.settingsNode(), readyFlagKey, value);
    }

    /**
     * Setters store whatever value they get, negative ints included; no range is checked here or
     * in the load methods.
     */
    public void setPageIndex(int value) {
        pageIndex = value;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageCount(int value) {
        pageCount = value;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setColumnCount(int value) {
        columnCount = value;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public void setLineCount(int value) {
        lineCount = value;
    }

    public int getLineCount() {
        return lineCount;
    }

    public void setEnabled(boolean value) {
        enabled = value;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setResizable(boolean value) {
        resizable = value;
    }

    public boolean getResizable() {
        return resizable;
    }

    public void setFocusable(boolean value) {
        focusable = value;
    }

    public boolean getFocusable() {
        return focusable;
    }

    public void setWrapLines(boolean value) {
        wrapLines = value;
    }

    public boolean getWrapLines() {
        return wrapLines;
    }

    public void setAutoSave(boolean value) {
        autoSave = value;
    }

    public boolean getAutoSave() {
        return autoSave;
    }

    public void setShowHints(boolean value) {
        showHints = value;
    }

    public boolean getShowHints() {
        return showHints;
    }

    public void setUseSystemFont(boolean value) {
        useSystemFont = value;
    }

    public boolean getUseSystemFont() {
        return useSystemFont;
    }

    public void setCompact(boolean value) {
        compact = value;
    }

    public boolean getCompact() {
        return compact;
    }

    public void setConfirmExit(boolean value) {
        confirmExit = value;
    }

    public boolean getConfirmExit() {
        return confirmExit;
    }

    public void setLogEnabled(boolean value) {
        logEnabled = value;
    }

    public boolean getLogEnabled() {
        return logEnabled;
    }

    public void setTrackHistory(boolean value) {
        trackHistory = value;
    }

    public boolean getTrackHistory() {
        return trackHistory;
    }

    public void setFullScreen(boolean value) {
        fullScreen = value;
    }

    public boolean getFullScreen() {
        return fullScreen;
    }

    public void setToolbarVisible(boolean value) {
        toolbarVisible = value;
    }

    public boolean getToolbarVisible() {
        return toolbarVisible;
    }

    public void setStatusBarVisible(boolean value) {
        statusBarVisible = value;
    }

    public boolean getStatusBarVisible() {
        return statusBarVisible;
    }

    public void setZoomLevel(int value) {
        zoomLevel = value;
    }

    public int getZoomLevel() {
        return zoomLevel;
    }

    public void setScrollPosition(int value) {
        scrollPosition = value;
    }

    public int getScrollPosition() {
        return scrollPosition;
    }

    public void setShowGrid(boolean value) {
        showGrid = value;
    }

    public boolean getShowGrid() {
        return showGrid;
    }

    /**
     * Static setter, so a change is seen through every instance's getInitDone.
     */
    public static void setInitDone(boolean value) {
        initDone = value;
    }

    public static boolean getInitDone() {
        return initDone;
    }

    /**
     * Static like setInitDone, and it changes the value every instance reads.
     */
    public static void setReadyFlag(boolean value) {
        readyFlag = value;
    }

    public static boolean getReadyFlag() {
        return readyFlag;
    }

    /**
     * Every load runs even after an earlier one fails, so one failing setting does not keep the
     * rest from being applied.
     */
    public boolean loadAllSettings() {
        boolean ok = true;
        if (!loadPageIndex()) ok = false;
        if (!loadPageCount()) ok = false;
        if (!loadColumnCount()) ok = false;
        if (!loadLineCount()) ok = false;
        if (!loadEnabled()) ok = false;
        if (!loadResizable()) ok = false;
        if (!loadFocusable()) ok = false;
        if (!loadWrapLines()) ok = false;
        if (!loadAutoSave()) ok = false;
        if (!loadShowHints()) ok = false;
        if (!loadUseSystemFont()) ok = false;
        if (!loadCompact()) ok = false;
        if (!loadConfirmExit()) ok = false;
        if (!loadLogEnabled()) ok = false;
        if (!loadTrackHistory()) ok = false;
        if (!loadFullScreen()) ok = false;
        if (!loadToolbarVisible()) ok = false;
        if (!loadStatusBarVisible()) ok = false;
        if (!loadZoomLevel()) ok = false;
        if (!loadScrollPosition()) ok = false;
        if (!loadShowGrid()) ok = false;
        // initDone and readyFlag are loaded last, after every other setting has been read.
        if (!loadInitDone()) ok = false;
        if (!loadReadyFlag()) ok = false;
        return ok;
    }

    /**
     * Every save runs regardless of earlier failures. lastMsg keeps the message from the most
     * recent one that failed.
     */
    public boolean saveAllSettings() {
        String lastMsg = null;
        boolean result = true;
        // The message is read right after the failing save, before the next save calls reset.
        if (savePageIndex()) { } else { result = false; lastMsg = SettingsStore.getLastMessage(); }
        if (savePageCount()) { } else { result = false; lastMsg = SettingsStore.getLastMessage(); }
        if (saveColumnCount()) { } else { result = false; lastMsg = SettingsStore.getLastMessage(); }
        if (saveLineCount()) { } else { result = false; lastMsg = SettingsStore.getLastMessage(); }
        if (saveEnabled()) { } else { result = false; lastMsg = SettingsStore.getLastMessage(); }
        if (saveResizable()) { } else { result = false; lastMsg = SettingsStore.getLastMessage(); }
        if (saveFocusable()) { } else { result = false; lastMsg = SettingsStore.getLastMessage(); }
        if (saveWrapLines()) { } else { result = false; lastMsg = SettingsStore.getLastMessage(); }
        if (saveAutoSave()) { } else { result = false; lastMsg = SettingsStore.getLastMessage(); }
        if (saveShowHints()) { } else { result = false; lastMsg = SettingsStore.getLastMessage(); }
        if (saveUseSystemFont()) { } else { result = false; lastMsg = SettingsStore.getLastMessage(); }
        if (saveCompact()) { } else { result = false; lastMsg = SettingsStore.getLastMessage(); }
        if (saveConfirmExit()) { } else { result = false; lastMsg = SettingsStore.getLastMessage(); }
        if (saveLogEnabled()) { } else { result = false; lastMsg = SettingsStore.getLastMessage(); }
        if (saveTrackHistory()) { } else { result = false; lastMsg = SettingsStore.getLastMessage(); }
        if (saveFullScreen()) { } else { result = false; lastMsg = SettingsStore.getLastMessage(); }
        if (saveToolbarVisible()) { } else { result = false; lastMsg = SettingsStore.getLastMessage(); }
        if (saveStatusBarVisible()) { } else { result = false; lastMsg = SettingsStore.getLastMessage(); }
        if (saveZoomLevel()) { } else { result = false; lastMsg = SettingsStore.getLastMessage(); }
        if (saveScrollPosition()) { } else { result = false; lastMsg = SettingsStore.getLastMessage(); }
        if (saveShowGrid()) { } else { result = false; lastMsg = SettingsStore.getLastMessage(); }
        if (saveInitDone()) { } else { result = false; lastMsg = SettingsStore.getLastMessage(); }
        if (saveReadyFlag()) { } else { result = false; lastMsg = SettingsStore.getLastMessage(); }
        // Only when a save failed is the failure passed on. For example, if saveColumnCount and
        // saveShowGrid both fail, setFailure gets the message from saveShowGrid, since it ran
        // later.
        if (!result) {
            SettingsStore.setFailure(true, lastMsg);
        }
        return result;
    }
}
