package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.tree.TreePath;

import com.zaltavia.tvncpro.netclient.ConnectionConfig;
import com.zaltavia.tvncpro.netclient.TelnetSelect;
import com.zaltavia.tvncpro.netclient.SSHSession;
import com.zaltavia.tvncpro.netclient.TelnetSession;
import com.zaltavia.tvncpro.records.ActionHost;

public final class TreeNodePopupMenu extends ContextMenuBase implements TerminalControls, ActionHost
{
	private static final boolean ENABLED = true;
	private static final String EXPAND_TEXT;
	private static final String COLLAPSE_TEXT;
	private static final String OPEN_TEXT;
	private static final String EDIT_TEXT;
	private static final String RENAME_TEXT;
	private static final String ITEM1_TEXT;
	private static final String ITEM2_TEXT;
	private static final String ITEM3_TEXT;
	private static final String ITEM4_TEXT;
	private static final String ITEM5_TEXT;
	private static final String ITEM6_TEXT;
	private static final String ITEM7_TEXT;
	private static final String ITEM8_TEXT;
	private static final String SEPARATOR_TEXT;
	private static final String SEPARATOR_ALT_TEXT;
	private static final String ITEM9_TEXT;
	private static final String ITEM10_TEXT;
	private static final String ITEM11_TEXT;
	private static final String ITEM12_TEXT;
	private static final String ITEM13_TEXT;
	private static final String ITEM14_TEXT;
	private static final String ITEM15_TEXT;
	private static final String RUN_TEXT;
	private static final String CLIPBOARD_TEXT;
	private static final String ITEM16_TEXT;
	private static final String ITEM17_TEXT;
	private static final String EXPAND_ICON;
	private static final String OPEN_ICON;
	private static final String EDIT_ICON;
	private static final String RUN_ICON;
	private static final String RENAME_ICON;
	private static final String ITEM1_ICON;
	private static final String ITEM2_ICON;
	private static final String ITEM3_ICON;
	private static final String ITEM4_ICON;
	private static final String ITEM5_ICON;
	private static final String ITEM18_TEXT;
	private static final String ITEM18_ICON;
	private static final String ITEM9_ICON;
	private static final String ITEM19_TEXT;
	private static final String ITEM13_ICON;
	private static final String ITEM12_ICON;
	private static final String ITEM15_ICON;
	private static final String ITEM20_TEXT;
	private static final String ITEM7_ICON;
	private static final String ITEM8_ICON;
	private static final String ITEM16_ICON;
	private static final String ITEM6_ICON;

	private ActionButton expandItem = null;							// reference to the "Expand" item
	private ActionButton collapseItem = null;						// reference to the "Collapse" item
	private JMenuItem openItem = null;										// reference to the "Open" item
	private JMenuItem editItem = null;										// reference to the "Edit" item
	private RenameMenuItem renameItem = null;							// reference to the "Rename" item
	private JMenuItem item1 = null;												// reference to the "Item-1" item
	private JMenuItem item2 = null;												// reference to the "Item-2" item
	private JMenuItem item3 = null;												// reference to the "Item-3" item
	private JMenuItem item4 = null;												// reference to the "Item-4" item
	private JMenuItem item5 = null;												// reference to the "Item-5" item
	private JMenuItem item6 = null;												// reference to the "Item-6" item
	private JMenuItem item7 = null;												// reference to the "Item-7" item
	private JMenuItem item8 = null;												// reference to the "Item-8" item
	private SeparatorMenuItem separatorItem = null;				// reference to the separator item
	private JMenuItem item9 = null;												// reference to the "Item-9" item
	private JMenuItem item10 = null;											// reference to the "Item-10" item
	private JMenuItem item11 = null;											// reference to the "Item-11" item
	private JMenuItem item12 = null;											// reference to the "Item-12" item
	private JMenuItem item13 = null;											// reference to the "Item-13" item
	private JMenuItem item14 = null;											// reference to the "Item-14" item
	private JMenuItem item15 = null;											// reference to the "Item-15" item
	private JMenuItem runItem = null;											// reference to the "Run" item
	private PasteMenuItem pasteItem = null;								// reference to the "Paste" item
	private CutMenuItem cutItem = null;										// reference to the "Cut" item
	private JMenuItem item16 = null;											// reference to the "Item-16" item
	private JMenuItem item17 = null;											// reference to the "Item-17" item
	private JFrame frame = null;													// reference to the parent frame

	// keys checked with AppContext.isFeatureEnabled
	private static final String[] STRINGS;

