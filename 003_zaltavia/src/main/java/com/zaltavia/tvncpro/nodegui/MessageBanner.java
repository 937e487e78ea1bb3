package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;

/**
 * A borderless window that shows a title and some lines for a while; a key closes it sooner.
 */
final class MessageBanner {

    private final JWindow window = new JWindow();
    private Thread thread;

    void show(Color color, final int timeout, String title, String[] lines, boolean wait) {
        JPanel panel = new JPanel(new GridLayout(0, 1));
        panel.setBackground(color);
        panel.setBorder(BorderFactory.createEmptyBorder(12, 24, 12, 24));
        panel.add(new JLabel(title, SwingConstants.CENTER));
        for (int i = 0; lines != null && i < lines.length; i++) {
            panel.add(new JLabel(lines[i], SwingConstants.CENTER));
        }
        window.setContentPane(panel);
        window.addKeyListener(new InterruptKeyListener(this));
        window.pack();
        window.setLocationRelativeTo(null);
        thread = new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(timeout);
                } catch (InterruptedException e) {
                }
                window.dispose();
            }
        });
        window.setVisible(true);
        window.requestFocus();
        thread.start();
        if (wait) {
            try {
                thread.join();
            } catch (InterruptedException e) {
            }
        }
    }

    static Thread getThread(MessageBanner banner) {
        return banner.thread;
    }
}
