package com.zaltavia.tvncpro.nodegui;

import java.io.File;
import java.net.URISyntaxException;

/**
 * The paths the help pages use, from the settings store: 5 is the folder the help page
 * path is relative to (by default the folder the console's classes are in), 6 the browser program.
 */
final class PathResolver {

    static final String HELP_FOLDER_KEY = "HelpFolder";
    static final String BROWSER_KEY = "BrowserPath";

    private PathResolver() {
    }

    static String getPath(int kind) {
        if (kind == 5) {
            String folder = read(HELP_FOLDER_KEY);
            if (folder.length() == 0) {
                folder = codeBase();
            }
            return folder.length() == 0 || folder.endsWith(File.separator) ? folder : folder + File.separator;
        }
        if (kind == 6) {
            return read(BROWSER_KEY);
        }
        return null;
    }

    private static String read(String key) {
        SettingsStore.reset();
        String value = SettingsStore.getString(1, AppContext.settingsNode(), key, "");
        if (value == null || value.length() == 0) {
            value = SettingsStore.getString(2, AppContext.settingsNode(), key, "");
        }
        return value == null ? "" : value;
    }

    private static String codeBase() {
        try {
            File source = new File(PathResolver.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            return source.isDirectory() ? source.getPath() : source.getParent();
        } catch (URISyntaxException | SecurityException | NullPointerException e) {
            return "";
        }
    }
}
