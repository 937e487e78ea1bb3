package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConfirmActionListener implements ActionListener
{
   final InputDialog dialog;

   ConfirmActionListener(InputDialog dialog)
   {
      this.dialog = dialog;
   }

   @Override
   public void actionPerformed(ActionEvent event)
   {
      if (event == null)
         return;

      if (!event.getActionCommand().equals(dialog.okText))
         return;

      InputDialog.dismissDialog(dialog);
   }
}
