package com.zaltavia.tvncpro.nodegui;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import pv.jfcx.JPVCalendar;

/**
 * The month page of the schedule window.
 */
final class MonthPanel extends JPanel {

    private final JPVCalendar calendar = new JPVCalendar();

    MonthPanel() {
        super(new BorderLayout());
        add(calendar, BorderLayout.CENTER);
    }

    JPVCalendar getCalendar() {
        return calendar;
    }
}
