/*
 * Maps a click on one of eight menu items of a MenuBar to a mode number from 1 to 8, stores it
 * with setMode, then applies the stored mode with applyMode. Items are matched by identity against
 * the bar's getters in order, so if two getters returned the same item, the earlier number would
 * win.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

// ActionListener implementation for the menu items
class
MenuActionListener2 implements ActionListener
{
    final
    MenuBar owner;

    MenuActionListener2(MenuBar parentMenuBar) {
        owner = parentMenuBar;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        if (event == null) return;

        Object src = event.getSource();

        if (!(src instanceof JMenuItem)) {
            return;
        }
        JMenuItem item = (JMenuItem) src;
        // Events from anything but a JMenuItem, and from disabled items, are ignored.
        if (!item.isEnabled()) return;

        if (item == owner.getFirstItem())
            owner.setMode(1);
        else if (item == owner.getSecondItem())
            owner.setMode(2);
        else if (item == owner.getThirdItem())
            owner.setMode(3);
        else if (item == owner.getFourthItem())
            owner.setMode(4);
        else if (item == owner.getFifthItem())
            owner.setMode(5);
        else if (item == owner.getSixthItem())
            owner.setMode(6);
        else if (item == owner.getSeventhItem())
            owner.setMode(7);
        else if (item == owner.getEighthItem())
            owner.setMode(8);
        else
            return; // Action not found
        // Reached only after a match has set the mode; an unknown item returns earlier and leaves
        // the mode untouched. The mode is read back through getMode rather than passed directly.
        owner.applyMode(owner.getMode());
    } // actionPerformed(ActionEvent) : void
}
