/*
 * Reads and writes integer, boolean, string and byte-array settings named by a mode, a path and a
 * name, and picks the storage at each call. When running as an applet it uses cookies on the
 * applet's document URL, when the native backend is active it uses NativeSettingsStore, when the
 * registry is available it uses WindowsRegistry, and otherwise it stores nothing. initialize()
 * must succeed first: until then getters return their default and setters return false. Mode 1 is
 * gated by overrideEnabled and mode 2 by secondaryOverride, and every other mode counts as
 * disabled. Registry exceptions are caught, and their message is recorded through
 * setDefaultState(true, message).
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

/**
 * All members are static and the private constructor blocks instances, so the state below is
 * shared by the whole process.
 */
public final class SettingsStore {
   private static final boolean traceEnabled = false;
   /**
    * Returned by isAvailable only when the native backend is not active.
    */
   private static boolean defaultEnabled;
   /**
    * Holds the message of the last caught registry exception, or whatever message setDefaultState
    * last received.
    */
   private static String statusMessage;
   private static boolean registryAvailable;
   private static boolean backendActive;
   /**
    * Every getter and setter checks this flag first. It is set only at the end of a successful
    * initialize().
    */
   private static boolean initialized;
   private static CookieManager cookieManager;
   private static URL documentUrl;
   /**
    * Gates mode 1, and secondaryOverride gates mode 2. The static initializer sets both to true.
    */
   private static boolean overrideEnabled;
   private static boolean secondaryOverride;
   public static final boolean useCookies = true;
   public static final boolean useRegistry = true;
   /**
    * These arrays are filled once by decode in the static initializer. Catch blocks print their
    * entries by index in debug output, and ErrorReporter receives the two error arrays.
    */
   private static final String[] messages;
   private static final String[] urlErrorMessages;
   private static final String[] ioErrorMessages;

   private SettingsStore() {
   }

   /**
    * Creates the LicenseCheck if there is none, then copies its registry and backend flags into
    * this class. It returns false only when the registry key fails to open, and in that case
    * initialized stays false.
    */
   public static boolean initialize() {
      int resultCode = ErrorReporter.resultCode;
      if (AppContext.licenseCheck == null) {
         AppContext.licenseCheck = new LicenseCheck();
      }

      if (AppContext.licenseCheck != null) {
         registryAvailable = AppContext.licenseCheck.isRegistryAvailable();
         backendActive = AppContext.licenseCheck.isBackendActive();
      }

      // Cleared first, so a call made while initialization runs gets default values.
      initialized = false;
      if (AppContext.runningAsApplet) {
         // initCookies returns false on every path. The stored value is then replaced by true
         // below whenever resultCode is 0.
         initialized = initCookies();
         if (resultCode == 0) {
            initialized = true;
            return true;
         }
      }

      if (registryAvailable) {
         // The registry key name comes from resource string 20, and the open call is verbose when
         // debug logging is on.
         String registryKey = ResourceStrings.get(20);
         if (!WindowsRegistry.open(registryKey, DebugLog.isEnabled())) {
            return false;
         }

         if (resultCode == 0) {
            initialized = true;
            return true;
         }
      }

      // This line runs only when neither earlier branch returned, for example outside an applet
      // with no registry.
      if (backendActive) {
         NativeSettingsStore.initialize();
      }

      initialized = true;
      return true;
   }

   /**
    * Catch blocks also call this with enabled=true to record a failure message. The flag is
    * forwarded to the native store only when that backend is active.
    */
   public static void setDefaultState(boolean enabled, String message) {
      defaultEnabled = enabled;
      statusMessage = message;
      if (backendActive) {
         NativeSettingsStore.setDefaultState(enabled);
      }

   }

   public static boolean isAvailable() {
      // With the native backend active, this class's own flag is ignored and the native store
      // decides.
      return backendActive ? NativeSettingsStore.isAvailable() : defaultEnabled;
   }

   public static void reset() {
      setDefaultState(false, null);
   }

   public static String getStatusMessage() {
      return statusMessage;
   }

   // Swaps modes 1 and 2 for the native store; other modes pass through.
   private static int convertMode(int mode) {
      if (mode == 2) {
         mode = 1;
         // Example with resultCode 0: mode 2 gives 1, mode 1 gives 2, and mode 3 gives 3. With a
         // nonzero resultCode, mode 2 first becomes 1 and then the last line maps it back to 2.
         if (ErrorReporter.resultCode == 0) {
            return mode;
         }
      }

      return mode == 1 ? 2 : mode;
   }

