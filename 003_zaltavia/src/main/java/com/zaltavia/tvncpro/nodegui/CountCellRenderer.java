/*
 * Shows an Integer count centred in a table cell and blanks negative values.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

// Table cell renderer for count table cells
//////////////////////////////////////////////////////////////////////////
final class CountCellRenderer extends DefaultTableCellRenderer {
  // Ref. to model
  final ConnectionManager3 nodeModel;

  // Constructor
  public CountCellRenderer(ConnectionManager3 model) {
    nodeModel = model;  setHorizontalAlignment(SwingConstants.CENTER);
  }

  public Component getTableCellRendererComponent(JTable table, Object value,
      boolean isSelected, boolean hasFocus, int row, int column) {

    super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column);
    // Null or non-Integer values keep the text the superclass already set, which is empty for null
    // and the value's toString otherwise.
    if( value == null || (value instanceof Integer) == false) return this;
    Integer cell = (Integer)value;
    // For example, -1 shows an empty cell and 0 shows "0".
    setText( cell.intValue() < 0 ? "" : cell.toString());
    return this;
  }
}


//~
