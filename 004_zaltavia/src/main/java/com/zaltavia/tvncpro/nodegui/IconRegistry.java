/*
 * Supplies Swing icons for the node GUI through static getters, each of which loads an image once
 * through DialogUtil.loadImageIcon and keeps it in its own static field. Image paths come from
 * three sources: strings decoded in the static initializer (named fields plus a six-entry table
 * read by index), AppContext getter methods, and ResourceNames fields. A getter loads only while
 * its field is null, so the first call does the work and later calls return the same object.
 * loadAll calls every getter to fill all caches ahead of use. Several getters read the same path
 * and the alias methods only forward to getters, so one path edit can change several icons.
 */
package com.zaltavia.tvncpro.nodegui;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Central access to the icons used by the node GUI. Each icon is loaded on first
 * request and cached afterwards.
 */
public final class IconRegistry {
    
    /**
     * The path fields are static final, so each must be assigned exactly once, in the static
     * initializer below. Getters pass them to DialogUtil.loadImageIcon. Some are shared:
     * navigationIconPath serves four getters, copyIconPath three, and playIconPath and
     * deleteIconPath two each.
     */
    public static final String secondaryIconPath;
    public static final String openIconPath;
    public static final String closeIconPath;
    public static final String auxiliaryIconPath;
    public static final String playIconPath;
    public static final String deleteIconPath;
    public static final String saveIconPath;
    public static final String alternateIconPath;
    public static final String navigationIconPath;
    public static final String additionalIconPath;
    public static final String supplementaryIconPath;
    public static final String searchIconPath;
    public static final String editIconPath;
    public static final String optionalIconPath;
    public static final String miscIconPath;
    public static final String copyIconPath;
    public static final String undoIconPath;
    public static final String redoIconPath;
    public static final String zoomInIconPath;
    public static final String zoomOutIconPath;
    public static final String urlIconPath;
    public static final String unlockIconPath;
    public static final String userIconPath;
    public static final String spareIconPath;
    public static final String reserveIconPath;
    public static final String linkIconPath;
    public static final String unlinkIconPath;
    public static final String fullscreenIconPath;
    public static final String windowIconPath;
    public static final String brushIconPath;
    public static final String penIconPath;
    public static final String eraserIconPath;
    public static final String italicIconPath;
    public static final String underlineIconPath;
    
    
    /**
     * This cache is typed ImageIcon rather than Icon, which lets getPrimaryIcon return the wider
     * ImageIcon API. The remaining caches are plain Icon.
     */
    private static ImageIcon primaryIconCache;
    /**
     * Each cache field pairs with one getter. A null value means "not loaded yet", and it is the
     * only state that triggers a load.
     */
    private static Icon secondaryIconCache;
    private static Icon tertiaryIconCache;
    private static Icon deleteIconCache;
    private static Icon saveIconCache;
    private static Icon openIconCache;
    private static Icon closeIconCache;
    private static Icon refreshIconCache;
    private static Icon connectIconCache;
    private static Icon disconnectIconCache;
    private static Icon extraIconCache;
    private static Icon helpIconCache;
    private static Icon infoIconCache;
    private static Icon warningIconCache;
    private static Icon errorIconCache;
    private static Icon startIconCache;
    private static Icon stopIconCache;
    private static Icon pauseIconCache;
    private static Icon resumeIconCache;
    private static Icon upIconCache;
    private static Icon downIconCache;
    private static Icon leftIconCache;
    private static Icon rightIconCache;
    private static Icon searchIconCache;
    private static Icon editIconCache;
    private static Icon copyIconCache;
    private static Icon pasteIconCache;
    private static Icon cutIconCache;
    private static Icon undoIconCache;
    private static Icon redoIconCache;
    private static Icon zoomInIconCache;
    private static Icon zoomOutIconCache;
    private static Icon urlIconCache;
    private static Icon unlockIconCache;
    private static Icon userIconCache;
    private static Icon groupIconCache;
    private static Icon linkIconCache;
    private static Icon unlinkIconCache;
    private static Icon playIconCache;
    private static Icon muteIconCache;
    private static Icon mailIconCache;
    private static Icon printIconCache;
    private static Icon cameraIconCache;
    private static Icon monitorIconCache;
    private static Icon keyboardIconCache;
    private static Icon mouseIconCache;
    private static Icon clipboardIconCache;
    private static Icon networkIconCache;
    private static Icon languageIconCache;
    private static Icon timeIconCache;
    private static Icon calendarIconCache;
    private static Icon chartIconCache;
    private static Icon trayIconCache;
    private static Icon bellIconCache;
    private static Icon cloudIconCache;
    private static Icon lockOpenIconCache;
    private static Icon fullscreenIconCache;
    private static Icon windowIconCache;
    private static Icon brushIconCache;
    private static Icon penIconCache;
    private static Icon eraserIconCache;
    private static Icon paletteIconCache;
    private static Icon brushSizeIconCache;
    private static Icon textIconCache;
    private static Icon boldIconCache;
    private static Icon italicIconCache;
    private static Icon underlineIconCache;
    private static Icon filterIconCache;
    private static Icon sortIconCache;
    private static Icon gridIconCache;
    
