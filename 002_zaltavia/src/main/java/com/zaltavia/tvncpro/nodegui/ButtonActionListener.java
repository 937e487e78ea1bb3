/*
 * Forwards every action event from whatever it is registered on to the owning NodePanel's
 * handleButtonAction, ignoring the event's details.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ButtonActionListener implements ActionListener
{

    ButtonActionListener(NodePanel bph1) {
        owner = bph1;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.handleButtonAction();
    }

    final NodePanel owner;
}
