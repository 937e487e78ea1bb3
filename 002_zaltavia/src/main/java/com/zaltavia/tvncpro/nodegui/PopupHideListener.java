/*
 * Hides the popup menu of its NodePopupMenu whenever an action fires, and does nothing when
 * getPopupMenu returns null.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

class PopupHideListener implements ActionListener {
    private PopupHideListener(NodePopupMenu owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent subscription) {
        JPopupMenu m = owner.getPopupMenu();
        if (m == null) {
            return;
        }
        m.setVisible(false);
    }

    /**
     * Delegates to the private constructor; the AccessTag argument is not used.
     */
    PopupHideListener(NodePopupMenu owner, AccessTag tag) {
        this(owner);
    }

    final NodePopupMenu owner;
}
