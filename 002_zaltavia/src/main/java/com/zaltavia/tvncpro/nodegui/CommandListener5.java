package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Runs the owner's command when its action command arrives
*
* @see OptionsDialog
*/
class CommandListener5 implements ActionListener {

    final OptionsDialog owner;

    CommandListener5(OptionsDialog owner)
    {
        this.owner = owner;
    }//end constructor


    @Override
    public void actionPerformed(ActionEvent ae)
    {
        if (ae == null) {
            return;
        }
        if (ae.getActionCommand().equals(OptionsDialog.getCommand(owner))) {
            OptionsDialog.runCommand(owner);
        }
    }//end actionPerformed()

}
