/*
 * Handles the progress dialog's cancel command. When the event's command equals the dialog's
 * cancel text, it sets that text as the option pane's value and calls FlagHolder.setFlag with true
 * on the dialog's owner. Null events and all other commands are ignored.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SpinnerValueListener implements ActionListener {

    final FlagHolder flagHolder;
    final ProgressDialogAlt progressDialog;

    SpinnerValueListener(ProgressDialogAlt progressDialog, FlagHolder flagHolder) {
        this.progressDialog = progressDialog;
        this.flagHolder = flagHolder;
    }

    @Override
    public void actionPerformed(ActionEvent event) {

        if (event == null) {
            return;
        }

        if (event.getActionCommand().equals(ProgressDialogAlt.getCancelText(progressDialog))) {
            ProgressDialogAlt.getOptionPane(progressDialog).setValue(ProgressDialogAlt.getCancelText(progressDialog));
            FlagHolder.setFlag(progressDialog.owner, true);
        }
    }
}
