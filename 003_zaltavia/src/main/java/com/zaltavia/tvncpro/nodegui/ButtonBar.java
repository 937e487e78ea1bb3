/*
 * A panel that places a separator and a centred row of buttons into a BorderLayout, at the
 * positions named by two constraint strings built at class load. The constructor builds both
 * parts. addButton then appends buttons in call order, giving each the bar's background colour
 * when one was supplied.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSeparator;

class ButtonBar extends JPanel
{
   static final long
     serialVersionUID = -4667522812875418091L;

  private JPanel
    buttonPanel = new JPanel();

  private JSeparator
    separator = new JSeparator();

  /**
   * Null keeps the look-and-feel default; the constructor and addButton both test it before
   * setting any colour.
   */
  private Color
    background = null;

  final CredentialDialog owner;

  // Strings (2)
  private static final String[] strings;

  /**
   * Builds the two BorderLayout constraint names at class load. Each character is XOR-ed with a
   * key that repeats every five positions, and the result is interned.
   */
  static
  {
    final String[] foo = { "", "" };

    for (int barPos = 0; barPos < foo.length; ++barPos)
    {
      final char[] p = foo[barPos].toCharArray();

      for (int i = 0; i < p.length; ++i)
      {
        int mask;

        // The mask follows the character index modulo 5: positions 0, 5 and 10 use the first
        // value, and positions 1, 6 and 11 use the second.
        switch (i % 5)
        {
          case 0:  mask = 67; break;
          case 1:  mask = 98; break;
          case 2:  mask = 61; break;
          case 3:  mask = 37; break;
          default: mask = 40; break;
        }

        p[i] = (char)(p[i] ^ mask);
      }

      foo[barPos] = new String(p).intern();
    }

    strings = foo;
  }

  public ButtonBar(final CredentialDialog owner,
                    final Color background)
  {
    super();

    this.owner      = owner;
    this.background = background;

    buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER));

    if (background != null)
    {
      buttonPanel.setBackground(background);
    }

    // Leaves no horizontal gap and a 5-pixel vertical gap between the regions.
    setLayout(new BorderLayout(0, 5));

    // The separator and the button panel must receive different constraints, or the second add
    // replaces the first in that region.
    add(this.separator,
         strings[0]);

    add(this.buttonPanel,
         strings[1]);
  }    //  ctor

  /**
   * Buttons appear left to right in the order they are added. The colour is set before the button
   * joins the panel.
   */
  public void addButton(final JButton button)
  {
    if (background != null)
    {
      button.setBackground(background);
    }

    buttonPanel.add(button);
  }
}    //  class ButtonBar extends JPanel
