package com.zaltavia.tvncpro.nodegui;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * CountCellRenderer - This cell renderer displays integer counts centered in a
 * column of a Table class. Negative values are shown as an empty cell.
 * 
 */
class CountCellRenderer extends DefaultTableCellRenderer {
	
	final NodeModel model;
	
	/**
	 * Class Constructor -initialises the current model to the supplied one
	 * 
	 * @param model
	 *            the model that is to be a global reference
	 */
	public CountCellRenderer(NodeModel model) {
		this.model = model;
		// Force text to be centered.
		setHorizontalAlignment(SwingConstants.CENTER);
	}
	
	/**
	 * getTableCellRendererComponent override in DefaultTableCellRenderer will
	 * render appropriate text for integer counts.
	 * 
	 * Non Integer values will be simply rendered as in DefaultTableCellRenderer
	 * 
	 * Integer values will be rendered as their number, or as empty text when
	 * negative. Null values will also be simply rendered as in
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
	 *         appropriate text appearance.
	 * 
	 */
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		Integer intValue;
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
				row, column);
		if ((value != null) && (value instanceof Integer)) {
			intValue = (Integer) value;
			setText((intValue.intValue() < 0) ? "" : intValue.toString());
		}
		
		return this;
	}
}
