/*
 * Forwards to AboutDialog.runAction only when the event's action command equals the owner's
 * default page; a null event or null default page is ignored.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CommandListener3 implements ActionListener {

    final AboutDialog owner;

    CommandListener3(AboutDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        if (event == null || AboutDialog.getDefaultPage(owner) == null)
            return;
        if (event.getActionCommand().equals(AboutDialog.getDefaultPage(owner)))
            AboutDialog.runAction(owner);
    }
}
