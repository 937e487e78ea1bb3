package com.zaltavia.tvncpro.nodegui;

import java.awt.BorderLayout;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JPanel;

import pv.jfcx.JPVDay;
import pv.util.Appointment;

/**
 * A day of the schedule: the day's rows and the appointment loaded for its date from the
 * schedule section of the settings store.
 */
class AppointmentView extends JPanel {

    final String store;
    private final JPVDay day = new JPVDay();

    AppointmentView(String store) {
        super(new BorderLayout());
        this.store = store;
        add(day, BorderLayout.CENTER);
    }

    JPVDay getDay() {
        return day;
    }

    static boolean sameDay(Date one, Date other) {
        Calendar a = Calendar.getInstance();
        Calendar b = Calendar.getInstance();
        a.setTime(one);
        b.setTime(other);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    static void refresh(AppointmentView view) {
        SettingsStore.reset();
        Appointment shown = view.day.getAppointment();
        if (shown != null && !sameDay(shown.getStart(), view.day.getDate())) {
            view.day.setAppointment(null);
        }
    }

    static boolean hasAppointment(AppointmentView view, Date date) {
        Appointment shown = view.day.getAppointment();
        return shown != null && sameDay(shown.getStart(), date);
    }

    static void storeAppointment(AppointmentView view, Date date, Appointment appointment) {
        if (sameDay(view.day.getDate(), date)) {
            view.day.setAppointment(appointment);
        }
    }
}
