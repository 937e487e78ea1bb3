/*
 * Closes a BaseMenuHolder's popup on each action event, asking the holder for its menu at event
 * time, so a menu set later is still found.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

/**
 * Hides the owner's popup menu when an item is chosen.
 */
final class PopupHideListener implements ActionListener {
    final BaseMenuHolder popupOwner;

    private PopupHideListener(BaseMenuHolder holder) {
        this.popupOwner = holder;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        JPopupMenu popup = this.popupOwner.getPopupMenu();
        if (popup == null) {
            return;
        }
        popup.setVisible(false);
    }

    /**
     * The second argument is ignored; this only delegates to the private constructor.
     */
    PopupHideListener(BaseMenuHolder holder, UnusedMarker eventSource) {
        this(holder);
    }
}
