package com.zaltavia.tvncpro.nodegui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DialogWindowListener5 extends WindowAdapter
{
   final InputDialog dialog;

   DialogWindowListener5(InputDialog dialog)
   {
      this.dialog = dialog;
   }

   @Override
   public void windowOpened(WindowEvent event)
   {
      if (InputDialog.getField1(dialog) != null)
         InputDialog.getField1(dialog).requestFocus();
   }

   @Override
   public void windowClosing(WindowEvent event)
   {
      InputDialog.setDismissed(dialog, false);
      dialog.close();
   }
}
