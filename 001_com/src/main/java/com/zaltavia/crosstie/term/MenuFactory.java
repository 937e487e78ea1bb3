package com.zaltavia.crosstie.term;

import java.awt.Color;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.KeyStroke;
import javax.swing.border.SoftBevelBorder;
import javax.swing.event.ChangeListener;

/**
 * This a helper class building menus and menu items. This class cannot be
 * instantiated. The two public variables <code>menuBorder</code> and
 * <code>itemBorder</code> have an initial setting of
 * <code>BevelBorder.RAISED</code>.
 */
public final class MenuFactory {

	static final boolean REPAINT_ON_DEACTIVATE = true;

	static final boolean ACTIVATE_BY_MOUSE_LISTENER = true;

	static final boolean DESELECT_ITEMS = true;

	/**
	 * The menu border.
	 */
	public static SoftBevelBorder menuBorder = null;

	/**
	 * The item border.
	 */
	public static SoftBevelBorder itemBorder = null;

	/**
	 * The default action listener to be attached to all items.
	 */
	private static ActionListener defaultListener = null;

	/**
	 * The change listener to be attached to all items.
	 */
	private static ChangeListener changeListener = null;

	static {
		menuBorder = new SoftBevelBorder(SoftBevelBorder.RAISED);
		itemBorder = new SoftBevelBorder(SoftBevelBorder.RAISED);
		MenuFactory.background = null;
	}

	/**
	 * The background color to be used for the items.
	 */
	private static Color background = null;

	/**
	 * Constructs a new instance.
	 */
	private MenuFactory() {
		// Do nothing.
	}

	/**
	 * Sets/replaces the default listener.
	 * 
	 * @param listener
	 *            the default listener.
	 */
	public static void setDefaultListener(ActionListener listener) {
		MenuFactory.defaultListener = listener;
	}

	/**
	 * Returns the default listener.
	 * 
	 * @returns the default listener.
	 */
	public static ActionListener getDefaultListener() {
		return MenuFactory.defaultListener;
	}

	/**
	 * Sets/replaces the change listener.
	 * 
	 * @param listener
	 *            the change listener.
	 */
	public static void setChangeListener(ChangeListener listener) {
		MenuFactory.changeListener = listener;
	}

	/**
	 * Returns the change listener.
	 * 
	 * @returns the change listener.
	 */
	public static ChangeListener getChangeListener() {
		return MenuFactory.changeListener;
	}

	/**
	 * Adds a separator to the menu specified <em>at the current position</em>.
	 * 
	 * @param menu
	 *            the menu on which this operation will be performed.
	 */
	public static void addSeparator(JMenu menu) {
		if (menu != null) {
			menu.addSeparator();
		}
	}

	/**
	 * Applies the border specified to the component specified if that component
	 * happens to be either <code>JMenu</code> or <code>JMenuItem</code> .
	 * 
	 * @param object
	 *            the menu or menu item.
	 * @param border
	 *            the border.
	 */
	public static void applyBorder(Object object, SoftBevelBorder border) {
		if (object != null) {
			if (object instanceof JMenu) {
				((JMenu) object).setBorder(border);
				if (ConnectDialog.guard == 0) {
					return;
				}
			}
			if (object instanceof JMenuItem) {
				((JMenuItem) object).setBorder(border);
			}
		}
	}

	/**
	 * Applies the border specified to the component specified if that component
	 * happens to be either <code>JMenu</code> or <code>JMenuItem</code> .
	 * This method has the same effect as applyBorder.
	 * 
	 * @param object
	 *            the menu or menu item.
	 * @param border
	 *            the border.
	 */
	public static void applyBorderAlt(Object object, SoftBevelBorder border) {
		if (object != null) {
			if (object instanceof JMenu) {
				((JMenu) object).setBorder(border);
				if (ConnectDialog.guard == 0) {
					return;
				}
			}
			if (object instanceof JMenuItem) {
				((JMenuItem) object).setBorder(border);
			}
		}
	}

