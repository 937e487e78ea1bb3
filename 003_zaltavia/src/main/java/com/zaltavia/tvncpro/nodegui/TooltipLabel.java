package com.zaltavia.tvncpro.nodegui;

import javax.swing.JLabel;
import javax.swing.JToolTip;

import com.zaltavia.tvncpro.widgets.TooltipBubble;

/**
 * A label with a custom tool tip.
 */
final class TooltipLabel extends JLabel {

	/**
	 * Shows the given text.
	 *
	 * @param msg
	 *     The text to show of the label.
	 */
	TooltipLabel(final String msg) {
		super(msg);
	}

	/**
	 * {@inheritDoc}
	 */
	public JToolTip createToolTip() {
		final JToolTip tip = new TooltipBubble(3, 20);
		tip.setComponent(this);
		return tip;
	}
}
