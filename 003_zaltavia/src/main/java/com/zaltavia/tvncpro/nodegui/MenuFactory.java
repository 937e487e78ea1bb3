package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.menu.ArmButton;
import com.zaltavia.tvncpro.menu.CheckMenuItem;
import com.zaltavia.tvncpro.menu.ToggleControl;

import java.awt.Color;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.KeyStroke;
import javax.swing.border.BevelBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.event.ChangeListener;

/**
  * Use this class to construct menus rapidly.  Call the <CODE> set*</CODE>
  * methods on it before calling any of the create calls so 
  * that you won't have to do so much tedious setup.
  *
  * <p>MenuFactory objects are of no use, so are not instantiable.
  */
public final class MenuFactory
{
	public static SoftBevelBorder raisedBorder = null;
	public static SoftBevelBorder loweredBorder = null;

	private static ActionListener defaultActionListener = null;
	private static ChangeListener defaultChangeListener = null;
	private static Color defaultBackground = null;

	private MenuFactory ()
	{
	}

	static
	{
		raisedBorder = new javax.swing.border.SoftBevelBorder (BevelBorder.RAISED);
		loweredBorder = new javax.swing.border.SoftBevelBorder (BevelBorder.RAISED);

		defaultBackground = null;
	}

	/**
	  * Set the default ActionListener that will be added to any components
	  * created through MenuFactory.
	  */
	public static void setDefaultActionListener (ActionListener l)
	{	defaultActionListener = l;
	}

	/**
	  * Get the default ActionListener that will be added to any components
	  * created through MenuFactory.  Returns null if none set.
	  */
	public static ActionListener getDefaultActionListener ()
	{	return (defaultActionListener);
	}

	/**
	  * Set the default ChangeListener that will be added to any components
	  * created through MenuFactory.
	  */
	public static void setDefaultChangeListener (ChangeListener l)
	{	defaultChangeListener = l;
	}

	/**
	  * Get the default ChangeListener that will be added to any components
	  * created through MenuFactory.  Returns null if none set.
	  */
	public static ChangeListener getDefaultChangeListener ()
	{	return (defaultChangeListener);
	}

	/**
	  * Add a separator if parent is not null.
	  */
	public static void addMenuSeparator (ToggleControl parent)
	{	if (parent != null)
			parent.addSeparator ();
	}

	/**
	  * Apply the given border to pane if pane is a ToggleControl or an ArmButton.
	  */
	public static void applyRaisedBorder (Object pane, SoftBevelBorder border)
	{	if (pane != null)
		{	if (pane instanceof ToggleControl)
				((ToggleControl)pane).setBorder (border);
			if (pane instanceof ArmButton)
				((ArmButton)pane).setBorder (border);
		}
	}

	/**
	  * Apply the given border to pane if pane is a ToggleControl or an ArmButton.
	  */
	public static void applyLoweredBorder (Object pane, SoftBevelBorder border)
	{	if (pane != null)
		{	if (pane instanceof ToggleControl)
				((ToggleControl)pane).setBorder (border);
			if (pane instanceof ArmButton)
				((ArmButton)pane).setBorder (border);
		}
	}

	/**
	  * Add the menu item if the item is non-null and the parent menu pane
	  * is non-null; install any known listeners; apply the lowered border
	  * and set the action command.
	  *
	  * <p>Sets the background property of item to a.o. getDefaultBackground
	  * () if set.
	  */
	public static void addMenuItem (ArmButton item, String actionCommand, ToggleControl parent)
	{	if (item != null && parent != null)
		{	if (defaultBackground != null)
				item.setBackground (defaultBackground);

			parent.add (item);

			if (defaultActionListener != null)
				item.addActionListener (defaultActionListener);

			if (defaultChangeListener != null)
				item.addChangeListener (defaultChangeListener);

			item.setActionCommand (actionCommand);
			applyLoweredBorder (item, loweredBorder);
		}
	}

