package com.zaltavia.tvncpro.nodegui;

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

    public static String replace(String text, char from, char to) {
        return text == null ? null : text.replace(from, to);
    }
}
