/*
 * Resize listener that keeps the terminal grid in step with its component. It stores the new size
 * in window.preferredSize and gives screenBuffer what remains after subtracting contentPanel's
 * height.
 */
package com.zaltavia.crosstie.term;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JComponent;

class TermWinClosure2 extends ComponentAdapter
{
    final TermWin window;
    TermWinClosure2(final TermWin termWin)
    {
        super();
        this.window = termWin;
    }

    @Override
    public void componentResized(ComponentEvent evt)
    {
       Dimension defVal;
       Object obj = evt.getSource();
       if (obj instanceof JComponent)
       {
         defVal = ((JComponent) obj).getSize();
       } else
       {
         if (!(obj instanceof Component)) {
           return;
         }

         defVal = ((Component) obj).getSize();
       }

       // Repeated events with an unchanged size stop here, so setTermSize runs only when the size
       // actually changes.
       if (window.preferredSize.equals(defVal))
       {
           return;
       }
       window.preferredSize = defVal;

       // For example, an 800x600 component with a 40-pixel-high contentPanel gives the screen
       // buffer 800x560.
       Dimension d = new Dimension(defVal.width,
               defVal.height - window.contentPanel.getSize().height);

       // With no terminal attached the new size is still stored in preferredSize, but nothing is
       // resized.
       if (window.screenBuffer != null)
       {
           window.screenBuffer.setTermSize(d);
       }
   }
}
