package com.zaltavia.crosstie.term;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

/**
 * Scrolls the terminal panel of a scroll panel when its scroll bar moves.
 */
class ScrollListener implements AdjustmentListener {

	final TermScrollPanel panel;

	ScrollListener(TermScrollPanel panel) {
		this.panel = panel;
	}

	@Override
	public void adjustmentValueChanged(AdjustmentEvent event) {
		TermScrollPanel.termPanelOf(panel).setTopLine(event.getValue());
	}
}
