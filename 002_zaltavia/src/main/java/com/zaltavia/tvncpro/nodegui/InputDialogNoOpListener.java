package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class is an action listener that does nothing when called.
 */
class InputDialogNoOpListener implements ActionListener {

    final InputDialog target;

    public InputDialogNoOpListener(InputDialog target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Do nothing.
    }

}
