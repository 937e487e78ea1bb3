package com.zaltavia.tvncpro.nodegui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Files;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicArrowButton;

import org.junit.jupiter.api.Test;

class ScheduleCalendarTest
{
	private static final String STORE = AppContext.settingsNode() + Separators.KEY_SEPARATOR + ActionHost.SECTION;

	private static Component find(Container parent, Class<?> type)
	{
		for (Component c : parent.getComponents()) {
			if (type.isInstance(c) && !(c instanceof BasicArrowButton && ((BasicArrowButton) c).getDirection() != SwingConstants.NORTH))
				return c;
			Component inner = c instanceof Container ? find((Container) c, type) : null;
			if (inner != null)
				return inner;
		}
		return null;
	}

	private static String shown(DayPanel day)
	{
		return day.getDay().getAppointment() == null ? null : day.getDay().getAppointment().getText();
	}

	private static void settle() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> { });
		SwingUtilities.invokeAndWait(() -> { });
	}

	/**
	 * The week page shows the appointments its days' load tasks read from the settings store; the
	 * spinner's up arrow moves it to the next week, and the day page then opens on that week's
	 * Monday. An entry that is not "HH:mm|minutes|text" is reported and shows nothing.
	 */
	@Test
	void weekShowsStoredAppointmentsAndSpinsToNextWeek() throws Exception
	{
		System.setProperty(SettingsDelegate.DIR_PROPERTY, Files.createTempDirectory("imanager").toString());
		assertTrue(SettingsStore.initialize());
		LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
		SettingsStore.setString(1, STORE, monday.plusDays(2).toString(), "10:00|60|Upgrade agents");
		int bad = LocalDate.now().equals(monday.plusDays(4)) ? 5 : 4;
		SettingsStore.setString(1, STORE, monday.plusDays(bad).toString(), "ten|60|Bad entry");
		SettingsStore.setString(1, STORE, monday.plusDays(10).toString(), "14:30|30|Call support");
		int errors = ErrorReporter.errorCount;

		ActionHost[] host = new ActionHost[1];
		SwingUtilities.invokeAndWait(() -> host[0] = new ActionHost(null));
		settle();
		DayPanel[] days = ActionHost.getWeekView(host[0]).getDayPanels();
		assertEquals("Upgrade agents", shown(days[2]));
		assertEquals(Date.from(monday.plusDays(2).atTime(10, 0).atZone(ZoneId.systemDefault()).toInstant()),
				days[2].getDay().getAppointment().getStart());
		assertNull(shown(days[3]));
		assertNull(shown(days[bad]));
		assertEquals(errors + 1, ErrorReporter.errorCount);

		SwingUtilities.invokeAndWait(() -> ((BasicArrowButton) find(ActionHost.getWeekView(host[0]), BasicArrowButton.class)).doClick());
		settle();
		assertTrue(AppointmentView.sameDay(Date.from(monday.plusDays(7).atStartOfDay(ZoneId.systemDefault()).toInstant()), days[0].getDay().getDate()));
		assertNull(shown(days[2]));
		assertEquals("Call support", shown(days[3]));

		SwingUtilities.invokeAndWait(() -> ((JTabbedPane) find(host[0].getContentPane(), JTabbedPane.class)).setSelectedIndex(0));
		settle();
		assertTrue(AppointmentView.sameDay(days[0].getDay().getDate(), ActionHost.getDayView(host[0]).getDateControl().getDate()));

		// leaving the month page with no day selected still follows the shown page
		JTabbedPane tabs = (JTabbedPane) find(host[0].getContentPane(), JTabbedPane.class);
		SwingUtilities.invokeAndWait(() -> tabs.setSelectedIndex(2));
		SwingUtilities.invokeAndWait(() -> ActionHost.getMonthView(host[0]).getCalendar().setSelDate(null));
		SwingUtilities.invokeAndWait(() -> tabs.setSelectedIndex(0));
		assertEquals(0, ActionHost.getViewMode(host[0]));

		// a week with the spring clock change, shown late in the evening, still ends on its Sunday
		TimeZone zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
		try {
			SwingUtilities.invokeAndWait(() -> ActionHost.getWeekView(host[0]).showWeek(new GregorianCalendar(2026, Calendar.MARCH, 23, 23, 30).getTime()));
			Calendar sunday = new GregorianCalendar();
			sunday.setTime(days[6].getDay().getDate());
			assertEquals(29, sunday.get(Calendar.DAY_OF_MONTH));
		} finally {
			TimeZone.setDefault(zone);
		}
		SwingUtilities.invokeAndWait(() -> host[0].dispose());
	}
}
