/*
 * Builds a strip with a horizontal separator above a centered row of buttons for a
 * CredentialsDialog. The constructor sets the optional background color and the layout, and
 * addButton then appends buttons to the inner row. The static initializer fills the two
 * BorderLayout positions that the constructor uses, so it has to finish before any instance
 * exists, which class initialization guarantees.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSeparator;

class ButtonBarPanel extends JPanel {
 
	final CredentialsDialog owner;

	static final long serialVersionUID = -4667522812875418091L;

	public ButtonBarPanel(CredentialsDialog owner, Color color){
		this.owner = owner;
	    // A null color leaves the inner panel and every added button with their default
	    // look-and-feel backgrounds.
	    this.background = color;
	    // The field initializers below run right after the implicit super() call, so buttonPanel
	    // and separator already exist when this body runs.
	    this.buttonPanel.setLayout(
            new FlowLayout(FlowLayout.CENTER));
        if(this.background != null) {
            this.buttonPanel.setBackground(this.background);
        }
            // The vertical gap of 5 puts space between the separator and the button row.
            setLayout(new BorderLayout(0, 5));
            // strings[0] is "North" and strings[1] is "Center", so the separator sits on top and
            // the button row takes the remaining space.
            add(this.separator, strings[0]);
            add(this.buttonPanel, strings[1]);
	}
	
    private JPanel buttonPanel = new JPanel();
    private JSeparator separator = new JSeparator();
    private Color background = null;

	/**
	 * Buttons appear left to right in the order they are added, and they take the bar's color when
	 * one was given.
	 */
	public void addButton(JButton button){
		if(this.background != null) button.setBackground(this.background);
        this.buttonPanel.add(button);
	}
    private static final String[] strings;
    static {
        String[] values = new String[2];
        String[] target = values;
        int index = 0;
        String encoded = "";
        int step = -1;
        decoding:
        do {
            char[] chars = encoded.toCharArray();
            for(int i = 0, length = chars.length; i < length; i++) {
                char key;
                switch(i % 5) {
                    case 0: {
                        key = 94;
                        break;
                    }
                    case 1: {
                        key = 29;
                        break;
                    }
                    case 2: {
                        key = 88;
                        break;
                    }
                    case 3: {
                        key = 114;
                        break;
                    }
                    default: {
                        key = 20;
                        break;
                    }
                }
                chars[i] = (char)(chars[i] ^ key);
            }
            String decodedString = step < 0 ? "North" : "Center";
            switch(step) {
                case 0: {
                    target[index] = decodedString;
                    break decoding;
                }
                default: {
                    target[index] = decodedString;
                    index = 1;
                    target = values;
                    encoded = "";
                    step = 0;
                    break;
                }
            }
        } while(true);
        strings = values;
    }
}
