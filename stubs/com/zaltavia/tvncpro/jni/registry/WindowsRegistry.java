package com.zaltavia.tvncpro.jni.registry;

/**
 * Stand-in for the JNI access to the Windows registry, whose native library is not to be had:
 * it is never available, so the settings store uses its other back ends.
 */
public final class WindowsRegistry {

    private static final String UNAVAILABLE = "The Windows registry is not available";

    private WindowsRegistry() {
    }

    public static boolean initialize() {
        return false;
    }

    public static int getInt(int hive, String path, String name, int defaultValue) {
        throw new SecurityException(UNAVAILABLE);
    }

    public static void setInt(int hive, String path, String name, int value) {
        throw new SecurityException(UNAVAILABLE);
    }

    public static String getString(int hive, String path, String name, String defaultValue) {
        throw new SecurityException(UNAVAILABLE);
    }

    public static void setString(int hive, String path, String name, String value) {
        throw new SecurityException(UNAVAILABLE);
    }

    public static byte[] getBytes(int hive, String path, String name, byte[] defaultValue) {
        throw new SecurityException(UNAVAILABLE);
    }

    public static void setBytes(int hive, String path, String name, byte[] value) {
        throw new SecurityException(UNAVAILABLE);
    }
}
