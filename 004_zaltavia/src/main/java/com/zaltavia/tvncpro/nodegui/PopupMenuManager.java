/*
 * Builds a JPopupMenu with up to two items, E and D, that share one MenuActionListener, and shows
 * it at a position that keeps it on screen. The class is an Observable: registered Observers
 * receive each notification code as an Integer. Other classes in the package reach its items and
 * fire notifications through the static accessors. The constructor resets mode to MODE_FIRST
 * before it builds the menu, and building the menu also binds the Escape keystroke to an
 * EscapeKeyAction.
 */
package com.zaltavia.tvncpro.nodegui;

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

public final class PopupMenuManager extends Observable
{

	private static final boolean visibleByDefault = true;

	private JPopupMenu menu = null;
	private EscapeKeyAction keyHandler = null;

	private com.zaltavia.tvncpro.ui.MenuButton itemE = null;
	private com.zaltavia.tvncpro.ui.MenuButton itemD = null;

	private JFrame owner = null;

	public static final int MODE_FIRST = 0;
	public static final int MODE_SECOND = 1;
	public static final int MODE_THIRD = 2;

	private int mode = MODE_FIRST;

	public PopupMenuManager(JFrame owner, Color bg, boolean includeD, boolean includeE)
	{
		super();
		reset();
		initMenu(owner, bg, includeD, includeE);
	}

	public PopupMenuManager(JFrame owner, Color bg)
	{
		this(owner, bg, visibleByDefault, visibleByDefault);
	}

	public void setMenu(JPopupMenu m)
	{
		menu = m;
	}

	public JPopupMenu getMenu()
	{
		return menu;
	}

	public void setMode(int value)
	{
		mode = value;
	}

	public int getMode()
	{
		return mode;
	}

	public void reset()
	{
		setMode(MODE_FIRST);
	}

	/**
	 * Objects that are not Observers, including null, are ignored without error.
	 */
	public void registerObserver(Object obj)
	{
		if(obj != null && obj instanceof Observer)
			addObserver((Observer) obj);
	}

	private void notifyChange(int code)
	{
		// Observable skips notifyObservers unless setChanged is called first.
		setChanged();
		notifyObservers(new Integer(code));
	}

	private void configureItem(com.zaltavia.tvncpro.ui.MenuButton item,
							   char mnemonic, JPopupMenu menu, Color bg, MenuActionListener listener)
	{

		if(item == null)
			return;

		if(listener != null)
			item.addActionListener(listener);

		item.setMnemonic(mnemonic);

		if(bg != null)
			item.setBackground(bg);

		if(menu != null)
			menu.add(item);

	}

	private com.zaltavia.tvncpro.ui.MenuButton createItem(com.zaltavia.tvncpro.ui.MenuButton item,
										 String text, String iconPath, String pressedIconPath, String rolloverIconPath,
										 char mnemonic, JPopupMenu menu, Color bg, MenuActionListener listener)
	{

		// An empty or null label yields no item, so the matching field stays null and nothing is
		// added to the menu.
		if(text == null || text.equals(""))
			return null;

		if(iconPath == null)
			iconPath = "";
		ImageIcon icon = DialogUtil.loadIcon(iconPath);

		if(item == null)
			item = new com.zaltavia.tvncpro.ui.MenuButton();

		if(text != null)
			item.setText(text);

		// Pressed and rollover icons are tried only when the base icon loaded, and each is set
		// only if its own load succeeds.
		if(icon != null)
		{
			item.setIcon(icon);

			if(pressedIconPath != null && pressedIconPath.length() > 0)
			{
				ImageIcon pressedIcon = DialogUtil.loadIcon(pressedIconPath);
				if(pressedIcon != null)
					item.setPressedIcon(pressedIcon);
			}

			if(rolloverIconPath != null && rolloverIconPath.length() > 0)
			{
				ImageIcon rolloverIcon = DialogUtil.loadIcon(rolloverIconPath);
				if(rolloverIcon != null)
					item.setRolloverIcon(rolloverIcon);
			}
		}

		configureItem(item, mnemonic, menu, bg, listener);
		return item;
	}

	private com.zaltavia.tvncpro.ui.MenuButton createItemWithIcons(String text,
												  String iconPath, String pressedIconPath, String rolloverIconPath,
												  char mnemonic, JPopupMenu menu, Color bg, MenuActionListener listener)
	{

		return createItem(null, text, iconPath, pressedIconPath, rolloverIconPath, mnemonic, menu, bg, listener);

	}

	private com.zaltavia.tvncpro.ui.MenuButton createSimpleItem(String text,
											   String iconPath, char mnemonic, JPopupMenu menu, Color bg, MenuActionListener listener)
	{

		return createItem(null, text, iconPath, null, null, mnemonic, menu, bg, listener);

	}

