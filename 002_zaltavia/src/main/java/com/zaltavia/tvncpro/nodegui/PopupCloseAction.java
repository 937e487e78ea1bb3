package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

/**
 * Hides a ContextMenuBase's popup when a bound keystroke fires. It asks the owner for the menu
 * when each event arrives, so a menu replaced later with setPopupMenu is still the one hidden.
 */
class PopupCloseAction implements ActionListener {
    final ContextMenuBase hideOnHotkey;

    private PopupCloseAction(ContextMenuBase component) {
        hideOnHotkey = component;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        JPopupMenu menu = hideOnHotkey.getPopupMenu();
        if (menu == null) {
            return;
        }
        menu.setVisible(false);
    }

    /**
     * The marker is ignored; ContextMenuBase passes null.
     */
    PopupCloseAction(ContextMenuBase owner, ConstructorMarker marker) {
        this(owner);
    }
}
