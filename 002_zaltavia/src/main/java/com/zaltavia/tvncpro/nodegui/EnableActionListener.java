/*
 * Enables one FieldRow whenever an action fires; null events are ignored.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EnableActionListener
implements ActionListener {
    /**
     * Set once by the constructor; the listener always acts on this same row.
     */
    private FieldRow target = null;
    final BaseDialog owner;

    public EnableActionListener(BaseDialog baseDialog, FieldRow cell) {
        this.owner = baseDialog;
        this.target = cell;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        if (actionEvent == null) {
            return;
        }
        actionEvent.getSource();
        // Only enables the row and never disables it, so repeated actions leave it enabled.
        this.target.setEnabled(true);
    }
}