    /**
     * Further icon paths, read by index.
     */
    private static final String[] iconPathTable;
    
    /**
     * Private constructor to prevent instantiation of this utility class.
     */
    private IconRegistry() {
    
    }
    
    /**
     * Decodes the icon paths and clears the icon caches.
     */
    static {
        // Each assignment decodes its own literal independently, so their order does not matter.
        // Every final field above must appear here exactly once, or the class fails to compile.
        closeIconPath = decode("");
        auxiliaryIconPath = decode("");
        zoomInIconPath = decode("");
        editIconPath = decode("");
        linkIconPath = decode("");
        penIconPath = decode("");
        undoIconPath = decode("");
        unlinkIconPath = decode("");
        spareIconPath = decode("");
        brushIconPath = decode("");
        searchIconPath = decode("");
        optionalIconPath = decode("");
        openIconPath = decode("");
        deleteIconPath = decode("");
        miscIconPath = decode("");
        secondaryIconPath = decode("");
        supplementaryIconPath = decode("");
        unlockIconPath = decode("");
        eraserIconPath = decode("");
        copyIconPath = decode("");
        zoomOutIconPath = decode("");
        userIconPath = decode("");
        navigationIconPath = decode("");
        windowIconPath = decode("");
        alternateIconPath = decode("");
        additionalIconPath = decode("");
        reserveIconPath = decode("");
        saveIconPath = decode("");
        fullscreenIconPath = decode("");
        urlIconPath = decode("");
        playIconPath = decode("");
        redoIconPath = decode("");
        italicIconPath = decode("");
        underlineIconPath = decode("");
        
        // The table is filled in full before it is assigned to the final field. Indices map to
        // getters as follows: 0 is sort, 1 is both language and time, 2 is keyboard, 3 is mouse, 4
        // is clipboard and 5 is filter. Changing the array size or order therefore changes which
        // image those getters load.
        final String[] paths = new String[6];
        paths[0] = decode("");
        paths[1] = decode("");
        paths[2] = decode("");
        paths[3] = decode("");
        paths[4] = decode("");
        paths[5] = decode("");
        iconPathTable = paths;
        
        // Every cache begins null here, so the first call to each getter performs its load. If the
        // initializer is reordered, this block still runs before any getter can be called from
        // outside.
        copyIconCache = null;
        saveIconCache = null;
        linkIconCache = null;
        unlinkIconCache = null;
        cutIconCache = null;
        sortIconCache = null;
        pasteIconCache = null;
        deleteIconCache = null;
        undoIconCache = null;
        redoIconCache = null;
        upIconCache = null;
        downIconCache = null;
        primaryIconCache = null;
        secondaryIconCache = null;
        tertiaryIconCache = null;
        closeIconCache = null;
        openIconCache = null;
        refreshIconCache = null;
        connectIconCache = null;
        disconnectIconCache = null;
        extraIconCache = null;
        helpIconCache = null;
        rightIconCache = null;
        infoIconCache = null;
        warningIconCache = null;
        errorIconCache = null;
        startIconCache = null;
        stopIconCache = null;
        pauseIconCache = null;
        resumeIconCache = null;
        leftIconCache = null;
        searchIconCache = null;
        editIconCache = null;
        zoomInIconCache = null;
        zoomOutIconCache = null;
        urlIconCache = null;
        unlockIconCache = null;
        userIconCache = null;
        groupIconCache = null;
        playIconCache = null;
        muteIconCache = null;
        mailIconCache = null;
        printIconCache = null;
        cameraIconCache = null;
        monitorIconCache = null;
        keyboardIconCache = null;
        mouseIconCache = null;
        clipboardIconCache = null;
        networkIconCache = null;
        languageIconCache = null;
        timeIconCache = null;
        calendarIconCache = null;
        chartIconCache = null;
        trayIconCache = null;
        bellIconCache = null;
        cloudIconCache = null;
        lockOpenIconCache = null;
        fullscreenIconCache = null;
        windowIconCache = null;
        brushIconCache = null;
        penIconCache = null;
        eraserIconCache = null;
        paletteIconCache = null;
        brushSizeIconCache = null;
        textIconCache = null;
        boldIconCache = null;
        italicIconCache = null;
        underlineIconCache = null;
        filterIconCache = null;
        gridIconCache = null;
    }
    
