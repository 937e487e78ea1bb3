/*
 * Action listener for a NodeEntryDialog that, for any event source, sets the cancelled flag,
 * stores the collected input as the result and closes the dialog.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OptionChangeListener implements ActionListener {
    final NodeEntryDialog dialog;

    public OptionChangeListener(NodeEntryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // The error count is read once here, and every branch below uses this snapshot.
        int errorCount = ErrorReporter.errorCount;
        if (event == null) {
            return;
        }
        Object source = event.getSource();
        // With a zero count, OK sets not-cancelled, stores the input and closes at once; with a
        // nonzero count it falls through to the general path below, which ends the same way.
        if (source == NodeEntryDialog.getOkButton(this.dialog)) {
            NodeEntryDialog.setCancelled(this.dialog, false);
            if (errorCount == 0) {
                NodeEntryDialog.setResult(this.dialog, this.dialog.collectInput());
                NodeEntryDialog.close(this.dialog);
                return;
            }
        }
        // Cancel marks the dialog cancelled only while the count is zero, and a nonzero count
        // resets it to not cancelled; any other source counts as not cancelled.
        if (source == NodeEntryDialog.getCancelButton(this.dialog)) {
            NodeEntryDialog.setCancelled(this.dialog, true);
            if (errorCount != 0) {
                NodeEntryDialog.setCancelled(this.dialog, false);
            }
        } else {
            NodeEntryDialog.setCancelled(this.dialog, false);
        }
        // Input is collected and stored even after a cancel.
        NodeEntryDialog.setResult(this.dialog, this.dialog.collectInput());
        NodeEntryDialog.close(this.dialog);
    }
}
