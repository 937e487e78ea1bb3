/*
 * Focus listener that passes any focus gained by the TermWin component on to its terminal
 * component, when one exists.
 */
package com.zaltavia.crosstie.term;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class TermWinClosure3 extends FocusAdapter
{
    final TermWin window;
    TermWinClosure3(final TermWin termWin)
    {
        super();
        this.window = termWin;
    }

    /** Invoked when a component gains the keyboard focus. */
    @Override
    public void focusGained(FocusEvent e)
    {
        if (window.terminalComponent != null)
        {
           window.terminalComponent.requestFocus();
        }
    }
}
