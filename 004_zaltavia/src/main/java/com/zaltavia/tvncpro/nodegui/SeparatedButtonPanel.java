/*
 * Lays out a horizontal separator above a centred row of buttons for a PromptDialog, giving the
 * panel's background colour to the button row and to each button added later. Buttons join the row
 * in the order addButton() is called.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSeparator;

/**
 * Panel holding a separator and a row of buttons.
 */
class SeparatedButtonPanel extends JPanel
{
    private static final String[] STRINGS = { decode(""), decode("") };
    private JPanel buttonPanel;
    private JSeparator separator;
    private Color background;
    final PromptDialog owner;

    public SeparatedButtonPanel(final PromptDialog owner, final Color background) {
        super();
        this.buttonPanel = new JPanel();
        this.separator = new JSeparator();
        this.background = null;
        this.owner = owner;
        this.background = background;
        // FlowLayout(1) is FlowLayout.CENTER, so buttons stay centred as the row grows.
        this.buttonPanel.setLayout(new FlowLayout(1));
        if (background != null) {
            this.buttonPanel.setBackground(background);
        }
        // A vertical gap of 5 pixels separates the separator from the button row.
        this.setLayout(new BorderLayout(0, 5));
        // The two strings are the BorderLayout position constraints for the separator and the
        // button row.
        this.add(this.separator, STRINGS[0]);
        this.add(this.buttonPanel, STRINGS[1]);
    }
    
    /**
     * Unmasks a string constant stored XOR-ed with a repeating five-value mask.
     */
    private static String decode(final String masked) {
        final char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] ^= maskAt(i);
        }
        return new String(chars).intern();
    }
    
    private static int maskAt(final int index) {
        switch (index % 5) {
            case 0:
                return 106;
            case 1:
                return 103;
            case 2:
                return 8;
            case 3:
                return 59;
            default:
                return 88;
        }
    }
    
    /**
     * Each button takes the panel's background colour when one was given; otherwise it keeps its
     * own look.
     */
    public void addButton(final JButton button) {
        if (this.background != null) {
            button.setBackground(this.background);
        }
        this.buttonPanel.add(button);
    }
}
