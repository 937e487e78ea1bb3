package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Runs the owner's alternate command when its action command arrives
*
* @see OptionsDialog
*/
class AltCommandListener implements ActionListener {

    final OptionsDialog owner;

    AltCommandListener(OptionsDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent ae)
    {
        if (ae == null) {
            return;
        }
        if (ae.getActionCommand().equals(OptionsDialog.getAltCommand(owner))) {
            OptionsDialog.runAltCommand(owner);
        }
    }//end actionPerformed()

}//end class AltCommandListener
