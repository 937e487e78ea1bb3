/*
 * Static settings facade that stores int, boolean, string and byte-array values and hands back the
 * caller's default when no store applies. initialize() must run first: until it sets initialized,
 * getters return the default and setters return false. Each accessor then picks the first route
 * that applies: the applet path (cookies under the document base for ints and strings, nothing for
 * byte arrays), SettingsDelegate when delegateEnabled, and WindowsRegistry when registryEnabled.
 * With none of these, reads give the default and writes report true. Registry
 * IllegalArgumentException and SecurityException are not thrown but recorded through setFailure.
 */
package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.jni.registry.WindowsRegistry;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpCookie;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.security.AccessController;
import java.util.Collections;
import java.util.Iterator;

public final class SettingsStore {

    private static final boolean debug = false;

    /**
     * Console texts used by the log sites below: 0 prefixes an exception, 1 reports a failed
     * handler install, and 2 to 5 prefix cookie access, store, address and lookup problems.
     */
    private static final String[] logMessages;

    /**
     * Passed whole to ErrorReporter.report when the document base address is malformed during
     * cookie setup.
     */
    private static final String[] urlErrorMessages;

    /**
     * Passed whole to ErrorReporter.report when loading the document base fails with an
     * IOException.
     */
    private static final String[] ioErrorMessages;

    private static boolean failed; // true when an error occurs

    private static String lastMessage; // the last error message

    /**
     * Both back-end switches are filled from AppContext.platformDetector during initialize and
     * stay false before it.
     */
    private static boolean registryEnabled; // true if registry access is enabled

    private static boolean delegateEnabled; // true if delegate access is enabled

    /**
     * Gate checked first by every getter and setter; after class load only initialize changes it.
     */
    private static boolean initialized;

    /**
     * Created by initCookies. While it is null, cookie reads fall back to their default and cookie
     * writes return false through their NullPointerException handlers.
     */
    private static CookieManager cookieManager;

    private static URL documentBase;

    static {
        logMessages = new String[] { "Exception: ", "Could not install the cookie handler.", "Cookies are not accessible: ", "No cookie store: ", "Bad document address: ", "No cookie for " };
        urlErrorMessages = new String[] { "The settings address is not valid.", "", "Settings are not saved." };
        ioErrorMessages = new String[] { "The settings cookies could not be read.", "", "Settings are not saved." };
        failed = false;
        lastMessage = null;
        registryEnabled = false;
        delegateEnabled = false;
        initialized = false;
        cookieManager = null;
        documentBase = null;
    }

    private SettingsStore() {
    }

