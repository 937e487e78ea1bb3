package com.zaltavia.tvncpro.nodegui;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * NodeIconRenderer - This cell renderer displays icons in the node table
 * instead of integer icon codes, choosing them from the node attributes.
 * 
 */
class NodeIconRenderer extends DefaultTableCellRenderer {
	
	final NodeModel model;
	// Encoded substrings that are checked for in node types and categories
	private static final String[] strings = decode(new String[] {
			"", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "" });
	
	/**
	 * Decodes the given strings by an XOR with a key that repeats every five
	 * characters.
	 * 
	 * @param encoded
	 *            -the encoded strings
	 * @return String[] -the decoded strings
	 */
	private static String[] decode(String[] encoded) {
		String[] decoded = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
			char[] chars = encoded[n].toCharArray();
			for (int i = 0; i < chars.length; i++) {
				int key;
				switch (i % 5) {
					case 0:
						key = 12;
						break;
					case 1:
						key = 39;
						break;
					case 2:
						key = 92;
						break;
					case 3:
						key = 36;
						break;
					default:
						key = 105;
						break;
				}
				chars[i] = (char) (chars[i] ^ key);
			}
			decoded[n] = new String(chars).intern();
		}
		return decoded;
	}
	
	/**
	 * Class Constructor -initialises the current model to the supplied one
	 * 
	 * @param model
	 *            the model that is to be a global reference
	 */
	public NodeIconRenderer(NodeModel model) {
		this.model = model;
		// Force text to be centered as well as icon.
		setHorizontalAlignment(SwingConstants.CENTER);
	}
	
	/**
	 * getStatusIcon method called by getTableCellRendererComponent in order to
	 * determine an Icon for the status column. Getting this icon is a complex
	 * mix of node attributes.
	 * 
	 * @param row
	 *            -the row that holds the cell to be displayed
	 * @return Icon -the Icon that has been determined for the status of the node being worked on.
	 */
	private Icon getStatusIcon(int row) {
		Icon icon = null;
		int nodeStatus = NodeModel.getNodeStatus(
				model, row);
		boolean inUse = NodeModel.isNodeInUse(
				model, row);
		if (nodeStatus == 3) {
			if (!NodeModel.isNodeActive(
					model, row)) {
				if (inUse)
					icon = NodeIcons.getStaticInUseIcon();
				else
					icon = NodeIcons.getStaticIcon();
			}
			else {
				if (inUse)
					icon = NodeIcons.getStaticActiveInUseIcon();
				else
					icon = NodeIcons.getStaticActiveIcon();
			}
		}
		else {
			if (nodeStatus == 6) {
				if (!NodeModel.isNodeActive(
						model, row)) {
					if (inUse)
						icon = NodeIcons.getDynamicInUseIcon();
					else
						icon = NodeIcons.getDynamicIcon();
				}
				else {
					if (inUse)
						icon = NodeIcons.getDynamicActiveInUseIcon();
					else
						icon = NodeIcons.getDynamicActiveIcon();
				}
				if (NodeModel.isNodeShared(
						model, row)) {
					if (inUse) {
						icon = NodeIcons.getSharedInUseIcon();
						if (ErrorReporter.mode != 0)
							icon = NodeIcons.getSharedIcon();
					}
					else
						icon = NodeIcons.getSharedIcon();
				}
			} // Default
			else {
				if (!NodeModel.isNodeActive(
						model, row)) {
					if (inUse)
						icon = NodeIcons.getSharedIcon();
					else
						icon = NodeIcons.getDefaultStatusIcon();
				}
				else {
					if (inUse)
						icon = NodeIcons.getActiveInUseIcon();
					else
						icon = NodeIcons.getActiveIcon();
				}
			}
			// Is it modified
			if (NodeModel.isNodeModified(
					model, row)) {
				if (inUse) {
					icon = NodeIcons.getModifiedInUseIcon();
					if (ErrorReporter.mode == 0)
						return icon;
				}
				icon = NodeIcons.getModifiedIcon();
			}
		}
		
		// Return an Icon
		return icon;
	}
	
	/**
	 * getTypeIcon method called by getTableCellRendererComponent in order to
	 * determine an Icon for the type column. Getting this icon is just accessing
	 * the node type variable.
	 * 
	 * @param row
	 *            -the row that holds the cell to be displayed
	 * @return Icon -the Icon that has been determined for the type of the node
	 *         being worked on.
	 */
	private Icon getTypeIcon(int row) {
		
		Icon icon = NodeIcons.getDefaultTypeIcon();
		Icon matched;
		// Check whether we know the type and
		String type = NodeModel.getNodeType(
				model, row);
		if (null == type)
			return icon;
		// Determine the Icon to use
		if (((type).indexOf(strings[1]) != -1) || (type).equalsIgnoreCase(strings[1])) {
			
			matched = NodeIcons.getFirstTypeIcon();
			if (ErrorReporter.mode == 0)
				return matched;
		}
		if (((type).indexOf(strings[2]) != -1) || (type).equalsIgnoreCase(strings[2])) {
			
			matched = NodeIcons.getSecondTypeIcon();
			if (ErrorReporter.mode == 0)
				return matched;
		}
		if (((type).indexOf(strings[4]) != -1) || (type).equalsIgnoreCase(strings[4])
				|| ((type).indexOf(strings[5]) != -1) || (type).equalsIgnoreCase(strings[5])) {
			
			matched = NodeIcons.getThirdTypeIcon();
			if (ErrorReporter.mode == 0)
				return matched;
		}
		if (((type).indexOf(strings[3]) != -1) || (type).equalsIgnoreCase(strings[3])
				|| ((type).indexOf(strings[6]) != -1) || (type).equalsIgnoreCase(strings[6])) {
			
			matched = NodeIcons.getFourthTypeIcon();
			if (ErrorReporter.mode == 0)
				return matched;
		}
		if (((type).indexOf(strings[0]) != -1) || (type).equalsIgnoreCase(strings[0])) {
			
			matched = NodeIcons.getFifthTypeIcon();
			if (ErrorReporter.mode == 0)
				return matched;
		}
		// Return the default icon
		return icon;
	}
	
	/**
	 * getCategoryIcon method called by getTableCellRendererComponent in order
	 * to determine an Icon for the category column. Getting this icon is just
	 * accessing the node category variables.
	 * 
	 * 
	 * @param row
	 *            -the row that holds the cell to be displayed
	 * @return Icon -the Icon that has been determined for the category of the
	 *         node being worked on.
	 */
	private Icon getCategoryIcon(int row) {
		Icon icon = NodeIcons.getDefaultCategoryIcon();
		// Check whether we can determine a category for the node
		String category = NodeModel.getNodeCategory(model, row);
		if (null == category) {
			return icon;
		}
		// Determine the Larger Category the node falls into
		if ((category).indexOf(strings[12]) != -1) {
			// Basic Category
			icon = NodeIcons.getBasicCategoryIcon();
			if ((category).indexOf(strings[9]) == -1)
				return icon;
			// Sub-Category
			icon = NodeIcons.getSubCategoryIcon();
			if (ErrorReporter.mode == 0)
				return icon;
		}
		if ((category).indexOf(strings[11]) != -1) {
			icon = NodeIcons.getSecondCategoryIcon();
			if (ErrorReporter.mode == 0)
				return icon;
		}
		if (((category).indexOf(strings[15]) != -1) || ((category).indexOf(strings[10]) != -1)) {
			icon = NodeIcons.getThirdCategoryIcon();
			if (ErrorReporter.mode == 0)
				return icon;
		}
		if ((category).indexOf(strings[14]) != -1) {
			icon = NodeIcons.getFourthCategoryIcon();
			if (ErrorReporter.mode == 0)
				return icon;
		}
		if ((category).indexOf(strings[13]) != -1) {
			icon = NodeIcons.getFifthCategoryIcon();
			if (ErrorReporter.mode == 0)
				return icon;
		}
		if ((category).indexOf(strings[7]) != -1) {
			icon = NodeIcons.getSixthCategoryIcon();
			if (ErrorReporter.mode == 0)
				return icon;
		}
		if ((category).indexOf(strings[8]) != -1)
			icon = NodeIcons.getSeventhCategoryIcon();
		return icon;
	}
	
	/**
	 * getTableCellRendererComponent override in DefaultTableCellRenderer will
	 * render appropriate icons for the integer icon codes of the Table.
	 * 
	 * Non Integer values will be simply rendered as in DefaultTableCellRenderer
	 * 
	 * Integer values will be rendered as cell graphics with icons instead of as
	 * numerical display. Null values will also be simply rendered as in
	 * DefaultTableCellRenderer.
	 * 
	 * @param table
	 *            -the Table to be rendered
	 * @param value
	 *            -the value of the data to be implemented
	 * @param isSelected
	 *            -flag to indicate if the cell is being displayed as "selected"
	 * @param hasFocus
	 *            -flag to indicate if the cell is under cursor/keyboard focus
	 * @param row
	 *            -the row that holds the cell to be worked on
	 * @param column
	 *            -the column that holds the cell to be worked on
	 * @return Component -the Component that has been modified to show the
	 *         appropriate text and icon appearance.
	 */
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		Icon icon = null;
		int intValue = 0;
		// Check simple renderer incase of nulls
		if ((table == null) || (value == null) || (row < 0) || (column < 0))
			return super.getTableCellRendererComponent(table, value, isSelected,
					hasFocus, row, column);
		else if (value instanceof Integer)
			intValue = ((Integer) value).intValue();
		else
			return super.getTableCellRendererComponent(table, value, isSelected,
					hasFocus, row, column);
		if (NodeModel.isAdvancedMode(
				model, row)) {
			boolean flag = NodeModel.isNodeInUse(
					model, row);
			// Handle Functionality if in Advanced Mode or Basic Mode
			switch (intValue) {
				case 1 -> {
					icon = NodeIcons.getDefaultCategoryIcon();
				}
				case 2 -> {
					if (flag) {
						icon = NodeIcons.getBasicCategoryInUseIcon();
					}
					else
						icon = NodeIcons.getBasicCategoryIcon();
				}
				case 7 -> {
					icon = getTypeIcon(row);
				}
				case 6 -> {
					icon = getStatusIcon(row);
				}
				case 5 -> {
					if (flag)
						icon = NodeIcons.getPowerInUseIcon();
					else
						icon = NodeIcons.getPowerIcon();
				}
				case 17 -> {
					boolean flag2 = NodeModel.isNodeAwake(
							model, row);
					boolean flag3 = NodeModel.isNodeResponding(
							model, row);
					if (flag2) {
						icon = NodeIcons.getLiveIcon();
					}
					else if (flag3) {
						icon = NodeIcons.getLiveIcon();
					}
					else
						icon = NodeIcons.getNotLiveIcon();
				}
				case 24 -> {
					if (flag)
						icon = NodeIcons.getHiddenInUseIcon();
					else
						icon = NodeIcons.getHiddenIcon();
				}
				case 26 -> {
					icon = getCategoryIcon(row);
				}
			}
		}
		else {
			// Display Basic node icons only
			switch (intValue) {
				case 6 -> {
					icon = getStatusIcon(row);
				}
				case 7 -> {
					icon = getTypeIcon(row);
				}
				case 12 -> {
					icon = NodeIcons.getInformationIcon();
				}
				case 13 -> {
					icon = NodeIcons.getListIcon();
				}
				case 14 -> {
					icon = NodeIcons.getPingIcon();
				}
				case 15 -> {
					icon = NodeIcons.getRdpIcon();
				}
				case 16 -> {
					icon = NodeIcons.getSshIcon();
				}
				case 18 -> {
					icon = NodeIcons.getScreenShotIcon();
				}
				case 19 -> {
					icon = NodeIcons.getVncIcon();
				}
				case 21 -> {
					icon = NodeIcons.getWakeOnLanIcon();
				}
			}
		}
		// Display the new rendered icon
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
				row, column);
		
		setText("");
		setIcon(icon);
		return this;
	}
}
