/*
 * Defines integer level codes 0 through 9 and offers three static lookups: validating a code,
 * getting its display label, and choosing a level from a set of flag bits. getLabel reads a label
 * table that the static initializer fills. flagsToLevel decides its result from the flag bits
 * together with ErrorReporter.resultCode. The private constructor keeps other classes from
 * creating instances.
 */
package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.records.ActionHost;

public final class LevelCodes implements ActionHost {

    public static final int levelNone = 0;
    public static final int levelLow = 1;
    public static final int levelMedium = 2;
    public static final int levelHigh = 3;
    public static final int levelMax = 4;
    public static final int levelCustom = 5;
    public static final int levelAuto = 6;
    public static final int levelLocal = 7;
    public static final int levelRemote = 8;
    public static final int levelDefault = 9;

    private LevelCodes() {
        // empty
    }

    /**
     * Accepts exactly the ten codes 0 through 9. Any other value, including negatives, returns
     * false.
     */
    public static boolean isValidLevel(int l) {
        switch (l) {
        case levelNone:
        case levelLow:
        case levelMedium:
        case levelHigh:
        case levelMax:
        case levelCustom:
        case levelAuto:
        case levelLocal:
        case levelRemote:
        case levelDefault:
            return true;
        default:
            return false;
        }
	}

    /**
     * The nine entries are not in level order, so the switch in getLabel does the mapping. For
     * example, levelLocal (7) reads labels[0].
     */
    private static final String[] labels;

    /**
     * Codes without a case, levelMax (4) among them, and any invalid code leave label null, so the
     * method returns the empty string instead of null.
     */
    public static String getLabel(int level) {
        String label = null;
        switch (level) {
        case levelNone:
            label = labels[2];
            break;
        case levelLow:
            label = labels[1];
            break;
        case levelMedium:
            label = labels[3];
            break;
        case levelHigh:
            label = labels[7];
            break;
        case levelCustom:
            label = labels[5];
            break;
        case levelAuto:
            label = labels[6];
            break;
        case levelLocal:
            label = labels[0];
            break;
        case levelRemote:
            label = labels[4];
            break;
        case levelDefault:
            label = labels[8];
            break;
        }
        return label != null ? label : "";
    }

    /**
     * Bits are tested in the order 1, 2, 4, 0x10, 8, 0x20, 0x40, and the level stays levelHigh
     * when none of them is set. With resultCode 0, the first set bit in that order decides.
     * Otherwise each set bit overwrites level and the last one wins. Other bits are ignored.
     * Example: flags 0x11 give levelMedium (2) when resultCode is 0 and levelLocal (7) otherwise,
     * and flags 0 give levelHigh (3).
     */
    public static int flagsToLevel(int flags) {
        // resultCode is read once into a local, so every test in this call sees the same value.
        int rc = ErrorReporter.resultCode;
        int level = levelHigh;
        if ((flags & 1) != 0) {
            level = levelMedium;
            if (rc == 0)
                return level;
        }
        if ((flags & 2) != 0) {
            level = levelLow;
            if (rc == 0)
                return level;
        }
        if ((flags & 4) != 0) {
            level = levelNone;
            if (rc == 0)
                return level;
        }
        if ((flags & 0x10) != 0) {
            level = levelLocal;
            if (rc == 0)
                return level;
        }
        if ((flags & 8) != 0) {
            level = levelAuto;
            if (rc == 0)
                return level;
        }
        if ((flags & 0x20) != 0) {
            level = levelRemote;
            if (rc == 0)
                return level;
        }
        // The last test has no early return because nothing follows it, so 0x40 yields
        // levelDefault in either resultCode case.
        if ((flags & 0x40) != 0) {
            level = levelDefault;
        }
        return level;
    }

    // Stored strings are XOR-masked and unmasked when the class loads.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 5) {
            case 0:
                mask = 68;
                break;
            case 1:
                mask = 71;
                break;
            case 2:
                mask = 119;
                break;
            case 3:
                mask = 7;
                break;
            default:
                mask = 40;
                break;
            }
            chars[index] = (char) (chars[index] ^ mask);
        }
        return new String(chars).intern();
    }

    static {
        // The table is built in a local array and assigned to labels at the end, so the final
        // field is set exactly once.
        String[] levelLabels = new String[9];

        levelLabels[0] = "Local";
        levelLabels[1] = "Low";
        levelLabels[2] = "None";
        levelLabels[3] = "Medium";
        levelLabels[4] = "Remote";
        levelLabels[5] = "Custom";
        levelLabels[6] = "Auto";
        levelLabels[7] = "High";
        levelLabels[8] = "Default";

        labels = levelLabels;
    }
}
