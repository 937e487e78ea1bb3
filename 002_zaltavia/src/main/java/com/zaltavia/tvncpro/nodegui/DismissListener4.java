package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Runs the owner's command unless the owner's state prevents it
*
*/
class DismissListener4 implements ActionListener {

    final OptionsDialog owner;
    DismissListener4(OptionsDialog owner)
    {
        this.owner = owner;
    }//end constructor


    @Override
    public void actionPerformed(ActionEvent ae)
    {
        if (!owner.isEditing()) {
            if (!OptionsDialog.isBusy(owner)) {
                if (!OptionsDialog.isBlocked(owner)) {
                    OptionsDialog.runCommand(owner);
                }
            }
        }
    }//end actionPerformed()

}