   /**
    * Installs a CookieManager that accepts every cookie as the default cookie handler, then
    * fetches the document base so its cookies land in the store. Inside an applet, the install
    * runs through the privileged CookieInitAction. If that throws, two messages are printed, and
    * the handler is set directly only when resultCode is nonzero.
    */
   private static boolean initCookies() {
      try {
         cookieManager = new CookieManager();
         cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
         if (AppContext.runningAsApplet) {
            try {
               AccessController.doPrivileged(new CookieInitAction());
            } catch (Exception e) {
               System.err.println(messages[5]);
               System.err.println(messages[4] + e);
               if (ErrorReporter.resultCode != 0) {
                  CookieHandler.setDefault(cookieManager);
               }
            }
         } else {
            CookieHandler.setDefault(cookieManager);
         }

         // The document URL is kept because addCookie later uses its URI as the cookie's origin.
         documentUrl = AppContext.applet.getDocumentBase();
         documentUrl.openConnection().getContent();
         Collections.synchronizedList(cookieManager.getCookieStore().getCookies());
      } catch (MalformedURLException e) {
         ErrorReporter.report(urlErrorMessages);
      } catch (IOException e) {
         ErrorReporter.report(ioErrorMessages);
      } catch (SecurityException e) {
         if (DebugLog.isEnabled()) {
            System.out.println(messages[3] + e);
         }
      }

      return false;
   }

   /**
    * Adds the cookie for the document URL and returns true. It returns false when the URL cannot
    * become a URI, or when the manager or URL is still null and a NullPointerException results.
    */
   private static boolean addCookie(String name, String value) {
      try {
         HttpCookie cookie = new HttpCookie(name, value);
         cookieManager.getCookieStore().add(documentUrl.toURI(), cookie);
         return true;
      } catch (URISyntaxException e) {
         if (DebugLog.isEnabled()) {
            System.out.println(messages[1] + e);
         }
      } catch (NullPointerException e) {
         if (DebugLog.isEnabled()) {
            System.out.println(messages[2] + e);
         }
      }

      return false;
   }

   private static String findCookieValue(String name, String defaultValue) {
      int resultCode = ErrorReporter.resultCode;
      try {
         // Scans the stored cookies in order and returns the value of the first one whose name
         // matches exactly. If there is no match, or the store could not be reached, it returns
         // defaultValue.
         Iterator iterator = Collections.synchronizedList(cookieManager.getCookieStore().getCookies()).iterator();

         while (iterator.hasNext()) {
            HttpCookie cookie = (HttpCookie)iterator.next();
            // With a nonzero resultCode, the first cookie found makes the method return the name
            // it was given instead of a value.
            if (resultCode != 0) {
               return name;
            }

            if (name.equals(cookie.getName())) {
               return cookie.getValue();
            }
         }
      } catch (NullPointerException e) {
         if (DebugLog.isEnabled()) {
            System.out.println(messages[0] + name + "");
         }
      }

      return defaultValue;
   }

   private static String readString(int mode, String key, String defaultValue) {
      String value = null;
      // For mode 2, the caller's default is the fallback. For mode 1, the fallback comes from
      // DialogUtil.lookup(key). Any other mode leaves value null, so defaultValue is returned.
      if (mode == 2) {
         value = findCookieValue(key, defaultValue);
      } else if (mode == 1) {
         value = findCookieValue(key, DialogUtil.lookup(key));
      }

      return value == null ? defaultValue : value;
   }

   private static int readInt(int mode, String key, int defaultValue) {
      try {
         // The default travels as text so that a missing cookie parses back to it. For example,
         // default 5 becomes "5" and parses to 5.
         String value = readString(mode, key, Integer.toString(defaultValue));
         return value == null ? defaultValue : DialogUtil.parseInt(value);
      } catch (NullPointerException e) {
         return defaultValue;
      }
   }

   // Joins the registry path and value name into a single storage key.
   private static String buildKey(String path, String name) {
      try {
         return path + Constants.KEY_SEPARATOR + name;
      } catch (NullPointerException e) {
         return null;
      }
   }