    /**
     * XORs each character with a repeating five-value key and interns the result.
     */
    private static String decode(final String encoded) {
        // toCharArray returns a new array, so the XOR below works on a private copy and leaves the
        // argument string untouched.
        final char[] c = encoded.toCharArray();
        
        for (int j = 0; j < c.length; j++) {
            // The key value is picked by the character's position modulo five and cycles through
            // five values. For example, position 0 uses 0x56, position 6 uses 6 % 5 = 1 and so
            // 0x1C, and position 9 uses 9 % 5 = 4 and so the default 0x15. Because XOR is its own
            // inverse, applying the same position-based key twice returns the input. The compound
            // ^= narrows the int result back to char.
            c[j] ^= switch (j % 5) {
                case 0 -> 0x56;
                case 1 -> 0x1C;
                case 2 -> 0x6B;
                case 3 -> 0x3D;
                default -> 0x15;
            };
        }
        
        // Interning returns the canonical instance for this content, so equal decoded paths across
        // the fields share one String object.
        return new String(c).intern();
    }
    
    /**
     * Loads and caches every icon up front. Does nothing when {@code disable} is true.
     *
     * @param disable if true, the method returns without loading any icon
     */
    public static void loadAll(final boolean disable) {
        // With disable set, no getter runs and every cache keeps its current value. The icons are
        // still loaded lazily by their getters on first use.
        if (disable) return;
        
        // This calls the getter for each of the seventy cache fields once. After it returns, each
        // later getter call is a null check and a field read, unless a load left its field null.
        // The call order here has no effect, because the getters do not depend on one another.
        getPrimaryIcon();
        getSecondaryIcon();
        getTertiaryIcon();
        getDeleteIcon();
        getSaveIcon();
        getOpenIcon();
        getCloseIcon();
        getRefreshIcon();
        getConnectIcon();
        getExtraIcon();
        getDisconnectIcon();
        getHelpIcon();
        getInfoIcon();
        getWarningIcon();
        getErrorIcon();
        getStartIcon();
        getStopIcon();
        getPauseIcon();
        getResumeIcon();
        getUpIcon();
        getDownIcon();
        getLeftIcon();
        getRightIcon();
        getSearchIcon();
        getEditIcon();
        getCopyIcon();
        getPasteIcon();
        getCutIcon();
        getUndoIcon();
        getRedoIcon();
        getZoomInIcon();
        getZoomOutIcon();
        getUrlIcon();
        getUnlockIcon();
        getUserIcon();
        getGroupIcon();
        getLinkIcon();
        getUnlinkIcon();
        getPlayIcon();
        getMuteIcon();
        getMailIcon();
        getPrintIcon();
        getCameraIcon();
        getMonitorIcon();
        getKeyboardIcon();
        getMouseIcon();
        getClipboardIcon();
        getNetworkIcon();
        getLanguageIcon();
        getTimeIcon();
        getCalendarIcon();
        getChartIcon();
        getTrayIcon();
        getBellIcon();
        getCloudIcon();
        getLockOpenIcon();
        getFullscreenIcon();
        getWindowIcon();
        getBrushIcon();
        getPenIcon();
        getEraserIcon();
        getPaletteIcon();
        getBrushSizeIcon();
        getTextIcon();
        getBoldIcon();
        getItalicIcon();
        getUnderlineIcon();
        getFilterIcon();
        getSortIcon();
        getGridIcon();
    }
    