	static {
		ITEM1_TEXT = "Expand All";
		ITEM13_ICON = "";
		ITEM3_ICON = "";
		RUN_ICON = "";
		ITEM16_ICON = "";
		EDIT_ICON = "";
		ITEM6_TEXT = "Move Down";
		ITEM5_ICON = "";
		ITEM15_ICON = "";
		ITEM16_TEXT = "Logon Settings";
		ITEM18_ICON = "";
		ITEM1_ICON = "";
		RUN_TEXT = "Refresh";
		ITEM3_TEXT = "Collapse Tree";
		ITEM4_TEXT = "Expand Tree";
		ITEM11_TEXT = "Fetch Files";
		ITEM7_ICON = "";
		ITEM17_TEXT = "Shutdown";
		ITEM18_TEXT = "Properties";
		EDIT_TEXT = "Edit";
		ITEM14_TEXT = "Select Session";
		ITEM9_TEXT = "File Transfer";
		ITEM12_TEXT = "Telnet";
		ITEM4_ICON = "";
		ITEM8_ICON = "";
		EXPAND_TEXT = "Expand";
		ITEM2_ICON = "";
		OPEN_ICON = "";
		OPEN_TEXT = "View";
		SEPARATOR_TEXT = "Dial";
		ITEM2_TEXT = "Collapse All";
		CLIPBOARD_TEXT = "Node";
		ITEM7_TEXT = "Rename";
		RENAME_TEXT = "Delete";
		ITEM20_TEXT = "Help";
		COLLAPSE_TEXT = "Collapse";
		ITEM9_ICON = "";
		ITEM13_TEXT = "Secure Telnet";
		ITEM12_ICON = "";
		ITEM15_TEXT = "Connection Settings";
		SEPARATOR_ALT_TEXT = "Hang Up";
		ITEM8_TEXT = "Add";
		RENAME_ICON = "";
		ITEM10_TEXT = "Send Files";
		EXPAND_ICON = "";
		ITEM6_ICON = "";
		ITEM19_TEXT = "Options";
		ITEM5_TEXT = "Move Up";

		String[] keys = {"SecureTelnet", "Rename", "SendFiles", "ExpandAll", "FetchFiles", "ExpandTree", "Chat", "Delete", "SessionLog", "PopupMenu", "Edit", "CollapseTree", "SelectSession", "Collapse", "CollapseAll", "View", "Shutdown", "MoveDown", "Refresh", "MoveUp", "Telnet", "Clipboard", "FileTransfer", "Expand"};
		STRINGS = keys;
	}

	/**
	* Decode a stored string; every character is XORed with a key that repeats every five characters
	*
	* @param encoded the stored string
	* @return the decoded, interned string
	*/
	private static String decode(String encoded)
	{
		char[] chars = encoded.toCharArray();
		int length = chars.length;
		int index = 0;
		do
		{
			int key;
			switch (index % 5)
			{
				case 0:
					key = 28;
					break;
				case 1:
					key = 114;
					break;
				case 2:
					key = 27;
					break;
				case 3:
					key = 45;
					break;
				default:
					key = 109;
					break;
			}
			chars[index] = (char) (chars[index] ^ key);
			index++;
		}
		while (index < length);
		return new String(chars).intern();
	}

	/**
	* Get the selected tree node, falling back to the store's default node when no selection path exists
	*
	* @return the node, or null if there is none
	*/
	private TreeNode getSelectedNode() {
		TreeController ps = SessionRegistry.getTreeController();
		if (ps == null) return null;
		TreeNode p = ps.getSelectedNode();
		TreePath ltp = ps.getSelectionPath();
		if (p == null || ltp == null) {
			p = ps.getDefaultNode();
			if (p == null)
				return null;
		}
		return p;
	}

	/**
	* Construct a new context menu
	*
	* @param frame the parent frame
	* @param bgColor the background color
	* @param node the node to build the menu against
	*/
	public TreeNodePopupMenu(JFrame frame, Color bgColor, TreeNode node)
	{
		buildMenu(frame, bgColor, node);										// build this menu
	}

  /**
  * Update menu items
  */
	private void updateItemStates()
	{
		boolean enabled = false;
		boolean altFlow = ErrorReporter.mode != 0;
		TreeNode p = null;

		// get selected tree node host object
		TreeController ps = SessionRegistry.getTreeController();
		if (ps != null) {
			p = ps.getSelectedNode();
		}

		if (expandItem != null)
		{
			expandItem.execute(p);
		}

		if (collapseItem != null)
		{
			collapseItem.execute(p);
		}

		if (separatorItem != null)
		{
			separatorItem.applyState(p);
		}

		if (renameItem != null)
		{
			renameItem.execute(p);
		}

		// in restricted mode, enable only if the node supports it
		if (item9 != null)
		{
			enabled = false;
			if (AppContext.isRestrictedMode()) {
				if (p != null)
				{
					if (Dialogs2.supports(p))
					{
						enabled = true;
						if (altFlow)
							enabled = true;
					}
				}
			} else {
				enabled = true;
			}
			item9.setEnabled(enabled);
		}

		if (item10 != null)
		{
			enabled = false;
			if (AppContext.isRestrictedMode()) {
				if (p != null)
				{
					if (Dialogs2.supports(p))
					{
						enabled = true;
						if (altFlow)
							enabled = true;
					}
				}
			} else {
				enabled = true;
			}
			item10.setEnabled(enabled);
		}

		if (item11 != null)
		{
			enabled = false;
			if (AppContext.isRestrictedMode()) {
				if (p != null)
				{
					if (Dialogs2.supports(p))
					{
						enabled = true;
						if (altFlow)
							enabled = true;
					}
				}
			} else {
				enabled = true;
			}
			item11.setEnabled(enabled);
		}

		if (item12 != null)
		{
			enabled = false;
			if (AppContext.isRestrictedMode()) {
				if (p != null)
				{
					if (ComponentPainter.supports(p))
					{
						enabled = true;
						if (altFlow)
							enabled = true;
					}
				}
			} else {
				enabled = true;
			}
			item12.setEnabled(enabled);
		}

		if (item14 != null)
		{
			enabled = false;
			if (AppContext.isRestrictedMode()) {
				if (p != null)
				{
					if (Dialogs.supports(p))
					{
						enabled = true;
						if (altFlow)
							enabled = true;
					}
				}
			} else {
				enabled = true;
			}
			item14.setEnabled(enabled);
		}

		if (item15 != null)
		{
			enabled = false;
			if (AppContext.isRestrictedMode()) {
				if (p != null)
				{
					if (UiUtils2.supports(p))
					{
						enabled = true;
						if (altFlow)
							enabled = true;
					}
				}
			} else {
				enabled = true;
			}
			item15.setEnabled(enabled);
		}

		if (runItem != null)
		{
			enabled = false;
			if (p != null)
			{
				if (p.isLinked() && p.isLinkActive())
				{
					enabled = true;
					if (altFlow)
						enabled = true;
				}

				if (p.isRunnable())
				{
					enabled = true;
					if (altFlow)
						enabled = true;
				}

				int currentType = p.getType();
				if (currentType == 5 || currentType == 7)
					enabled = true;
			}

			runItem.setEnabled(enabled);
		}

		if (cutItem != null)
		{
			cutItem.updateState(p);
		}

		if (pasteItem != null)
		{
			pasteItem.updateState(p);
		}
	}