   /**
    * Any mode other than 1 and 2 returns false, so getters give their default and setters report
    * success without storing anything.
    */
   private static boolean isModeEnabled(int mode) {
      if (mode == 1) {
         return overrideEnabled;
      } else {
         return mode == 2 ? secondaryOverride : false;
      }
   }

   /**
    * The backend is chosen in this order: applet cookies, the native store, then the registry.
    * Only the native store gets the converted mode and the joined key. The registry gets the
    * original mode with path and name kept apart.
    */
   public static int getInt(int mode, String path, String name, int defaultValue) {
      if (!initialized) {
         return defaultValue;
      } else if (!isModeEnabled(mode)) {
         return defaultValue;
      } else {
         String key = buildKey(path, name);
         if (AppContext.runningAsApplet) {
            return readInt(mode, key, defaultValue);
         } else if (backendActive) {
            return NativeSettingsStore.getInt(convertMode(mode), key, defaultValue);
         } else if (!registryAvailable) {
            return defaultValue;
         } else {
            try {
               return WindowsRegistry.readInt(mode, path, name, defaultValue);
            } catch (IllegalArgumentException e) {
               setDefaultState(true, e.getMessage());
               return defaultValue;
            } catch (SecurityException e) {
               setDefaultState(true, e.getMessage());
               return defaultValue;
            }
         }
      }
   }

   /**
    * Returns true when nothing is written because the mode is disabled or there is no storage. It
    * returns false only when the class is not initialized, a cookie cannot be added, the native
    * store says false, or a registry write throws. In an applet, only mode 1 writes a cookie.
    */
   public static boolean setInt(int mode, String path, String name, int value) {
      if (!initialized) {
         return false;
      } else if (!isModeEnabled(mode)) {
         return true;
      } else if (AppContext.runningAsApplet) {
         if (mode == 2) {
            return true;
         } else {
            return mode == 1 ? addCookie(buildKey(path, name), Integer.toString(value)) : true;
         }
      } else if (backendActive) {
         return NativeSettingsStore.setInt(convertMode(mode), buildKey(path, name), value);
      } else if (!registryAvailable) {
         return true;
      } else {
         try {
            WindowsRegistry.writeInt(mode, path, name, value);
            return true;
         } catch (IllegalArgumentException e) {
            setDefaultState(true, e.getMessage());
            return false;
         } catch (SecurityException e) {
            setDefaultState(true, e.getMessage());
            return false;
         }
      }
   }

   public static boolean getBoolean(int mode, String path, String name, boolean defaultValue) {
      try {
         // The boolean goes through the integer path as 1 or 0, and any nonzero stored value reads
         // as true. For example, a stored 2 reads as true.
         int value = getInt(mode, path, name, defaultValue ? 1 : 0);
         return value != 0;
      } catch (IllegalArgumentException e) {
         setDefaultState(true, e.getMessage());
         return defaultValue;
      } catch (SecurityException e) {
         setDefaultState(true, e.getMessage());
         return defaultValue;
      }
   }

   public static boolean setBoolean(int mode, String path, String name, boolean value) {
      return setInt(mode, path, name, value ? 1 : 0);
   }

   public static String getString(int mode, String path, String name, String defaultValue) {
      if (!initialized) {
         return defaultValue;
      } else if (!isModeEnabled(mode)) {
         return defaultValue;
      } else {
         // The converted mode is computed before the branch but used only for the native store.
         int nativeMode = convertMode(mode);
         String key = buildKey(path, name);
         if (AppContext.runningAsApplet) {
            return readString(mode, key, defaultValue);
         } else if (backendActive) {
            return NativeSettingsStore.getString(nativeMode, key, defaultValue);
         } else if (!registryAvailable) {
            return defaultValue;
         } else {
            try {
               return WindowsRegistry.readString(mode, path, name, defaultValue);
            } catch (IllegalArgumentException e) {
               setDefaultState(true, e.getMessage());
               return defaultValue;
            } catch (SecurityException e) {
               setDefaultState(true, e.getMessage());
               return defaultValue;
            }
         }
      }
   }