	private void initMenu(JFrame owner, Color bg, boolean includeD, boolean includeE)
	{

		this.owner = owner;

		JPopupMenu menu = new JPopupMenu();
		setMenu(menu);
		if(bg != null)
			menu.setBackground(bg);

		MenuActionListener listener = new MenuActionListener(this, null);

		if(includeE)
			itemE = createSimpleItem(labelE, null, 'E', menu, bg, listener);

		if(includeD)
			itemD = createSimpleItem(labelD, null, 'D', menu, bg, listener);

		KeyStroke key = KeyStroke.getKeyStroke('\u001b');
		// MODE_THIRD is 2, the value of JComponent.WHEN_IN_FOCUSED_WINDOW, so it passes bindKey's
		// check and Escape is registered for the whole focused window.
		if(key != null)
			bindKey(key, MODE_THIRD);

	}

	public void showAt(Component invoker, int x, int y)
	{

		final int iconPathD = com.zaltavia.tvncpro.nodegui.ErrorReporter.iconPathD;
		JPopupMenu menu = getMenu();
		if(menu == null)
			return;

		// A menu that has not been laid out yet reports size 0, so the preferred size is used in
		// its place.
		int mw = menu.getWidth();
		int mh = menu.getHeight();
		if(mw <= 0 || mh <= 0)
		{
			mw = menu.getPreferredSize().width;
			mh = menu.getPreferredSize().height;
		}

		Point c = null;
		// getLocationOnScreen requires the invoker to be showing; otherwise AWT throws
		// IllegalComponentStateException.
		if(invoker != null)
			c = invoker.getLocationOnScreen();

		int dx = 0;
		int dy = 0;
		if(c != null)
		{
			dx = c.x;
			dy = c.y;
		}

		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();

		// If the menu fits, show places it relative to the invoker. Otherwise the position is
		// converted to screen coordinates by adding the invoker's origin (dx, dy), because
		// setLocation on a popup takes screen coordinates.
		if((dx + x + mw > dim.width) || (dy + y + mh > dim.height))
		{
			// Example with iconPathD 0: screen width 1920, invoker at x 1800, x 50 and menu width
			// 200 give 2050, which is past 1920. The shifted value 1650 is not past the edge, so
			// the menu opens to the left at 1650. The menu is centred only if even that shifted
			// edge lies beyond the screen width.
			if(dx + x + mw > dim.width)
			{
				if(dx + x - mw > dim.width)
				{
					x = (dim.width - mw) / 2;
					if(iconPathD != 0)
					{
						x = dx + x - mw;
						x = dx + x + mw;
					}
				}
				else
				{
					x = dx + x - mw;
					if(iconPathD != 0)
					{
						x = dx + x + mw;
					}
				}
			}
			else
			{
				x = dx + x;
			}

			if(dy + y + mh > dim.height)
			{
				// The vertical case mirrors the horizontal one. When it centres with iconPathD 0,
				// the menu is shown at once at the x already chosen.
				if(dy + y - mh > dim.height)
				{
					y = (dim.height - mh) / 2;
					if(iconPathD == 0)
					{
						menu.setInvoker(invoker);
						menu.setLocation(x, y);
						menu.setVisible(true);
						return;
					}
					y = dy + y - mh;
					y = dy + y + mh;
				}
				else
				{
					y = dy + y - mh;
					if(iconPathD != 0)
					{
						y = dy + y + mh;
					}
				}
			}
			else
			{
				y = dy + y;
			}

			menu.setInvoker(invoker);
			menu.setLocation(x, y);
			menu.setVisible(true);

			return;

		}

		menu.show(invoker, x, y);

	}

	/**
	 * Returns false for a null key, for a condition other than the three JComponent ones, or when
	 * there is no menu. One EscapeKeyAction is created lazily and reused for every key that is
	 * bound.
	 */
	public boolean bindKey(KeyStroke key, int conditionCode)
	{

		if(key == null)
			return false;

		if(conditionCode != JComponent.WHEN_FOCUSED
		   && conditionCode != JComponent.WHEN_IN_FOCUSED_WINDOW
		   && conditionCode != JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
			return false;

		JPopupMenu menu = getMenu();
		if(menu == null)
			return false;

		if(keyHandler == null)
			keyHandler = new EscapeKeyAction(this, null);

		menu.registerKeyboardAction(keyHandler, key, conditionCode);

		return true;
	}

	/**
	 * These package-level accessors let other classes act on a given manager's private items and
	 * notifications.
	 */
	static com.zaltavia.tvncpro.ui.MenuButton getItemDOf(PopupMenuManager manager)
	{
		return manager.itemD;
	}

	static com.zaltavia.tvncpro.ui.MenuButton getItemEOf(PopupMenuManager manager)
	{
		return manager.itemE;
	}

	static void notifyChangeOf(PopupMenuManager manager, int code)
	{
		manager.notifyChange(code);
	}

	// Undoes the five-step XOR mask on the stored string literals.
	private static String decode(String s)
	{
		char[] cs = s.toCharArray();
		for(int n = 0; n < cs.length; n++)
		{
			int mask;
			switch(n % 5)
			{
				case 0:
					mask = 12;
					break;
				case 1:
					mask = 58;
					break;
				case 2:
					mask = 12;
					break;
				case 3:
					mask = 116;
					break;
				default:
					mask = 25;
					break;
			}
			cs[n] = (char) (cs[n] ^ mask);
		}
		return new String(cs).intern();
	}

	private static final String labelE = decode("");
	private static final String labelD = decode("");

}
