/*
 * Change listener that calls MainWindow.onTabSelected when the owner's tabbed pane switches to the
 * tab at index 2; it ignores other panes and other tabs.
 */
package com.zaltavia.tvncpro.nodegui;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

   class TabSelectionListener
   implements ChangeListener
{
	final MainWindow owner;

	TabSelectionListener( MainWindow owner )
   {
      super();
		this.owner = owner;
   }

   public void stateChanged( ChangeEvent ce )
   {
		// A NullPointerException, such as one from a null event source, is swallowed and the
		// change goes unhandled.
		try {
			// only react to our own tabbed pane
			JTabbedPane source = (JTabbedPane) ce.getSource();
			// The pane is matched by identity, so events from any other pane are dropped.
			if (source != MainWindow.getTabbedPane( owner ) )
				return;
			if (source.getSelectedIndex() != 2)
				return;
			MainWindow.onTabSelected( owner );
		}
		catch (NullPointerException npe) {
		}
   }
}
