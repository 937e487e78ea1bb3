/*
 * Click listener that ignores the event itself and forwards each action to
 * ActionButton4.runConfigAction for the button it was built with.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ButtonActionListener2 implements ActionListener {
    final ActionButton4 button;

    ButtonActionListener2(ActionButton4 button) {
        this.button = button;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        ActionButton4.runConfigAction(this.button);
    }
}
