package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.jni.license.WindowsTLALicenseUtils;

import java.io.Serializable;

/* Simple object class, which stores a license key and enables us to
   check whether a given key is valid.  When license checking is
   enabled, validation is performed by the license library. */

public final class LicenseKey implements Cloneable, Serializable {
    private static final boolean debugMode = false;
    private static final String productName;
    public static final int KEY_LENGTH = 21;
    private static final int unlicensedDays = 5;

    // Version number for serialization (internal use only)
    static final long serialVersionUID = -3469679850247133828L;

    /* Instance variables. */
    private String key = null; // current license key


    /**
     * Initializes license checking.  Only the first call does any work.
     *
     * @return true if license checking was initialized by this call,
     * false if it was already started or the license library is not
     * available.
     */
    public static boolean initialize() {
        if (initStarted)
            return false;
        initStarted = true;
        if (AppContext.connectionCache == null)
            AppContext.connectionCache = new ConnectionCache();
        if (AppContext.connectionCache != null)
            tlaAvailable = AppContext.connectionCache.isLicenseLibraryEnabled();
        checked = false;
        if (tlaAvailable && !WindowsTLALicenseUtils.isAvailable())
            return false;
        checked = true;
        return true;
    }

    /**
     * Constructs a license key with the given value.
     *
     * @param licenseKey The key string value.
     */
    public LicenseKey(String licenseKey) {
        if (!checked)
            initialize();
        setKey(licenseKey);
    }

    /**
     * Constructs a license key with no value.
     */
    public LicenseKey() {
        this(null);
    }

    /**
     * Checks key string for validity.
     *
     * @param keyStr The key string value.
     *
     * @return false if license checking is not initialized or the key
     * has the wrong length; true if the license library is not used;
     * otherwise the result of the license library.
     */
    public static boolean isValidKey(String keyStr) {
        if (!checked)
            return false;
        if (keyStr.length() != KEY_LENGTH)
            return false;
        if (!tlaAvailable)
            return true;
        try {
            return WindowsTLALicenseUtils.isValidKey(keyStr, ProductInfo.getId());
        } catch (NullPointerException e) {
            return false;
        }
    }

    /**
     * Gets the number of days remaining in the trial period, given a
     * specific key value.
     *
     * @param keyStr The key string value.
     *
     * @return The number of days remaining in the trial period, or -1
     * if license checking is not initialized or the key is invalid.
     */
    public static int daysRemaining(String keyStr) {
        if (!checked)
            return -1;
        if (!tlaAvailable)
            return unlicensedDays;
        if (!isValidKey(keyStr))
            return -1;
        try {
            return WindowsTLALicenseUtils.getRemainingDays(keyStr, ProductInfo.getId());
        } catch (NullPointerException e) {
            return -1;
        }
    }

    /**
     * Checks this key for validity.
     *
     * @return true if this key is a valid license key, false
     * otherwise.
     */
    public boolean isValid() {
        return isValidKey(getKey());
    }

    /**
     * Sets the current key value.
     *
     * @param key The string value for a license key.
     */
    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Gets the current key value.
     *
     * @return The string value for the current license key.
     */
    public String getKey() {
        return key;
    }

    /**
     * Gets the number of days remaining in the trial period for this
     * key.
     *
     * @return The number of days remaining in the trial period, or -1
     * if license checking is not initialized or the key is invalid.
     */
    public int getRemainingDays() {
        return daysRemaining(getKey());
    }

    /**
     * Returns a clone of this object
     *
     * @return the clone
     */
    @Override
    public Object clone() {
        LicenseKey o = null;

        try {
            o = (LicenseKey) super.clone();
            o.setKey(new String(getKey()));
        } catch (NullPointerException | CloneNotSupportedException e) {
            o = null;
        }
        return (o == null) ? null : o;
    }

    /**
     * Returns a string representation of this object, for display
     * purposes.
     *
     * @return This license key's text value.
     */
    @Override
    public String toString() {
        return licensePrefix + getKey();
    }


    /* Static variables. */
    private static final String licensePrefix;
    private static boolean tlaAvailable = false;
    private static boolean checked = false;
    private static boolean initStarted = false;

    /* Decodes an encoded string constant. */
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        int i = 0;
        do {
            int k = i % 5;
            chars[i] = (char) (chars[i] ^ (k == 0 ? 95 : k == 1 ? 91 : k == 2 ? 64 : k == 3 ? 125 : 95));
            i++;
        } while (i < chars.length);
        return new String(chars).intern();
    }

    static {
        licensePrefix = decode("");
        productName = decode("");
        tlaAvailable = false;
        checked = false;
        initStarted = false;
    }
}
