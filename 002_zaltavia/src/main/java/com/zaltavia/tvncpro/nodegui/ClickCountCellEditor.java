/*
 * Table cell editor that shows a StatusIconRenderer as its editing component and only starts
 * editing once a mouse event reaches the configured click count. The renderer carries a
 * ClickListener, so clicks on the shown icon go back through this editor and its owner NodeModel.
 * shouldSelectCell passes the row remembered by getTableCellEditorComponent to
 * NodeModel.selectRow.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

class ClickCountCellEditor extends AbstractCellEditor implements TableCellEditor {
    
    /**
     * Last value handed in by getTableCellEditorComponent, returned unchanged as the editor value.
     */
    protected Object value;

    /**
     * Minimum MouseEvent click count before editing starts; it begins at 1, so a single click is
     * enough unless setClickCount raises it.
     */
    protected int clickCount;

    StatusIconRenderer renderer;

    /**
     * Stays -1 until the table first asks for an editor component.
     */
    private int row;
    
    private int column;

    final NodeModel owner;
    
    public ClickCountCellEditor(NodeModel owner) { 
        this.owner = owner;
        value = null;
        clickCount = 1;
        row = -1;
        column = -1;
        renderer = new StatusIconRenderer(owner);
        row = -1;
        clickCount = 1;
        column = -1;
        renderer.addMouseListener(new ClickListener(this, owner));
    }

    @Override
    public Object getCellEditorValue() { 
        return value; 
    }
    
    public void setValue(Object value) { 
        this.value = value; 
    }
    
    public void setClickCount(int count) { 
        clickCount = count; 
    }
    
    public int getClickCount2() {
        return clickCount;
    }
    
    @Override
    public boolean isCellEditable(EventObject event) {
        if (event instanceof MouseEvent) {
            if (((MouseEvent) event).getClickCount() < clickCount) {
                return false;
            }
        }
        
        return true;
    }
    
    @Override
    public boolean shouldSelectCell(EventObject event) {
        // NodeModel selects the row here, and returning false tells JTable not to change the
        // selection itself; row is -1 if no editor component has been requested yet.
        NodeModel.selectRow(owner, row);
        return false;
    }
    
    @Override
    public boolean stopCellEditing() {
        fireEditingStopped();
        return true;
    }
    
    @Override
    public void cancelCellEditing() {
        fireEditingCanceled();
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        this.row = row;
        this.column = column;
        setValue(value);
        // The renderer is reused as the editor, always drawn as selected and focused whatever
        // isSelected says.
        return renderer.getTableCellRendererComponent(table, value, true, true, row, column);
    }

    /**
     * Static hook that ends editing and notifies listeners the same way stopCellEditing does.
     */
    static void stopEditing(ClickCountCellEditor editor) {
        editor.fireEditingStopped();
    }
}
