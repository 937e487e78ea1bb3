package com.zaltavia.tvncpro.nodegui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * A panel holding a row of buttons.
 */
public final class ButtonBar2 extends JPanel {

	/**
	 * This value is set to keep this class serializable if wanted.
	 */
	static final long serialVersionUID = 5867167245842261991L;

	/**
	 * This panel stores the list of buttons.
	 */
	private JPanel buttonPanel = null;

	/**
	 * The background given to every added button.
	 */
	private	Color background = null;

	/**
	 * Creates the button row.
	 *
	 * @param panelColor
	 *     The background of the button panel.
	 */
	public ButtonBar2(final Color panelColor) {
		buttonPanel = new JPanel();
		background = panelColor;

		// Center the buttons in the panel.
		final FlowLayout flowLayout = new FlowLayout(FlowLayout.CENTER);
		buttonPanel.setLayout(flowLayout);

		if (panelColor != null) {
			buttonPanel.setBackground(panelColor);
		}

		setLayout(new BorderLayout(0, 5));
		add(buttonPanel, ButtonBar2.buttonArea);
	}

	/**
	 * Puts the button in this row and sets its background.
	 *
	 * @param button
	 *     Places this button in the row and sets its color.
	 */
	public void addButton(final JButton button) {
		try {
			button.setBackground(background);
			buttonPanel.add(button);
		} catch (final NullPointerException e) {
			// Skip this button if it doesn't exist.
		}
	}

	/**
	 * The layout position of the button panel.
	 */
	private static final String buttonArea = "";
}
