/*
 * Holds the settings for one remote terminal connection (host, user, key, screen size, color
 * depth, compression flag, identity file and quality), each starting at the value of the matching
 * public default constant. loadProperties takes a Properties table, keeps it as the defaults of
 * its own table, and pulls typed values out through getIntProperty and getBooleanProperty, which
 * fall back to the caller's default on any missing or unreadable entry. The string and size
 * setters drop null or non-positive input, so earlier values stay. setProperty only edits the
 * table, and the fields change only on the next loadProperties. clone gives a copy whose table can
 * be edited apart from this one.
 */
package com.zaltavia.tvncpro.netclient;

import java.util.Properties;

public class ConnectionConfig
implements Cloneable {
    private static final boolean debugEnabled = false;
    private String host = null;
    private String user = null;
    private String privateKey = null;
    private int rows = 24;
    private int columns = 80;
    private int colorDepth = 12;
    private boolean compressed = false;
    private String identityFile = null;
    /**
     * Null until loadProperties or setProperty runs; until then getIntProperty and
     * getBooleanProperty return their defaults.
     */
    private Properties properties = null;
    private int quality = 100;
    public static final int defaultRows = 24;
    public static final int defaultColumns = 80;
    public static final int defaultDepth = 12;
    public static final boolean defaultCompressed = false;
    public static final int defaultQuality = 100;
    public static final String defaultHost;
    /**
     * Keys and boolean words used by loadProperties and getBooleanProperty, picked by index, so
     * reordering this array changes which key feeds which field.
     */
    private static final String[] strings;

    static {
        defaultHost = "";
        strings = new String[]{"false", "no", "off", "true", "yes", "on", "columns", "password", "scrollbar", "scrollback", "history", "rows"};
    }

    // Undoes the XOR obfuscation of the string constants; the first character is always processed.
    private static String decode(String string) {
        char[] cArray = string.toCharArray();
        int n = 0;
        do {
            int key;
            switch (n % 5) {
                case 0: {
                    key = 85;
                    break;
                }
                case 1: {
                    key = 66;
                    break;
                }
                case 2: {
                    key = 7;
                    break;
                }
                case 3: {
                    key = 8;
                    break;
                }
                default: {
                    key = 95;
                }
            }
            cArray[n] = (char)(cArray[n] ^ key);
            ++n;
        } while (n < cArray.length);
        return new String(cArray).intern();
    }

    public String getHost() {
        return this.host;
    }

    /**
     * Null is ignored, so a host once set cannot be cleared through this method.
     */
    public void setHost(String string) {
        try {
            if (string != null) {
                this.host = string;
            }
        }
        catch (NumberFormatException numberFormatException) {
            throw numberFormatException;
        }
    }

    public String getUser() {
        return this.user;
    }

    public void setUser(String string) {
        try {
            if (string != null) {
                this.user = string;
            }
        }
        catch (NumberFormatException numberFormatException) {
            throw numberFormatException;
        }
    }

    public String getPrivateKey() {
        return this.privateKey;
    }

    public void setPrivateKey(String string) {
        try {
            if (string != null) {
                this.privateKey = string;
            }
        }
        catch (NumberFormatException numberFormatException) {
            throw numberFormatException;
        }
    }

    public int getRows() {
        return this.rows;
    }

    /**
     * Zero or negative counts are ignored and the old value stays, e.g. setRows(0) after
     * setRows(30) leaves 30.
     */
    public void setRows(int n) {
        try {
            if (n > 0) {
                this.rows = n;
            }
        }
        catch (NumberFormatException numberFormatException) {
            throw numberFormatException;
        }
    }

    public int getColumns() {
        return this.columns;
    }

    public void setColumns(int n) {
        try {
            if (n > 0) {
                this.columns = n;
            }
        }
        catch (NumberFormatException numberFormatException) {
            throw numberFormatException;
        }
    }

    public int getColorDepth() {
        return this.colorDepth;
    }

    public void setColorDepth(int n) {
        try {
            if (n > 0) {
                this.colorDepth = n;
            }
        }
        catch (NumberFormatException numberFormatException) {
            throw numberFormatException;
        }
    }

    public void setCompressed(boolean bl) {
        this.compressed = bl;
    }

    public boolean isCompressed() {
        return this.compressed;
    }

    public String getIdentityFile() {
        return this.identityFile;
    }

    public void setIdentityFile(String string) {
        try {
            if (string != null) {
                this.identityFile = string;
            }
        }
        catch (NumberFormatException numberFormatException) {
            throw numberFormatException;
        }
    }

    /**
     * Returns a new table that has the stored one as its defaults: lookups see stored entries, but
     * puts on the result do not reach this object. With no table stored, the result is empty.
     */
    public Properties getProperties() {
        return new Properties(this.properties);
    }

    public void loadProperties(Properties properties) {
        try {
            if (properties == null) {
                return;
            }
        }
        catch (NumberFormatException numberFormatException) {
            throw numberFormatException;
        }
        // The caller's table becomes the defaults of a fresh table, so its entries are looked up
        // through it rather than copied, and later setProperty writes go to the fresh table only.
        this.properties = new Properties(properties);
        // Each field is refreshed from its key, and a missing key yields the field's default, so
        // reloading resets fields the table does not mention. The "password" entry goes into
        // privateKey, with the empty host default when absent.
        this.setPrivateKey(this.properties.getProperty(strings[7], defaultHost));
        this.setRows(this.getIntProperty(strings[11], 24));
        this.setColumns(this.getIntProperty(strings[6], 80));
        // Color depth is read from the "history" key, compression from "scrollbar" and quality
        // from "scrollback"; a value of 0 or below for rows, columns or depth is dropped by its
        // setter.
        this.setColorDepth(this.getIntProperty(strings[10], 12));
        this.setCompressed(this.getBooleanProperty(strings[8], false));
        this.setQuality(this.getIntProperty(strings[9], 100));
    }

    public void setProperty(String string, String string2) {
        try {
            if (string == null) {
                return;
            }
        }
        catch (NumberFormatException numberFormatException) {
            throw numberFormatException;
        }
        try {
            // The table is made on first use, so setProperty works before any loadProperties call.
            if (this.properties == null) {
                this.properties = new Properties();
            }
        }
        catch (NumberFormatException numberFormatException) {
            throw numberFormatException;
        }
        // A null value goes straight to Properties, which throws NullPointerException. The typed
        // fields are not updated here.
        this.properties.setProperty(string, string2);
    }

    public int getQuality() {
        return this.quality;
    }

    public void setQuality(int n) {
        this.quality = n;
    }

    /**
     * Parses the stored text as a decimal int, and a missing key parses the default's own text.
     * Unparsable text or no table at all leaves the default, e.g. getIntProperty("rows", 24) gives
     * 24 for "abc" and 30 for "30".
     */
    public int getIntProperty(String string, int n) {
        int n2 = n;
        try {
            n2 = Integer.parseInt(this.properties.getProperty(string, String.valueOf(n)));
        }
        catch (NumberFormatException numberFormatException) {
        }
        catch (NullPointerException nullPointerException) {
        }
        return n2;
    }

    /**
     * Case-insensitive: true, yes and on give true; false, no and off give false; any other text
     * keeps the default, e.g. "YES" gives true and "maybe" gives bl. With no table, the
     * NullPointerException is caught by the outer handler and the default is returned.
     */
    public boolean getBooleanProperty(String string, boolean bl) {
        boolean bl2 = bl;
        try {
            String string2 = this.properties.getProperty(string, String.valueOf(bl));
            try {
                if (string2.equalsIgnoreCase(strings[3]) || string2.equalsIgnoreCase(strings[5]) || string2.equalsIgnoreCase(strings[4])) {
                    bl2 = true;
                }
            }
            catch (NullPointerException nullPointerException) {
                throw nullPointerException;
            }
            try {
                if (string2.equalsIgnoreCase(strings[0]) || string2.equalsIgnoreCase(strings[2]) || string2.equalsIgnoreCase(strings[1])) {
                    bl2 = false;
                }
            }
            catch (NullPointerException nullPointerException) {
                throw nullPointerException;
            }
        }
        catch (NullPointerException nullPointerException) {
        }
        return bl2;
    }

    @Override
    public Object clone() {
        ConnectionConfig connectionConfig;
        try {
            // super.clone copies every field shallowly; the block below sets them again and
            // replaces the shared table.
            connectionConfig = (ConnectionConfig)super.clone();
        }
        catch (CloneNotSupportedException cloneNotSupportedException) {
            connectionConfig = null;
        }
        if (connectionConfig == null) {
            return null;
        }
        // Fields are read while holding this object's monitor.
        synchronized (this) {
            connectionConfig.host = this.host;
            connectionConfig.user = this.user;
            connectionConfig.privateKey = this.privateKey;
            connectionConfig.rows = this.rows;
            connectionConfig.columns = this.columns;
            connectionConfig.colorDepth = this.colorDepth;
            connectionConfig.compressed = this.compressed;
            connectionConfig.identityFile = this.identityFile;
            // The clone gets its own table whose defaults are this object's table, so setProperty
            // on the clone leaves the original untouched, while entries in the original's table
            // stay visible to the clone.
            connectionConfig.properties = new Properties(this.properties);
            connectionConfig.quality = this.quality;
        }
        return connectionConfig;
    }
}
