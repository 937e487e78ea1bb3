/*
 * Offers license checks through a class with only static members. Two native TLA license methods
 * are declared, but the public checks forward to WindowsDialup instead. isAvailable reports true
 * without touching the library named here, and logError discards whatever it is given. No state is
 * kept apart from the public enabled flag.
 */
package com.zaltavia.tvncpro.jni.license;

import com.zaltavia.tvncpro.jni.dialup.WindowsDialup;

public final class WindowsTLALicenseUtils
{
    private static final boolean debugMode = false;
    private static final String libraryName = "WindowsTLALicense";

    private static final String licenseError = "The licence library could not be loaded";

    public static boolean enabled;

    private WindowsTLALicenseUtils()
    {
    }

    /**
     * The body is empty, so any message passed here is lost.
     */
    private static void logError(String msg)
    {
    }

    /**
     * Returns true unconditionally; no library load is attempted.
     */
    public static boolean isAvailable()
    {
        return true;
    }

    public static native boolean WindowsIsValidTLALicense(String s, boolean flag);

    /**
     * Delegates to WindowsDialup with the same arguments; the native TLA check above is not
     * called.
     */
    public static boolean isValidDialupLicense(String key, boolean warnings)
    {
        return WindowsDialup.isValidLicense(key, warnings);
    }

    public static native int WindowsGetTLALicenseUserCount(String s, boolean flag);

    /**
     * Forwards to WindowsDialup.getLicenseUserCount with the same two arguments.
     */
    public static int getDialupUserCount(String key, boolean silent)
    {
        return WindowsDialup.getLicenseUserCount(key, silent);
    }

    // Strings are stored XOR-masked with a repeating five-value key.
    private static String decode(String s)
    {
        char[] cs = s.toCharArray();
        for(int i = 0; i < cs.length; i++)
        {
            int key;
            // Position i uses key i % 5, so the sixth character reuses the first key.
            switch(i % 5)
            {
            case 0:
                key = 87;
                break;
            case 1:
                key = 25;
                break;
            case 2:
                key = 65;
                break;
            case 3:
                key = 124;
                break;
            default:
                key = 44;
                break;
            }
            cs[i] = (char)(cs[i] ^ key);
        }
        return new String(cs).intern();
    }

}
