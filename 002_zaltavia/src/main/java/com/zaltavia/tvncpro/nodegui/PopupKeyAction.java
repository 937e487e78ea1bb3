package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

/**
 * Hides the popup of a {@link PopupMenuManager} when its key is pressed.
 */
final class PopupKeyAction implements ActionListener {

    final PopupMenuManager manager;

    PopupKeyAction(PopupMenuManager manager, Marker marker) {
        this.manager = manager;
    }

    public void actionPerformed(ActionEvent event) {
        JPopupMenu popup = manager.getPopupMenu();
        if (popup != null) {
            popup.setVisible(false);
        }
    }
}
