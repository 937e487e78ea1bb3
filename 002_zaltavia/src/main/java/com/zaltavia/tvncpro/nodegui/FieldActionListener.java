/*
 * Reacts to Enter in the dialog's second (port) field. Unless the dialog is dismissed or Cancel is
 * held down, it passes the text and a space to DialogUtil.trimTrailing and stores the result, then
 * has the dialog drop one trailing colon.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FieldActionListener implements ActionListener
{
   final InputDialog dialog;

   FieldActionListener(InputDialog dialog)
   {
      this.dialog = dialog;
   }
   
   @Override
   public void actionPerformed(ActionEvent actionevent)
   {
      try
      {
         if (dialog.isDismissed())
            return;

         if (InputDialog.cancelPressed(dialog))
            return;
      }
      catch (NullPointerException exc)
      {
         throw exc;
      }
      
      String s = null;
      
      try
      {
         s = DialogUtil.trimTrailing(dialog.getField2Text(), ' ');
         dialog.setField2Text(s);
      }
      catch (NullPointerException nullpointerexception)
      {}
      
      InputDialog.trimField2(dialog);
   }
}
