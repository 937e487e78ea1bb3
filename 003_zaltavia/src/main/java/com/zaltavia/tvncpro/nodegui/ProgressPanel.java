package com.zaltavia.tvncpro.nodegui;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Shows the state of the connection a piece of work runs on, and tells in a message how the
 * work ended; its callback is the one to hand to the work.
 */
class ProgressPanel extends JPanel {

    private final JLabel statusLabel = new JLabel(" ");
    private final Callback callback = new CallbackAdapter(this);

    ProgressPanel() {
        super(new BorderLayout());
        add(statusLabel, BorderLayout.CENTER);
    }

    Callback getCallback() {
        return callback;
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
