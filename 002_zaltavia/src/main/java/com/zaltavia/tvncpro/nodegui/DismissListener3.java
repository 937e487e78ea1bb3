/*
 * Closes the ListDialog when an action arrives whose command equals the label from
 * ListDialog.getOkLabel; null events and other commands do nothing.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DismissListener3
implements ActionListener {
    final ListDialog dialog;
    DismissListener3(final ListDialog dialog) {
        super();
        this.dialog = dialog;
    }
    @Override
    public void actionPerformed(final ActionEvent actionEvent) {
        if (actionEvent == null) {
            return;
        }
        if (actionEvent.getActionCommand().equals(ListDialog.getOkLabel(this.dialog))) {
            this.dialog.close();
        }
    }
}
