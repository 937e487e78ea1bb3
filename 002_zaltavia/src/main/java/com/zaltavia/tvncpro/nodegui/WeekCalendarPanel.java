/*
 * Panel that shows one week as seven day views in a row, with a caption and a non-editable date
 * picker above them; a spin control wraps the picker. The constructor builds the layout and fills
 * in the week that contains today. showWeek realigns all seven days to the Monday of a given date
 * and moves the picker to that Monday. The panel listens to the picker and to every day view: a
 * picker event refills the week, while some events from one day view are copied to the other six
 * so that they stay in step.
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

class WeekCalendarPanel
		extends JPanel
		implements ActionListener
{
	/**
	 * Handed unchanged to every DayPanel created in buildLayout.
	 */
	final ActionHost host;
	/**
	 * Three texts set in the static initializer: index 0 is the caption, index 1 the date pattern
	 * for the columns after the first, and index 2 the pattern for the first column.
	 */
	private static final String[] labels;
	/**
	 * Seven panels, Monday first; the array stays null until buildLayout fills it.
	 */
	private DayPanel[] dayPanels = null;
	private JPVDate datePicker = null;

	public WeekCalendarPanel( ActionHost win )
	{
		super();
		this.host = win;
		buildLayout();
	}

	private void buildLayout()
	{
		int dvlx;
		// ErrorReporter.mode is read once. With a nonzero value the loop breaks while configuring
		// the first panel, before that panel is added, and slots 1 to 6 stay null.
		dvlx = ErrorReporter.mode;

		JPVStaticText caption = new JPVStaticText( labels[ 0 ] );
		datePicker = new JPVDatePlus( new java.util.Date() );
		datePicker.setLocaleFormat( 1 );
		datePicker.setUseLocale( true );
		datePicker.setDelta( 7 );
		datePicker.setEditable( false );
		// The panel receives the picker's action events, and actionPerformed turns each one into a
		// showWeek call.
		datePicker.addActionListener( (ActionListener) this );
		JPVSpin spin = new JPVSpinPlus( 9 );
		spin.setObject( (JPVDate) datePicker );
		JPanel panel = new JPanel();
		panel.setLayout( new BoxLayout( panel, BoxLayout.X_AXIS ) );
		dayPanels = new DayPanel[
			7 ];
		JPVDay day = null;
		SimpleDateFormat sdf = null;
		for ( int i=0;
		i < dayPanels.length;
		i++ ) {

			DayPanel dp = new DayPanel( host );
			dayPanels[ i ] = dp;
			day = dp.getDay();
			try {
				// Each day view reports to a DayActionRelay built on this panel rather than to the
				// panel directly.
				day.addActionListener( (ActionListener) new DayActionRelay( this ) );
				day.setBorderStyle( 11 );
				day.setRowLabelBorder( 5 );
				day.setSpinDateHeight( 0 );
				day.setSpinTimeHeight( 12 );
				day.setRowLabelBorder( 12 );
				if (dvlx != 0)
					break;
				// The first column uses labels[2], shows row labels and is 150 pixels wide. The
				// other columns use labels[1], hide row labels and are 100 pixels wide; all
				// columns are 280 pixels high.
				sdf = new SimpleDateFormat( i == 0 ?
											labels[ 2 ] : labels[ 1 ] );
				sdf.setTimeZone( TimeZone.getDefault() );
				day.setFormat( sdf );
				if (i == 0) {
					day.setShowRowLabels( true );
					dp.setPreferredSize( new Dimension( 150, 280 ) );
				}
				else {
					day.setShowRowLabels( false );
					dp.setPreferredSize( new Dimension( 100, 280 ) );
				}
			}
			catch (NullPointerException npe) {
				throw npe;
			}
			panel.add( dp );
			if (dvlx != 0)
				break;
		}
		//~ fill dates
		showWeek( new java.util.Date() );
		//~ show
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		setLayout( gridbag );
		c.anchor = GridBagConstraints.NORTHWEST;
		c.gridwidth = 1;
		c.fill = GridBagConstraints.VERTICAL;
		c.gridx = 0;
		c.gridy = 0;
		c.gridheight = 1;
		c.insets = new Insets( 10, 10, 10, 0 );
		add( caption, c );
		c.gridx++;
		c.gridwidth = 1;
		c.insets = new Insets( 10, 0, 10, 0 );
		// Only the spin control's width is forced, to 150 pixels; its preferred height is kept.
		Dimension dims = spin.getPreferredSize();
		dims.width = 150;
		spin.setPreferredSize( dims );
		add( spin, c );
		c.gridy++;
		c.anchor = GridBagConstraints.SOUTHWEST;
		// The row of day panels spans the remaining columns below the caption and spin control and
		// fills in both directions.
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.fill = GridBagConstraints.BOTH;
		c.gridx = 0;
		c.gridheight = 1;
		c.insets = new Insets( 0, 0, 10, 0 );
		add( panel, c );
}

	/** Fill the calendar panels with data
	*/

	public void showWeek( java.util.Date start )
	{
		int dvlx;
		dvlx = ErrorReporter.mode;

		Calendar cal = null;
		try {
			cal = new GregorianCalendar();
			long time;
			try {
				// A null start leaves the calendar at the current time, because
				// GregorianCalendar() starts from now; the time of day is carried into every
				// panel's date.
				if (start != null) {
					cal.setTime( start );
				}
			}
			catch (NullPointerException npe) {
				throw npe;
			}
			//~ determine start of week
			while (cal.get( Calendar.DAY_OF_WEEK ) !=
			Calendar.MONDAY) {
				// Steps back one day at a time until Monday: a Thursday start moves back three
				// days, and a Monday start does not move at all.
				try {
					cal.add( Calendar.DATE,
					-1 );
					// With a nonzero mode the method returns after the first step back, so no
					// panel is filled unless start was already a Monday.
					if (dvlx != 0)
						return;
				}
				catch (NullPointerException npe) {
					throw npe;
				}
				if (dvlx == 0)
					continue;
				break;
			}
			//~ store first day
			time = cal.getTime().getTime();
			// Panel i gets Monday plus i days, advanced with Calendar.add so that month and year
			// boundaries roll over correctly; the picker follows panel 0.
			for ( int i=0;
			i < dayPanels.length;
			i++ ) {
				java.util.Date day = new java.util.Date(
						time );
				try {
					dayPanels[ i ].getDay().setDate( day );
					try {
						// A failing refresh of one panel is ignored, and the loop goes on.
						dayPanels[ i ].refresh();
					}
					catch (NullPointerException npex) {
					}
					if (dvlx != 0)
						break;
					try {
						if (i == 0) {
							//~ update date picker
							datePicker.setDate( day );
						}
					}
					catch (NullPointerException npe) {
						throw npe;
					}
				}
				catch (NullPointerException ur) {
					// A null panel or day view stops the filling at that point; earlier panels
					// keep their new dates.
					break;
				}
				catch (ArrayIndexOutOfBoundsException oobe) {
					throw oobe;
				}
				cal.add( Calendar.DATE, 1 );
				time = cal.getTime().getTime();
				if (dvlx != 0)
					break;
			}
		}
		catch (NullPointerException | ArrayIndexOutOfBoundsException npe) {
		}
	}

	/** Listens to changes in one day panel and
	* applies them to the other ones, so that
	* the day panels stay in sync
	*/

	public void actionPerformed( ActionEvent e )
	{
		int dvlx;
		dvlx = ErrorReporter.mode;

		try {
			if (e == null)
				return;
		}
		catch (NullPointerException ur) {
			throw ur;
		}
		Object source = e.getSource();
		try {
			if (source == null)
				return;
		}
		catch (NullPointerException ur) {
			throw ur;
		}
		try {
			// A picker event refills the week from the picked date and, when mode is 0, ends the
			// handler here.
			if (source instanceof JPVDate) {
				//~ set date panels
				showWeek( ( (JPVDate) source ).getDate() );
				if (dvlx == 0)
					return;
			}
		}
		catch (NullPointerException ruex) {
			throw ruex;
		}
		//~ only respond to these events
		try {
			// Other sources pass only for event IDs 4096, 8 or 2; any other ID is dropped.
			if ((e.getID() != 4096) &&
			(e.getID() != 8) &&
			(e.getID() != 2)) {
				return;
			}
		}
		catch (NullPointerException npex) {
			throw npex;
		}
		try {
			// page is the index of the day view that fired the event, found by identity. It stays
			// -1 when the source is none of the seven views, and then nothing is copied.
			int page = -1;
			for ( int i=0;
			i < dayPanels.length;
			i++ ) {
				if (dayPanels[ i ].getDay() == source) {
					page = i;
					if (dvlx != 0)
						break;
				}
				if (dvlx == 0)
					continue;
				break;
			}
			if (page == -1) {
				return;
			}
			int mod = e.getModifiers();
			for ( int i=0;
			i < dayPanels.length;
			i++ ) {
				if (dvlx != 0)
					break;
				// The view that fired the event is skipped.
				if (i == page) {
					if (dvlx != 0)
						break;
					if (dvlx == 0)
						continue;
					break;
				}
				JPVDay leaf = dayPanels[ i ].getDay();
				// A missing day view aborts the copy for all later panels.
				if (leaf == null)
					return;
				// For ID 4096 the event's modifiers are stored in each other view's m_first. For
				// IDs 8 and 2 each other view's fix is called instead, and either way the view is
				// repainted.
				if (e.getID() == 4096) {
					leaf.m_first = mod;
					if (dvlx != 0)
						leaf.fix();
				}
				else
					leaf.fix();
				leaf.repaint();
			}
			if (dvlx != 0)
				return;
		}

		catch (NullPointerException | ArrayIndexOutOfBoundsException e2) {
		}
	}

	/**
	 * Returns the panel's own array, so a change to an element changes this panel.
	 */
	public DayPanel[] getDayPanels()
	{
		return dayPanels;
	}

	static {
		String[] source = new String[3];
		String[] parts = { "Week of", "EEE d", "EEE, MMM d" };
		for ( int i=0;
		i < parts.length;
		i++ ) {
			char[] piece = parts[ i ].toCharArray();
			for ( int j=0;
			j < piece.length;
			j++ ) {
				int limitx = piece[ j ];
				switch (j % 5) {
				case 0:
					limitx ^= 0x52;
					break;
				case 1:
					limitx ^= 0x57;
					break;
				case 2:
					limitx ^= 0x6b;
					break;
				case 3:
					limitx ^= 0x4e;
					break;
				default:
					limitx ^= 0x1a;
				}
				piece[ j ] = (char) limitx;
			}
			source[ i ] = parts[ i ];
		}
		labels = source;
	}
}
