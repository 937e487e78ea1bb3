/*
 * Builds a popup menu for a frame, places it on screen and lets observers hear item actions. The
 * constructor resets the mode, then setup creates the JPopupMenu and adds up to two ArmButton
 * items, E and D, sharing one PopupActionListener. It also binds Escape to a PopupKeyAction.
 * Helpers reach the items and fireChange through the static accessors, and fireChange sends an
 * Integer id to every registered Observer.
 */
package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.i.ArmButton;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.util.Observable;
import java.util.Observer;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;

public final class PopupMenuManager extends Observable {
	/**
	 * The two-argument constructor uses this for both item flags, so both items are requested.
	 */
	private final static boolean DEFAULT_FLAG = true;
	public static final int WHEN_FOCUSED = JComponent.WHEN_FOCUSED;
	public static final int WHEN_ANCESTOR_OF_FOCUSED = JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT;
	public static final int WHEN_IN_FOCUSED_WINDOW = JComponent.WHEN_IN_FOCUSED_WINDOW;

	private static final String ITEM_TEXT_E, ITEM_TEXT_D;

	static {
		ITEM_TEXT_D = decode("");
		ITEM_TEXT_E = decode("");
	}

	private JPopupMenu popupMenu = null;
	private PopupKeyAction keyAction = null;

	private ArmButton editItem = null;
	private ArmButton deleteItem = null;

	private JFrame frame = null;

	/**
	 * Only stored and returned here; bindKey takes its own mode argument and does not read this
	 * field.
	 */
	private int mode = WHEN_FOCUSED;

	public PopupMenuManager(JFrame frame, Color bgColor, boolean implementDeleteItem, boolean implementCloseItem) {
		super(); 
		reset();
		setup(frame, bgColor, implementDeleteItem, implementCloseItem);
	}

	public PopupMenuManager(JFrame frame, Color bgColor) {
		this(frame, bgColor, DEFAULT_FLAG, DEFAULT_FLAG);
	}