    // Removes the XOR mask from a stored string constant
    private static String decode(String s) {
        // Each character is XORed with one of five keys chosen by its position modulo 5, so the
        // pattern repeats every five characters; the result is interned.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 39;
                    break;
                case 1:
                    key = 11;
                    break;
                case 2:
                    key = 111;
                    break;
                case 3:
                    key = 67;
                    break;
                default:
                    key = 90;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Creates the shared PlatformDetector if absent and sets both back-end switches from it, then
     * prepares storage. In applet mode it sets up cookies. Otherwise, with the registry on, it
     * runs WindowsRegistry.initialize, and with only the delegate on it runs
     * SettingsDelegate.initialize.
     */
    public static boolean initialize() {
        try {
            if (AppContext.platformDetector == null)
                AppContext.platformDetector = new PlatformDetector();
        }
        catch (SecurityException securityexception) {
            throw securityexception;
        }
        try {
            if (AppContext.platformDetector != null) {
                registryEnabled = AppContext.platformDetector.isKnownPlatformSetA();
                delegateEnabled = AppContext.platformDetector.isKnownPlatformSetB();
            }
        }
        catch (SecurityException securityexception1) {
            throw securityexception1;
        }
        // Every exit from this block, by break or by reaching its end, lands on the lines below
        // that set initialized to true. Only a failed WindowsRegistry.initialize returns false,
        // and then initialized stays false.
        done: {
            initialized = false;
            // With ErrorReporter.state at zero, the applet case stops after cookie setup and never
            // touches the registry or the delegate.
            if (AppContext.isApplet) {
                initialized = initCookies();
                if (ErrorReporter.state == 0)
                    break done;
            }
            if (registryEnabled) {
                if (!WindowsRegistry.initialize())
                    return false;
                break done;
            }
            if (delegateEnabled)
                SettingsDelegate.initialize();
        }
        initialized = true;
        return true;
    }

    /**
     * Only the flag is mirrored to SettingsDelegate. The message stays here, so getLastMessage
     * reports local text even in delegate mode.
     */
    public static void setFailure(boolean flag, String s) {
        try {
            failed = flag;
            lastMessage = s;
            if (delegateEnabled)
                SettingsDelegate.setFailure(flag);
        }
        catch (SecurityException securityexception) {
            throw securityexception;
        }
    }

    /**
     * With the delegate enabled, the answer comes from SettingsDelegate rather than the local
     * flag.
     */
    public static boolean isFailed() {
        try {
            if (delegateEnabled)
                return SettingsDelegate.isFailed();
        }
        catch (SecurityException securityexception) {
            throw securityexception;
        }
        return failed;
    }

    public static void reset() {
        setFailure(false, null);
    }

    public static String getLastMessage() {
        return lastMessage;
    }

    /**
     * Swaps type codes 1 and 2 before they reach SettingsDelegate; the cookie and registry paths
     * get the code unchanged. With ErrorReporter.state at zero, 2 becomes 1, 1 becomes 2, and any
     * other value passes through as is.
     */
    private static int invertType(int i) {
        if (i == 2) {
            i = 1;
            if (ErrorReporter.state == 0)
                return i;
        }
        if (i == 1)
            i = 2;
        return i;
    }

    /**
     * Builds an accept-all CookieManager, installs it as the cookie handler, then opens the
     * document base and reads its content, discarding the result. Malformed-address and I/O
     * failures go to ErrorReporter, and security failures are only logged when DebugLog is
     * enabled. The method returns false on every path.
     */
    private static boolean initCookies() {
        try {
            cookieManager = new CookieManager();
            cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
            installHandler: {
                // In applet mode the handler is installed through a privileged
                // InstallCookieHandlerAction. Success, or failure with ErrorReporter.state at
                // zero, skips the plain CookieHandler.setDefault call below.
                if (AppContext.isApplet) {
                    try {
                        AccessController.doPrivileged(new InstallCookieHandlerAction());
                        break installHandler;
                    }
                    catch (Exception exception) {
                        System.err.println(logMessages[1]);
                        System.err.println(logMessages[0]
                                + exception);
                        if (ErrorReporter.state == 0)
                            break installHandler;
                    }
                }
                CookieHandler.setDefault(cookieManager);
            }
            // documentBase is assigned before the request, so addCookie can still use it if the
            // request then fails.
            documentBase = AppContext.applet.getDocumentBase();
            documentBase.openConnection().getContent();
            Collections.synchronizedList(cookieManager.getCookieStore()
                    .getCookies());
        }
        catch (MalformedURLException _ex) {
            ErrorReporter.report(urlErrorMessages);
        }
        catch (IOException _ex) {
            ErrorReporter.report(ioErrorMessages);
        }
        catch (SecurityException securityexception) {
            if (DebugLog.isEnabled())
                System.out.println(logMessages[2] + securityexception);
        }
        return false;
    }

    /**
     * Stores a cookie named s with value s1 under the document base URI. It returns false instead
     * of throwing when that URI is malformed or when the cookie manager or the document base was
     * never set.
     */
    private static boolean addCookie(String s, String s1) {
        try {
            HttpCookie httpcookie = new HttpCookie(s, s1);
            cookieManager.getCookieStore().add(documentBase.toURI(),
                    httpcookie);
            return true;
        } catch (URISyntaxException urisyntaxexception) {
            if (DebugLog.isEnabled())
                System.out.println(logMessages[4]
                        + urisyntaxexception);
        } catch (NullPointerException nullpointerexception) {
            if (DebugLog.isEnabled())
                System.out.println(logMessages[3] + nullpointerexception);
        }
        return false;
    }

    /**
     * Scans the store's cookie list for the first cookie named s and returns its value, otherwise
     * the fallback s1. For example, with cookies a=1 and b=2, looking up b with fallback x gives 2
     * and looking up c gives x. A null cookie manager also yields s1. With ErrorReporter.state
     * nonzero, the first cookie ends the scan and the name s itself is returned.
     */
    private static String findCookieValue(String s, String s1) {
        String name = s1;
        int iN = ErrorReporter.state;

        try {
            Iterator iterator = Collections.synchronizedList(
                    cookieManager.getCookieStore().getCookies()).iterator();
            do {
                if (!iterator.hasNext())
                    break;
                HttpCookie httpcookie = (HttpCookie) iterator.next();
                name = s;

                if (iN != 0)
                    return name;
                if (!name.equals(httpcookie.getName()))
                    continue;

                return httpcookie.getValue();
            } while (iN == 0);
        }
        catch (NullPointerException nullpointerexception) {
            if (DebugLog.isEnabled())
                System.out.println(logMessages[5] + s + "");
        }

        name = s1;
        return name;
    }

    /**
     * Type 2 looks the key up among cookies with s1 as fallback. Type 1 uses
     * DialogUtil.getProperty for the key as the fallback, and any other type finds nothing. A null
     * from either route is replaced by s1, so the caller's default comes back when neither a
     * cookie nor a property gives a value.
     */
    private static String readString(int i, String s, String s1) {
        String s2 = null;
        if (i == 2) {
            s2 = findCookieValue(s, s1);
        } else if (i == 1) {
            s2 = findCookieValue(s, DialogUtil.getProperty(s));
        }
        try {
            if (s2 == null) {
                return s1;
            }
        }
        catch (SecurityException securityexception) {
            throw securityexception;
        }
        return s2;
    }

    /**
     * Reads through readString with j rendered as text, so a missing value round-trips to j: a
     * default of 5 becomes the text 5 and parses back to 5. Only a NullPointerException is caught
     * here; handling of non-numeric text is left to DialogUtil.parseInt.
     */
    private static int readInt(int i, String s, int j) {
        try {
            String s1 = readString(i, s, Integer.toString(j));
            if (s1 == null) {
                return j;
            } else {
                return DialogUtil.parseInt(s1);
            }
        }
        catch (NullPointerException _ex) {
        }
        return j;
    }

    /**
     * Builds the flat key used by the cookie and delegate stores: parts a and b become a, the
     * separator, then b. The registry calls get the two parts separately instead.
     */
    private static String buildKey(String s, String s1) {
        try {
            return s + Separators.KEY_SEPARATOR + s1;
        }
        catch (NullPointerException nullpointerexception) {
            return null;
        }
    }

    /**
     * Cookies in applet mode receive the raw type, and the delegate receives invertType of it. A
     * registry IllegalArgumentException or SecurityException is recorded via setFailure, and the
     * default j is returned.
     */
    public static int getInt(int i, String s, String s1, int j) {
        try {
            if (!initialized)
                return j;
        }
        catch (IllegalArgumentException illegalargumentexception) {
            throw illegalargumentexception;
        }
        String s2 = buildKey(s, s1);
        try {
            if (AppContext.isApplet)
                return readInt(i, s2, j);
        }
        catch (IllegalArgumentException illegalargumentexception1) {
            throw illegalargumentexception1;
        }
        if (delegateEnabled) {
            return SettingsDelegate.getInt(invertType(i), s2, j);
        }
        try {
            if (!registryEnabled)
                return j;
        }
        catch (IllegalArgumentException illegalargumentexception2) {
            throw illegalargumentexception2;
        }
        try {
            return WindowsRegistry.getInt(i, s, s1, j);
        }
        catch (IllegalArgumentException illegalargumentexception3) {
            setFailure(true, illegalargumentexception3.getMessage());
        }
        catch (SecurityException securityexception) {
            setFailure(true, securityexception.getMessage());
        }
        return j;
    }

    /**
     * In applet mode type 1 writes a cookie, while type 2 and other types return true without
     * storing anything. With no delegate and no registry the call also returns true though nothing
     * is stored. Only registry errors give false, after setFailure records them.
     */
    public static boolean setInt(int i, String s, String s1, int j) {
        try {
            if (!initialized) {
                return false;
            }
        }
        catch (IllegalArgumentException illegalargumentexception) {
            throw illegalargumentexception;
        }
        try {
            if (AppContext.isApplet) {
                try {
                    if (i == 2) {
                        return true;
                    }
                } catch (IllegalArgumentException ex) {
                    throw ex;
                }
                if (i == 1)
                    return addCookie(buildKey(s, s1), Integer.toString(j));
                return true;
            }
        }
        catch (IllegalArgumentException e) {
            throw e;
        }
        if (delegateEnabled) {
            return SettingsDelegate.setInt(invertType(i), buildKey(s, s1), j);
        }
        try {
            if (!registryEnabled)
                return true;
        } catch (IllegalArgumentException e) {
            throw e;
        }

        try {
            WindowsRegistry.setInt(i, s, s1, j);
            return true;
        } catch (IllegalArgumentException e) {
            setFailure(true, e.getMessage());
        }
        catch (SecurityException securityexception) {
            setFailure(true, securityexception.getMessage());
        }
        return false;
    }

    /**
     * Booleans are stored as 0 and 1 through getInt, and any nonzero value reads as true, so a
     * stored 5 gives true. If either exception type escapes getInt, for example from the applet or
     * delegate routes, it is recorded and flag returned.
     */
    public static boolean getBoolean(int i, String s, String s1, boolean flag) {
        try {
            return getInt(i, s, s1, !flag ? 0 : 1) != 0;
        }
        catch (IllegalArgumentException illegalargumentexception) {
            setFailure(true, illegalargumentexception.getMessage());
        }
        catch (SecurityException securityexception) {
            setFailure(true, securityexception.getMessage());
        }

        return flag;
    }

    /**
     * Writes 1 for true and 0 for false, the mapping getBoolean reads back.
     */
    public static boolean setBoolean(int i, String s, String s1, boolean flag) {
        return setInt(i, s, s1, !flag ? 0 : 1);
    }

    /**
     * Same route order as getInt. The inverted type j is computed up front, but only the delegate
     * uses it; cookies and the registry get i.
     */
    public static String getString(int i, String s, String s1, String s2) {
        try {
            if (!initialized)
                return s2;
        }
        catch (IllegalArgumentException illegalargumentexception) {
            throw illegalargumentexception;
        }
        int j = invertType(i);
        String s3 = buildKey(s, s1);
        try {
            if (AppContext.isApplet)
                return readString(i, s3, s2);
        }
        catch (IllegalArgumentException illegalargumentexception1) {
            throw illegalargumentexception1;
        }
        try {
            if (delegateEnabled)
                return SettingsDelegate.getString(j, s3, s2);
        }
        catch (IllegalArgumentException illegalargumentexception2) {
            throw illegalargumentexception2;
        }
        try {
            if (!registryEnabled)
                return s2;
        }
        catch (IllegalArgumentException illegalargumentexception3) {
            throw illegalargumentexception3;
        }
        try {
            return WindowsRegistry.getString(i, s, s1, s2);
        }
        catch (IllegalArgumentException illegalargumentexception4) {
            setFailure(true, illegalargumentexception4.getMessage());
        }
        catch (SecurityException securityexception) {
            setFailure(true, securityexception.getMessage());
        }

        return s2;
    }

    /**
     * Follows setInt: in applet mode only type 1 writes a cookie, and the other types return true
     * without storing. Registry errors become a recorded failure and false.
     */
    public static boolean setString(int i, String s, String s1, String s2) {
        try {
            if (!initialized) {
                return false;
            }
        }
        catch (IllegalArgumentException illegalargumentexception) {
            throw illegalargumentexception;
        }
        String s3 = buildKey(s, s1);
        try {
            if (AppContext.isApplet) {
                try {
                    if (i == 2) {
                        return true;
                    }
                } catch (IllegalArgumentException e) {
                    throw e;
                }
                try {
                    if (i == 1)
                        return addCookie(s3, s2);
                    return true;
                }
                catch (IllegalArgumentException e) {
                    throw e;
                }
            }
        }
        catch (IllegalArgumentException e) {
            throw e;
        }

        if (delegateEnabled) {
            return SettingsDelegate.setString(invertType(i), s3, s2);
        }
        try {
            if (!registryEnabled)
                return true;
        } catch (IllegalArgumentException e) {
            throw e;
        }
        try {
            WindowsRegistry.setString(i, s, s1, s2);
            return true;
        } catch (IllegalArgumentException illegalargumentexception) {
            setFailure(true, illegalargumentexception.getMessage());
        }
        catch (SecurityException securityexception) {
            setFailure(true, securityexception.getMessage());
        }

        return false;
    }

    /**
     * Byte arrays have no cookie form, so applet mode always returns the caller's default.
     * Otherwise the delegate, then the registry, are tried as in the other getters.
     */
    public static byte[] getBytes(int i, String s, String s1, byte abyte0[]) {
        try {
            if (!initialized)
                return abyte0;
        }
        catch (IllegalArgumentException illegalargumentexception) {
            throw illegalargumentexception;
        }
        try {
            if (AppContext.isApplet)
                return abyte0;
        }
        catch (IllegalArgumentException illegalargumentexception1) {
            throw illegalargumentexception1;
        }
        if (delegateEnabled) {
            return SettingsDelegate.getBytes(invertType(i), buildKey(s, s1),
                    abyte0);
        }
        try {
            if (!registryEnabled)
                return abyte0;
        }
        catch (IllegalArgumentException illegalargumentexception2) {
            throw illegalargumentexception2;
        }
        try {
            return WindowsRegistry.getBytes(i, s, s1, abyte0);
        }
        catch (IllegalArgumentException illegalargumentexception3) {
            setFailure(true, illegalargumentexception3.getMessage());
        }
        catch (SecurityException securityexception) {
            setFailure(true, securityexception.getMessage());
        }

        return abyte0;
    }

    /**
     * Applet mode reports success without storing anything; getBytes returns the default there.
     */
    public static boolean setBytes(int i, String s, String s1, byte abyte0[]) {
        try {
            if (!initialized) {
                return false;
            }
        }
        catch (IllegalArgumentException illegalargumentexception) {
            throw illegalargumentexception;
        }
        try {
            if (AppContext.isApplet)
                return true;
        }
        catch (IllegalArgumentException illegalargumentexception1) {
            throw illegalargumentexception1;
        }
        if (delegateEnabled) {
            return SettingsDelegate.setBytes(invertType(i), buildKey(s, s1),
                    abyte0);
        }
        try {
            if (!registryEnabled)
                return true;
        }
        catch (IllegalArgumentException illegalargumentexception2) {
            throw illegalargumentexception2;
        }
        try {
            WindowsRegistry.setBytes(i, s, s1, abyte0);
            return true;
        } catch (IllegalArgumentException illegalargumentexception3) {
            setFailure(true, illegalargumentexception3.getMessage());
        }
        catch (SecurityException securityexception) {
            setFailure(true, securityexception.getMessage());
        }

        return false;
    }

    /**
     * Outside embedded and applet modes this always returns true. Inside them, with
     * ErrorReporter.state at zero, it returns isFailed(), which consults the delegate when that is
     * enabled.
     */
    public static boolean isAvailable() {
        try {
            if (AppContext.isEmbedded() || AppContext.isApplet) {
                boolean result = isFailed();
                if (ErrorReporter.state == 0)
                    return result;
            }
        }
        catch (SecurityException securityexception) {
            throw securityexception;
        }
        return true;
    }

    /**
     * Gives package code the manager created by initCookies; it is null until that has run.
     */
    static CookieManager getCookieManager() {
        return cookieManager;
    }

}