	/**
	* Configure a menu or popup item (set the mnemonic, background, and action listener)
	* @param i the item to configure
	* @param mnemonic the vkey
	* @param pm the popup menu
	* @param bgColor the background color
	* @param listener the listener to catch the actions
	*/
	private void configureItem(JMenuItem i, char mnemonic,
		JPopupMenu pm, Color bgColor, MenuCommandListener listener
		)
	{
		// sanity check
		if (i == null)
			return;

		// set the listener if already supplied
		if (listener != null)
		{
			i.addActionListener(listener);
		}

		// set the mnemonic if one is supplied
		if (mnemonic != 0)
		{
			i.setMnemonic(mnemonic);
		}

		// set the background color
		if (bgColor != null)
		{
			i.setBackground(bgColor);
		}

		// if the popup menu was supplied, add the item immediately
		if (pm != null)
		{
			pm.add(i);
		}
	}

	/**
	* Create a popup menu item
	*
	* @param i the JMenuItem to use as the menu item container
	* @param caption caption of this menu item
	* @param iconPath the path of the icon key to use
	* @param pressedPath the name of the icon to be used while pressed
	* @param rolloverPath the name of the icon to use during rollover
	* @param mn mnemonic for this menu item
	* @param pm popup menu to use for this menu item
	* @param bgColor the background color
	* @param listener the listener to catch the actions
	* @return the constructed menu item or null if the caption is blank
	*/
	private JMenuItem createItem(JMenuItem i, String caption,
		String iconPath, String pressedPath, String rolloverPath, char mn,
		JPopupMenu pm, Color bgColor, MenuCommandListener listener
		)
	{
		// validate caption
		if ((caption == null) || caption.equals(""))
			return null;

		// use an empty path if none is given
		if (iconPath == null)
		{
			iconPath = "";
		}

		// load the icon that corresponds to this menu item
		ImageIcon ici = DialogUtil.loadIcon(iconPath);

		// if a JMenuItem was not passed, build a new one
		if (i == null)
		{
			i = new JMenuItem();
		}

		// set the label's caption
		if (caption != null)
		{
			i.setText(caption);
		}

		// set the icon of the menu item
		if (ici != null)
		{
			i.setIcon(ici);

			// pressed icon
			if ((pressedPath != null) &&
					(pressedPath.length() > 0))
			{
				ImageIcon ici3 = DialogUtil.loadIcon(pressedPath);
				if (ici3 != null)
					i.setPressedIcon(ici3);
			}

			// rollover icon
			if ((rolloverPath != null) &&
					(rolloverPath.length() > 0))
			{
				ImageIcon ici2 = DialogUtil.loadIcon(rolloverPath);
				if (ici2 != null)
					i.setRolloverIcon(ici2);
			}
		}

		// configure this item
		configureItem(i, mn, pm, bgColor, listener);

		// return result
		return i;
	}

	/**
	* Create a popup menu item
	*
	* @param sCaption caption of this menu item
	* @param iconPath the path of the icon key to use
	* @param pressedPath the name of the icon to be used while pressed
	* @param rolloverPath the name of the icon to use during rollover
	* @param mn mnemonic for this menu item
	* @param pm popup menu to use for this menu item
	* @param bgColor the background color
	* @param listener the listener to catch the actions
	* @return the constructed menu item or null if the caption is blank
	*/
	private JMenuItem createItem(String sCaption, String iconPath, String pressedPath,
		String rolloverPath, char mn, JPopupMenu pm, Color bgColor, MenuCommandListener listener
		)
	{
		return createItem(null, sCaption, iconPath, pressedPath, rolloverPath, mn, pm, bgColor, listener);
	}