    /**
     * This is the lazy-load pattern used by every getter below. When the field is null, it loads
     * the image and stores the result. If the load itself yields null, the field stays null and
     * the next call tries again. The AppContext path is requested only on those loading calls.
     */
    public static ImageIcon getPrimaryIcon() {
        if (primaryIconCache == null) primaryIconCache = DialogUtil.loadImageIcon(AppContext.getPrimaryIconPath());
        return primaryIconCache;
    }
    
    /**
     * This reads the decoded secondaryIconPath constant rather than an AppContext method, so its
     * path is fixed once the class is initialized.
     */
    public static Icon getSecondaryIcon() {
        if (secondaryIconCache == null) secondaryIconCache = DialogUtil.loadImageIcon(secondaryIconPath);
        return secondaryIconCache;
    }
    
    /**
     * The path comes from AppContext only at load time. A different value returned there after
     * this icon is cached has no effect.
     */
    public static Icon getTertiaryIcon() {
        if (tertiaryIconCache == null) tertiaryIconCache = DialogUtil.loadImageIcon(AppContext.getTertiaryIconPath());
        return tertiaryIconCache;
    }
    
    
    /**
     * deleteIconPath is also read by getGridIcon. The two getters keep separate caches, so the
     * same image file is loaded twice into distinct objects.
     */
    public static Icon getDeleteIcon() {
        if (deleteIconCache == null) deleteIconCache = DialogUtil.loadImageIcon(deleteIconPath);
        return deleteIconCache;
    }
    
    public static Icon getSaveIcon() {
        if (saveIconCache == null) saveIconCache = DialogUtil.loadImageIcon(saveIconPath);
        return saveIconCache;
    }
    
    public static Icon getOpenIcon() {
        if (openIconCache == null) openIconCache = DialogUtil.loadImageIcon(openIconPath);
        return openIconCache;
    }
    
    public static Icon getCloseIcon() {
        if (closeIconCache == null) closeIconCache = DialogUtil.loadImageIcon(closeIconPath);
        return closeIconCache;
    }
    
    /**
     * The paths for refresh, connect, disconnect, extra, help, info, warning, error, start, stop,
     * pause and resume all come from AppContext methods. Each is read at most once per successful
     * load.
     */
    public static Icon getRefreshIcon() {
        if (refreshIconCache == null) refreshIconCache = DialogUtil.loadImageIcon(AppContext.getRefreshIconPath());
        return refreshIconCache;
    }
    
    public static Icon getConnectIcon() {
        if (connectIconCache == null) connectIconCache = DialogUtil.loadImageIcon(AppContext.getConnectIconPath());
        return connectIconCache;
    }
    
    public static Icon getDisconnectIcon() {
        if (disconnectIconCache == null) disconnectIconCache = DialogUtil.loadImageIcon(AppContext.getDisconnectIconPath());
        return disconnectIconCache;
    }
    
    public static Icon getExtraIcon() {
        if (extraIconCache == null) extraIconCache = DialogUtil.loadImageIcon(AppContext.getExtraIconPath());
        return extraIconCache;
    }
    
    public static Icon getHelpIcon() {
        if (helpIconCache == null) helpIconCache = DialogUtil.loadImageIcon(AppContext.getHelpIconPath());
        return helpIconCache;
    }
    
    public static Icon getInfoIcon() {
        if (infoIconCache == null) infoIconCache = DialogUtil.loadImageIcon(AppContext.getInfoIconPath());
        return infoIconCache;
    }
    
