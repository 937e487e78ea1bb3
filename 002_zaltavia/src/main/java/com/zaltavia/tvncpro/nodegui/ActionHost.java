package com.zaltavia.tvncpro.nodegui;

import java.awt.Frame;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;

import pv.util.Appointment;

/**
 * The schedule window: a day, a week and a month page. Appointments are kept in the settings
 * store, one a day, under the schedule section: key the date (yyyy-MM-dd), value
 * "start time (HH:mm)|minutes|text".
 */
final class ActionHost extends JFrame {

    static final String TITLE = "Schedule";
    static final String SECTION = "Schedule";
    static final String DAY_KEY = "yyyy-MM-dd";
    static final String TIME_FORMAT = "HH:mm";
    static final String[] TABS = { "Day", "Week", "Month" };

    final String store = AppContext.settingsNode() + Separators.KEY_SEPARATOR + SECTION;
    private final JTabbedPane tabs = new JTabbedPane();
    private final DayPanel dayView;
    private final WeekCalendarPanel weekView;
    private final MonthPanel monthView;
    private int viewMode = 1;

    ActionHost(Frame parent) {
        super(TITLE);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        dayView = new DayPanel(this);
        weekView = new WeekCalendarPanel(this);
        monthView = new MonthPanel();
        tabs.addTab(TABS[0], dayView);
        tabs.addTab(TABS[1], weekView);
        tabs.addTab(TABS[2], monthView);
        tabs.setSelectedIndex(viewMode);
        tabs.addChangeListener(new TabChangeListener(this));
        getContentPane().add(tabs);
        dayView.refresh();
        pack();
        setLocationRelativeTo(parent);
    }

    static Appointment findAppointment(String store, Date date) {
        String day = new SimpleDateFormat(DAY_KEY).format(date);
        String entry = SettingsStore.getString(1, store, day, null);
        if (entry == null || entry.isEmpty()) {
            return null;
        }
        String[] fields = entry.split("\\|", 3);
        try {
            Date start = new SimpleDateFormat(DAY_KEY + " " + TIME_FORMAT).parse(day + " " + fields[0].trim());
            return new Appointment(start, Integer.parseInt(fields[1].trim()), fields[2]);
        } catch (ParseException | NumberFormatException | ArrayIndexOutOfBoundsException e) {
            ErrorReporter.report("Schedule entry " + day + " is not valid: " + entry);
            return null;
        }
    }

    static int getViewMode(ActionHost host) {
        return host.viewMode;
    }

    static void setViewMode(ActionHost host, int mode) {
        host.viewMode = mode;
    }

    static DayPanel getDayView(ActionHost host) {
        return host.dayView;
    }

    static WeekCalendarPanel getWeekView(ActionHost host) {
        return host.weekView;
    }

    static MonthPanel getMonthView(ActionHost host) {
        return host.monthView;
    }

    static void showDay(ActionHost host, Date date, boolean select) {
        host.dayView.getDay().setDate(date);
        host.dayView.refresh();
        if (select) {
            host.tabs.setSelectedIndex(0);
        }
    }

    static void showWeek(ActionHost host, Date date, boolean select) {
        host.weekView.showWeek(date);
        if (select) {
            host.tabs.setSelectedIndex(1);
        }
    }

    static void showMonth(ActionHost host, Date date, boolean select) {
        host.monthView.getCalendar().setSelDate(date);
        if (select) {
            host.tabs.setSelectedIndex(2);
        }
    }

    /** Scrolls the day page to the hours the week page shows. */
    static void syncWeekView(ActionHost host) {
        host.dayView.getDay().m_first = host.weekView.getDayPanels()[0].getDay().m_first;
        host.dayView.getDay().fix();
    }

    private static Date startOfDay(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    static boolean containsDate(ActionHost host, Date first, Date last, Date date) {
        Date day = startOfDay(date);
        return !day.before(startOfDay(first)) && !day.after(startOfDay(last));
    }
}
