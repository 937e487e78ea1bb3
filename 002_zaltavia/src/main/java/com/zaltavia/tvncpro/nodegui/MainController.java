package com.zaltavia.tvncpro.nodegui;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;

/**
 * The console's main window: its pages, a status line, whether it runs and is connected.
 */
final class MainController {

    private static JFrame frame;
    private static final JTabbedPane pages = new JTabbedPane();
    private static final JLabel status = new JLabel(" ");
    private static String statusText = "";
    private static boolean running;
    private static boolean connected;

    private MainController() {
    }

    static int getCount() {
        return pages.getTabCount();
    }

    static void select(String name) {
        int index = pages.indexOfTab(name);
        if (index >= 0) {
            pages.setSelectedIndex(index);
        }
    }

    static synchronized boolean isVisible() {
        return frame != null && frame.isVisible();
    }

    static synchronized void open() {
        if (frame == null) {
            frame = new JFrame(AppContext.getProductName());
            frame.getContentPane().add(pages, BorderLayout.CENTER);
            frame.getContentPane().add(status, BorderLayout.SOUTH);
            frame.setSize(640, 480);
            frame.setLocationRelativeTo(Environment.getMainFrame());
        }
        refresh();
        frame.setVisible(true);
    }

    static void setStatusText(String text) {
        statusText = text == null ? "" : text;
        refresh();
    }

    static synchronized boolean isRunning() {
        return running;
    }

    static synchronized void start() {
        running = true;
        open();
    }

    static void setConnected(boolean value) {
        connected = value;
    }

    static void refresh() {
        status.setText((connected ? "Connected" : "Not connected") + (statusText.length() > 0 ? " - " + statusText : ""));
        pages.repaint();
    }
}
