/*
 * Renders a table cell holding a Boolean as centred text taken from a two-entry label table. It
 * first asks the shared ConnectionManager3 model for the row's column-1 value, and leaves the cell
 * blank when that value is -1 or when TreeNode.isBlankType accepts it. Every path calls the
 * superclass first, so selection and focus colours are set before the text is replaced.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

// Table cell renderer for boolean table cells
//////////////////////////////////////////////////////////////////////////
final class BooleanCellRenderer extends DefaultTableCellRenderer {
  // Ref. to model
  final ConnectionManager3 nodeModel;

  // Cell strings
  private static final String[] labels = { decode(""), decode("13") };

  public BooleanCellRenderer(ConnectionManager3 model) {
    nodeModel = model;  setHorizontalAlignment(SwingConstants.CENTER);
  }

  public Component getTableCellRendererComponent(JTable table, Object value,
      boolean isSelected, boolean hasFocus, int row, int column) {

    // Rows whose column-1 value is -1 are shown blank
    int type = ConnectionManager3.getIntAt(nodeModel, row, 1);
    if( type == -1) {
      super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column);
      setText("");
      return this;
    }

    if (TreeNode.isBlankType(type)) {
      super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column);
      setText("");
      return this;
    }

    boolean bool;
    super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column);
    // Anything that is not a Boolean, including null, counts as false and gets the second label.
    bool = value != null && (value instanceof Boolean) ?
        ((Boolean)value).booleanValue() : false;
    setText( bool ? labels[0] : labels[1]);
    return this;
  }

  // Decodes an obfuscated string constant
  private static String decode(String s) {
    // Each character is XORed with one of five fixed values picked by its index modulo 5, so
    // running the same pass twice restores the input. The result is interned so equal strings
    // share one instance.
    char[] chars = s.toCharArray();
    for( int i = 0; i < chars.length; i++) {
      int key;
      switch( i % 5) {
        case 0: key = 95; break;
        case 1: key = 92; break;
        case 2: key = 125; break;
        case 3: key = 16; break;
        default: key = 72; break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}


//~
