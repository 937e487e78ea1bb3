/*
 * Keeps the owner's layout view in step with its component. On resize the view is laid out again
 * and then refreshed, on move or show it is only refreshed, and hiding changes nothing. A missing
 * view makes every handler skip its work.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

/**
 * This class refreshes its owner's layout view, if there is one,
 * when the component is resized, moved or shown.
 */
class LayoutComponentListener implements ComponentListener {

    final ConnectionManager owner;

    LayoutComponentListener(ConnectionManager owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void componentHidden(ComponentEvent event) {
        // Ignored.
    }

    @Override
    public void componentResized(ComponentEvent event) {
        // The view is looked up on each event rather than cached, so a view set or removed on the
        // owner later is picked up.
        LayoutView layoutView = ConnectionManager.getLayoutView(owner);
        if (layoutView == null) {
            return;
        }
        layoutView.relayout();
        layoutView.refresh();
    }

    @Override
    public void componentMoved(ComponentEvent event) {
        LayoutView layoutView = ConnectionManager.getLayoutView(owner);
        if (layoutView == null) {
            return;
        }
        layoutView.refresh();
    }

    @Override
    public void componentShown(ComponentEvent event) {
        LayoutView layoutView = ConnectionManager.getLayoutView(owner);
        if (layoutView == null) {
            return;
        }
        layoutView.refresh();
    }

} // End of class LayoutComponentListener.