	/**
	* Create a popup menu item
	*
	* @param sCaption caption of this menu item
	* @param iconPath the path of the icon key to use
	* @param mn mnemonic for this menu item
	* @param pm popup menu to use for this menu item
	* @param bgColor the background color
	* @param listener the listener to catch the actions
	* @return the constructed menu item or null if the caption is blank
	*/
	private JMenuItem createItem(String sCaption, String iconPath,
		char mn, JPopupMenu pm, Color bgColor, MenuCommandListener listener
		)
	{
		return createItem(null, sCaption, iconPath, null, null, mn, pm, bgColor, listener);
	}

	/**
	* Builds the popup menu based on threshold values provided
	* @param frame the parent frame
	* @param bgColor the parent background color
	* @param n the node host (if any) to build menu against
	* @return constructed popup menu, or null if the menu feature is disabled
	*/
	private JPopupMenu buildMenu(JFrame frame, Color bgColor, TreeNode n)
	{
		boolean altFlow = ErrorReporter.mode != 0;

		// the whole menu depends on its feature key
		if (!AppContext.isFeatureEnabled(STRINGS[9]))
			return null;

		// item threshold values
		boolean th0 = AppContext.allowsExpandCollapse();
		boolean th1 = AppContext.allowsExpandCollapse();
		boolean th2 = true;
		boolean th3 = true;
		boolean th4 = true;
		boolean th5 = true;
		boolean th6 = true;
		boolean th7 = true;
		boolean th8 = true;
		boolean th9 = true;
		boolean th10 = true;
		boolean th11 = true;
		boolean th12 = false;
		boolean th13 = AppContext.allowsSeparator();
		boolean th14 = AppContext.allowsItems9To11();
		boolean th15 = AppContext.allowsItems9To11();
		boolean th16 = AppContext.allowsItems9To11();
		boolean th17 = AppContext.allowsItem12();
		boolean th18 = AppContext.allowsItem13() && AppContext.isItem13Licensed();
		boolean th19 = AppContext.allowsItem14();
		boolean th20 = AppContext.allowsItem15();
		boolean th21 = true;
		boolean th22 = true;
		boolean th23 = true;
		boolean th24 = true;
		boolean th25 = false;
		int currentType = -1;
		if (n != null)
		{
			currentType = n.getType();

			// enable the open and edit items based on node type
			if ((currentType == 6) || (currentType == 24) ||
					(currentType == 2) || (currentType == 5))
			{
				th12 = false;
				if (altFlow)
				{
					th2 = th3 = false;
				}
			}
			else
			{
				th2 = th3 = false;
			}

			// decide whether the run item is shown
			runCheck:
			{
				if (n.isLinked())
				{
					if (!n.isLinkActive())
						break runCheck;
					th21 = true;
					if (!altFlow)
						break runCheck;
				}
				if ((currentType == 6) || (currentType == 2) || (currentType == 5))
				{
					th21 = altFlow ? n.isRunnable() : true;
				}
				else
				{
					th21 = n.isRunnable();
				}
			}

			// setup item-17 enabled state
			th25 = n.isRunnable();

			// enable cut/paste items based on node state
			clipboardCheck:
			{
				if (th22 && th23)
				{
					if (n.isLinked())
					{
						th23 = false;
						if (!altFlow)
							break clipboardCheck;
					}
					if (n.isReadOnly())
					{
						th22 = false;
						if (!altFlow)
							break clipboardCheck;
					}
					if (!n.hasState())
					{
						th22 = false;
					}
				}
			}

			// enable expand/collapse only for this node type
			if (currentType == 6)
			{
				th0 = AppContext.allowsExpandCollapse();
				th1 = AppContext.allowsExpandCollapse();
				if (altFlow)
				{
					th0 = th1 = false;
				}
			}
			else
			{
				th0 = th1 = false;
			}

			// items 1 to 4 only for groups or nodes with children
			boolean hasChildren = TreeNode.isGroupType(currentType) || (n.getChildCount() > 0);
			th5 = hasChildren;
			th6 = hasChildren;
			th7 = hasChildren;
			th8 = hasChildren;
		}

		// enable expand if possible
		if (th0)
		{
			th0 = TreeNode.isGroupType(currentType) ? (altFlow ? AppContext.isFeatureEnabled(STRINGS[23])
							: false) : AppContext.isFeatureEnabled(STRINGS[23]);
		}

		// enable collapse if possible
		if (th1)
		{
			th1 = TreeNode.isGroupType(currentType) ? (altFlow ? AppContext.isFeatureEnabled(STRINGS[13])
							: false) : AppContext.isFeatureEnabled(STRINGS[13]);
		}

		// enable open if possible
		if (th2)
		{
			th2 = TreeNode.isGroupType(currentType) ? (altFlow ? AppContext.isFeatureEnabled(STRINGS[15])
							: false) : AppContext.isFeatureEnabled(STRINGS[15]);
		}

		// enable edit if possible
		if (th3)
		{
			th3 = TreeNode.isGroupType(currentType) ? (altFlow ? AppContext.isFeatureEnabled(STRINGS[10])
							: false) : AppContext.isFeatureEnabled(STRINGS[10]);
		}

		// enable rename if active
		renameCheck:
		{
			if (th4)
			{
				th4 = AppContext.isFeatureEnabled(STRINGS[7]);

				if (th4 && (n != null))
				{
					// disallow rename for these node types
					if ((currentType == 5) || (currentType == 24) || (currentType == 19) ||
							(currentType == 18) || (currentType == 21) || (currentType == 18))
					{
						th4 = false;
						if (!altFlow)
							break renameCheck;
					}

					// allow rename only if the node state is RemoteSettings
					if (n.hasState())
					{
						th4 = (n.getState() instanceof SavedConnection) ? !altFlow : false;
					}
				}
			}
		}

		// enable item-1 if possible
		if (th5)
		{
			th5 = AppContext.isFeatureEnabled(STRINGS[3]);
		}

		// enable item-2 if possible
		if (th6)
		{
			th6 = AppContext.isFeatureEnabled(STRINGS[14]);
		}

		// enable item-3 if possible
		if (th7)
		{
			th7 = AppContext.isFeatureEnabled(STRINGS[11]);
		}

		// enable item-4 if possible
		if (th8)
		{
			th8 = AppContext.isFeatureEnabled(STRINGS[5]);
		}

		// enable item-5 if possible
		item5Check:
		{
			if (th9)
			{
				th9 = AppContext.isFeatureEnabled(STRINGS[19]);

				if (th9 && (n != null))
				{
					if ((currentType == 5) || (currentType == 24) || (currentType == 19) ||
							(currentType == 18) || (currentType == 21) || (currentType == 18))
					{
						th9 = false;
						if (!altFlow)
							break item5Check;
					}

					// allow only if the node state is RemoteSettings
					if (n.hasState())
					{
						th9 = (n.getState() instanceof SavedConnection) ? !altFlow : false;
					}
				}
			}
		}

		// enable item-6 if possible
		if (th10)
		{
			th10 = AppContext.isFeatureEnabled(STRINGS[17]);
		}

		// enable item-7 if possible
		item7Check:
		{
			if (th11)
			{
				th11 = AppContext.isFeatureEnabled(STRINGS[1]);

				if (th11 && (n != null))
				{
					if ((currentType == 6) || (currentType == 24) || (currentType == 2))
					{
						th11 = true;
						if (!altFlow)
							break item7Check;
					}

					if (n.getType() == 26)
					{
						// enable only if a target is set
						NodeState o = n.getState();
						targetCheck:
						{
							if (o == null)
							{
								th11 = false;
								if (!altFlow)
									break targetCheck;
							}
							if (o.getPrimaryTarget() != -1)
							{
								th11 = true;
								if (!altFlow)
									break targetCheck;
							}
							th11 = (o.getSecondaryTarget() != -1) ? !altFlow : false;
						}
						if (altFlow)
							th11 = false;
					}
					else
					{
						th11 = false;
					}
				}
			}
		}

		// enable item-9 if possible
		if (th14)
		{
			item9Check:
			{
				if ((n != null) && n.isLinked())
				{
					th14 = false;
					if (!altFlow)
						break item9Check;
				}

				th14 = TreeNode.isGroupType(currentType) ? (altFlow ? AppContext.isFeatureEnabled(STRINGS[22])
								: false) : AppContext.isFeatureEnabled(STRINGS[22]);
			}
		}

		// enable item-10 if possible
		if (th15)
		{
			item10Check:
			{
				if ((n != null) && n.isLinked())
				{
					th15 = false;
					if (!altFlow)
						break item10Check;
				}

				th15 = TreeNode.isGroupType(currentType) ? (altFlow ? AppContext.isFeatureEnabled(STRINGS[2])
								: false) : AppContext.isFeatureEnabled(STRINGS[2]);
			}
		}

		// enable item-11 if possible
		if (th16)
		{
			item11Check:
			{
				if ((n != null) && n.isLinked())
				{
					th16 = false;
					if (!altFlow)
						break item11Check;
				}

				th16 = TreeNode.isGroupType(currentType) ? (altFlow ? AppContext.isFeatureEnabled(STRINGS[4])
								: false) : AppContext.isFeatureEnabled(STRINGS[4]);
			}
		}

		// enable item-12 if possible
		if (th17)
		{
			item12Check:
			{
				if ((n != null) && n.isLinked())
				{
					th17 = false;
					if (!altFlow)
						break item12Check;
				}

				th17 = TreeNode.isGroupType(currentType) ? (altFlow ? AppContext.isFeatureEnabled(STRINGS[20])
								: false) : AppContext.isFeatureEnabled(STRINGS[20]);
			}
		}

		// enable item-13 if possible
		if (th18)
		{
			item13Check:
			{
				if ((n != null) && n.isLinked())
				{
					th18 = false;
					if (!altFlow)
						break item13Check;
				}

				th18 = TreeNode.isGroupType(currentType) ? (altFlow ? AppContext.isFeatureEnabled(STRINGS[0])
								: false) : AppContext.isFeatureEnabled(STRINGS[0]);
			}
		}

		// enable item-14 if possible
		if (th19)
		{
			item14Check:
			{
				if ((n != null) && n.isLinked())
				{
					th19 = false;
					if (!altFlow)
						break item14Check;
				}

				th19 = TreeNode.isGroupType(currentType) ? (altFlow ? AppContext.isFeatureEnabled(STRINGS[12])
								: false) : AppContext.isFeatureEnabled(STRINGS[12]);
			}
		}

		// enable item-15 if possible
		if (th20)
		{
			item15Check:
			{
				if ((n != null) && n.isLinked())
				{
					th20 = false;
					if (!altFlow)
						break item15Check;
				}

				th20 = TreeNode.isGroupType(currentType) ? (altFlow ? AppContext.isFeatureEnabled(STRINGS[6])
								: false) : AppContext.isFeatureEnabled(STRINGS[6]);
			}
		}

		// enable run if possible
		if (th21)
		{
			th21 = TreeNode.isGroupType(currentType) ? (altFlow ? AppContext.isFeatureEnabled(STRINGS[18])
							: false) : AppContext.isFeatureEnabled(STRINGS[18]);
		}

		// enable cut if possible
		if (th22)
		{
			th22 = TreeNode.isGroupType(currentType) ? (altFlow ? AppContext.isFeatureEnabled(STRINGS[21])
							: false) : AppContext.isFeatureEnabled(STRINGS[21]);
		}

		// enable paste if possible
		if (th23)
		{
			th23 = TreeNode.isGroupType(currentType) ? (altFlow ? AppContext.isFeatureEnabled(STRINGS[21])
							: false) : AppContext.isFeatureEnabled(STRINGS[21]);
		}

		// enable item-16 if possible
		if (th24)
		{
			th24 = TreeNode.isGroupType(currentType) ? (altFlow ? AppContext.isFeatureEnabled(STRINGS[8])
							: false) : AppContext.isFeatureEnabled(STRINGS[8]);
		}

		// enable item-17 if possible
		if (th25)
		{
			th25 = TreeNode.isGroupType(currentType) ? (altFlow ? AppContext.isFeatureEnabled(STRINGS[16])
							: false) : AppContext.isFeatureEnabled(STRINGS[16]);
		}

		// done checking enabled states, create popup menu
		this.frame = frame;
		JPopupMenu pm = new JPopupMenu();
		setPopupMenu(pm);

		// apply background if provided
		if (bgColor != null)
		{
			pm.setBackground(bgColor);
		}

		// instantiate the listener
		MenuCommandListener listener = new MenuCommandListener(this, null);

		// create expand item if threshold is set
		if (th0)
		{
			expandItem = new ActionButton(EXPAND_TEXT);
			createItem(expandItem, EXPAND_TEXT, EXPAND_ICON, null, null, 'R', pm, bgColor, listener);
		}

		// create collapse item if threshold is set
		if (th1)
		{
			collapseItem = new ActionButton(COLLAPSE_TEXT);
			createItem(collapseItem, COLLAPSE_TEXT, EXPAND_ICON, null, null, 'R', pm, bgColor, listener);
		}

		// create open if threshold is set
		if (th2)
		{
			openItem = createItem(OPEN_TEXT, OPEN_ICON,
					'V', pm, bgColor, listener);
		}

		// create edit if threshold is set
		if (th3)
		{
			editItem = createItem(EDIT_TEXT, EDIT_ICON,
					'E', pm, bgColor, listener);
		}

		// create run item if threshold is set
		if (th21)
		{
			runItem = createItem(RUN_TEXT, RUN_ICON,
				'R', pm, bgColor, listener);
		}

		// create rename item if threshold is set
		if (th4)
		{
			renameItem = new RenameMenuItem();
			createItem(renameItem, RENAME_TEXT, RENAME_ICON, null, null,
				'D', pm, bgColor, listener);
		}

		// create items if threshold is set
		if (th5)
		{
			item1 = createItem(ITEM1_TEXT, ITEM1_ICON,
				'\0', pm, bgColor, listener);	// no mnemonic
		}

		if (th6)
		{
			item2 = createItem(ITEM2_TEXT, ITEM2_ICON,
				'\0', pm, bgColor, listener);	// no mnemonic
		}

		if (th7)
		{
			item3 = createItem(ITEM3_TEXT, ITEM3_ICON,
				'C', pm, bgColor, listener);
		}

		if (th8)
		{
			item4 = createItem(ITEM4_TEXT, ITEM4_ICON,
				'\0', pm, bgColor, listener); // no mnemonic
		}

		if (th9)
		{
			item5 = createItem(ITEM5_TEXT, ITEM5_ICON,
				'M', pm, bgColor, listener);
		}

		if (th10)
		{
			this.item6 = createItem(ITEM6_TEXT, ITEM6_ICON,
				'P', pm, bgColor, listener);
		}

		if (th11)
		{
			item7 = createItem(ITEM7_TEXT, ITEM7_ICON,
				'N', pm, bgColor, listener);
		}

		// create item-8 if threshold is set
		if (th12)
		{
			item8 = createItem(ITEM8_TEXT, ITEM8_ICON,
				'A', pm, bgColor, listener);
		}

		if (th13)
		{
			separatorItem = new SeparatorMenuItem();
			separatorItem.setIconVisible(true);
			separatorItem.setLabel(SEPARATOR_TEXT);
			separatorItem.setAltLabel(SEPARATOR_ALT_TEXT);
			configureItem(separatorItem, 'D',
				pm, bgColor, listener
				);
		}

		// create item-9 if threshold is set
		if (th14)
		{
			item9 = createItem(ITEM9_TEXT, ITEM9_ICON,
				'F', pm, bgColor, listener);
		}

		if (th15)
		{
			item10 = createItem(ITEM10_TEXT, ITEM9_ICON,
				'F', pm, bgColor, listener);
		}

		if (th16)
		{
			item11 = createItem(ITEM11_TEXT, ITEM9_ICON,
				'F', pm, bgColor, listener);
		}

		if (th17)
		{
			item12 = createItem(ITEM12_TEXT, ITEM12_ICON,
				'T', pm, bgColor, listener);
		}

		if (th18)
		{
			item13 = createItem(ITEM13_TEXT, ITEM13_ICON,
				'T', pm, bgColor, listener);
		}

		if (th19)
		{
			item14 = createItem(ITEM14_TEXT, ITEM12_ICON,  // re-used
				'S', pm, bgColor, listener);
		}

		if (th20)
		{
			item15 = createItem(ITEM15_TEXT, ITEM15_ICON,
				'C', pm, bgColor, listener);
		}

		// add clipboard cut item
		if (th22)
		{
			String iconPath = AppContext.getClipboardIconPath();
			ImageIcon ii = DialogUtil.loadIcon(iconPath);
			createCut:
			{
				if (ii == null)
				{
					cutItem = new CutMenuItem(CLIPBOARD_TEXT);
					if (!altFlow)
						break createCut;
				}
				cutItem = new CutMenuItem(CLIPBOARD_TEXT, ii);
			}
			if (cutItem != null)
			{
				configureItem(cutItem, 'N', pm, bgColor, listener);
				cutItem.setAccelerator(null);
			}
		}

		// add clipboard paste item
		if (th23)
		{
			String iconPath = AppContext.getClipboardIconPath();
			ImageIcon ii = DialogUtil.loadIcon(iconPath);
			createPaste:
			{
				if (ii == null)
				{
					pasteItem = new PasteMenuItem(CLIPBOARD_TEXT);
					if (!altFlow)
						break createPaste;
				}
				pasteItem = new PasteMenuItem(CLIPBOARD_TEXT, ii);
			}
			if (pasteItem != null)
			{
				configureItem(pasteItem, 'N', pm, bgColor, listener);
				pasteItem.setAccelerator(null);
			}
		}

		if (th24)
		{
			item16 = createItem(ITEM16_TEXT, ITEM16_ICON,
				'L', pm, bgColor, listener);
		}

		if (th25)
		{
			item17 = createItem(ITEM17_TEXT, ITEM6_ICON,
				'S', pm, bgColor, listener);
		}

		// register the escape key to close the menu
		KeyStroke escape = KeyStroke.getKeyStroke('\u001b');
		if (escape != null) {
			registerKeyStroke(escape, JComponent.WHEN_IN_FOCUSED_WINDOW);
		}
		// listen for visibility changes of this menu
		pm.addPopupMenuListener(new DropdownPopupListener(this, null));

		// return constructed menu
		return pm;
	}

