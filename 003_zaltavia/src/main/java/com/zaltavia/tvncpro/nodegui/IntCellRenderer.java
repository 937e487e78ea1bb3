/*
 * Renders a level code stored as an Integer as left-aligned text from LevelCodes.getLabel. The
 * NodeModel is used only to check the row's column-1 value, and a row where that value is -1 shows
 * blank.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

// Table cell renderer for level-code integer table cells
//////////////////////////////////////////////////////////////////////////
final class IntCellRenderer extends DefaultTableCellRenderer {
  // Ref. to model
  final NodeModel nodeModel;

  // Constructor
  public IntCellRenderer(NodeModel model) {
    nodeModel = model;  setHorizontalAlignment(SwingConstants.LEFT);
  }

  public Component getTableCellRendererComponent(JTable table, Object value,
    boolean isSelected, boolean hasFocus, int row, int column) {

    // Rows whose column-1 value is -1 are shown blank
    if( NodeModel.getIntAt(nodeModel, row, 1) == -1) {
      // The superclass call still applies the selection and focus colours and the border before
      // the text is cleared.
      super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column);
      setText("");
      return this;
    }

    int compLevelCode;
    super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column);
    // Null or non-Integer values fall back to code 4 before the lookup, so such cells show the
    // label for 4.
    compLevelCode = value != null && (value instanceof Integer) ?
      ((Integer)value).intValue() : 4;
    setText( LevelCodes.getLabel( compLevelCode));
    return this;
  }
}
