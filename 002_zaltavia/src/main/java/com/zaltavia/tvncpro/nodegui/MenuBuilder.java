package com.zaltavia.tvncpro.nodegui;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

/**
 * Sets the texts of menu items on the event thread.
 */
final class MenuBuilder {

    void setText(JMenuItem item, String text) {
        SwingUtilities.invokeLater(new MenuItemRunnable(this, item, text));
    }

    static void applyItem(MenuBuilder builder, JMenuItem item, String text) {
        if (item != null) {
            item.setText(text);
        }
    }
}
