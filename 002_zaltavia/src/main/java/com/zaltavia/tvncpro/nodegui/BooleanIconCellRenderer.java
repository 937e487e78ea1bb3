/*
 * Table cell renderer that shows a centred check icon for true Boolean cells in certain row types
 * of a NodeModel, and a blank cell otherwise. It falls back to plain default rendering when no
 * icon is available or the value is null.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class BooleanIconCellRenderer extends DefaultTableCellRenderer {
    final NodeModel model;

    public BooleanIconCellRenderer(NodeModel nodeModel) {
        this.model = nodeModel;
        // 0 is SwingConstants.CENTER.
        this.setHorizontalAlignment(0);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object object, boolean isSelected, boolean hasFocus, int row, int column) {
        Icon icon = NodeIcons.getCheckIcon();
        if (icon == null || object == null) {
            return super.getTableCellRendererComponent(table, object, isSelected, hasFocus, row, column);
        }
        // Called for its selection colours and borders; the text and icon are then cleared so that
        // skipped rows render blank.
        super.getTableCellRendererComponent(table, object, isSelected, hasFocus, row, column);
        this.setText("");
        this.setIcon(null);
        if (!NodeModel.isRowValid((NodeModel)this.model, (int)row)) return this;
        // Only row types 2, 6, 12 and 13 reach the icon logic below; every other type returns the
        // blank cell.
        switch (NodeModel.getRowType((NodeModel)this.model, (int)row)) {
            default: {
                return this;
            }
            case 2: 
            case 6: 
            case 12: 
            case 13: 
        }
        // A nonzero ErrorReporter.errorCount also leaves the cell blank.
        if (ErrorReporter.errorCount != 0) return this;
        if (!NodeModel.isRowEnabled((NodeModel)this.model, (int)row)) return this;
        if (!(object instanceof Boolean)) return this;
        Boolean checked = (Boolean)object;
        Icon icon2 = null;
        // False yields a null icon, so unchecked cells stay empty.
        if (checked.booleanValue()) {
            icon2 = icon;
        }
        this.setIcon(icon2);
        return this;
    }
}
