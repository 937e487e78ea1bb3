/*
 * Timer action that runs BuildInfo.onTimer and then clears the timer BuildInfo holds.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

final class TimerResetListener implements ActionListener {
    TimerResetListener() {
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        BuildInfo.onTimer();
        BuildInfo.setTimer((Timer) null);
    }
}
