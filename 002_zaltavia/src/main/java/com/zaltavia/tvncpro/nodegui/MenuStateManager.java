package com.zaltavia.tvncpro.nodegui;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

/**
 * Keeps whether menu items are enabled, set from any thread, and shows it on the event thread.
 */
final class MenuStateManager {

    private final Map<JMenuItem, Boolean> states = new HashMap<JMenuItem, Boolean>();

    void setEnabled(JMenuItem item, boolean enabled) {
        synchronized (states) {
            states.put(item, Boolean.valueOf(enabled));
        }
        SwingUtilities.invokeLater(new MenuItemUpdateTask(this, item));
    }

    static void updateItem(MenuStateManager manager, JMenuItem item) {
        Boolean enabled;
        synchronized (manager.states) {
            enabled = manager.states.get(item);
        }
        if (item != null && enabled != null) {
            item.setEnabled(enabled.booleanValue());
        }
    }
}
