/*
 * Switches the input dialog between normal and advanced mode according to which button fired, then
 * redraws the dialog for its current mode.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ModeToggleListener implements ActionListener {
    final InputDialog2 dialog;

    public ModeToggleListener(InputDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override // java.awt.event.ActionListener
    public void actionPerformed(ActionEvent e) {
        int mode = ErrorReporter.mode;
        if (e == null) {
            return;
        }
        Object src = e.getSource();
        if (src == InputDialog2.normalModeButton(this.dialog)) {
            InputDialog2.setAdvancedMode(this.dialog, false);
            if (mode == 0) {
                InputDialog2.showMode(this.dialog, this.dialog.getMode());
                return;
            }
        }
        // With a nonzero mode, a normal-button event also reaches this test and falls to the else
        // branch, so normal mode is selected again. An advanced-button event under a nonzero mode
        // is set back to normal right after being set.
        if (src == InputDialog2.advancedModeButton(this.dialog)) {
            InputDialog2.setAdvancedMode(this.dialog, true);
            if (mode != 0) {
                InputDialog2.setAdvancedMode(this.dialog, false);
            }
        } else {
            // Any other source leaves the dialog in normal mode.
            InputDialog2.setAdvancedMode(this.dialog, false);
        }
        InputDialog2.showMode(this.dialog, this.dialog.getMode());
    }
}
