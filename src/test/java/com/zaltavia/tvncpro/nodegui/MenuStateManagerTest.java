package com.zaltavia.tvncpro.nodegui;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class MenuStateManagerTest
{
	/** MenuItemUpdateTask: an item disabled from a worker thread shows it once the event thread has run the task; the last state set wins. */
	@Test
	void itemStateSetOffEventThreadIsShown() throws Exception
	{
		MenuStateManager manager = new MenuStateManager();
		JMenuItem item = new JMenuItem("Connect...");
		Thread worker = new Thread(() -> {
			manager.setEnabled(item, true);
			manager.setEnabled(item, false);
		});
		worker.start();
		worker.join();
		SwingUtilities.invokeAndWait(() -> { });
		assertFalse(item.isEnabled());
		manager.setEnabled(item, true);
		SwingUtilities.invokeAndWait(() -> { });
		assertTrue(item.isEnabled());
	}
}
