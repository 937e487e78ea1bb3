/*
 * Builds Swing menus and menu items that share one static configuration: the action and change
 * listeners, the item background and itemBorder are read by addItem each time an item is created,
 * so they must be set before the items that should carry them. Changing them later does not touch
 * items already built. Menus from createMenu get only the listener passed in, not the shared
 * settings.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.KeyStroke;
import javax.swing.border.SoftBevelBorder;
import javax.swing.event.ChangeListener;

/**
 * MenuFactory.java - final class used to create menus and menu items.
 */

public final class MenuFactory {

    public static SoftBevelBorder menuBorder = null;
    public static SoftBevelBorder itemBorder = null;
    private static ActionListener actionListener = null;
    private static ChangeListener changeListener = null;
    private static Color menuBackground = null;

    static {
        // A SoftBevelBorder type of 0 is BevelBorder.RAISED.
        menuBorder = new SoftBevelBorder(0);
        itemBorder = new SoftBevelBorder(0);
        menuBackground = null;
    }

    private MenuFactory() {
    }

    public static void setActionListener(ActionListener listener) {
        actionListener = listener;
    }

    public static ActionListener getActionListener() {
        return actionListener;
    }

    public static void setChangeListener(ChangeListener listener) {
        changeListener = listener;
    }

    public static ChangeListener getChangeListener() {
        return changeListener;
    }

    public static void addMenuSeparator(JMenu menu) {
        if (menu != null)
            menu.addSeparator();
    }

    /**
     * JMenu extends JMenuItem, so when ErrorReporter.mode is nonzero a menu falls through and
     * receives the same border a second time; when it is 0 the method returns after the first
     * call.
     */
    public static void applyBorder(Object obj, SoftBevelBorder border) {
        if (obj != null) {
            if (obj instanceof JMenu) {
                ((JMenu) obj).setBorder(border);
                if (ErrorReporter.mode == 0)
                    return;
            }
            if (obj instanceof JMenuItem)
                ((JMenuItem) obj).setBorder(border);
        }
    }

    /**
     * Same steps as applyBorder; addItem uses this one for every item, passing itemBorder.
     */
    public static void applyBorderToMenu(Object obj, SoftBevelBorder border) {
        if (obj != null) {
            if (obj instanceof JMenu) {
                ((JMenu) obj).setBorder(border);
                if (ErrorReporter.mode == 0)
                    return;
            }
            if (obj instanceof JMenuItem)
                ((JMenuItem) obj).setBorder(border);
        }
    }

    /**
     * A null item or menu does nothing, leaving the item without its command. Otherwise the item
     * is added to the menu before listeners are attached, and the listeners are added on each
     * call, so adding one item twice registers them twice.
     */
    public static void addItem(JMenuItem item, String command, JMenu menu) {
        if (item == null || menu == null)
            return;
        if (menuBackground != null)
            item.setBackground(menuBackground);
        menu.add(item);
        if (actionListener != null)
            item.addActionListener(actionListener);
        if (changeListener != null)
            item.addChangeListener(changeListener);
        item.setActionCommand(command);
        applyBorderToMenu(item, itemBorder);
    }

    /**
     * The mnemonic is set after addItem, so even with a null menu the item is returned, just not
     * attached and without the shared listeners.
     */
    public static JCheckBoxMenuItem createCheckBoxItem(String name, String command, JMenu menu, char mnemonic, boolean selected) {
        JCheckBoxMenuItem item = new JCheckBoxMenuItem(name, selected);
        addItem(item, command, menu);
        item.setMnemonic(mnemonic);
        return item;
    }

    /**
     * No ButtonGroup is created here, so radio items are only mutually exclusive if the caller
     * groups them.
     */
    public static JMenuItem createRadioItem(String name, String command, JMenu menu) {
        JMenuItem item = new JRadioButtonMenuItem(name);
        addItem(item, command, menu);
        return item;
    }

    public static JMenuItem createMnemonicRadioItem(String name, String command, JMenu menu, char mnemonic) {
        JMenuItem item = createRadioItem(name, command, menu);
        if (item != null)
            item.setMnemonic(mnemonic);
        return item;
    }

    public static JMenuItem createMenuItem(String name, String command, JMenu menu) {
        JMenuItem item = new JMenuItem(name);
        addItem(item, command, menu);
        return item;
    }

    /**
     * With no icon and mode 0 the item is plain text; with any other mode that item is discarded
     * and a second one is built with a null icon.
     */
    public static JMenuItem createIconItem(String name, String command, String fileName, JMenu menu) {
        JMenuItem item = null;
        ImageIcon icon = DialogUtil.loadIcon(fileName);
        if (icon == null) {
            item = new JMenuItem(name);
            if (ErrorReporter.mode == 0) {
                addItem(item, command, menu);
                return item;
            }
        }
        item = new JMenuItem(name, icon);
        addItem(item, command, menu);
        return item;
    }

    public static JMenuItem createMnemonicItem(String name, String command, JMenu menu, char mnemonic) {
        JMenuItem item = createMenuItem(name, command, menu);
        item.setMnemonic(mnemonic);
        return item;
    }

    public static JMenuItem createAcceleratorItem(String name, String command, JMenu menu, KeyStroke accelerator) {
        JMenuItem item = createMenuItem(name, command, menu);
        item.setAccelerator(accelerator);
        return item;
    }

    /**
     * A null label or command returns null, which createMenuWithIcon passes on to its caller.
     */
    public static JMenu createMenu(String label, String command, ChangeListener listener) {
        if (label == null || command == null)
            return null;
        JMenu menu = new JMenu(label);
        if (listener != null)
            menu.addChangeListener(listener);
        menu.setActionCommand(command);
        return menu;
    }

    public static JMenu createMenuWithIcon(String label, String command, String fileName, ChangeListener listener) {
        JMenu menu = createMenu(label, command, listener);
        if (menu != null) {
            ImageIcon icon = DialogUtil.loadIcon(fileName);
            if (icon != null)
                menu.setIcon(icon);
        }
        return menu;
    }

    /**
     * Affects only items added afterwards; null leaves their background as Swing sets it.
     */
    public static void setMenuBackground(Color background) {
        menuBackground = background;
    }

    public static Color getMenuBackground() {
        return menuBackground;
    }
}