	public static void addCheckMenuItem (CheckMenuItem item, String actionCommand, ToggleControl parent)
	{	if (item != null && parent != null)
		{	if (defaultBackground != null)
				item.setBackground (defaultBackground);

			parent.add (item);

			if (defaultActionListener != null)
				item.addActionListener (defaultActionListener);

			if (defaultChangeListener != null)
				item.addChangeListener (defaultChangeListener);

			item.setActionCommand (actionCommand);
			applyLoweredBorder (item, loweredBorder);
		}
	}

	/**
	  * Create a new check box menu item with a set wrapper.
	  */
	public static CheckMenuItem createCheckMenuItem (String name, String actionCommand, ToggleControl parent, char mnemonic, boolean defaultState)
	{	CheckMenuItem item = new CheckMenuItem (name, defaultState);
		addCheckMenuItem (item, actionCommand, parent);
		item.setMnemonic (mnemonic);
		return (item);
	}

	/**
	  * Creates no item; always returns null.
	  */
	public static ArmButton createMenuItem (String name, String actionCommand, ToggleControl parent)
	{	ArmButton item = null;
		addMenuItem (item, actionCommand, parent);
		return (item);
	}

	/**
	  * Calls createMenuItem, then installs a mnemonic character and returns the item.
	  */
	public static ArmButton createMnemonicMenuItem (String name, String actionCommand, ToggleControl parent, char mnemonicKey)
	{	ArmButton item = createMenuItem (name, actionCommand, parent);
		if (item != null)
			item.setMnemonic (mnemonicKey);
		return (item);
	}

	public static ArmButton createPlainMenuItem (String name, String actionCommand, ToggleControl parent)
	{	ArmButton item = new ArmButton (name);
		addMenuItem (item, actionCommand, parent);
		return (item);
	}

	/**
	  * Create a menu item with the icon if one can be loaded, otherwise without.
	  */
	public static ArmButton createIconMenuItem (String name, String actionCommand, String iconURL, ToggleControl parent)
	{	ImageIcon icon = DialogUtil.loadIcon (iconURL);
		ArmButton item;
		if (icon == null)
			item = new ArmButton (name);
		else
			item = new ArmButton (name, icon);
		addMenuItem (item, actionCommand, parent);
		return (item);
	}

	public static ArmButton createMnemonicPlainItem (String name, String actionCommand, ToggleControl parent, char mnemonicKey)
	{	ArmButton item = createPlainMenuItem (name, actionCommand, parent);
		item.setMnemonic (mnemonicKey);
		return (item);
	}

	/**
	  * Calls createPlainMenuItem, then installs an accelerator key stroke and returns the
	  * item.
	  */
	public static ArmButton createAcceleratorMenuItem (String name, String actionCommand, ToggleControl parent, KeyStroke acceleratorKey)
	{	ArmButton item = createPlainMenuItem (name, actionCommand, parent);
		item.setAccelerator (acceleratorKey);
		return (item);
	}

	/*
	  * Containers
	  */

	public static ToggleControl createMenu (String name, String actionCommand, ChangeListener listener)
	{	if (name == null || actionCommand == null)
			return (null);

		ToggleControl menu = new ToggleControl (name);

		if (listener != null)
			menu.addChangeListener (listener);

		menu.setActionCommand (actionCommand);

		return (menu);
	}

	public static ToggleControl createIconMenu (String name, String actionCommand, String iconURL, ChangeListener listener)
	{	ToggleControl menu = createMenu (name, actionCommand, listener);
		if (menu != null)
		{	ImageIcon icon = DialogUtil.loadIcon (iconURL);
			if (icon != null)
				menu.setIcon (icon);
		}

		return (menu);
	}

	public static void setDefaultBackground (Color background)
	{	defaultBackground = background;
	}

	public static Color getDefaultBackground ()
	{	return (defaultBackground);
	}
}
