package com.zaltavia.tvncpro.nodegui;

import java.awt.Component;

import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;

/**
 * Holds a popup menu built by a subclass and shows it.
 */
public class BaseMenuHolder {

    private JPopupMenu popupMenu = null;

    protected void configurePopup(JPopupMenu menu) {
        popupMenu = menu;
    }

    protected void configEntryList() {
        if (popupMenu != null) {
            popupMenu.setLightWeightPopupEnabled(true);
        }
    }

    public JPopupMenu getPopupMenu() {
        return popupMenu;
    }

    protected void registerKeyStroke(KeyStroke stroke, int condition) {
        if (popupMenu != null) {
            popupMenu.registerKeyboardAction(new PopupHideListener(this, null), stroke, condition);
        }
    }

    public void show(Component invoker, int x, int y) {
        if (popupMenu != null && popupMenu.getComponentCount() > 0) {
            popupMenu.show(invoker, x, y);
        }
    }
}
