package com.zaltavia.tvncpro.nodegui;

import javax.swing.JTextArea;

/**
 * The session monitor's event log: a text area lines are printed to.
 */
public class MessageArea extends JTextArea {

	static final long serialVersionUID = 1L;

	public MessageArea() {
		setEditable(false);
	}

	/** Prints the text, then a line end if asked, and shows the end of the log if asked. */
	public void print(boolean scroll, boolean newLine, String text) {
		append(newLine ? text + "\n" : text);
		if (scroll) {
			setCaretPosition(getDocument().getLength());
		}
	}
}