	// XOR-decodes an obfuscated string constant
	private static String decode(String s) {
		// The key cycles with the index modulo 5 through 7, 63, 81, 36, 83.
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 7;
					break;
				case 1:
					key = 63;
					break;
				case 2:
					key = 81;
					break;
				case 3:
					key = 36;
					break;
				default:
					key = 83;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	public void setPopupMenu(JPopupMenu menu) {
		popupMenu = menu;
	}

	public JPopupMenu getPopupMenu() {
		return popupMenu;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public int getMode() {
		return mode;
	}

	public void reset() {
		setMode(WHEN_FOCUSED);
	}

	public void registerObserver(Object observer) {
		// Null and objects that are not Observers are ignored without error.
		if (observer == null) return;
		if (observer instanceof Observer) {
			addObserver((Observer)observer);
		}
	}

	private void fireChange(int id) {
		// setChanged must come first, or Observable skips the notification.
		setChanged(); notifyObservers(new Integer(id));
	}

	private void initItem(ArmButton item, char mnemonic, JPopupMenu menu, Color bgColor, PopupActionListener listener) {
		if (item == null) return;
		if (listener != null) item.addActionListener(listener);
		item.setMnemonic(mnemonic);
		if (bgColor != null) {
			item.setBackground(bgColor);
		}
		if (menu != null) menu.add(item);
	}

	private ArmButton buildItem(ArmButton item, String name, String icon1, String icon2, String icon3, char mnemonic, JPopupMenu menu, Color bgColor, PopupActionListener listener) {
		// A null or empty name creates no item and returns null, so the matching field stays null
		// and gets no listener.
		if ((name == null) || (name.equals(""))) return null;
		if (icon1 == null) icon1 = "";
		// A null base path is loaded as an empty path. Pressed and rollover icons are only tried
		// when the base icon loaded.
		ImageIcon ai = DialogUtil.loadIcon(icon1);
		if (item == null) item = new ArmButton();
		if (name != null) item.setText(name);
		if (ai != null) {
			item.setIcon(ai);
			if ((icon2 != null) && (icon2.length() > 0)) {
				ai = DialogUtil.loadIcon(icon2);
				if (ai != null) {
					item.setPressedIcon(ai);
				}
			}
			if ((icon3 != null) && (icon3.length() > 0)) {
				ai = DialogUtil.loadIcon(icon3);
				if (ai != null) {
					item.setRolloverIcon(ai);
				}
			}
		}
		initItem(item, mnemonic, menu, bgColor, listener);
		return item;
	}

	private ArmButton newItem(String name, String icon1, String icon2, String icon3, char mnemonic, JPopupMenu menu, Color bgColor, PopupActionListener listener) {
		return buildItem(null, name, icon1, icon2, icon3, mnemonic, menu, bgColor, listener);
	}

	private ArmButton newSimpleItem(String name, String icon, char mnemonic, JPopupMenu menu, Color bgColor, PopupActionListener listener) {
		return buildItem(null, name, icon, null, null, mnemonic, menu, bgColor, listener);
	}

	private void setup(JFrame frame, Color bgColor, boolean implementDeleteItem, boolean implementCloseItem) {
		this.frame = frame;
		JPopupMenu menu = new JPopupMenu();
		setPopupMenu(menu);
		if (bgColor != null) {
			menu.setBackground(bgColor);
		}
		// A single listener instance is attached to both items.
		PopupActionListener listener = new PopupActionListener(this, null);
		if (implementCloseItem) {
			// The E item depends on implementCloseItem and the D item on implementDeleteItem; each
			// gets no icon.
			editItem = newSimpleItem(ITEM_TEXT_E, null, 'E', menu, bgColor, listener);
		}
		if (implementDeleteItem) {
			deleteItem = newSimpleItem(ITEM_TEXT_D, null, 'D', menu, bgColor, listener);
		}
		// The typed Escape character, bound while the menu's window has focus.
		KeyStroke key = KeyStroke.getKeyStroke('\u001b');
		if (key != null) {
			bindKey(key, WHEN_IN_FOCUSED_WINDOW);
		}
	}

	public void showAt(Component invoker, int x, int y) {
		int flag = ErrorReporter.resultCode;
		JPopupMenu menu = getPopupMenu();
		if (menu == null) return;
		int w = menu.getWidth();
		int h = menu.getHeight();
		// Uses the laid-out size when there is one, else the preferred size, since a menu not yet
		// shown may report 0 by 0.
		if ((w <= 0) || (h <= 0)) {
			w = menu.getPreferredSize().width;
			h = menu.getPreferredSize().height;
		}
		Point pt = null;
		if (invoker != null) {
			// The invoker must be showing on screen for getLocationOnScreen.
			pt = invoker.getLocationOnScreen();
		}
		int x0 = 0;
		int y0 = 0;
		if (pt != null) {
			x0 = pt.x;
			y0 = pt.y;
		}
		Toolkit tk = Toolkit.getDefaultToolkit();
		Dimension screenSize = tk.getScreenSize();
		// With resultCode 0 on a 1920-wide screen, invoker at x0 1800, x 50, width 200: 2050
		// overflows, 1650 does not, so x becomes 1650, left of the point. It is centred only when
		// even the flipped edge overflows.
		if (((x0 + x + w) > screenSize.width) || ((y0 + y + h) > screenSize.height)) {
			if ((x0 + x + w) > screenSize.width) {
				if ((x0 + x - w) > screenSize.width) {
					x = (screenSize.width - w) / 2;
					if (flag != 0) {
						x = x0 + x - w;
						x = x0 + x + w;
					}
				} else {
					x = x0 + x - w;
					if (flag != 0) {
						x = x0 + x + w;
					}
				}
			} else {
				x = x0 + x;
			}
			if ((y0 + y + h) > screenSize.height) {
				if ((y0 + y - h) > screenSize.height) {
					y = (screenSize.height - h) / 2;
					if (flag != 0) {
						y = y0 + y - h;
						y = y0 + y + h;
					}
				} else {
					y = y0 + y - h;
					if (flag != 0) {
						y = y0 + y + h;
					}
				}
			} else {
				y = y0 + y;
			}
			// The coordinates are now absolute screen values, so the menu is placed with
			// setLocation rather than show, which takes invoker-relative ones.
			menu.setInvoker(invoker);
			menu.setLocation(x, y);
			menu.setVisible(true);
		} else {
			// Fits on screen, so show places it relative to the invoker.
			menu.show(invoker, x, y);
		}
	}

	public boolean bindKey(KeyStroke key, int mode) {
		// Returns false for a null key, a mode other than the three constants, or no menu. One
		// lazily created PopupKeyAction serves every binding.
		if (key == null) return false;
		if (! ((mode == WHEN_FOCUSED) || (mode == WHEN_IN_FOCUSED_WINDOW) || (mode == WHEN_ANCESTOR_OF_FOCUSED))) {
			return false;
		}
		JPopupMenu menu = getPopupMenu();
		if (menu == null) return false;
		if (keyAction == null) {
			keyAction = new PopupKeyAction(this, null);
		}
		menu.registerKeyboardAction(keyAction, key, mode);
		return true;
	}

	/**
	 * Static accessors let helper classes reach the items and fire changes.
	 */
	static ArmButton getDeleteItem(PopupMenuManager x) {
		return x.deleteItem;
	}
	static ArmButton getEditItem(PopupMenuManager x) {
		return x.editItem;
	}
	static void fireChangeFor(PopupMenuManager x, int y) {
		x.fireChange(y);
	}

}
