/*
 * Shows a centred status icon. Rows whose model row type is 2, 3 or 4 always get the entered icon.
 * Otherwise an Integer status of 1 gives the built icon, 2 the entered icon and anything else
 * none. If either registry icon is missing or the value is null, the superclass renders the value
 * as text.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

// Table cell renderer for status table cells with Status icon
//////////////////////////////////////////////////////////////////////////
final class StatusIconRenderer extends DefaultTableCellRenderer {
  // Ref. to model
  final ConnectionManager3 nodeModel;

  // Constructor
  public StatusIconRenderer(ConnectionManager3 model) {
    nodeModel = model;  setHorizontalAlignment(SwingConstants.CENTER);
  }

  public Component getTableCellRendererComponent(JTable table, Object value,
      boolean isSelected, boolean hasFocus, int row, int column) {

    int statusCode;
    Icon icon = IconRegistry.getEnteredIcon();
    if( IconRegistry.getBuiltIcon() == null || icon == null || value == null) {
      return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    }

    super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column);
    setText("");
    // Text and icon are cleared first, so a non-Integer value on another row type ends as an empty
    // cell, and the reused renderer never keeps the previous row's icon.
    setIcon(null);
    // Row types 2 to 4 always show the entered icon
    int type = ConnectionManager3.getRowType(nodeModel, row);
    if (type == 2 || type == 3 || type == 4) {
      setIcon(icon);
      return this;
    }
    if( !(value instanceof Integer)) {
      return this;
    }
    // For example, status 1 on a type-1 row shows the built icon.
    statusCode = ((Integer)value).intValue();
    switch( statusCode) {
      case 1:
        icon = IconRegistry.getBuiltIcon();
        break;
      case 2:
        icon = IconRegistry.getEnteredIcon();
        break;
      default:
        icon = null;
    }//switch

    setIcon(icon);
    return this;
  }
}


//~
