package com.zaltavia.tvncpro.nodegui;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

class DialogInputVerifier2 extends InputVerifier
{
   final InputDialog dialog;

   DialogInputVerifier2(InputDialog dialog)
   {
      this.dialog = dialog;
   }

   @Override
   public boolean verify(JComponent component)
   {
      if (dialog.isDismissed() || InputDialog.cancelPressed(dialog))
         return true;

      if (component == null)
         return true;

      SwingUtilities.invokeLater(new SessionRefreshTask(this));
      return true;
   }
}
