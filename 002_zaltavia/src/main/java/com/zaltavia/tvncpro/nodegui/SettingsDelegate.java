package com.zaltavia.tvncpro.nodegui;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Base64;
import java.util.Properties;

/**
 * The settings back end off Windows: one properties file for each store type
 * (1 and 2) in the settings folder, written through on every change.
 */
final class SettingsDelegate {

    static final String DIR_PROPERTY = "imanager.settings.dir";
    private static final String DEFAULT_DIR = ".imanager";
    private static final String[] FILE_NAMES = { "", "system.properties", "user.properties" };

    private static File directory;
    private static final Properties[] stores = new Properties[3];
    private static boolean failed;

    private SettingsDelegate() {
    }

    static void initialize() {
        String dir = System.getProperty(DIR_PROPERTY);
        directory = dir != null ? new File(dir) : new File(System.getProperty("user.home"), DEFAULT_DIR);
        for (int type = 1; type < stores.length; type++) {
            stores[type] = new Properties();
            File file = new File(directory, FILE_NAMES[type]);
            if (file.isFile()) {
                try (InputStream in = new FileInputStream(file)) {
                    stores[type].load(in);
                } catch (IOException e) {
                    SettingsStore.setFailure(true, file + ": " + e.getMessage());
                }
            }
        }
    }

    static void setFailure(boolean flag) {
        failed = flag;
    }

    static boolean isFailed() {
        return failed;
    }

    private static Properties store(int type) {
        if (type < 1 || type >= stores.length || stores[type] == null) {
            throw new IllegalArgumentException("no settings store of type " + type);
        }
        return stores[type];
    }

    private static String read(int type, String key) {
        try {
            return store(type).getProperty(key);
        } catch (IllegalArgumentException e) {
            SettingsStore.setFailure(true, e.getMessage());
            return null;
        }
    }

    private static boolean write(int type, String key, String value) {
        try {
            Properties properties = store(type);
            properties.setProperty(key, value);
            directory.mkdirs();
            try (OutputStream out = new FileOutputStream(new File(directory, FILE_NAMES[type]))) {
                properties.store(out, null);
            }
            return true;
        } catch (IOException | IllegalArgumentException e) {
            SettingsStore.setFailure(true, e.getMessage());
            return false;
        }
    }

    static int getInt(int type, String key, int defaultValue) {
        String value = read(type, key);
        try {
            return value == null ? defaultValue : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    static boolean setInt(int type, String key, int value) {
        return write(type, key, Integer.toString(value));
    }

    static String getString(int type, String key, String defaultValue) {
        String value = read(type, key);
        return value == null ? defaultValue : value;
    }

    static boolean setString(int type, String key, String value) {
        return write(type, key, value == null ? "" : value);
    }

    static byte[] getBytes(int type, String key, byte[] defaultValue) {
        String value = read(type, key);
        try {
            return value == null ? defaultValue : Base64.getDecoder().decode(value);
        } catch (IllegalArgumentException e) {
            return defaultValue;
        }
    }

    static boolean setBytes(int type, String key, byte[] value) {
        return write(type, key, Base64.getEncoder().encodeToString(value == null ? new byte[0] : value));
    }
}
