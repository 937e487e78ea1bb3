package com.zaltavia.tvncpro.nodegui;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;

/**
 * A small window that shows what the console is doing until it is dismissed.
 */
final class MessageBox {

    private static JDialog box;

    private MessageBox() {
    }

    static synchronized void show(String message) {
        dismiss();
        box = new JDialog(Environment.getMainFrame(), false);
        JLabel label = new JLabel(message);
        label.setBorder(BorderFactory.createEmptyBorder(12, 16, 12, 16));
        box.getContentPane().add(label, BorderLayout.CENTER);
        box.pack();
        box.setLocationRelativeTo(Environment.getMainFrame());
        box.setVisible(true);
    }

    static synchronized void dismiss() {
        if (box != null) {
            box.dispose();
            box = null;
        }
    }

    static void showDisconnected() {
        dismiss();
        ErrorReporter.showMessage("The connection to the management server was closed.");
    }
}
