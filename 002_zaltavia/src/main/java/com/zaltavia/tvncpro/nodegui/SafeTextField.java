/*
 * JTextField variant whose setTextOrEmpty turns null into an empty string before setting it, while
 * readText returns getText() unchanged.
 */
package com.zaltavia.tvncpro.nodegui;

import javax.swing.JTextField;

public class SafeTextField extends JTextField {

	static final long serialVersionUID = -3174502288484099101L;
	private static final String hiddenTag = "";

	public SafeTextField(String text) {
		super(text);
	}

	/**
	 * Passes null to JTextField, which starts with no text.
	 */
	public SafeTextField() {
		this(null);
	}

	public void setTextOrEmpty(String text) {
		if (text == null) {
			text = "";
		}
		setText(text);
	}

	public String readText() {
		String text = null;
		text = getText();
		return text;
	}
}
