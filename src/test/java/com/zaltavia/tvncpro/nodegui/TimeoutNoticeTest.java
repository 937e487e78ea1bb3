package com.zaltavia.tvncpro.nodegui;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** TimeoutThread: the notice of long work shows its label once the delay has run out, not when the work was cancelled first. */
class TimeoutNoticeTest
{
	@Test
	void noticeOnlyAfterDelay() throws Exception
	{
		TimeoutThread cancelled = new TimeoutThread("Cancelled work", 300, false);
		cancelled.cancel();
		TimeoutThread slow = new TimeoutThread("Loading the tree", 100, false);
		slow.join(2000);
		Thread.sleep(700);
		SwingUtilities.invokeAndWait(() -> { });
		assertTrue(shows("Loading the tree"));
		assertFalse(shows("Cancelled work"));
		SwingUtilities.invokeAndWait(() -> DokUp.update(null, false));
		assertFalse(shows("Loading the tree"));
	}

	private static boolean shows(String text)
	{
		for (Window window : Window.getWindows())
			if (window instanceof JDialog && window.isVisible() && holds(window, text))
				return true;
		return false;
	}

	private static boolean holds(Container container, String text)
	{
		for (Component c : container.getComponents())
			if (c instanceof JLabel && text.equals(((JLabel) c).getText()) || c instanceof Container && holds((Container) c, text))
				return true;
		return false;
	}
}