    public static Icon getWarningIcon() {
        if (warningIconCache == null) warningIconCache = DialogUtil.loadImageIcon(AppContext.getWarningIconPath());
        return warningIconCache;
    }
    
    public static Icon getErrorIcon() {
        if (errorIconCache == null) errorIconCache = DialogUtil.loadImageIcon(AppContext.getErrorIconPath());
        return errorIconCache;
    }
    
    public static Icon getStartIcon() {
        if (startIconCache == null) startIconCache = DialogUtil.loadImageIcon(AppContext.getStartIconPath());
        return startIconCache;
    }
    
    public static Icon getStopIcon() {
        if (stopIconCache == null) stopIconCache = DialogUtil.loadImageIcon(AppContext.getStopIconPath());
        return stopIconCache;
    }
    
    public static Icon getPauseIcon() {
        if (pauseIconCache == null) pauseIconCache = DialogUtil.loadImageIcon(AppContext.getPauseIconPath());
        return pauseIconCache;
    }
    
    public static Icon getResumeIcon() {
        if (resumeIconCache == null) resumeIconCache = DialogUtil.loadImageIcon(AppContext.getResumeIconPath());
        return resumeIconCache;
    }
    
    /**
     * navigationIconPath is shared by up, down, left and right. Each keeps its own cache, so
     * loadAll loads that file four times and produces four separate icon objects.
     */
    public static Icon getUpIcon() {
        if (upIconCache == null) upIconCache = DialogUtil.loadImageIcon(navigationIconPath);
        return upIconCache;
    }
    
    /**
     * The same path as getUpIcon is read, with a separate cache field.
     */
    public static Icon getDownIcon() {
        if (downIconCache == null) downIconCache = DialogUtil.loadImageIcon(navigationIconPath);
        return downIconCache;
    }
    
    /**
     * The same path as getUpIcon is read, with a separate cache field.
     */
    public static Icon getLeftIcon() {
        if (leftIconCache == null) leftIconCache = DialogUtil.loadImageIcon(navigationIconPath);
        return leftIconCache;
    }
    
    /**
     * The same path as getUpIcon is read, with a separate cache field.
     */
    public static Icon getRightIcon() {
        if (rightIconCache == null) rightIconCache = DialogUtil.loadImageIcon(navigationIconPath);
        return rightIconCache;
    }
    
    public static Icon getSearchIcon() {
        if (searchIconCache == null) searchIconCache = DialogUtil.loadImageIcon(searchIconPath);
        return searchIconCache;
    }
    
    public static Icon getEditIcon() {
        if (editIconCache == null) editIconCache = DialogUtil.loadImageIcon(editIconPath);
        return editIconCache;
    }
    
    /**
     * copyIconPath also feeds getPasteIcon and getCutIcon. Replacing this path changes all three
     * icons.
     */
    public static Icon getCopyIcon() {
        if (copyIconCache == null) copyIconCache = DialogUtil.loadImageIcon(copyIconPath);
        return copyIconCache;
    }
    
    /**
     * The image is loaded from copyIconPath and cached in pasteIconCache, independent of
     * copyIconCache.
     */
    public static Icon getPasteIcon() {
        if (pasteIconCache == null) pasteIconCache = DialogUtil.loadImageIcon(copyIconPath);
        return pasteIconCache;
    }
    
    /**
     * The image is loaded from copyIconPath and cached in cutIconCache, independent of the copy
     * and paste caches.
     */
    public static Icon getCutIcon() {
        if (cutIconCache == null) cutIconCache = DialogUtil.loadImageIcon(copyIconPath);
        return cutIconCache;
    }
    
    public static Icon getUndoIcon() {
        if (undoIconCache == null) undoIconCache = DialogUtil.loadImageIcon(undoIconPath);
        return undoIconCache;
    }
    
    public static Icon getRedoIcon() {
        if (redoIconCache == null) redoIconCache = DialogUtil.loadImageIcon(redoIconPath);
        return redoIconCache;
    }
    
    public static Icon getZoomInIcon() {
        if (zoomInIconCache == null) zoomInIconCache = DialogUtil.loadImageIcon(zoomInIconPath);
        return zoomInIconCache;
    }
    
