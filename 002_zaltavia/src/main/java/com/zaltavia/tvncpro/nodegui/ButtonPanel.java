/*
 * A panel that places a centred FlowLayout row of buttons inside a BorderLayout, and gives each
 * button added to it the panel's background colour. The colour is fixed at construction and is
 * applied both to the inner row and, through addButton, to every button before it joins that row.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

public final class ButtonPanel
extends JPanel {
    static final long serialVersionUID = 5867167245842261991L;
    /**
     * Inner row that receives every button; this row gets the background colour, and the outer
     * panel does not.
     */
    private JPanel buttonRow = new JPanel();
    private Color background = null;
    private static final String constraint;

    // decodes the XOR-masked layout constraint
    static {
        // Each character goes through the same position mod 5 XOR loop, and the field ends up
        // holding "Center", the BorderLayout name for the center region where the constructor puts
        // the button row.
        char[] chars = "Center".toCharArray();
        int length = chars.length;
        int index = 0;
        boolean decodeNext = length <= 1;
        while (true) {
            if (decodeNext) {
                char[] buffer = chars;
                int position = index;
                while (true) {
                    char ch = buffer[position];
                    int key;
                    switch (index % 5) {
                        case 0:
                            key = 22;
                            break;
                        case 1:
                            key = 45;
                            break;
                        case 2:
                            key = 83;
                            break;
                        case 3:
                            key = 20;
                            break;
                        default:
                            key = 23;
                            break;
                    }
                    buffer[position] = (char) (ch ^ key);
                    index++;
                    if (length != 0) {
                        break;
                    }
                    buffer = chars;
                    position = length;
                }
                decodeNext = false;
                continue;
            }
            if (length <= index) {
                constraint = "Center";
                break;
            }
            decodeNext = true;
        }
    }

    public ButtonPanel(Color background) {
        this.background = background;
        // FlowLayout alignment 1 is FlowLayout.CENTER, so the buttons stay centred as the panel
        // widens.
        this.buttonRow.setLayout(new FlowLayout(1));
        if (background != null) {
            this.buttonRow.setBackground(background);
        }
        // Gaps between BorderLayout regions are 0 horizontally and 5 vertically; only the center
        // region is filled here.
        this.setLayout(new BorderLayout(0, 5));
        this.add(this.buttonRow, constraint);
    }

    public void addButton(JButton jButton) {
        try {
            // A null background is passed on as is; a null jButton throws NullPointerException
            // here, which is caught, so nothing is added and no error reaches the caller.
            jButton.setBackground(this.background);
            this.buttonRow.add(jButton);
            return;
        }
        catch (NullPointerException nullPointerException) {
            return;
        }
    }
}
