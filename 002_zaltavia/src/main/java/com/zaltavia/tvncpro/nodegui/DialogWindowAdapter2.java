/*
 * Window adapter for a NodeEntryDialog: when the window opens it gives focus to the dialog's text
 * field if there is one, and closing the window from its frame is handled as a cancel.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DialogWindowAdapter2 extends WindowAdapter {
    final NodeEntryDialog dialog;

    DialogWindowAdapter2(NodeEntryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void windowOpened(WindowEvent event) {
        if (NodeEntryDialog.getTextField((NodeEntryDialog)this.dialog) != null) {
            NodeEntryDialog.getTextField((NodeEntryDialog)this.dialog).requestFocus();
        }
    }

    @Override
    public void windowClosing(WindowEvent event) {
        NodeEntryDialog.cancel((NodeEntryDialog)this.dialog);
    }
}