   /**
    * Works like setInt: a disabled mode, mode 2 in an applet, or a missing registry reports
    * success without writing anything.
    */
   public static boolean setString(int mode, String path, String name, String value) {
      if (!initialized) {
         return false;
      } else if (!isModeEnabled(mode)) {
         return true;
      } else {
         String key = buildKey(path, name);
         if (AppContext.runningAsApplet) {
            if (mode == 2) {
               return true;
            } else {
               return mode == 1 ? addCookie(key, value) : true;
            }
         } else if (backendActive) {
            return NativeSettingsStore.setString(convertMode(mode), key, value);
         } else if (!registryAvailable) {
            return true;
         } else {
            try {
               WindowsRegistry.writeString(mode, path, name, value);
               return true;
            } catch (IllegalArgumentException e) {
               setDefaultState(true, e.getMessage());
               return false;
            } catch (SecurityException e) {
               setDefaultState(true, e.getMessage());
               return false;
            }
         }
      }
   }

   public static byte[] getBytes(int mode, String path, String name, byte[] defaultValue) {
      if (!initialized) {
         return defaultValue;
      } else if (!isModeEnabled(mode)) {
         return defaultValue;
      } else if (AppContext.runningAsApplet) {
         return defaultValue;
      } else if (backendActive) {
         return NativeSettingsStore.getBytes(convertMode(mode), buildKey(path, name), defaultValue);
      } else if (!registryAvailable) {
         return defaultValue;
      } else {
         try {
            return WindowsRegistry.readBytes(mode, path, name, defaultValue);
         } catch (IllegalArgumentException e) {
            setDefaultState(true, e.getMessage());
            return defaultValue;
         } catch (SecurityException e) {
            setDefaultState(true, e.getMessage());
            return defaultValue;
         }
      }
   }

   public static boolean setBytes(int mode, String path, String name, byte[] value) {
      if (!initialized) {
         return false;
      } else if (!isModeEnabled(mode)) {
         return true;
      } else if (AppContext.runningAsApplet) {
         // An applet reports success without storing the bytes, because cookies cannot hold them.
         return true;
      } else if (backendActive) {
         return NativeSettingsStore.setBytes(convertMode(mode), buildKey(path, name), value);
      } else if (!registryAvailable) {
         return true;
      } else {
         try {
            WindowsRegistry.writeBytes(mode, path, name, value);
            return true;
         } catch (IllegalArgumentException e) {
            setDefaultState(true, e.getMessage());
            return false;
         } catch (SecurityException e) {
            setDefaultState(true, e.getMessage());
            return false;
         }
      }
   }

   public static boolean isUsable() {
      // In a sandbox or an applet, the answer comes from isAvailable() when resultCode is 0; in
      // every other case it is true.
      if (AppContext.isSandboxed() || AppContext.runningAsApplet) {
         boolean available = isAvailable();
         if (ErrorReporter.resultCode == 0) {
            return available;
         }
      }

      return true;
   }

   /**
    * Gates reads and writes for mode 1 only; setSecondaryOverride does the same for mode 2.
    */
   public static void setEnabled(boolean enabled) {
      overrideEnabled = enabled;
   }

   public static boolean getOverrideEnabled() {
      return overrideEnabled;
   }

   public static void setSecondaryOverride(boolean enabled) {
      secondaryOverride = enabled;
   }

   public static boolean getSecondaryOverride() {
      return secondaryOverride;
   }

   /**
    * Stays null until initCookies has run.
    */
   static CookieManager getCookieManager() {
      return cookieManager;
   }

   // Reverses the XOR scrambling applied to the embedded message strings.
   private static String decode(String text) {
      // Each character is XORed with one of five keys, chosen by its index mod 5. Running the
      // method twice therefore returns the input, and the result is interned.
      char[] chars = text.toCharArray();
      for (int index = 0; index < chars.length; index++) {
         int key;
         switch (index % 5) {
            case 0:
               key = 119;
               break;
            case 1:
               key = 14;
               break;
            case 2:
               key = 84;
               break;
            case 3:
               key = 11;
               break;
            default:
               key = 49;
               break;
         }
         chars[index] = (char) (chars[index] ^ key);
      }
      return new String(chars).intern();
   }

   static {
      defaultEnabled = false;
      statusMessage = null;
      registryAvailable = false;
      backendActive = false;
      initialized = false;
      cookieManager = null;
      documentUrl = null;
      // Both modes start enabled, so after initialization any access is limited only by which
      // storage is present.
      overrideEnabled = true;
      secondaryOverride = true;
      messages = new String[]{decode(""), decode(""), decode(""), decode(""), decode(""), decode("")};
      urlErrorMessages = new String[]{decode(""), "", decode("")};
      ioErrorMessages = new String[]{decode(""), "", decode("")};
   }
}