	static ActionButton expandItemOf(TreeNodePopupMenu menu) {
		return menu.expandItem;
	}

	static JFrame frameOf(TreeNodePopupMenu menu) {
		return menu.frame;
	}

	static ActionButton collapseItemOf(TreeNodePopupMenu menu) {
		return menu.collapseItem;
	}

	static JMenuItem openItemOf(TreeNodePopupMenu menu) {
		return menu.openItem;
	}

	static JMenuItem editItemOf(TreeNodePopupMenu menu) {
		return menu.editItem;
	}

	static RenameMenuItem renameItemOf(TreeNodePopupMenu menu) {
		return menu.renameItem;
	}

	static JMenuItem item1Of(TreeNodePopupMenu menu) {
		return menu.item1;
	}

	static JMenuItem item2Of(TreeNodePopupMenu menu) {
		return menu.item2;
	}

	static JMenuItem item3Of(TreeNodePopupMenu menu) {
		return menu.item3;
	}

	static JMenuItem item4Of(TreeNodePopupMenu menu) {
		return menu.item4;
	}

	static JMenuItem item5Of(TreeNodePopupMenu menu) {
		return menu.item5;
	}

	static JMenuItem item6Of(TreeNodePopupMenu menu) {
		return menu.item6;
	}

	static JMenuItem item7Of(TreeNodePopupMenu menu) {
		return menu.item7;
	}

