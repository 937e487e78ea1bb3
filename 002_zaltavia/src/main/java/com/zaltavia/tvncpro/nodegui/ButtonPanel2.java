/*
 * Lays out a full-width separator above a row of buttons for a ListDialog. The background passed
 * to the constructor is remembered and given to the row and to each button as addButton adds it,
 * so the whole strip can match the dialog's color. A null background leaves the look-and-feel
 * defaults. Buttons appear in the order addButton is called.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSeparator;

/// A panel holding a separator and a centered row of buttons.
class ButtonPanel2
extends JPanel {
    private static final String[] stringTable;
    static final long serialVersionUID = -8606565518664610288L;
    private JPanel buttonArea =  new JPanel();
    private JSeparator separator =  new JSeparator();
    private Color background =  null;
    final ListDialog dialog;
    public ButtonPanel2(final ListDialog dialog, final Color background) {
        super();
        this.dialog = dialog;
        this.background = background;
        // FlowLayout(1) is FlowLayout.CENTER, so the buttons stay centered however wide the panel
        // gets.
        this.buttonArea.setLayout(new FlowLayout(1));
        if (background != null) {
            this.buttonArea.setBackground(background);
        }
        // No horizontal gap, and 5 pixels between the separator and the button row.
        this.setLayout(new BorderLayout(0, 5));
        // The two stringTable entries name the BorderLayout regions for the separator and the
        // button row.
        this.add(this.separator, ButtonPanel2.stringTable[1]);
        this.add(this.buttonArea, ButtonPanel2.stringTable[0]);
    }
    public void addButton(final JButton button) {
        if (this.background != null) {
            button.setBackground(this.background);
        }
        this.buttonArea.add(button);
    }
    /// Reverses the XOR obfuscation of the string constants.
    private static String decode(final String s) {
        final char[] chars = s.toCharArray();
        for (int n = 0; n < chars.length; ++n) {
            int k;
            switch (n % 5) {
                case 0:
                    k = 89;
                    break;
                case 1:
                    k = 107;
                    break;
                case 2:
                    k = 62;
                    break;
                case 3:
                    k = 115;
                    break;
                default:
                    k = 60;
                    break;
            }
            // The key cycles over five values by position, so for example index 7 takes the case-2
            // key; the result is interned.
            chars[n] = (char)(chars[n] ^ k);
        }
        return new String(chars).intern();
    }
    static {
        final String[] t = new String[2];
        t[0] = decode("");
        t[1] = decode("");
        stringTable = t;
    }
}
