/*
 * Handles window events for a NodeEditor: on opening it moves keyboard focus to the editor's
 * initial and/or default component, and on closing it routes the close through the editor's own
 * close method.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Dialog Window Listener
 */
class DialogWindowListener2 extends WindowAdapter {
        final NodeEditor dialog;

        DialogWindowListener2(NodeEditor dialog) {
                this.dialog = dialog;
        }

        @Override
        public void windowOpened(WindowEvent event) {
                // Set focus
                if (dialog.initialFocus != null) {
                        dialog.initialFocus.requestFocus();
                        int level = ErrorReporter.reportLevel;
                        if (level == 0)
                                return;
                }
                if (dialog.defaultFocus != null)
                        dialog.defaultFocus.requestFocus();
        }

        @Override
        public void windowClosing(WindowEvent event) {
                dialog.close();
        }
}
