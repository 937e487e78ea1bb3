/*
 * A table cell editor that reuses a NodeIconRenderer as its editing component, so an edited cell
 * looks like a rendered, selected cell. getTableCellEditorComponent records the row, column and
 * value. Clicks on the component go to a CellMouseListener. shouldSelectCell passes the recorded
 * row to ConnectionManager3.selectRow rather than letting the table select it. A mouse event
 * starts editing only once its click count reaches clickCountToEdit, which defaults to 1.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

final class ClickableCellEditor extends AbstractCellEditor
  implements TableCellEditor
{
  /**
   * A single renderer instance, created in the constructor and returned for every edited cell.
   */
  NodeIconRenderer
    editorComponent;

  protected Object
    value;

  //  number of clicks needed to start editing

  protected int
    clickCountToEdit;

  /**
   * Both are -1 until the first getTableCellEditorComponent call, so an earlier shouldSelectCell
   * passes -1 as the row.
   */
  private int
    row,
    column;

  final ConnectionManager3
    owner;

  /***
   *   ctor:  creates and initializes a new ClickableCellEditor instance,
   *          registering a mouse listener on the editor component.
   ***/

  public ClickableCellEditor(final ConnectionManager3 owner)
  {
    super();

    this.owner           = owner;
    this.editorComponent = new NodeIconRenderer(this.owner);

    this.value           = null;

    this.clickCountToEdit= 1;
    this.row             =-1;
    this.column          =-1;

    clickCountToEdit = 1;
    row=-1;column=-1;
    editorComponent.addMouseListener(new CellMouseListener(this, owner));
  }

  @Override
  public Object getCellEditorValue()/*TableCellEditor*/
  {
    return value;
  }

  public void setValue(final Object value)
  {
    this.value = value;
  }

  public void setClickCountToEdit(final int count)
  {
    this.clickCountToEdit = count;
  }

  public int getClickCountToEdit()
  {
    return this.clickCountToEdit;
  }

  @Override
  public boolean isCellEditable(final EventObject evt)/*CellEditor*/
  {
    // Non-mouse events, such as key presses, always allow editing. With a count of 2, a single
    // click returns false.
    if (evt instanceof MouseEvent)
    {
      if (((MouseEvent)evt).getClickCount() < clickCountToEdit)
      {
        return false;
      }
    }

    return true;
  }

  @Override
  public boolean shouldSelectCell(final EventObject evt)/*CellEditor*/
  {
    //  let the owner select the row being edited

    ConnectionManager3.selectRow(owner, row);

    // Returning false tells the table not to change its selection itself.
    return false;
  }

  @Override
  public boolean stopCellEditing()/*CellEditor*/
  {
    // Always reports success, because no value is validated before editing stops.
    fireEditingStopped();

    return true;
  }

  @Override
  public void cancelCellEditing()/*CellEditor*/
  {
    fireEditingCanceled();
  }

  @Override
  public Component getTableCellEditorComponent
    (final JTable table,
     final Object  value,
     final boolean isSelected,
     final int            row,
     final int            column)
  {
    // The row is stored before the component is returned, so shouldSelectCell, which runs
    // afterwards, sees the current row.
    this.row    = row;
    this.column = column;

    setValue(value);

    //  the renderer component is used as the editor, always shown selected

    return editorComponent.getTableCellRendererComponent(table, value, true, true, row, column);
  }

  /**
   * Gives package code a way to end editing, because fireEditingStopped is protected in
   * AbstractCellEditor.
   */
  static void stopEditingOf(final ClickableCellEditor me)
  {
    me.fireEditingStopped();
  }
}
