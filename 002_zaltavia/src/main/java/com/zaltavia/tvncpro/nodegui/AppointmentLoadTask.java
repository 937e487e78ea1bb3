/*
 * Runnable that refreshes an AppointmentView and, when the view has no appointment for its date,
 * fetches one from the view's store and saves it on the view.
 */
package com.zaltavia.tvncpro.nodegui;

import java.util.Date;

import pv.util.Appointment;

class AppointmentLoadTask implements Runnable {

    final AppointmentView owner;
    final Date date;

    AppointmentLoadTask(AppointmentView owner, Date date) {
        this.owner = owner;
        this.date = date;
    }

    public void run() {
        try {
            AppointmentView.refresh(owner);
            if (AppointmentView.hasAppointment(owner, date)) {
                return;
            }
            // A NullPointerException at any step is swallowed, which skips the store step.
            Appointment appo = ActionHost.findAppointment(owner.store, date);
            AppointmentView.storeAppointment(owner, date, appo);
        } catch (NullPointerException e) {
        }
    }
}
