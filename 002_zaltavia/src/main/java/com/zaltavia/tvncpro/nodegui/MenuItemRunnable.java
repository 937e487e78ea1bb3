package com.zaltavia.tvncpro.nodegui;

import javax.swing.JMenuItem;

/** This class is a runnable whose run() method applies a text to a
 *  menu item through its owner.
 */
class MenuItemRunnable implements Runnable {

    final MenuBuilder owner;
    final JMenuItem item;
    final String text;

    MenuItemRunnable(MenuBuilder owner, JMenuItem item, String text) {
        this.owner = owner;
        this.item = item;
        this.text = text;
    }

    @Override
    public void run() {
        MenuBuilder.applyItem(owner, item, text);
    }

}
