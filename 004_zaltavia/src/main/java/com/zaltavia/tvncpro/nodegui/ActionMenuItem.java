/*
 * A menu button that shows one of two configurations, D or H. Each configuration has a text, an
 * icon, an Alt-letter accelerator and a mnemonic. Texts, icons and keystrokes are held in static
 * fields, so every instance shares them, and a change made through one instance reaches all the
 * others at their next refresh. Each constructor passes its arguments to MenuButton and then
 * applies D as enabled, which replaces any text or icon it was just given. applyState later
 * chooses D or H from a TreeNode's connection state, and configure writes the chosen values onto
 * the button.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.InputEvent;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

public final class ActionMenuItem extends com.zaltavia.tvncpro.ui.MenuButton
{
	static final long serialVersionUID = 449985005320101146L;

	private static final String initialTextD = decode("");
	private static final String initialTextH = decode("");

	private static final String iconNameD = decode("");
	private static final String iconNameH = decode("");

	private static ImageIcon iconD = null;
	private static ImageIcon iconH = null;

	private static KeyStroke keyD = null;
	private static KeyStroke keyH = null;

	private static String textD = initialTextD;
	private static String textH = initialTextH;

	private boolean showIcon = true;

	public ActionMenuItem()
	{
		super();
		refreshD(ENABLED);
	}

	public ActionMenuItem(Icon icon)
	{
		super(icon);
		refreshD(ENABLED);
	}

	public ActionMenuItem(String text)
	{
		super(text);
		refreshD(ENABLED);
	}

	public ActionMenuItem(Action a)
	{
		super(a);
		refreshD(ENABLED);
	}

	public ActionMenuItem(String text, Icon icon)
	{
		super(text, icon);
		refreshD(ENABLED);
	}

	public ActionMenuItem(String text, int mnemonic)
	{
		super(text, mnemonic);
		refreshD(ENABLED);
	}

	/**
	 * A connected default node selects H, and any other connected node selects enabled D. With no
	 * connected node, disabled D is chosen when AppContext.isFlagSet() is true, and enabled D
	 * otherwise. Each choice returns at once only while ErrorReporter.iconPathD is 0; otherwise
	 * the later refreshD calls also run, and their settings are the ones that last.
	 */
	public void applyState(TreeNode entry)
	{
		final int iconPathD = com.zaltavia.tvncpro.nodegui.ErrorReporter.iconPathD;
		if(entry != null && entry.isConnected())
		{
			if(entry.isDefault())
			{
				refreshH();
				if(iconPathD == 0)
					return;
			}
			refreshD(ENABLED);
			if(iconPathD == 0)
				return;
		}

		if(AppContext.isFlagSet())
		{
			refreshD(!ENABLED);
			if(iconPathD == 0)
				return;
		}

		refreshD(ENABLED);
	}

	private void refreshD(boolean enabled)
	{

		// The icon and keystroke are built on first use and then reused by every instance.
		if(iconD == null)
			iconD = DialogUtil.loadIcon(iconNameD);

		if(keyD == null)
			keyD = KeyStroke.getKeyStroke('D', InputEvent.ALT_MASK);

		configure(textD, iconD, enabled, 'D', keyD);

	}

	private void refreshH()
	{

		if(iconH == null)
			iconH = DialogUtil.loadIcon(iconNameH);

		if(keyH == null)
			keyH = KeyStroke.getKeyStroke('H', InputEvent.ALT_MASK);

		configure(textH, iconH, ENABLED, 'H', keyH);

	}

	private void configure(String text, Icon icon, boolean enabled, char mnemonic, KeyStroke key)
	{

		if(text == null || text == "")
			text = "";
		setText(text);

		if(showIcon)
		{
			setIcon(icon);
			// A nonzero ErrorReporter.iconPathD removes the icon that was just set.
			if(com.zaltavia.tvncpro.nodegui.ErrorReporter.iconPathD != 0)
				setIcon(null);
		}
		else
			setIcon(null);

		setEnabled(enabled);

		setMnemonic(mnemonic);

		setAccelerator(key);

	}

	public void setTextD(String s)
	{
		// textD is static, so this renames D for all instances, and a button shows the new text
		// only at its next refreshD.
		textD = s;
	}

	public String getTextD()
	{
		return textD;
	}

	public void setTextH(String s)
	{
		textH = s;
	}

	public String getTextH()
	{
		return textH;
	}

	public void setShowIcon(boolean b)
	{
		showIcon = b;
		if(!showIcon)
			setIcon(null);
	}

	public boolean getShowIcon()
	{
		return showIcon;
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
					mask = 55;
					break;
				case 1:
					mask = 127;
					break;
				case 2:
					mask = 3;
					break;
				case 3:
					mask = 109;
					break;
				default:
					mask = 81;
					break;
			}
			cs[n] = (char) (cs[n] ^ mask);
		}
		return new String(cs).intern();
	}

	public static final boolean ENABLED = true;

}
