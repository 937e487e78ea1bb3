/*
 * Shows a centred icon in place of an Integer type code: 1 selects the table icon, 2 the field
 * icon, and any other code no icon. The icon is also dropped when the model's TreeNode for the row
 * has no children. If either registry icon is missing, or the value is null or not an Integer, the
 * superclass's plain text rendering is returned instead.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

// Table cell renderer for table cells with Node icon
//////////////////////////////////////////////////////////////////////////
final class NodeIconRenderer extends DefaultTableCellRenderer {
  // Ref. to model
  final ConnectionManager3 nodeModel;

  // Constructor
  public NodeIconRenderer(ConnectionManager3 model) {
    nodeModel = model;  setHorizontalAlignment(SwingConstants.CENTER);
  }

  public Component getTableCellRendererComponent(JTable table, Object value,
      boolean isSelected, boolean hasFocus, int row, int column) {

    int typeCode;
    // Here the field icon only serves to check that it is available, and it is reassigned below.
    Icon icon = IconRegistry.getFieldIcon();
    if( IconRegistry.getTableIcon() == null || icon == null || value == null) {
      return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    }

    // Determine type to display (Table or Field Icon)
    if( !(value instanceof Integer)) {
      return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    }
    typeCode = ((Integer)value).intValue();
    switch( typeCode) {
      case 1:
        icon = IconRegistry.getTableIcon();
        break;
      case 2:
        icon = IconRegistry.getFieldIcon();
        break;
      default:
        icon = null;
    }//switch

    // Hide icon if node does NOT have children
    TreeNode node = nodeModel.getNode(row);
    // A null node keeps the chosen icon; only a node that is found and has no children hides it.
    if( node != null && node.getChildCount() <= 0) {
      icon = null;
    }//if
    super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    // Text is cleared so only the icon shows. For example, value 2 on a row whose node has
    // children yields the field icon with no digit.
    setText("");
    setIcon(icon);
    return this;
  }
}


//~