    public static Icon getZoomOutIcon() {
        if (zoomOutIconCache == null) zoomOutIconCache = DialogUtil.loadImageIcon(zoomOutIconPath);
        return zoomOutIconCache;
    }
    
    public static Icon getUrlIcon() {
        if (urlIconCache == null) urlIconCache = DialogUtil.loadImageIcon(urlIconPath);
        return urlIconCache;
    }
    
    public static Icon getUnlockIcon() {
        if (unlockIconCache == null) unlockIconCache = DialogUtil.loadImageIcon(unlockIconPath);
        return unlockIconCache;
    }
    
    public static Icon getUserIcon() {
        if (userIconCache == null) userIconCache = DialogUtil.loadImageIcon(userIconPath);
        return userIconCache;
    }
    
    /**
     * The group icon is the only one in this run that takes its path from AppContext. Its
     * neighbours read decoded constants.
     */
    public static Icon getGroupIcon() {
        if (groupIconCache == null) groupIconCache = DialogUtil.loadImageIcon(AppContext.getGroupIconPath());
        return groupIconCache;
    }
    
    public static Icon getLinkIcon() {
        if (linkIconCache == null) linkIconCache = DialogUtil.loadImageIcon(linkIconPath);
        return linkIconCache;
    }
    
    public static Icon getUnlinkIcon() {
        if (unlinkIconCache == null) unlinkIconCache = DialogUtil.loadImageIcon(unlinkIconPath);
        return unlinkIconCache;
    }
    
    /**
     * playIconPath is also read by getMuteIcon. Each keeps its own cache.
     */
    public static Icon getPlayIcon() {
        if (playIconCache == null) playIconCache = DialogUtil.loadImageIcon(playIconPath);
        return playIconCache;
    }
    
    /**
     * The image is loaded from playIconPath, the same file as the play icon, into its own field.
     */
    public static Icon getMuteIcon() {
        if (muteIconCache == null) muteIconCache = DialogUtil.loadImageIcon(playIconPath);
        return muteIconCache;
    }
    
    public static Icon getMailIcon() {
        if (mailIconCache == null) mailIconCache = DialogUtil.loadImageIcon(AppContext.getMailIconPath());
        return mailIconCache;
    }
    
    public static Icon getPrintIcon() {
        if (printIconCache == null) printIconCache = DialogUtil.loadImageIcon(AppContext.getPrintIconPath());
        return printIconCache;
    }
    
    public static Icon getCameraIcon() {
        if (cameraIconCache == null) cameraIconCache = DialogUtil.loadImageIcon(AppContext.getCameraIconPath());
        return cameraIconCache;
    }
    
    public static Icon getMonitorIcon() {
        if (monitorIconCache == null) monitorIconCache = DialogUtil.loadImageIcon(AppContext.getMonitorIconPath());
        return monitorIconCache;
    }
    
    /**
     * The path comes from iconPathTable at index 2. The table has six entries, so any index
     * outside 0 to 5 would throw ArrayIndexOutOfBoundsException on the first call.
     */
    public static Icon getKeyboardIcon() {
        if (keyboardIconCache == null) keyboardIconCache = DialogUtil.loadImageIcon(iconPathTable[2]);
        return keyboardIconCache;
    }
    
    /**
     * The path comes from iconPathTable at index 3.
     */
    public static Icon getMouseIcon() {
        if (mouseIconCache == null) mouseIconCache = DialogUtil.loadImageIcon(iconPathTable[3]);
        return mouseIconCache;
    }
    
    /**
     * The path comes from iconPathTable at index 4.
     */
    public static Icon getClipboardIcon() {
        if (clipboardIconCache == null) clipboardIconCache = DialogUtil.loadImageIcon(iconPathTable[4]);
        return clipboardIconCache;
    }
    
    /**
     * The path is read from a ResourceNames field instead of this class's constants or AppContext.
     */
    public static Icon getNetworkIcon() {
        if (networkIconCache == null) networkIconCache = DialogUtil.loadImageIcon(ResourceNames.networkIconPath);
        return networkIconCache;
    }
    