	static JMenuItem item8Of(TreeNodePopupMenu menu) {
		return menu.item8;
	}

	static SeparatorMenuItem separatorItemOf(TreeNodePopupMenu menu) {
		return menu.separatorItem;
	}

	static JMenuItem item9Of(TreeNodePopupMenu menu) {
		return menu.item9;
	}

	static JMenuItem item10Of(TreeNodePopupMenu menu) {
		return menu.item10;
	}

	static JMenuItem item11Of(TreeNodePopupMenu menu) {
		return menu.item11;
	}

	static JMenuItem item12Of(TreeNodePopupMenu menu) {
		return menu.item12;
	}

	static JMenuItem item13Of(TreeNodePopupMenu menu) {
		return menu.item13;
	}

	static JMenuItem item14Of(TreeNodePopupMenu menu) {
		return menu.item14;
	}

	static JMenuItem item15Of(TreeNodePopupMenu menu) {
		return menu.item15;
	}

	static JMenuItem runItemOf(TreeNodePopupMenu menu) {
		return menu.runItem;
	}

	static CutMenuItem cutItemOf(TreeNodePopupMenu menu) {
		return menu.cutItem;
	}

	static TreeNode selectedNodeOf(TreeNodePopupMenu menu) {
		return menu.getSelectedNode();
	}

