/*
 * A Swing panel that holds a separator and a centred row of buttons, placed by a BorderLayout with
 * no horizontal gap and a 5-pixel vertical gap. When a colour is given, the button row and every
 * button added through addButton get it as their background. The owning PromptDialog is kept in
 * owner.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSeparator;

class ButtonBarPanel
extends JPanel
{
    private JPanel buttonPanel = new JPanel ();
    private JSeparator separator = new JSeparator ();
    private Color color = null;
    
    /**
     * The two entries are the BorderLayout positions used for the separator and the button row,
     * and decode builds them during class initialization.
     */
    private static final String[] strings = {
        decode (""),
        decode ("")
    };

    final PromptDialog owner; 
    
    public ButtonBarPanel (PromptDialog owner, Color color)
    {
        super ();
        this.owner = owner;     
        this.color = color;
        buttonPanel.setLayout (new FlowLayout (FlowLayout.CENTER));
        if (color != null)
        {
            buttonPanel.setBackground (color);
        }
        setLayout (new BorderLayout (0, 5));  // horizontal and vertical respectively
        add (separator, strings [0]);
        add (buttonPanel, strings [1]);
    }
    
    // strings are stored XOR-encoded and decoded when the class is loaded
    private static String decode (String value)
    {
        // Each character is XORed with one of five constants, picked by its index modulo 5.
        // Applying the same pass twice gives back the input, and the result is interned.
        StringBuffer sb = new StringBuffer (value);
        for (int ix2=0; ix2<sb.length (); ix2++)
        {
            char ch = sb.charAt (ix2);
            switch ((ix2 % 5))
            {
            case 0: ch ^= 71; break;
            case 1: ch ^= 111; break;
            case 2: ch ^= 50; break;
            case 3: ch ^= 92; break;
            default: ch ^= 29; break;
            }
            sb.setCharAt (ix2, ch);
        }
        return sb.toString ().intern ();
    }
    
    /**
     * A button takes the panel colour only when a colour was given at construction; otherwise it
     * keeps its own default background.
     */
    public void addButton (JButton button)
    {
        if (color != null)
        {
            button.setBackground (color);
        }
        buttonPanel.add (button);        
    }
}
