/*
 * An action listener that prints one fixed message to standard output each time an action fires.
 * The message is built once at class load, and the controller and model passed to the constructor
 * are kept in final fields.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConsoleActionListener implements ActionListener
{
  final IconCellEditor
    model;

  final Controller
    controller;

  private static final String
    message;

  /**
   * Builds the message by XOR-ing each character with one of five mask values, chosen by the
   * character's index modulo 5, and then interning the result.
   */
  static
  {
    final char[] c = "".toCharArray();

    for (int i = 0; i < c.length; ++i)
    {
      int mask;

      switch (i % 5)
      {
        case 0:  mask = 120; break;
        case 1:  mask = 27;  break;
        case 2:  mask = 72;  break;
        case 3:  mask = 51;  break;
        default: mask = 114; break;
      }

      c[i] = (char)(c[i] ^ mask);
    }

    message = new String(c).intern();
  }

  /***
   *   ctor:  Initializes the new instance using the supplied
   *          references to the controller and model.
   ***/

  ConsoleActionListener(final Controller controller,
                         final IconCellEditor model)
  {
    this.controller = controller;
    this.model      = model;
  }

  /***
   *   actionPerformed():  prints the message to standard output.
   ***/

  @Override
  public void actionPerformed(final ActionEvent evt)
  {
    // The event is ignored, so every source and every action prints the same text.
    System.out.println(message);
  }
}