	static PasteMenuItem pasteItemOf(TreeNodePopupMenu menu) {
		return menu.pasteItem;
	}

	static JMenuItem item16Of(TreeNodePopupMenu menu) {
		return menu.item16;
	}

	static JMenuItem item17Of(TreeNodePopupMenu menu) {
		return menu.item17;
	}

	static void updateItemStatesOf(TreeNodePopupMenu menu) {
		menu.updateItemStates();
	}

	static final String RENAME_PROMPT = "New name:";

	static final String TELNET_PORT_KEY = "TelnetPort";

	static final String SSH_PORT_KEY = "SshPort";

	private int action = 0;

	void setAction(int action) {
		this.action = action;
	}

	int getAction() {
		return action;
	}

	/**
	* Run the action of the chosen item on the menu's node
	*
	* @param menu the menu
	* @param action the number of the chosen item
	*/
	static void dispatchAction(TreeNodePopupMenu menu, int action) {
		TreeController tree = SessionRegistry.getTreeController();
		TreeNode node = menu.getSelectedNode();
		if (tree == null || node == null)
			return;
		switch (action) {
		case 1:
			SessionConnector.connectInBackground(tree.getTree(), LicenseKeyStore.getPanelColor(), false);
			break;
		case 2:
			javax.swing.SwingUtilities.invokeLater(new TreeSelectDialogTaskAlt(tree, new TreePath(node.getPath()), tree.getTree(), menu.frame));
			break;
		case 20:
			tree.getTree().expandPath(new TreePath(node.getPath()));
			break;
		case 21:
			tree.getTree().collapsePath(new TreePath(node.getPath()));
			break;
		case 3:
			tree.getModel().nodeStructureChanged(node);
			break;
		case 4:
			if (CutMenuItem.getClipboard() == node)
				CutMenuItem.setClipboard(null);
			tree.removeNode(node);
			break;
		case 5:
			NodeActions.runActionOnSelection();
			break;
		case 6:
			NodeSessionActions.runSessionActionOnSelection();
			break;
		case 7:
			NodeSessionActions.runSessionAction();
			break;
		case 8:
			NodeActions.runActionOnSession();
			break;
		case 15:
			TelnetSession telnet = new TelnetSession(menu.frame, node.getState().getName(), node.getState().getHostName(),
					SettingsStore.getInt(1, AppContext.settingsNode(), TELNET_PORT_KEY, 23), true, new ConnectionConfig());
			node.watch(telnet);
			telnet.start();
			break;
		case 22:
			new SSHSession(menu.frame, node.getState().getName(), node.getState().getHostName(),
					SettingsStore.getInt(1, AppContext.settingsNode(), SSH_PORT_KEY, 22), true, new ConnectionConfig()).start();
			break;
		case 16:
			new TelnetSelect(node.getState().getName(), node.getState().getHostName(),
					SettingsStore.getInt(1, AppContext.settingsNode(), TELNET_PORT_KEY, 23), new ConnectionConfig()).start();
			break;
		case 9:
			tree.moveNode(node, -1);
			break;
		case 10:
			tree.moveNode(node, 1);
			break;
		case 11:
			String name = JOptionPane.showInputDialog(menu.frame, RENAME_PROMPT, node.getName());
			if (name != null && name.trim().length() > 0) {
				node.getState().setName(name.trim());
				tree.nodeChanged(node);
			}
			break;
		case 18:
			if (CutMenuItem.getClipboard() == null) {
				CutMenuItem.setClipboard(node);
			} else {
				tree.pasteNode(CutMenuItem.getClipboard(), PasteMenuItem.targetGroup(node));
				CutMenuItem.setClipboard(null);
			}
			break;
		case 19:
			javax.swing.SwingUtilities.invokeLater(new TreeSelectDialogTask(tree, new TreePath(node.getPath()), tree.getTree(), menu.frame));
			break;
		case 17:
			javax.swing.SwingUtilities.invokeLater(new TreeSelectRefreshTask(tree, new TreePath(node.getPath()), tree.getTree(), menu.frame));
			break;
		default:
			break;
		}
	}
}
