/*
 * Checks focus leaving the dialog's first (host) field without ever blocking it, since each normal
 * return is true. While the dialog is open and Cancel isn't held down, it copies a JTextField's
 * text and posts a SendStringRunnable holding this verifier and the copy with invokeLater. That
 * work therefore runs later on the event thread, after the current focus event.
 */
package com.zaltavia.tvncpro.nodegui;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

class FieldVerifier extends InputVerifier
{
   final InputDialog dialog;

   FieldVerifier(InputDialog dialog)
   {
      super();
      this.dialog = dialog;
   }
   
   @Override
   public boolean verify(JComponent jcomponent)
   {
      String s = null;
      
      try
      {
         boolean cancelled = dialog.isDismissed();
         cancelled |= InputDialog.cancelPressed(dialog);

         if (cancelled)
            return true;
         
         if (jcomponent == null)
            return true;
         
         if (jcomponent instanceof JTextField)
         {
            JTextField jtextfield = (JTextField)jcomponent;

            try
            {
               s = new String(jtextfield.getText());
            }
            catch (NullPointerException exception)
            {
               s = null;
            }

            SwingUtilities.invokeLater(new SendStringRunnable(this, s));
         }
         
         return true;
      }
      catch (NullPointerException exc1)
      {
         throw exc1;
      }
   }
}
