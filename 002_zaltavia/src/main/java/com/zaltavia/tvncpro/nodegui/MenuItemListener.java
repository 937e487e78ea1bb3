/*
 * Handles clicks on the two items of a PopupMenuManager: the second item sets state 1 and the
 * first sets state 2, and the change goes to notifyChanged only when ErrorReporter.mode is 0.
 * Events with a source that isn't a JMenuItem, and events from disabled items, are ignored.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

class MenuItemListener implements ActionListener {

    private MenuItemListener(PopupMenuManager menu) {
        this.menu = menu;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        int mode = ErrorReporter.mode;
        if (event == null) {
            return;
        }
        if (!(event.getSource() instanceof JMenuItem)) {
            return;
        }

        JMenuItem menuItem = (JMenuItem) event.getSource();
        if (!menuItem.isEnabled()) {
            return;
        }

        // When mode is non-zero after a second-item click, control falls through to the first-item
        // check, which returns because the item differs.
        if (menuItem == PopupMenuManager.getSecondItem(menu)) {
            menu.setState(1);
            if (mode == 0) {
                PopupMenuManager.notifyChanged(menu, menu.getState());
                return;
            }
        }

        if (menuItem != PopupMenuManager.getFirstItem(menu)) {
            return;
        }

        menu.setState(2);
        if (mode != 0) {
            return;
        }

        PopupMenuManager.notifyChanged(menu, menu.getState());
    }

    MenuItemListener(PopupMenuManager menu, Marker marker) {
        this(menu);
    }

    final PopupMenuManager menu;
}
