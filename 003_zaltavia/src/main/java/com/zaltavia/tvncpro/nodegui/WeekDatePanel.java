/*
 * Swing panel that shows one week as seven DayColumn views, beneath a caption and a spinner
 * wrapping a date picker. Choosing a date in the picker realigns the columns to the Monday on or
 * before that date. Certain events from one day view are copied onto the other six. selectDate is
 * the one path that sets the column dates, and it also puts the first column's date into the
 * picker. The constructor builds the UI and then selects today.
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

final class WeekDatePanel extends JPanel implements ActionListener
{
    /**
     * Passed to each DayColumn that buildUi creates.
     */
    final Viewer owner;
    /**
     * Holds seven columns with Monday first. It stays null until buildUi fills it.
     */
    private DayColumn[] dayPanels = null;
    private JPVDate datePicker = null;


    public WeekDatePanel(final Viewer _owner)
    {
        super();

        owner = _owner;

        buildUi();
    }

    private void buildUi()
    {
        // Formats and caption come from the static labels table: slot 1 for the first column, slot
        // 0 for the others, and slot 2 for the caption text.
        final String dateFormat = labels[1];
        final String timeFormat = labels[0];
        final String datetext   = labels[2];

        JPVStaticText sText = new JPVStaticText(datetext);

        datePicker = new JPVDatePlus( new Date() );
        datePicker.setLocaleFormat( 1 );
        datePicker.setUseLocale( true );
        datePicker.setDelta( 7 );
        datePicker.setEditable( false );
        // The panel listens to its own picker, and actionPerformed sends picker events to
        // selectDate.
        datePicker.addActionListener( this );

        final JPVSpin jpvSpin = new JPVSpinPlus(9);
        jpvSpin.setObject(this.datePicker);

        JPanel top = new JPanel();

        top.setLayout(new BoxLayout(top,BoxLayout.X_AXIS));

        dayPanels = new DayColumn[7];
        for (int x = 0; x < dayPanels.length; x++)
        {
            dayPanels[x] = new DayColumn(owner);
            JPVDay dayPanel = dayPanels[x].getDay();

            // Each day view gets a DayActionForwarder built on this panel.
            dayPanel.addActionListener(new DayActionForwarder(this));

            dayPanel.setBorderStyle(11);
            dayPanel.setRowLabelBorder(5);
            dayPanel.setSpinDateHeight(0);
            dayPanel.setSpinTimeHeight(12);
            dayPanel.setRowLabelBorder(12);

            // Column 0 uses the date format and the others use the time format. Each formatter
            // uses the default time zone.
            SimpleDateFormat sdf = new SimpleDateFormat(x==0?dateFormat:timeFormat);
            sdf.setTimeZone(TimeZone.getDefault());
            dayPanel.setFormat(sdf);
            // Only column 0 shows row labels. It is 150 pixels wide against 100 for the others,
            // and every column is 280 high.
            if (x==0)
            {
                dayPanel.setShowRowLabels(true);
                dayPanels[x].setPreferredSize( new Dimension(150, 280) );
            }
            else
            {
                dayPanel.setShowRowLabels(false);
                dayPanels[x].setPreferredSize( new Dimension(100, 280) );
            }
            top.add(dayPanels[x]);
        }

        // This call must follow the loop, because selectDate writes into all seven columns and
        // into the picker.
        selectDate( new Date() );

        GridBagLayout      gridbag = new GridBagLayout();
        GridBagConstraints gbc     = new GridBagConstraints();

        this.setLayout(gridbag);

        // Row 0 holds the caption and the spinner side by side. Row 1 holds the week strip across
        // all columns and fills in both directions.
        gbc.anchor      = GridBagConstraints.NORTHWEST;
        gbc.gridwidth   = 1;
        gbc.fill        = GridBagConstraints.VERTICAL;
        gbc.gridx       = 0;
        gbc.gridy       = 0;
        gbc.gridheight  = 1;
        gbc.insets      = new Insets(10,10,10,0);
        this.add(sText,gbc);

        gbc.gridx++;
        gbc.gridwidth   = 1;
        gbc.insets      = new Insets(10,0,10,0);

        Dimension size = jpvSpin.getPreferredSize();
        // Only the width is forced, to 150; the height keeps its preferred value.
        size.width = 150;
        jpvSpin.setPreferredSize(size);

        this.add(jpvSpin,gbc);

        gbc.gridy++;
        gbc.anchor      = GridBagConstraints.SOUTHWEST;
        gbc.gridwidth   = GridBagConstraints.REMAINDER;
        gbc.fill        = GridBagConstraints.BOTH;
        gbc.gridx       = 0;
        gbc.gridheight  = 1;
        gbc.insets      = new Insets(0,0,10,0);
        this.add(top,gbc);
    }


    /**
     * A null date means now. The calendar steps back one day at a time until it reaches Monday, so
     * a Thursday steps back three days. Each column then gets the next day, keeping the input's
     * time of day. A NullPointerException or an index error silently skips the remaining columns.
     */
    public void selectDate( final Date dvalue )
    {
        try
        {
            Calendar cal = new GregorianCalendar();
            if ( dvalue != null )
            {
                cal.setTime( dvalue );
            }

            while ( cal.get( Calendar.DAY_OF_WEEK ) != Calendar.MONDAY )
            {
                cal.add( Calendar.DATE, -1 );
            }

            long time = cal.getTime().getTime();
            for ( int n = 0; n < dayPanels.length; n++ )
            {
                final Date day = new Date( time );

                JPVDay p = dayPanels[n].getDay();
                p.setDate( day );
                try
                {
                    // A failed refresh of one column is ignored, so the later columns still get
                    // their dates.
                    dayPanels[n].refresh();
                }
                catch ( NullPointerException npe )
                {
                    // npe OK
                }

                // Only the first column's date, the Monday, goes into the picker.
                if ( n == 0 )
                {
                    datePicker.setDate(day);
                }

                cal.add( Calendar.DATE, 1 );
                time = cal.getTime().getTime();
            }
        }
        catch ( NullPointerException npe )
        {
            // npe OK
            return;
        }
        catch ( ArrayIndexOutOfBoundsException aie )
        {
            // aie OK
            return;
        }
    }


    /**
     * Null events and null sources are ignored. Picker events reselect the week. Day events with
     * ID 4096 copy their modifiers into m_first of each other day view, and day events with ID 8
     * or 2 call fix on each other day view.
     */
    @Override
    public void actionPerformed( final ActionEvent e )
    {
        try
        {
            if ( e == null )
            {
                return;
            }
        }
        catch ( NullPointerException npe )
        {
            throw npe;
        }

        final Object source = e.getSource();
        try
        {
            if ( source == null )
            {
                return;
            }
        }
        catch ( NullPointerException npe )
        {
            throw npe;
        }

        try
        {
            if ( source instanceof JPVDate )
            {
                selectDate( ((JPVDate)source).getDate() );
                return;
            }
        }
        catch ( NullPointerException npe )
        {
            throw npe;
        }

        try
        {
            if ((e.getID() == 4096) || (e.getID() == 8) || (e.getID() == 2))
            {
                int ndx;
                // Finds the column whose day view sent the event. If none matches, the index
                // reaches 7, dayPanels[7] throws, and the catch below ends the handling.
                for ( ndx = 0;; ndx++ )
                {
                    if ( dayPanels[ndx].getDay() != source )
                    {
                        // Keep searching for the panel that sent the event
                        if ( ndx < dayPanels.length )
                        {
                            continue;
                        }
                        return;
                    }
                    break;
                }

                int flags = e.getModifiers();

                // The source column is skipped. A null day view on any other column stops the
                // loop, so later columns stay unchanged.
                for ( int n = 0; n < dayPanels.length; n++ )
                {
                    if ( n == ndx )
                    {
                        continue;
                    }

                    JPVDay p = dayPanels[n].getDay();

                    if ( p == null )
                    {
                        return;
                    }

                    if ( e.getID() == 4096 )
                    {
                        p.m_first = flags;
                    }
                    else
                    {
                        p.fix();
                    }

                    p.repaint();
                }
            }
        }

        // Exceptions from the loops above end the handling.
        catch ( ArrayIndexOutOfBoundsException aie )
        {
            return;
        }
        catch ( NullPointerException npe )
        {
            return;
        }
    }


    /**
     * The caller gets the panel's own array, not a copy.
     */
    public DayColumn[] getDayPanels()
    {
        return dayPanels;
    }


    /**
     * Holds the two format strings and the caption text that buildUi reads.
     */
    private static final String labels[] = { "", "", "" };

}
