package com.zaltavia.crosstie.term;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** The screen model: lines scrolled off the top go to the history; a resize keeps the cursor line. */
class TerminalPanelTest {

	private static void write(TerminalPanel panel, int row, String text) {
		for (int i = 0; i < text.length(); i++) {
			panel.putChar(i, row, text.charAt(i), 0);
		}
	}

	@Test
	void scrollKeepsHistoryAndResizeKeepsTheCursorLine() {
		TerminalPanel panel = new TerminalPanel(3, 10, 5, 0, ' ');
		write(panel, 0, "one");
		write(panel, 1, "two");
		write(panel, 2, "three");
		panel.scroll(0, 2, 1, ' ', 0);
		assertEquals('t', panel.getChar(0, 0));
		assertEquals(' ', panel.getChar(2, 0));

		panel.setTopLine(panel.getScrollValue() - 1);
		panel.selectRange(0, 0, 9, 0);
		assertEquals("one", panel.getSelectedText());

		panel.setTopLine(panel.getScrollValue() + 1);
		panel.setCursor(0, 1);
		panel.writeRun(1, 4, 5, ' ');
		assertEquals(1, panel.getRows());
		assertEquals(0, panel.getCursorRow());
		assertEquals('t', panel.getChar(0, 0));
		assertEquals('h', panel.getChar(0, 1));
		panel.setTopLine(panel.getScrollValue() - 1);
		panel.selectRange(0, 0, 3, 0);
		assertEquals("two", panel.getSelectedText());
	}

	@Test
	void scrollBarFollowsTheTopLine() {
		TerminalPanel panel = new TerminalPanel(3, 10, 5, 0, ' ');
		TermScrollPanel scroll = new TermScrollPanel(panel, true);
		panel.scroll(0, 2, 1, ' ', 0);
		scroll.setTopLine(panel.getScrollValue() - 1);
		assertEquals(panel.getScrollValue(), TermScrollPanel.scrollBarOf(scroll).getValue());
	}
}