	/**
	 * Adds the item specified to the menu if neither is null, sets the
	 * background, the listeners, the action command and the item border.
	 * 
	 * @param item
	 *            the item.
	 * @param action
	 *            the action command.
	 * @param menu
	 *            the menu which receives the item.
	 */
	private static void addItem(JMenuItem item, String action, JMenu menu) {
		if ((item != null) && (menu != null)) {
			if (MenuFactory.background != null) {
				item.setBackground(MenuFactory.background);
			}
			menu.add(item);
			if (MenuFactory.defaultListener != null) {
				item.addActionListener(MenuFactory.defaultListener);
			}
			if (MenuFactory.changeListener != null) {
				item.addChangeListener(MenuFactory.changeListener);
			}
			item.setActionCommand(action);
			MenuFactory.applyBorderAlt(item, MenuFactory.itemBorder);
		}
	}

	/**
	 * Creates a <code>JCheckBoxMenuItem</code> instance and adds it to the
	 * menu.
	 * 
	 * @param caption
	 *            the caption of the item.
	 * @param action
	 *            the action command.
	 * @param menu
	 *            the menu which receives the item.
	 * @param shortcutKey
	 *            the mnemonic of the item.
	 * @param checked
	 *            the initial state.
	 */
	public static JCheckBoxMenuItem checkBoxItem(String caption, String action,
			JMenu menu, char shortcutKey, boolean checked) {
		JCheckBoxMenuItem item = new JCheckBoxMenuItem(caption, checked);
		MenuFactory.addItem(item, action, menu);
		item.setMnemonic(shortcutKey);
		return item;
	}

	/**
	 * Creates a <code>JRadioButtonMenuItem</code> instance and adds it to the
	 * menu.
	 * 
	 * @param caption
	 *            the caption of the item.
	 * @param action
	 *            the action command.
	 * @param menu
	 *            the menu which receives the item.
	 */
	public static JMenuItem radioItem(String caption, String action, JMenu menu) {
		JRadioButtonMenuItem item = new JRadioButtonMenuItem(caption);
		MenuFactory.addItem(item, action, menu);
		return item;
	}

	/**
	 * Creates a <code>JRadioButtonMenuItem</code> instance with a mnemonic and
	 * adds it to the menu.
	 * 
	 * @param caption
	 *            the caption of the item.
	 * @param action
	 *            the action command.
	 * @param menu
	 *            the menu which receives the item.
	 * @param shortcutKey
	 *            the mnemonic of the item.
	 */
	public static JMenuItem radioItem(String caption, String action, JMenu menu,
			char shortcutKey) {
		JMenuItem item = MenuFactory.radioItem(caption, action, menu);
		if (item != null) {
			item.setMnemonic(shortcutKey);
		}
		return item;
	}

	/**
	 * Creates a normal <code>JMenuItem</code> instance and adds it to the
	 * menu.
	 * 
	 * @param caption
	 *            the caption of the item.
	 * @param action
	 *            the action command.
	 * @param menu
	 *            the menu which receives the item.
	 */
	public static JMenuItem menuItem(String caption, String action, JMenu menu) {
		JMenuItem item = new JMenuItem(caption);
		MenuFactory.addItem(item, action, menu);
		return item;
	}

	/**
	 * Returns a menu item with an icon. If the icon cannot be loaded, the item
	 * is constructed without one.
	 * 
	 * @param caption
	 *            the caption of the menu item.
	 * @param action
	 *            the action of the menu item.
	 * @param name
	 *            the name of the icon.
	 * @param menu
	 *            the menu which receives the menu item.
	 * @returns the menu item.
	 */
	public static JMenuItem iconMenuItem(String caption, String action,
			String name, JMenu menu) {
		ImageIcon icon = MenuFactory.loadIcon(name);
		JMenuItem item = null;
		if (icon == null) {
			item = new JMenuItem(caption);
			if (ConnectDialog.guard == 0) {
				MenuFactory.addItem(item, action, menu);
				return item;
			}
		}
		item = new JMenuItem(caption, icon);
		MenuFactory.addItem(item, action, menu);
		return item;
	}

