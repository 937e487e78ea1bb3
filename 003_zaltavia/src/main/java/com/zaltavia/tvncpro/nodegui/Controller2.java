package com.zaltavia.tvncpro.nodegui;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * A progress bar for a piece of work, and a message when it ends; its callback is the one
 * to hand to the work.
 */
class Controller2 extends JPanel {

    private final JProgressBar progressBar = new JProgressBar(0, 100);
    private final Callback callback = new ControllerAdapter(this);

    Controller2() {
        super(new BorderLayout());
        progressBar.setStringPainted(true);
        add(progressBar, BorderLayout.CENTER);
    }

    Callback getCallback() {
        return callback;
    }

    void setProgress(int percent) {
        progressBar.setValue(percent);
    }

    static void showStatus(Component owner, String message, String title) {
        JOptionPane.showMessageDialog(owner, message, title, JOptionPane.INFORMATION_MESSAGE);
    }

    static String getSuccessText() {
        return "The operation completed.";
    }

    static String getFailureText() {
        return "The operation failed.";
    }

    static String getStatusTitle() {
        return AppContext.getProductName();
    }
}
