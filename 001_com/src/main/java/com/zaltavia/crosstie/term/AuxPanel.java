package com.zaltavia.crosstie.term;

import java.awt.Font;

import javax.swing.JPanel;

/**
 * Auxiliary panel an emulator may show below the terminal.
 */
public class AuxPanel extends JPanel {

	/** Applies the font to the panel and its components. */
	public void applyFont(Font font) {
		setFont(font);
		for (int i = 0; i < getComponentCount(); i++) {
			getComponent(i).setFont(font);
		}
		revalidate();
	}
}
