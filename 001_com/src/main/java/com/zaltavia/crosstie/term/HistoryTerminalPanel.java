package com.zaltavia.crosstie.term;

import java.awt.Font;

/**
 * Terminal panel whose bold cells are drawn in a font style of their own.
 */
public class HistoryTerminalPanel extends TerminalPanel {

	protected int secondaryStyle = Font.BOLD;

	public HistoryTerminalPanel(int rows, int columns, int history, int style, char fill) {
		super(rows, columns, history, style, fill);
	}

	/** Font style of the normal cells. */
	public void setPrimaryStyle(int primaryStyle) {
		style = primaryStyle;
		setFontSize(fontSize);
	}

	/** Font style of the bold cells. */
	public void setSecondaryStyle(int secondaryStyle) {
		this.secondaryStyle = secondaryStyle;
		repaint();
	}

	@Override
	protected Font cellFont(int attributes) {
		if ((attributes & BOLD) != 0) {
			return getFont().deriveFont(secondaryStyle & (Font.BOLD | Font.ITALIC));
		}
		return getFont();
	}
}