	/**
	 * Creates a normal <code>JMenuItem</code> instance with a mnemonic and
	 * adds it to the menu.
	 * 
	 * @param caption
	 *            the caption of the menu item.
	 * @param action
	 *            the action of the menu item.
	 * @param menu
	 *            the menu which receives the menu item.
	 * @param shortcutKey
	 *            the mnemonic of the item.
	 */
	public static JMenuItem menuItem(String caption, String action, JMenu menu,
			char shortcutKey) {
		JMenuItem item = MenuFactory.menuItem(caption, action, menu);
		item.setMnemonic(shortcutKey);
		return item;
	}

	/**
	 * Creates a menu item with an accelerator key.
	 * 
	 * @param caption
	 *            the caption of the menu item.
	 * @param action
	 *            the action of the menu item.
	 * @param menu
	 *            the menu which receives the menu item.
	 * @param acceleratorKey
	 *            the accelerator of the item.
	 * @returns the menu item.
	 */
	public static JMenuItem acceleratorItem(String caption, String action,
			JMenu menu, KeyStroke acceleratorKey) {
		JMenuItem item = MenuFactory.menuItem(caption, action, menu);
		item.setAccelerator(acceleratorKey);
		return item;
	}

	/**
	 * Creates and returns a menu instance for the caption supplied. If a change
	 * listener is given, the menu is registered with it.
	 * 
	 * @param caption
	 *            the caption for the menu.
	 * @param action
	 *            the action.
	 * @param listener
	 *            the change listener
	 * @returns the menu or null if caption or action is null.
	 */
	public static JMenu createMenu(String caption, String action,
			ChangeListener listener) {
		if ((caption == null) || (action == null)) {
			return null;
		}
		JMenu menu = new JMenu(caption);
		if (listener != null) {
			menu.addChangeListener(listener);
		}
		menu.setActionCommand(action);
		return menu;
	}

	/**
	 * Creates and returns a menu instance for the caption supplied with an
	 * icon, if the icon can be loaded.
	 * 
	 * @param caption
	 *            the caption for the menu.
	 * @param action
	 *            the action.
	 * @param name
	 *            the icon name.
	 * @param listener
	 *            the change listener
	 * @returns the menu.
	 */
	public static JMenu createMenu(String caption, String action, String name,
			ChangeListener listener) {
		JMenu menu = MenuFactory.createMenu(caption, action, listener);
		if (menu != null) {
			ImageIcon icon = MenuFactory.loadIcon(name);
			if (icon != null) {
				menu.setIcon(icon);
			}
		}
		return menu;
	}

	/**
	 * Creates an entry for a pop up menu.
	 * 
	 * @param name
	 *            the caption of the item.
	 * @param lookupName
	 *            the icon name.
	 * @param mnemonic
	 *            the mnemonic for the item, or 0 for none.
	 * @param popup
	 *            the pop up menu receiving the item.
	 * @param back
	 *            the background color of the item.
	 * @param listener
	 *            the action listener to be registered.
	 * @returns the item or null if the name is null or empty.
	 */
	public static JMenuItem popupItem(String name, String lookupName,
			char mnemonic, JPopupMenu popup, Color back,
			ActionListener listener) {
		if ((name == null) || name.equals("")) {
			return null;
		}
		if (lookupName == null) {
			lookupName = "";
		}
		ImageIcon icon = MenuFactory.loadIcon(lookupName);
		JMenuItem item = null;
		if (icon == null) {
			item = new JMenuItem(name);
			if (ConnectDialog.guard != 0) {
				item = new JMenuItem(name, icon);
			}
		} else {
			item = new JMenuItem(name, icon);
		}
		if (item != null) {
			if (listener != null) {
				item.addActionListener(listener);
			}
			if (mnemonic != (char) 0) {
				item.setMnemonic(mnemonic);
			}
			if (back != null) {
				item.setBackground(back);
			}
			if (popup != null) {
				popup.add(item);
			}
		}
		return item;
	}

	/**
	 * Icons are not loaded; always returns null.
	 * 
	 * @param name
	 *            the name of the icon.
	 * @returns null.
	 */
	private static ImageIcon loadIcon(String name) {
		return null;
	}

	/**
	 * Sets the background of the items generated here.
	 * 
	 * @param background
	 *            the background.
	 */
	public static void setBackground(Color background) {
		MenuFactory.background = background;
	}

}
