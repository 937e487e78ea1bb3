package com.zaltavia.tvncpro.nodegui;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * Shows the state of the connection a piece of work runs on and its progress, and tells in a
 * message how the work ended; its callbacks are the ones to hand to the work.
 */
class ProgressPanel extends JPanel {

    private final JLabel statusLabel = new JLabel(" ");
    private final JProgressBar progressBar = new JProgressBar(0, 100);
    private final Callback callback = new CallbackAdapter(this);
    private final Callback progressCallback = new ControllerAdapter(this);

    ProgressPanel() {
        super(new BorderLayout());
        progressBar.setStringPainted(true);
        add(statusLabel, BorderLayout.CENTER);
        add(progressBar, BorderLayout.SOUTH);
    }

    Callback getCallback() {
        return callback;
    }

    Callback getProgressCallback() {
        return progressCallback;
    }

    void setProgress(int percent) {
        progressBar.setValue(percent);
    }

    void setStatus(int type) {
        statusLabel.setText(type == 1 ? "Connected" : type == 2 ? "Not connected" : " ");
    }

    static void showMessage(Component owner, String message, String title) {
        JOptionPane.showMessageDialog(owner, message, title, JOptionPane.INFORMATION_MESSAGE);
    }

    static String getCompletedMessage() {
        return "The operation completed.";
    }

    static String getFailedMessage() {
        return "The operation failed.";
    }

    static String getMessageTitle() {
        return AppContext.getProductName();
    }
}
