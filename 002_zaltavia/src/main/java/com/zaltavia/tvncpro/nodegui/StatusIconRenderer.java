package com.zaltavia.tvncpro.nodegui;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * StatusIconRenderer - This cell renderer displays connection icons in the node
 * table instead of the integer codes of a column.
 * 
 */
class StatusIconRenderer extends DefaultTableCellRenderer {
	
	final NodeModel model;
	
	/**
	 * Class Constructor -initialises the current model to the supplied one
	 * 
	 * @param model
	 *            the model that is to be a global reference
	 */
	public StatusIconRenderer(NodeModel model) {
		this.model = model;
		// Force text to be centered as well as icon.
		setHorizontalAlignment(SwingConstants.CENTER);
	}
	
	/**
	 * getTableCellRendererComponent override in DefaultTableCellRenderer will
	 * render the connected icon for the value 1 and the not connected icon for
	 * the value 2.
	 * 
	 * Non Integer values will be simply rendered as in DefaultTableCellRenderer
	 * 
	 * Integer values will be rendered as cell graphics with icons instead of
	 * as numerical display. Null values, or missing icons, will also be simply
	 * rendered as in DefaultTableCellRenderer.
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
	 * 
	 */
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		Icon icon = null;
		Icon idle = NodeIcons.getDisconnectedIcon();
		Icon awake = NodeIcons.getConnectedIcon();
		int intValue = 0;
		// Check whether we should display the connection icons
		if ((awake == null) || (idle == null) || (value == null)) {
			return super.getTableCellRendererComponent(table, value, isSelected,
					hasFocus, row, column);
		}
		else if (value instanceof Integer) {
			// If its an Integer then render the appropriate icon.
			intValue = ((Integer) value).intValue();
		}
		else
			return super.getTableCellRendererComponent(table, value, isSelected,
					hasFocus, row, column);
		switch (intValue) {
			case 1 -> {
				icon = NodeIcons.getConnectedIcon();
			}
			case 2 -> {
				icon = NodeIcons.getDisconnectedIcon();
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