    /**
     * Index 1 of iconPathTable is shared with getTimeIcon. Both icons load the same file into
     * separate caches.
     */
    public static Icon getLanguageIcon() {
        if (languageIconCache == null) languageIconCache = DialogUtil.loadImageIcon(iconPathTable[1]);
        return languageIconCache;
    }
    
    /**
     * The path comes from iconPathTable at index 1, the same entry as getLanguageIcon.
     */
    public static Icon getTimeIcon() {
        if (timeIconCache == null) timeIconCache = DialogUtil.loadImageIcon(iconPathTable[1]);
        return timeIconCache;
    }
    
    /**
     * Like getNetworkIcon, this takes its path from a ResourceNames field.
     */
    public static Icon getCalendarIcon() {
        if (calendarIconCache == null) calendarIconCache = DialogUtil.loadImageIcon(ResourceNames.calendarIconPath);
        return calendarIconCache;
    }
    
    public static Icon getChartIcon() {
        if (chartIconCache == null) chartIconCache = DialogUtil.loadImageIcon(ResourceNames.chartIconPath);
        return chartIconCache;
    }
    
    /**
     * The tray, bell, cloud and lock-open paths come from AppContext and are read only while their
     * caches are empty.
     */
    public static Icon getTrayIcon() {
        if (trayIconCache == null) trayIconCache = DialogUtil.loadImageIcon(AppContext.getTrayIconPath());
        return trayIconCache;
    }
    
    public static Icon getBellIcon() {
        if (bellIconCache == null) bellIconCache = DialogUtil.loadImageIcon(AppContext.getBellIconPath());
        return bellIconCache;
    }
    
    public static Icon getCloudIcon() {
        if (cloudIconCache == null) cloudIconCache = DialogUtil.loadImageIcon(AppContext.getCloudIconPath());
        return cloudIconCache;
    }
    
    public static Icon getLockOpenIcon() {
        if (lockOpenIconCache == null) lockOpenIconCache = DialogUtil.loadImageIcon(AppContext.getLockOpenIconPath());
        return lockOpenIconCache;
    }
    
    /**
     * This getter is also reached through fullscreenAliasIcon. Both return this single cached
     * object.
     */
    public static Icon getFullscreenIcon() {
        if (fullscreenIconCache == null) fullscreenIconCache = DialogUtil.loadImageIcon(fullscreenIconPath);
        return fullscreenIconCache;
    }
    
    public static Icon getWindowIcon() {
        if (windowIconCache == null) windowIconCache = DialogUtil.loadImageIcon(windowIconPath);
        return windowIconCache;
    }
    
    /** Alias for the fullscreen icon. */
    public static Icon fullscreenAliasIcon() {
        // This forwards to the getter, so the alias and getFullscreenIcon always hand out the same
        // cached instance.
        return getFullscreenIcon();
    }
    
    /** Alias for the unlock icon. */
    public static Icon unlockAliasIcon() {
        // This goes through getUnlockIcon, so it shares unlockIconCache rather than holding a
        // cache of its own.
        return getUnlockIcon();
    }
    
    /** Alias for the search icon. */
    public static Icon searchAliasIcon() {
        // This shares searchIconCache through getSearchIcon.
        return getSearchIcon();
    }
    
    /** Alias for the copy icon. */
    public static Icon copyAliasIcon() {
        // This shares copyIconCache through getCopyIcon, not the paste or cut caches that read the
        // same path.
        return getCopyIcon();
    }
    
    /** Alias for the cut icon. */
    public static Icon cutAliasIcon() {
        // This returns the object held in cutIconCache, which is distinct from the copy icon even
        // though both come from copyIconPath.
        return getCutIcon();
    }
    
    /** Alias for the zoom-in icon. */
    public static Icon zoomInAliasIcon() {
        // This shares zoomInIconCache through getZoomInIcon.
        return getZoomInIcon();
    }
    
    /** Alias for the URL icon. */
    public static Icon urlAliasIcon() {
        // This shares urlIconCache through getUrlIcon.
        return getUrlIcon();
    }
    
