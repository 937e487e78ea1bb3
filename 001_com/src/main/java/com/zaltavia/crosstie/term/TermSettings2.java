/*
 * Holds process-wide terminal mode flags in static fields and maps them to display strings from a
 * fixed label table that the static initializer builds. Getters that depend on the mode test the
 * flags in a fixed order: interactive first, then dumb, then legacy and the rest. With the default
 * flags, interactive therefore wins every such branch. Each string getter turns a null label into
 * an empty string. The product, runtime and system getters read constants, the package manifest or
 * JVM system properties instead of the flags. The state is plain static fields with no
 * synchronization, so a setter affects every later call in the JVM.
 */
package com.zaltavia.crosstie.term;

public final class TermSettings2 implements TermHandler, Endpoint {

    /**
     * Defaults to true, and every mode chain checks it first, so the other flags only matter after
     * setInteractive(false).
     */
    private static boolean interactive = true;
    private static boolean legacyMode = false;
    private static boolean utf8Mode = false;
    private static boolean tmuxMode = false;
    private static boolean dumbMode = false;

    /**
     * This field is public and mutable. getTermName falls back to labels[18] when it is null or
     * empty, and the static block sets it to "CrossTie", so the fallback is not hit by default.
     */
    public static String termName = null;
    public static String termLabel = "";

    private TermSettings2() {
    }

    public static void setInteractive(boolean value) {
        interactive = value;
    }

    public static boolean isInteractive() {
        return interactive;
    }

    public static void setLegacyMode(boolean value) {
        legacyMode = value;
    }

    public static boolean isLegacyMode() {
        return legacyMode;
    }

    public static void setUtf8Mode(boolean value) {
        utf8Mode = value;
    }

    public static boolean isUtf8Mode() {
        return utf8Mode;
    }

    public static void setTmuxMode(boolean value) {
        tmuxMode = value;
    }

    public static boolean isTmuxMode() {
        return tmuxMode;
    }

    public static void setDumbMode(boolean value) {
        dumbMode = value;
    }

    public static boolean isDumbMode() {
        return dumbMode;
    }

    /**
     * Prefers labels[23] and uses labels[18] only when that entry is null or empty; both hold
     * "CrossTie" in the table.
     */
    public static String getPrimaryName() {
        String name = labels[23];
        if (name == null || name.equals("")) {
            name = labels[18];
        }
        return name;
    }

    public static String getTermName() {
        String name = termName;
        if (name == null || name.equals("")) {
            name = labels[18];
        }
        return name;
    }

    /**
     * The first true flag decides the result. For example, interactive=false, dumb=false and
     * legacy=true gives labels[21], "CrossTie Legacy". When no flag is set, the method returns "".
     */
    public static String getModeName() {
        String mode = null;
        if (isInteractive()) {
            mode = labels[23];
        } else if (isDumbMode()) {
            mode = labels[20];
        } else if (isLegacyMode()) {
            mode = labels[21];
        } else if (isUtf8Mode()) {
            mode = labels[24];
        } else if (isTmuxMode()) {
            mode = labels[22];
        }
        return mode != null ? mode : "";
    }

    public static String getShortLabel() {
        String label = isDumbMode() ? labels[5] : labels[4];
        return label != null ? label : "";
    }

    public static String getAltLabel() {
        String label = isDumbMode() ? labels[19] : labels[19];
        return label != null ? label : "";
    }

    /**
     * Each early return needs both its flag and controlMode 0; otherwise control falls through to
     * the next check. Example: interactive with controlMode 1, dumb unset and legacy unset gives
     * labels[28], "crosstie". Dumb with controlMode 0 gives labels[25], "basic".
     */
    public static String getPromptPrefix() {
        int controlMode = TermGlobals.controlMode;
        String prefix;
        if (isInteractive()) {
            prefix = labels[27];
            if (controlMode == 0) {
                return prefix != null ? prefix : "";
            }
        }
        if (isDumbMode()) {
            prefix = labels[25];
            if (controlMode == 0) {
                return prefix != null ? prefix : "";
            }
        }
        if (isLegacyMode()) {
            prefix = labels[26];
            // Legacy yields "legacy" only when controlMode is 0; any other value switches to
            // labels[28].
            if (controlMode != 0) {
                prefix = labels[28];
            }
        } else {
            prefix = labels[28];
        }
        return prefix != null ? prefix : "";
    }

    public static String getPromptSuffix() {
        String suffix = isDumbMode() ? labels[29] : labels[30];
        return suffix != null ? suffix : "";
    }

    public static String getExtraLabel() {
        String extra = isDumbMode() ? labels[13] : null;
        return extra != null ? extra : "";
    }

    /**
     * With the default flags and controlMode 0, this gives "crosstie $".
     */
    public static String getFullPrompt() {
        return getPromptPrefix() + " " + getPromptSuffix();
    }

    public static String getInfoLine() {
        String info = null;
        if (isInteractive()) {
            info = labels[7];
        } else if (isDumbMode()) {
            info = labels[6];
        } else if (isLegacyMode()) {
            info = labels[8];
        } else {
            info = labels[8];
        }
        return info != null ? info : "";
    }

    public static String getPrefixedInfo() {
        String info = getInfoLine();
        // getInfoLine already maps null to "", so an empty info line still gets the labels[31]
        // prefix "Info: ".
        if (info == null) return "";
        return labels[31] + info;
    }

