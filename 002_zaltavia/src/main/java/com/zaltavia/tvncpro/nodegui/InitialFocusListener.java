/*
 * Selects the initial value of a ProgressDialog's option pane the first time its window is
 * activated, and completes the dialog when the window is closed.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class InitialFocusListener extends WindowAdapter {
    /**
     * Set after the first activation, so later activations, such as returning from another window,
     * don't move focus again.
     */
    boolean focused =  false;
    final ProgressDialog progressDialog;
    InitialFocusListener(final ProgressDialog progressDialog) {
        super();
        this.progressDialog = progressDialog;
    }
    @Override
    public void windowActivated(final WindowEvent windowEvent) {
        if (!this.focused) {
            if (ProgressDialog.getOptionPane(this.progressDialog) != null) {
                ProgressDialog.getOptionPane(this.progressDialog).selectInitialValue();
            }
            this.focused = true;
        }
    }
    @Override
    public void windowClosing(final WindowEvent windowEvent) {
        this.progressDialog.complete();
    }
}
