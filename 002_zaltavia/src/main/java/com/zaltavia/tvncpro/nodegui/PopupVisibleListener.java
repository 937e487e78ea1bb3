package com.zaltavia.tvncpro.nodegui;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * The PopupVisibleListener class notifies the menu
 * when a popup is about to be displayed.
 */
class PopupVisibleListener implements PopupMenuListener {

    final MenuBar owner;

    private PopupVisibleListener(MenuBar owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void popupMenuWillBecomeVisible(PopupMenuEvent event) {
        MenuBar.onBeforeShow(owner);
    }

    @Override
    public void popupMenuWillBecomeInvisible(PopupMenuEvent event) {
        // Not used.
    }

    @Override
    public void popupMenuCanceled(PopupMenuEvent event) {
        // Not used.
    }

    PopupVisibleListener(MenuBar owner, ContextTag tag) {
        this(owner);
    }

} // End of class PopupVisibleListener.
