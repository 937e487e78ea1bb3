/*
 * Base for popup menus that keeps the menu in a field, places it so it stays on screen, and binds
 * keystrokes that hide it. The menu must be set first, or showPopupAt, applyMenuBorder and
 * registerKeyStroke do nothing.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.border.SoftBevelBorder;

/**
 * Provides common logic for contextual popup menus.
 */
public abstract class ContextMenuBase {
    private JPopupMenu popupMenu = null;
    /**
     * Created on first registration and shared by every keystroke bound afterwards.
     */
    private PopupCloseAction keyAction = null;

    public JPopupMenu getPopupMenu() {
        return popupMenu;
    }

    public void setPopupMenu(JPopupMenu popupMenu) {
        this.popupMenu = popupMenu;
    }

    public void applyMenuBorder() {
        if (popupMenu != null) {
            // Style 0 is BevelBorder.RAISED.
            SoftBevelBorder border = new SoftBevelBorder(0);
            popupMenu.setBorder(border);
        }
    }

    /**
     * When flowFlag is 0, a menu that fits is shown relative to the component. Otherwise it is
     * moved to absolute screen coordinates, flipping left or up, or centering, so it stays within
     * the screen width and above the bottom tenth. For example, on a 1920-wide screen with the
     * component at x 1800, a click at x 50 and width 200, 1800 + 50 + 200 ≥ 1920 and 1850 − 200 is
     * not over 1920, so x becomes 1650.
     */
    public void showPopupAt(Component component, int rx, int ry) {
        int debug = ErrorReporter.flowFlag;
        int x = rx;
        int y = ry;
        JPopupMenu menu = getPopupMenu();
        if (menu == null) {
            return;
        }
        int width = menu.getWidth();
        int height = menu.getHeight();
        // A menu that has not been laid out reports zero size, so its preferred size is used.
        if (width <= 0 || height <= 0) {
            Dimension preferred = menu.getPreferredSize();
            width = preferred.width;
            height = preferred.height;
        }
        Point location = null;
        if (component != null) {
            location = component.getLocationOnScreen();
        }
        int screenX = 0;
        int screenY = 0;
        if (location != null) {
            screenX = location.x;
            screenY = location.y;
        }
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        Dimension screen = toolkit.getScreenSize();
        // The bottom tenth of the screen is kept clear, for example 1080 − 108 gives a limit of
        // 972.
        int limitY = screen.height - screen.height / 10;
        int margin = 10;
        if (screenX + x + width < screen.width && screenY + y + height < limitY) {
            menu.show(component, x, y);
            return;
        }
        if (screenX + x + width >= screen.width) {
            boolean centered = false;
            if (screenX + x - width > screen.width) {
                x = (screen.width - width) / 2;
                centered = debug == 0;
            }
            if (!centered) {
                x = screenX + x - width;
                if (debug != 0) {
                    x = screenX + x + margin;
                }
            }
        } else {
            // Only the vertical position overflowed, so the menu keeps its horizontal side, offset
            // 10 pixels right of the click.
            x = screenX + x + margin;
        }
        if (screenY + y + height >= limitY) {
            if (screenY + y - height >= limitY) {
                y = (screen.height - height) / 2;
                if (debug == 0) {
                    menu.setInvoker(component);
                    menu.setLocation(x, y);
                    menu.setVisible(true);
                    return;
                }
            }
            y = screenY + y - height;
            // If flipping up would go past the top, the menu is placed a quarter of the way down
            // the free height.
            if (y <= 0) {
                y = (screen.height - height) / 4;
                if (debug != 0) {
                    y = screenY + y + height;
                }
            }
        } else {
            y = screenY + y;
        }
        menu.setInvoker(component);
        menu.setLocation(x, y);
        menu.setVisible(true);
    }

    public boolean registerKeyStroke(KeyStroke keyStroke, int condition) {
        if (keyStroke == null) {
            return false;
        }
        // Accepts the three JComponent focus conditions, 0 being WHEN_FOCUSED, and rejects any
        // other value.
        if (condition != 0 && condition != JComponent.WHEN_IN_FOCUSED_WINDOW && condition != JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT) {
            return false;
        }
        JPopupMenu menu = getPopupMenu();
        if (menu == null) {
            return false;
        }
        if (keyAction == null) {
            keyAction = new PopupCloseAction(this, null);
        }
        menu.registerKeyboardAction(keyAction, keyStroke, condition);
        return true;
    }
}
