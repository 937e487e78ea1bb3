package pv.util;

import java.util.Date;

/**
 * Stand-in for the appointment of ProtoView's pv.util, a commercial library that no registry
 * serves: one entry of a day's schedule, its start, length in minutes and text. Written from
 * the console's callers, not from the maker's code.
 */
public class Appointment {

    private final Date start;
    private final int minutes;
    private final String text;

    public Appointment(Date start, int minutes, String text) {
        this.start = start;
        this.minutes = minutes;
        this.text = text;
    }

    public Date getStart() {
        return start;
    }

    public int getMinutes() {
        return minutes;
    }

    public String getText() {
        return text;
    }
}
