/*
 * Closes the About dialog of its HelpViewer when a button is clicked whose action command equals
 * the viewer's buttonText; a null event or a null buttonText is ignored.
 */
package com.zaltavia.crosstie.term;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ButtonActionListener implements ActionListener
{
   final HelpViewer owner;

   ButtonActionListener(HelpViewer holder0)
   {
      owner = holder0;
   }

   @Override
   public void actionPerformed(ActionEvent actionevent)
   {
      if (actionevent == null)
         return;
      if (owner.buttonText == null)
         return;
      // A JButton with no explicit action command reports its label as its command, so this
      // matches the button that showDialog built.
      if (actionevent.getActionCommand().equals(owner.buttonText))
      {
         HelpViewer.dismissDialog(owner);
      }
   }    // actionPerformed

} // class ButtonActionListener
