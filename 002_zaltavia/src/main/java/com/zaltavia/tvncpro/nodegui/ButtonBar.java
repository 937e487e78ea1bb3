/*
 * Builds a panel with a separator on top and a centered row of buttons below it. The optional
 * background color is given to the row and to every button added later.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSeparator;

class ButtonBar extends JPanel {
    static final long serialVersionUID = 1940065637223247028L;

    /**
     * BorderLayout constraint names: index 0 puts the separator at the top and index 1 puts the
     * button row in the center.
     */
    private static final String[] constraintNames;
    private JPanel buttonPanel = new JPanel();
    private JSeparator separator = new JSeparator();
    /**
     * Null means the row and its buttons keep their default background. The value is kept so that
     * addButton can color later buttons as well.
     */
    private Color background = null;

    final ConnectionDialog owner;

    static {
        constraintNames = new String[] { "North", "Center" };
    }

    /**
     * Reverses the XOR encoding of a stored string.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 5) {
                case 0:
                    mask = 62;
                    break;
                case 1:
                    mask = 45;
                    break;
                case 2:
                    mask = 23;
                    break;
                case 3:
                    mask = 24;
                    break;
                default:
                    mask = 77;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
        }
        return new String(chars).intern();
    }

    public ButtonBar(ConnectionDialog owner, Color background) {
        this.owner = owner;
        this.background = background;
        // FlowLayout.CENTER keeps the buttons centered and wraps them onto further rows when the
        // bar is too narrow.
        this.buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
        if (background != null)
         this.buttonPanel.setBackground(background);
        // Leaves a 5 pixel vertical gap between the separator and the button row, with no
        // horizontal gap.
        this.setLayout(new BorderLayout(0, 5));
        this.add(this.separator, constraintNames[0]);
        this.add(this.buttonPanel, constraintNames[1]);
    }

    public void addButton(JButton b) {
        if (this.background != null) b.setBackground(this.background);
        this.buttonPanel.add(b);
    }
}
