package com.zaltavia.tvncpro.core.connection;

import com.zaltavia.tvncpro.nodegui.Settings;

/**
 * IconPaths
 *
 * Holds a code together with a set of option values, and describes known codes.
 */
public final class IconPaths {

    // [T] IconPaths Codes (Constants)

    private static final int CODE_BASE = 28437;

    public static final int UNSET = -1;

    public static final int primaryIconCache = 28438;

    public static final int secondaryIconCache = 28439;

    public static final int warningIconCache = 28440;

    public static final int infoIconCache = 28441;

    public static final int tertiaryIconCache = 28442;

    public static final int deleteIconCache = 28443;

    public static final int disconnectIconCache = 28444;

    public static final int lastCode = 28445;

    private static final int MIN_CODE = 28438;

    private static final int MAX_CODE = 28445;

    // Default of the level option
    public static final int DEFAULT_LEVEL = 15;

    public static final int LOWEST_LEVEL = 0;

    public static final int HIGHEST_LEVEL = 30;

    public static final boolean ENABLED = true;

    public static final boolean DISABLED = false;

    // Default start character (DC1)
    public static final char secondaryIconCompressionLevel = 17;

    // Default stop character (DC3)
    public static final char tertiaryIconCompressionLevel = 19;

    public static final int OPEN_HIGH = 2;

    public static final int OPEN_LOW = 1;

    public static final int OPEN_DEFAULT = 2;

    private static final String LABEL = decode("");

    // [T] Common
    private int code = UNSET;

    private String connectIconCache = null;

    private String primaryText = null;

    private String secondaryText = null;

    private boolean verticalAlignmentEnabled = false;

    private boolean horizontalAlignmentEnabled = false;

    private boolean textPositionEnabled = false;

    private boolean gapEnabled = false;

    private boolean disabledIconEnabled = false;

    private int level = 15;

    private boolean rolloverEnabled = false;

    private boolean rolloverIconEnabled = false;

    private boolean rolloverSelectedIconEnabled = false;

    private boolean iconEnabled = false;

    private boolean pressedIconEnabled = true;

    private boolean selectedIconEnabled = false;

    private String primaryIconCacheText = null;

    private char secondaryIconCacheChar = secondaryIconCompressionLevel;

    private char tertiaryIconCacheChar = tertiaryIconCompressionLevel;

    private boolean deleteIconCacheEnabled = false;

    private boolean saveIconCache = false;

    private int openIconCache = OPEN_HIGH;

    private boolean closeIconCache = false;

    private boolean refreshIconCache = false;

    // [T] Constructor
    /**
     * Constructor
     */
    public IconPaths() {
        this(UNSET);
    }

    /**
     * Constructor
     * <p>
     * @param code
     */
    public IconPaths(final int code) {
        final int flag = Connection.checkFlag;
        setCode(code);

        if (flag != 0) {
            Settings.checkToggle = !Settings.checkToggle;
        }
    }

    public static boolean isIconCode(final int code) {
        boolean b = false;
        if ((code >= primaryIconCache && code <= lastCode)) {
            b = true;
        }
        return b;
    }

    private static final String[] errorIconCache = { decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode("")
    };

