/*
 * Swing panel that stacks a separator over a centered FlowLayout row of buttons in a BorderLayout;
 * an optional background color is applied to the button row and to every button added through
 * addButton.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSeparator;

//
// Panel holding a row of buttons below a separator
//
final class ButtonPanel extends JPanel {

	static final long serialVersionUID = -8606565518664610288L;

	final ListDialog owner;

	private JPanel buttonArea      = new JPanel();
	private JSeparator separator   = new JSeparator();
	private Color background       = null;

	private static final String[] strings = {
		decode(""),
		decode("")
	};

	//
	// Strings are stored XOR-encoded
	//
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();

		// Each character is XORed with one of five keys chosen by its index modulo 5, so the same
		// keys applied twice give back the input.
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:  key = 27;  break;
			case 1:  key = 61;  break;
			case 2:  key = 120; break;
			case 3:  key = 122; break;
			default: key = 26;  break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}

		// Interning lets equal decoded strings share one instance.
		return new String(chars).intern();
	}

	
	public ButtonPanel(ListDialog owner, Color background) {
		super();
		this.owner = owner;
		this.background = background;

		buttonArea.setLayout(new FlowLayout(FlowLayout.CENTER));
		if (background != null) {
			buttonArea.setBackground(background);
		}

		// The 5-pixel vertical gap separates the separator from the button row.
		setLayout(new BorderLayout(0, 5));
		// The decoded strings act as BorderLayout constraint names for the separator and the
		// button row.
		add(separator, strings[1]);
		add(buttonArea, strings[0]);
	}


	public void addButton(JButton button) {
		// A null background leaves the button's look-and-feel color unchanged.
		if (background != null) {
			button.setBackground(background);
		}
		buttonArea.add(button);
	}
}
