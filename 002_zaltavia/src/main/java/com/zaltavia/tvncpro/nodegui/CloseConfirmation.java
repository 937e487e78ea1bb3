package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Asks before a window that exits the program is closed; Yes closes it and exits.
 */
final class CloseConfirmation {

    private CloseConfirmation() {
    }

    static void confirm(JFrame frame, Color color) {
        JOptionPane pane = new JOptionPane("Close " + frame.getTitle() + " and exit?",
                JOptionPane.QUESTION_MESSAGE, JOptionPane.YES_NO_OPTION);
        if (color != null) {
            ColorUtils.applyColor(pane, color);
        }
        JDialog dialog = pane.createDialog(frame, frame.getTitle());
        dialog.setVisible(true);
        dialog.dispose();
        if (Integer.valueOf(JOptionPane.YES_OPTION).equals(pane.getValue())) {
            frame.dispose();
            ExitGuard.exit(0);
        }
    }
}
