/*
 * Keeps a calendar's day, week and month views in step when the user switches tabs in a
 * JTabbedPane. The stored view mode (0 day, 1 week, 2 month, matching tab indexes 0 to 2) tells
 * which view was showing. That view's date is carried over to the newly selected view, and then
 * the mode is set to the new tab index.
 */
package com.zaltavia.tvncpro.nodegui;

import java.util.Date;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import pv.jfcx.JPVCalendar;

class TabChangeListener implements ChangeListener
{
	final ActionHost owner;
	
	TabChangeListener(ActionHost owner) {
		this.owner = owner;
		
	}
	
	public void stateChanged(final ChangeEvent ce)
	{				
		// Events that have no source, or a source other than a JTabbedPane, are ignored and leave
		// the view mode unchanged.
		if (ce == null) return;
		final Object src = ce.getSource();
		if (src == null) return;
		if (!(src instanceof JTabbedPane)) return;
		final JTabbedPane jt = (JTabbedPane) src;
			
		final int selectedIdx = jt.getSelectedIndex();
			
		// A NullPointerException from a missing view, control or date is swallowed, so the mode
		// update below still runs.
		try {
		switch (ActionHost.getViewMode(owner)) {
			case 0 :
				{
					// Leaving the day view, its date is shown in the week or month view; choosing
					// tab 0 again changes nothing.
					final Date selDate = ActionHost.getDayView(owner).getDateControl().getDate();
											
					if (selectedIdx == 1)
						ActionHost.showWeek(owner, selDate, false);
					else if (selectedIdx == 2)
						ActionHost.showMonth(owner, selDate, false);
				}
				break;
			case 1 :
				{
					final DayPanel[] days = ActionHost.getWeekView(owner).getDayPanels();
					// The week's first day is the date passed to the month view, and the fallback
					// date for the day view.
					final Date firstDate = days[0].getDateControl().getDate();
					
					if (selectedIdx == 0) {
						// The week view is synced before its first and last dates are compared
						// with the day view's date.
						ActionHost.syncWeekView(owner);
						final Date lastDate = days[days.length - 1].getDateControl().getDate();
						final Date dayDate = ActionHost.getDayView(owner).getDateControl().getDate();
						// keep the day view's date if it already lies within the shown week
						if (!ActionHost.containsDate(owner, firstDate, lastDate, dayDate))
							ActionHost.showDay(owner, firstDate, false);
					}
					else if (selectedIdx == 2)
						ActionHost.showMonth(owner, firstDate, false);
				}
				break;
			case 2 :
				{
					final Date selDate = ActionHost.getMonthView(owner).getCalendar().getSelDate();
						
					// If the month calendar has no selected date, no other view is updated, but
					// the mode still changes below.
					if (selDate == null) break;
											
					if (selectedIdx == 0)
						ActionHost.showDay(owner, selDate, false);															
					else if (selectedIdx == 1)
						ActionHost.showWeek(owner, selDate, false);
				}								
		}
		}
		catch (NullPointerException ignored) { }
				
		// The mode follows the selected tab even when the switch did nothing; getSelectedIndex
		// gives -1 when no tab is selected, and that value is stored as is.
		ActionHost.setViewMode(owner, selectedIdx);
		// Only the month calendar is repainted after a switch, and only when it exists.
		if (ActionHost.getViewMode(owner) == 2) {
			final JPVCalendar jcal = ActionHost.getMonthView(owner).getCalendar();
			if (jcal != null) jcal.repaint();
		}
	}
}
