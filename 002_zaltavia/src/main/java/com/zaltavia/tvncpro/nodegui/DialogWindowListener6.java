/*
 * Handles a plain JDialog's window events. When it opens, focus goes to the given button if there
 * is one. When the user closes it, it is hidden and disposed, and BuildInfo is told that no dialog
 * is showing.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;

final class DialogWindowListener6 extends WindowAdapter {
    final JButton button;
    final JDialog dialog;
    DialogWindowListener6(final JButton button, final JDialog dialog) {
        super();
        this.button = button;
        this.dialog = dialog;
    }
    @Override
    public void windowOpened(final WindowEvent windowEvent) {
        if (this.button != null) {
            this.button.requestFocus();
        }
    }
    @Override
    public void windowClosing(final WindowEvent windowEvent) {
        this.dialog.setVisible(false);
        this.dialog.dispose();
        BuildInfo.setDialogShowing(false);
    }
}
