/*
 * Defers one menu item update: run passes the item captured at construction, together with its
 * owner, to MenuStateManager.updateItem.
 */
package com.zaltavia.tvncpro.nodegui;

import javax.swing.JMenuItem;

class MenuItemUpdateTask implements Runnable
{

    final JMenuItem item;
    final MenuStateManager owner;

    /**
     * Constructor
     */
    MenuItemUpdateTask(MenuStateManager owner, JMenuItem item)
    {
        this.owner = owner;
        this.item = item;
    }

    /**
     * Updates the menu item through its owner.
     */
    @Override
    public void run()
    {
        MenuStateManager.updateItem(owner, item);
    }

}
