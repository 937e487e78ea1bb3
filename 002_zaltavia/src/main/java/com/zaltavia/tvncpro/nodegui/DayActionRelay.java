package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands the events of a day of the week to the week panel, which keeps the other days in line.
 */
final class DayActionRelay implements ActionListener {

    final WeekCalendarPanel week;

    DayActionRelay(WeekCalendarPanel week) {
        this.week = week;
    }

    public void actionPerformed(ActionEvent e) {
        week.actionPerformed(e);
    }
}