    public static String getStatusText() {
        String status = null;
        if (isInteractive()) {
            status = labels[2];
        } else if (isDumbMode()) {
            status = labels[3];
        } else if (isLegacyMode()) {
            status = labels[2];
        } else {
            status = labels[2];
        }
        return status != null ? status : "";
    }

    public static String getDefaultCommand() {
        String cmd = null;
        if (isDumbMode()) {
            cmd = labels[0];
        } else {
            cmd = labels[1];
        }
        return cmd != null ? cmd : "";
    }

    public static String getProbeResult() {
        // The result depends on isAvailable of a freshly created EmulatorLog. When that reports
        // false, the method returns "" in every mode.
        EmulatorLog log = new EmulatorLog();
        String result = null;
        if (log.isAvailable()) {
            if (isInteractive()) {
                result = labels[16];
            } else if (isDumbMode()) {
                result = labels[15];
            } else if (isLegacyMode()) {
                result = labels[14];
            } else {
                result = labels[17];
            }
        }
        return result != null ? result : "";
    }

    public static String getEnvLabel() {
        String label = null;
        if (isInteractive()) {
            label = labels[9];
        } else if (isDumbMode()) {
            label = labels[12];
        } else if (isLegacyMode()) {
            label = labels[11];
        } else {
            label = labels[10];
        }
        return label != null ? label : "";
    }

    public static String getProductName() {
        return "CrossTie";
    }

    public static String getVersion() {
        // Reads the Implementation-Version manifest attribute of this class's package. When no
        // manifest provides it, the method returns "".
        String version = TermSettings2.class.getPackage().getImplementationVersion();
        return version != null ? version : "";
    }

    public static String getCopyright() {
        return "Copyright Zaltavia";
    }

    public static String getVendor() {
        return "Zaltavia";
    }

    public static String getRuntimeInfo() {
        // String concatenation renders a missing java.version or java.vendor property as the text
        // "null".
        return "Java " + System.getProperty("java.version") + " (" + System.getProperty("java.vendor") + ")";
    }

    public static String getSystemInfo() {
        // A missing os.name, os.version or os.arch property likewise appears as "null" in the
        // result.
        return System.getProperty("os.name") + " " + System.getProperty("os.version") + " (" + System.getProperty("os.arch") + ")";
    }

    public static String getBuildInfo() {
        return getModeName();
    }

    /**
     * Depends only on dumbMode, so it is always the opposite of isAlternateEdition.
     */
    public static boolean isStandardEdition() {
        return !isDumbMode();
    }

    public static boolean isAlternateEdition() {
        return isDumbMode();
    }

    /**
     * Declared after the methods that read it, which is legal because those methods run only after
     * class initialization assigns it in the static block below.
     */
    private static final String[] labels;

    static {
        // Every index from 0 to 31 is filled, which covers the highest index any getter reads
        // (31).
        String[] raw = new String[32];
        raw[0] = "ctquick";
        raw[1] = "crosstie";
        raw[2] = "Ready";
        raw[3] = "Ready (basic)";
        raw[4] = "CrossTie";
        raw[5] = "CT";
        raw[6] = "CrossTie terminal (basic)";
        raw[7] = "CrossTie terminal";
        raw[8] = "CrossTie terminal (legacy)";
        raw[9] = "Desktop";
        raw[10] = "Applet";
        raw[11] = "Legacy";
        raw[12] = "Basic";
        raw[13] = "Basic edition";
        raw[14] = "index.html";
        raw[15] = "index.html";
        raw[16] = "index.html";
        raw[17] = "index.html";
        raw[18] = "CrossTie";
        raw[19] = "CrossTie Terminal";
        raw[20] = "CrossTie Basic";
        raw[21] = "CrossTie Legacy";
        raw[22] = "CrossTie Multiplexed";
        raw[23] = "CrossTie";
        raw[24] = "CrossTie UTF-8";
        raw[25] = "basic";
        raw[26] = "legacy";
        raw[27] = "crosstie";
        raw[28] = "crosstie";
        raw[29] = ">";
        raw[30] = "$";
        raw[31] = "Info: ";

        labels = raw;

        // Static initializers run in textual order, so these lines repeat the defaults from the
        // field declarations above. termName is then overwritten with "CrossTie".
        interactive = true;
        legacyMode = false;
        utf8Mode = false;
        tmuxMode = false;
        dumbMode = false;
        termName = null;
        termLabel = "";

        termName = "CrossTie";
    }

    // First decoding stage: a single-character string has its character masked with 0x2a.
    private static char[] unmask(String input) {
        char[] chars = input.toCharArray();
        while (chars.length < 2) {
            if (chars.length != 0) {
                chars[0] ^= 0x2a;
                return chars;
            }
        }
        return chars;
    }

    // Second decoding stage: every character is XORed with a repeating five-value key.
    private static String xorString(char[] chars) {
        int i = 0;
        do {
            // The key value is chosen by i % 5, so for example index 7 uses the 0x68 entry and
            // index 10 starts the cycle again at 0x0d.
            chars[i] ^= (char) (i % 5 == 0 ? 0x0d :
                               i % 5 == 1 ? 0x5f :
                               i % 5 == 2 ? 0x68 :
                               i % 5 == 3 ? 0x29 :
                               0x2a);
            i++;
        } while (i < chars.length);
        // Interning makes equal results share one instance from the JVM string pool.
        return new String(chars).intern();
    }
}
