/*
 * Swing panel showing one week as seven DayPanels in a row, beneath a label and a date spinner.
 * Changing the spinner's date reaches actionPerformed, which calls setDate2; setDate2 rewinds to
 * the Monday of that week and gives each day its date. Events from one day's JPVDay are mirrored
 * onto the other six days. The days array and dateField are built by buildUi in the constructor
 * and are shared by every other method.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import pv.jfcx.JPVDate;
import pv.jfcx.JPVDatePlus;
import pv.jfcx.JPVDay;
import pv.jfcx.JPVSpin;
import pv.jfcx.JPVSpinPlus;
import pv.jfcx.JPVStaticText;

final class WeekPanel extends JPanel implements ActionListener {

    /**
     * Seven day panels; after setDate2, index 0 holds Monday and index 6 holds Sunday.
     */
    private DayPanel[] days = null;
    /**
     * Spinner date; setDate2 sets it to the week's Monday.
     */
    private JPVDate dateField = null;
    final Frame owner;

    public WeekPanel(final Frame parent) {
        super();
        owner = parent;
        buildUi();
    }

    private void buildUi() {
        int mode = ErrorReporter.mode;
        JPVStaticText label;
        JPanel panel;
        GridBagLayout lay;
        GridBagConstraints con;
        JPVSpin spin;

        label = new JPVStaticText(strings[2]);

        dateField = new JPVDatePlus(new Date());
        dateField.setLocaleFormat(1);
        dateField.setUseLocale(true);
        dateField.setDelta(7);
        dateField.setEditable(false);
        // Registering this panel sends spinner date changes to actionPerformed, whose JPVDate
        // branch calls setDate2.
        dateField.addActionListener(this);

        spin = new JPVSpinPlus(9);
        spin.setObject(dateField);

        panel = new JPanel();
        // Axis 0 is X_AXIS, so the days sit side by side.
        panel.setLayout(new BoxLayout(panel, 0));

        days = new DayPanel[7];
        for (int n = 0; n < days.length; n++) {
            days[n] = new DayPanel(owner);
            JPVDay day = days[n].getDay();
            day.addActionListener(new DayListener(this));
            day.setBorderStyle(11);
            day.setRowLabelBorder(5);
            day.setSpinDateHeight(0);
            day.setSpinTimeHeight(12);
            day.setRowLabelBorder(12);
            // With a nonzero ErrorReporter.mode the loop stops after creating the first day,
            // leaving the remaining entries null.
            if (mode != 0) {
                break;
            }
            // The first day uses format pattern 0 and the other six use pattern 1.
            SimpleDateFormat sdf = new SimpleDateFormat(n == 0 ? strings[0] : strings[1]);
            sdf.setTimeZone(TimeZone.getDefault());
            day.setFormat(sdf);
            if (n == 0) {
                // only the first day shows the row labels, so it is wider
                day.setShowRowLabels(true);
                days[n].setPreferredSize(new Dimension(150, 280));
            }
            else {
                day.setShowRowLabels(false);
                days[n].setPreferredSize(new Dimension(100, 280));
            }
            panel.add(days[n]);
        }
        if (mode == 0) {
            // The panel starts on the week that contains today.
            setDate2(new Date());
        }

        lay = new GridBagLayout();
        con = new GridBagConstraints();

        setLayout(lay);

        // Anchor 18 is NORTHWEST and fill 3 is VERTICAL for the label and spinner row.
        con.anchor = 18;
        con.gridwidth = 1;
        con.fill = 3;
        con.gridx = 0;
        con.gridy = 0;
        con.gridheight = 1;
        con.insets = new Insets(10, 10, 10, 0);
        add(label, con);

        con.gridx += 1;
        con.gridwidth = 1;
        con.insets = new Insets(10, 0, 10, 0);
        Dimension dim = spin.getPreferredSize();
        // The width is fixed at 150 and the preferred height is kept.
        dim.width = 150;
        spin.setPreferredSize(dim);
        add(spin, con);

        con.gridy += 1;
        con.anchor = 16;
        // gridwidth 0 is REMAINDER and fill 1 is BOTH, so the row of days spans the whole second
        // grid row and stretches.
        con.gridwidth = 0;
        con.fill = 1;
        con.gridx = 0;
        con.gridheight = 1;
        con.insets = new Insets(0, 0, 10, 0);
        add(panel, con);
    }

    /**
     * Gives each day a consecutive date, starting from the Monday on or before date; a null date
     * means the current time.
     */
    public void setDate2(final Date date) {
        int mode = ErrorReporter.mode;
        try {
            long start;
            Date start2;
            final Calendar cal = new GregorianCalendar();
            if (date != null) {
                cal.setTime(date);
            }
            // step back to the Monday of the given week
            while (cal.get(7) != 2) {
                cal.add(5, -1);
                if (mode != 0) {
                    return;
                }
            }

            // Each date is taken from the calendar after adding one DATE unit, rather than by
            // adding a fixed millisecond count, so the wall-clock time is kept across
            // daylight-saving changes.
            start = cal.getTime().getTime();
            for (int n = 0; n < days.length; ++n) {
                start2 = new Date(start);
                days[n].getDay().setDate(start2);
                try {
                    days[n].update();
                    if (mode != 0) {
                        return;
                    }
                } catch (NullPointerException ex2) {
                    // a day that cannot be refreshed does not stop the rest of the week
                }
                if (n == 0) {
                    // Only Monday is written back to the spinner.
                    dateField.setDate(start2);
                }
                cal.add(5, 1);
                start = cal.getTime().getTime();
                if (mode != 0) {
                    break;
                }
            }
        } catch (NullPointerException | ArrayIndexOutOfBoundsException ex3) {
        }
    }

    @Override
    public void actionPerformed(final ActionEvent evt) {
        int mode = ErrorReporter.mode;
        if (evt == null) {
            return;
        }
        final Object src = evt.getSource();
        if (src == null) {
            return;
        }
        if (src instanceof JPVDate) {
            setDate2(((JPVDate) src).getDate());
            if (mode == 0) {
                return;
            }
        }
        if (evt.getID() == 4096 || evt.getID() == 8 || evt.getID() == 2) {
            try {
                // find the day that fired the event, then bring the others in line with it
                int s = 0;
                // If the source is not one of the days, the method returns once s reaches the
                // array length.
                while (days[s].getDay() != src) {
                    ++s;
                    if (s >= days.length) {
                        return;
                    }
                }
                final int mod = evt.getModifiers();
                for (int n = 0; n < days.length && mode == 0; ++n) {
                    if (n != s) {
                        final JPVDay day = days[n].getDay();
                        if (day == null) {
                            break;
                        }
                        // For id 4096 the event's modifiers are copied into each other day's
                        // m_first; the other two ids call fix() instead.
                        if (evt.getID() == 4096) {
                            day.m_first = mod;
                            if (mode != 0) {
                                day.fix();
                            }
                        }
                        else {
                            day.fix();
                        }
                        day.repaint();
                    }
                    if (mode != 0) {
                        return;
                    }
                }
            }
            catch (NullPointerException | ArrayIndexOutOfBoundsException ex3) {
            }
        }
    }

    /**
     * Returns the live array, not a copy, so callers see and share the panel's own DayPanels.
     */
    public DayPanel[] getDays() {
        return days;
    }
    /**
     * Entries 0 and 1 are the SimpleDateFormat patterns for the first day and the other days;
     * entry 2 is the label text.
     */
    private static final String[] strings;

    // decodes the XOR-masked string table
    static {
        String[] tempArray = { "", "", "" };
        for (int temp_start = 0; temp_start < tempArray.length; temp_start++) {
            char[] temp_chars = tempArray[temp_start].toCharArray();
            for (int temp_loc = 0; temp_loc < temp_chars.length; temp_loc++) {
                // Each char is XORed with the key picked by its index mod 5, so indexes 0, 5 and
                // 10 share the first key.
                temp_chars[temp_loc] = (char) (temp_chars[temp_loc] ^ (temp_loc % 5 == 0 ? 53 : (temp_loc % 5 == 1 ? 38 : (temp_loc % 5 == 2 ? 127 : (temp_loc % 5 == 3 ? 19 : 98)))));
            }
            tempArray[temp_start] = new String(temp_chars).intern();
        }
        strings = tempArray;
    }
}