    /** Alias for the redo icon. */
    public static Icon redoAliasIcon() {
        // This shares redoIconCache through getRedoIcon.
        return getRedoIcon();
    }
    
    /** Alias for the undo icon. */
    public static Icon undoAliasIcon() {
        // This shares undoIconCache through getUndoIcon.
        return getUndoIcon();
    }
    
    /** Another alias for the unlock icon. */
    public static Icon unlockAliasIcon2() {
        // This forwards two levels, through unlockAliasIcon to getUnlockIcon, and ends at the same
        // unlockIconCache object.
        return unlockAliasIcon(); // Duplicate alias
    }
    
    /** Another alias for the unlock icon. */
    public static Icon unlockAliasIcon3() {
        // This resolves through unlockAliasIcon to the same unlockIconCache object.
        return unlockAliasIcon(); // Duplicate alias
    }
    
    /** Another alias for the unlock icon. */
    public static Icon unlockAliasIcon4() {
        // This resolves through unlockAliasIcon to the same unlockIconCache object.
        return unlockAliasIcon(); // Duplicate alias
    }
    
    /**
     * The brush, pen and eraser icons read decoded constants. Their caches are filled by loadAll
     * like every other getter.
     */
    public static Icon getBrushIcon() {
        if (brushIconCache == null) brushIconCache = DialogUtil.loadImageIcon(brushIconPath);
        return brushIconCache;
    }
    
    public static Icon getPenIcon() {
        if (penIconCache == null) penIconCache = DialogUtil.loadImageIcon(penIconPath);
        return penIconCache;
    }
    
    public static Icon getEraserIcon() {
        if (eraserIconCache == null) eraserIconCache = DialogUtil.loadImageIcon(eraserIconPath);
        return eraserIconCache;
    }
    
    /**
     * The palette, brush-size, text and bold paths come from AppContext and are read only while
     * the matching cache is null.
     */
    public static Icon getPaletteIcon() {
        if (paletteIconCache == null) paletteIconCache = DialogUtil.loadImageIcon(AppContext.getPaletteIconPath());
        return paletteIconCache;
    }
    
    public static Icon getBrushSizeIcon() {
        if (brushSizeIconCache == null) brushSizeIconCache = DialogUtil.loadImageIcon(AppContext.getBrushSizeIconPath());
        return brushSizeIconCache;
    }
    
    public static Icon getTextIcon() {
        if (textIconCache == null) textIconCache = DialogUtil.loadImageIcon(AppContext.getTextIconPath());
        return textIconCache;
    }
    
    public static Icon getBoldIcon() {
        if (boldIconCache == null) boldIconCache = DialogUtil.loadImageIcon(AppContext.getBoldIconPath());
        return boldIconCache;
    }
    
    /**
     * Italic and underline return to decoded constants, unlike the bold icon just above.
     */
    public static Icon getItalicIcon() {
        if (italicIconCache == null) italicIconCache = DialogUtil.loadImageIcon(italicIconPath);
        return italicIconCache;
    }
    
    public static Icon getUnderlineIcon() {
        if (underlineIconCache == null) underlineIconCache = DialogUtil.loadImageIcon(underlineIconPath);
        return underlineIconCache;
    }
    
    /**
     * The path comes from iconPathTable at index 5, the last entry in the six-element table.
     */
    public static Icon getFilterIcon() {
        if (filterIconCache == null) filterIconCache = DialogUtil.loadImageIcon(iconPathTable[5]);
        return filterIconCache;
    }
    
    /**
     * The path comes from iconPathTable at index 0.
     */
    public static Icon getSortIcon() {
        if (sortIconCache == null) sortIconCache = DialogUtil.loadImageIcon(iconPathTable[0]);
        return sortIconCache;
    }
    
    /**
     * This reads deleteIconPath, so the grid icon shows the same image file as getDeleteIcon but
     * is cached in gridIconCache. Changing deleteIconPath changes both icons.
     */
    public static Icon getGridIcon() {
        if (gridIconCache == null) gridIconCache = DialogUtil.loadImageIcon(deleteIconPath);
        return gridIconCache;
    }
}