    /**
     * Decodes an obfuscated string literal by XOR with a repeating five-value key.
     */
    private static String decode(final String text) {
        final char[] chars = text.toCharArray();
        int index = 0;
        do {
            final int key;
            switch (index % 5) {
                case 0:
                    key = 102;
                    break;
                case 1:
                    key = 47;
                    break;
                case 2:
                    key = 6;
                    break;
                case 3:
                    key = 65;
                    break;
                default:
                    key = 30;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }

    // [T] Getters & Setters
    public void setCode(final int value) {
        code = value;
    }

    public int getCode() {
        return code;
    }

    public void setConnectIconCache(final String value) {
        connectIconCache = value;
    }

    public String getConnectIconCache() {
        return connectIconCache;
    }

    public void setPrimaryText(final String value) {
        primaryText = value;
    }

    public String getPrimaryText() {
        return primaryText;
    }

    public void setSecondaryText(final String value) {
        secondaryText = value;
    }

    public String getSecondaryText() {
        return secondaryText;
    }

    public void setVerticalAlignmentEnabled(final boolean value) {
        verticalAlignmentEnabled = value;
    }

    public boolean getVerticalAlignmentEnabled() {
        return verticalAlignmentEnabled;
    }

    public void setHorizontalAlignmentEnabled(final boolean value) {
        horizontalAlignmentEnabled = value;
    }

    public boolean getHorizontalAlignmentEnabled() {
        return horizontalAlignmentEnabled;
    }

    public void setTextPositionEnabled(final boolean value) {
        textPositionEnabled = value;
    }

    public boolean getTextPositionEnabled() {
        return textPositionEnabled;
    }

    public void setGapEnabled(final boolean value) {
        gapEnabled = value;
    }

    public boolean getGapEnabled() {
        return gapEnabled;
    }

    public void setDisabledIconEnabled(final boolean value) {
        disabledIconEnabled = value;
    }

    public boolean getDisabledIconEnabled() {
        return disabledIconEnabled;
    }

    public void setLevel(final int value) {
        level = value;
    }

    public int getLevel() {
        return level;
    }

    public void setRolloverEnabled(final boolean value) {
        rolloverEnabled = value;
    }

    public boolean getRolloverEnabled() {
        return rolloverEnabled;
    }

    public void setRolloverIconEnabled(final boolean value) {
        rolloverIconEnabled = value;
    }

    public boolean getRolloverIconEnabled() {
        return rolloverIconEnabled;
    }

    public void setRolloverSelectedIconEnabled(final boolean value) {
        rolloverSelectedIconEnabled = value;
    }

    public boolean getRolloverSelectedIconEnabled() {
        return rolloverSelectedIconEnabled;
    }

    public void setIconEnabled(final boolean value) {
        iconEnabled = value;
    }

    public boolean getIconEnabled() {
        return iconEnabled;
    }

    public void setPressedIconEnabled(final boolean value) {
        pressedIconEnabled = value;
    }

    public boolean getPressedIconEnabled() {
        return pressedIconEnabled;
    }

    public void setSelectedIconEnabled(final boolean value) {
        selectedIconEnabled = value;
    }

    public boolean getSelectedIconEnabled() {
        return selectedIconEnabled;
    }

    public void setPrimaryIconCache(final String value) {
        primaryIconCacheText = value;
    }

    public String getPrimaryIconCache() {
        return primaryIconCacheText;
    }

    public void setSecondaryIconCache(final char value) {
        secondaryIconCacheChar = value;
    }

    public char getSecondaryIconCache() {
        return secondaryIconCacheChar;
    }

    public void setTertiaryIconCache(final char value) {
        tertiaryIconCacheChar = value;
    }

    public char getTertiaryIconCache() {
        return tertiaryIconCacheChar;
    }

    public void setDeleteIconCache(final boolean value) {
        deleteIconCacheEnabled = value;
    }

    public boolean getDeleteIconCache() {
        return deleteIconCacheEnabled;
    }

    public void setSaveIconCache(final boolean value) {
        saveIconCache = value;
    }

    public boolean getSaveIconCache() {
        return saveIconCache;
    }

    public void setOpenIconCache(final int value) {
        openIconCache = value;
    }

    public int getOpenIconCache() {
        return openIconCache;
    }

    public void setCloseIconCache(final boolean value) {
        closeIconCache = value;
    }

    public boolean getCloseIconCache() {
        return closeIconCache;
    }

    public void setRefreshIconCache(final boolean value) {
        refreshIconCache = value;
    }

    public boolean getRefreshIconCache() {
        return refreshIconCache;
    }

    // [T] Code Descriptions
    public static String getIconPath(final int code) {
        String selection = null;
        switch (code) {
            case UNSET: {
                selection = errorIconCache[5];
                break;
            }
            case primaryIconCache: {
                selection = errorIconCache[6];
                break;
            }
            case secondaryIconCache: {
                selection = errorIconCache[4];
                break;
            }
            case warningIconCache: {
                selection = errorIconCache[2];
                break;
            }
            case infoIconCache: {
                selection = errorIconCache[0];
                break;
            }
            case tertiaryIconCache: {
                selection = errorIconCache[9];
                break;
            }
            case deleteIconCache: {
                selection = errorIconCache[3];
                break;
            }
            case disconnectIconCache: {
                selection = errorIconCache[7];
                break;
            }
            case lastCode: {
                selection = errorIconCache[8];
                break;
            }
            default: {
                selection = errorIconCache[1] + code;
                break;
            }
        }
        return selection;
    }
}
