package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import pv.jfcx.JPVDay;

/**
 * A day of the schedule window: loads its appointment whenever its date changes.
 */
final class DayPanel extends AppointmentView implements ActionListener {

    DayPanel(ActionHost host) {
        super(host.store);
        getDay().addActionListener(this);
    }

    JPVDay getDateControl() {
        return getDay();
    }

    void refresh() {
        SwingUtilities.invokeLater(new AppointmentLoadTask(this, getDay().getDate()));
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getID() == JPVDay.DATE_CHANGED) {
            refresh();
        }
    }
}
