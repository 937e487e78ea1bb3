/*
 * A button whose constructors all set its text to a shared fixed label and register a
 * ConfigButtonListener bound to the button. Package code opens the settings dialog through
 * showDialogFor. showDialog creates a new Config on first use when none has been set, then builds
 * a ConfigDialog with those settings and the last color passed to setBackground.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

public final class ConfigButton extends JButton
{
	static final long serialVersionUID = 7386388722761802032L;

	/**
	 * Computed once when the class loads and shared by every instance.
	 */
	private static final String label = unscramble ("");

	// variable containing current settings
	private Config settings = null;
	private Color savedBackground = null;

	// constructors

	public ConfigButton ()
	{	super ();
		initialize ();
	}

	public ConfigButton (Icon icon)
	{	super (icon);
		initialize ();
	}

	public ConfigButton (String string)
	{	super (string);
		initialize ();
	}

	public ConfigButton (Action action)
	{	super (action);
		initialize ();
	}

	public ConfigButton (String string, Icon icon)
	{	super (string, icon);
		initialize ();
	}

	private void initialize ()
	{
		// This runs after the superclass constructor, so it replaces any text passed to the String
		// constructors.
		this.setText (label);

		this.addActionListener (new ConfigButtonListener (this));
	}

	private void showDialog ()
	{	if (getSettings () == null)
			setSettings (new Config ());
		new ConfigDialog (null, savedBackground, getSettings ());
	}

	@Override
	public void setBackground (Color background)
	{	if (background != null)
			super.setBackground (background);
		// The color is recorded even when it is null. The button then keeps its previous color
		// while the dialog receives null.
		savedBackground = background;
	}

	public void setSettings (Config newValue)
	{	settings = newValue;
	}

	public Config getSettings ()
	{	return (settings);
	}

	static void showDialogFor (ConfigButton button)
	{	button.showDialog ();
	}

	// strings are stored XOR-scrambled with a five-value key
	private static String unscramble (String scrambled)
	{	char[] chars = scrambled.toCharArray ();
		// Each char is XORed with a key chosen by its position mod 5; index 7, for example, uses
		// key 34. Applying the same XOR twice restores a char, so this one routine serves both
		// directions.
		for (int index = 0; index < chars.length; index++)
		{	int key;
			switch (index % 5)
			{
			case 0 : key = 93; break;
			case 1 : key = 15; break;
			case 2 : key = 34; break;
			case 3 : key = 30; break;
			default : key = 2; break;
			}
			chars [index] ^= key;
		}
		return new String (chars).intern ();
	}
}
