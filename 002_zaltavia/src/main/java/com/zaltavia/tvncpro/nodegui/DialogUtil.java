package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Window;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

/**
 * Static Swing and resource helpers: icons from the jar, showing and disposing windows on
 * the event thread, applet parameters and small string helpers.
 */
public final class DialogUtil {

    static final String IMAGE_FOLDER = "/com/zaltavia/tvncpro/nodegui/images/";

    private static final Map<String, ImageIcon> icons = new HashMap<String, ImageIcon>();
    private static String imageFolder = IMAGE_FOLDER;

    private DialogUtil() {
    }

    public static void initialize(String folder) {
        if (folder != null && folder.length() > 0) {
            imageFolder = folder.endsWith("/") ? folder : folder + "/";
        }
        clear();
    }

    public static synchronized void clear() {
        icons.clear();
    }

    public static URL getResource(String name) {
        if (name == null || name.length() == 0) {
            return null;
        }
        URL url = DialogUtil.class.getResource(name.startsWith("/") ? name : imageFolder + name);
        return url != null ? url : DialogUtil.class.getResource(name);
    }

    public static synchronized ImageIcon loadImageIcon(String name) {
        ImageIcon icon = icons.get(name);
        if (icon == null) {
            icon = loadIcon(name);
            if (icon != null) {
                icons.put(name, icon);
            }
        }
        return icon;
    }

    public static ImageIcon loadIcon(String name) {
        URL url = getResource(name);
        if (url == null) {
            if (DebugLog.isEnabled()) {
                DebugLog.log("no icon " + name);
            }
            return null;
        }
        return new ImageIcon(url);
    }

    public static void invokeLater(Runnable task) {
        if (SwingUtilities.isEventDispatchThread()) {
            task.run();
        } else {
            SwingUtilities.invokeLater(task);
        }
    }

    public static void setVisible(final Component window, final boolean visible) {
        if (window == null) {
            return;
        }
        if (visible && window instanceof Dialog && ((Dialog) window).isModal()) {
            window.setVisible(true);
            return;
        }
        invokeLater(new Runnable() {
            @Override
            public void run() {
                window.setVisible(visible);
            }
        });
    }

    public static void setDialogVisible(Component window, boolean visible) {
        setVisible(window, visible);
    }

    public static void setWindowVisible(Component window, boolean visible) {
        setVisible(window, visible);
    }

    public static void setVisibleModal(Component window, boolean visible) {
        setVisible(window, visible);
    }

    public static void show(Component window, boolean visible) {
        setVisible(window, visible);
    }

    public static void show(Component window, Color background) {
        if (window != null && background != null) {
            ColorUtils.applyColor(window, background);
        }
        setVisible(window, true);
    }

    public static void setBusy(Component window, boolean visible) {
        setVisible(window, visible);
    }

    public static void setBlocking(Component window, boolean visible) {
        setVisible(window, visible);
    }

    public static void configure(Component window, boolean visible) {
        setVisible(window, visible);
    }

    public static void runLater(Runnable task) {
        invokeLater(task);
    }

    public static void runOnEventThread(Runnable task) {
        invokeLater(task);
    }

    public static void disposeDialog(Window window) {
        dispose(window);
    }

    public static void disposeWindow(Window window) {
        dispose(window);
    }

    public static void release(Window window) {
        dispose(window);
    }

    public static void close(Window window) {
        dispose(window);
    }

    public static ImageIcon getIcon(String name) {
        return loadImageIcon(name);
    }

    public static String stripChar(String text, char c) {
        int start = 0;
        int end = text.length();
        while (start < end && text.charAt(start) == c) {
            start++;
        }
        while (end > start && text.charAt(end - 1) == c) {
            end--;
        }
        return text.substring(start, end);
    }

    public static String trimChar(String text, char c) {
        return stripChar(text, c);
    }

    public static String strip(String text, char c) {
        return stripChar(text, c);
    }

    public static String collapse(String text, char c) {
        return stripChar(text, c);
    }

    public static String normalizeSpaces(String text, char c) {
        return stripChar(text, c);
    }

    public static String pad(String text, char c) {
        return stripChar(text, c);
    }

    public static String remove(String text, char c) {
        return stripChar(text, c);
    }

    public static String normalize(String text, char c) {
        return stripChar(text, c);
    }

    public static String formatText(String text, char c) {
        return stripChar(text, c);
    }

    public static String decode(String text, char c) {
        return stripChar(text, c);
    }

    public static String normalize(String text) {
        return text.trim();
    }

    public static String spaces(int count, char c) {
        return repeat(count, c);
    }

    public static String trimTrailing(String text, char c) {
        int end = text.length();
        while (end > 0 && text.charAt(end - 1) == c) {
            end--;
        }
        return text.substring(0, end);
    }

    public static String repeat(int count, char c) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < count; i++) {
            text.append(c);
        }
        return text.toString();
    }

    public static String replace(String text, char from, char to) {
        return text.replace(from, to);
    }

    public static String quote(String text) {
        return "\"" + text + "\"";
    }

    public static String quoteArg(String text) {
        return quote(text);
    }

    public static String copy(String text) {
        return text == null ? null : new String(text);
    }

    public static void dispose(final Window window) {
        if (window == null) {
            return;
        }
        invokeLater(new Runnable() {
            @Override
            public void run() {
                window.setVisible(false);
                window.dispose();
            }
        });
    }

    public static String getProperty(String key) {
        if (AppContext.applet == null || key == null) {
            return null;
        }
        return AppContext.applet.getParameter(key);
    }

    public static int parseInt(String text) {
        return Integer.parseInt(text.trim());
    }

    public static String toCommandArgument(String path) {
        return path;
    }

    public static URL toUrl(String prefix, String path) {
        try {
            return new URL(prefix + path.replace(java.io.File.separatorChar, '/'));
        } catch (java.net.MalformedURLException e) {
            return null;
        } catch (NullPointerException e) {
            return null;
        }
    }

    public static String resolveResource(String path) {
        return path == null ? null : path.replace('\\', '/');
    }

    public static boolean handleUrl(URL url) {
        if (AppContext.applet != null || !java.awt.Desktop.isDesktopSupported()) {
            return false;
        }
        try {
            java.awt.Desktop.getDesktop().browse(url.toURI());
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static String formatBytes(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            text.append(Character.forDigit((bytes[i] >> 4) & 15, 16)).append(Character.forDigit(bytes[i] & 15, 16));
        }
        return text.toString();
    }
}
