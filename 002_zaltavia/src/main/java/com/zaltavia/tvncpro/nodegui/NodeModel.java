package com.zaltavia.tvncpro.nodegui;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumnModel;

/**
 * Table model of the session monitor: one row per event, with its type, its text,
 * up to three numbers and the node it concerns.
 */
public class NodeModel extends AbstractTableModel {

	static final long serialVersionUID = 1L;

	private static final String[] COLUMNS = { "", "Event", "State", "Count", "Offset", "Limit", "Active" };

	private static final class Row {
		int type;
		String text;
		TreeNode node;
		final int[] values = { -1, -1, -1 };
	}

	private final List<Row> rows = new ArrayList<Row>();
	private final JTable table;
	private TreeController controller;

	public NodeModel() {
		table = new JTable(this);
		TableColumnModel columns = table.getColumnModel();
		columns.getColumn(0).setCellRenderer(new NodeIconRenderer(this));
		columns.getColumn(0).setMaxWidth(24);
		columns.getColumn(2).setCellRenderer(new StatusIconRenderer(this));
		ClickCountCellEditor editor = new ClickCountCellEditor(this);
		editor.setClickCount(2);
		columns.getColumn(2).setCellEditor(editor);
		for (int i = 3; i <= 5; i++) {
			columns.getColumn(i).setCellRenderer(new CountCellRenderer(this));
		}
		columns.getColumn(6).setCellRenderer(new BooleanIconCellRenderer(this));
		table.addMouseListener(new MouseClickAdapter(this));
	}

	public JTable getTable() {
		return table;
	}

	public void setController(TreeController controller) {
		this.controller = controller;
	}

	public TreeNode getNode(int row) {
		return row >= 0 && row < rows.size() ? rows.get(row).node : null;
	}

	public int getRowCount() {
		return rows.size();
	}

	public int getColumnCount() {
		return COLUMNS.length;
	}

	@Override
	public String getColumnName(int column) {
		return COLUMNS[column];
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return column == 2 && getNode(row) != null;
	}

	public Object getValueAt(int row, int column) {
		Row r = rows.get(row);
		switch (column) {
			case 0:
				return Integer.valueOf(r.type);
			case 1:
				return r.text;
			case 2:
				return r.node == null ? null : Integer.valueOf(r.node.isConnected() ? 1 : 2);
			case 6:
				return r.node == null ? null : Boolean.valueOf(r.node.getState() != null && r.node.getState().isActive());
			default:
				return Integer.valueOf(r.values[column - 3]);
		}
	}

	/** Redraws every row with the current state of its node. */
	public void update() {
		fireTableRowsUpdated(0, rows.size() - 1);
	}

	public void post(int type, String text, TreeNode node) {
		SwingUtilities.invokeLater(new RowDispatchTask(this, type, text, node));
	}

	public void post(int type, String text, int count, TreeNode node) {
		SwingUtilities.invokeLater(new DelayedCall(this, type, text, count, node));
	}

	public void post(int type, boolean first, String text1, String text2, int count, int offset, TreeNode node) {
		SwingUtilities.invokeLater(new ChoiceRowTask(this, type, first, text1, text2, count, offset, node));
	}

	public void post(int type, String text, int count, int offset, int limit, TreeNode node) {
		SwingUtilities.invokeLater(new RowFormatTask(this, type, text, count, offset, limit, node));
	}

	public void post(TreeNodeEvent event) {
		SwingUtilities.invokeLater(new ItemRefreshTask(this, event));
	}

	private void addRow(int type, String text, TreeNode node, int count, int offset, int limit) {
		Row r = new Row();
		r.type = type;
		r.text = text;
		r.node = node;
		r.values[0] = count;
		r.values[1] = offset;
		r.values[2] = limit;
		rows.add(r);
		fireTableRowsInserted(rows.size() - 1, rows.size() - 1);
	}

	static void insertText(NodeModel m, int type, String text, TreeNode node) {
		m.addRow(type, text, node, -1, -1, -1);
	}

	static void performAction(NodeModel m, int type, String text, int count, TreeNode node) {
		m.addRow(type, text, node, count, -1, -1);
	}

	static void insertChoice(NodeModel m, int type, String text, int count, int offset, TreeNode node) {
		m.addRow(type, text, node, count, offset, -1);
	}

	static void insertFormatted(NodeModel m, int type, String text, int count, int offset, int limit, TreeNode node) {
		m.addRow(type, text, node, count, offset, limit);
	}

	/** Changes the row the event names, or adds a row when it names none. */
	static void applyUpdate(NodeModel m, TreeNodeEvent e) {
		int row = e.getRow();
		if (!isRowValid(m, row)) {
			m.addRow(e.getCode(), e.getText(), e.getNode(), e.getIndex(), e.getDepth(), -1);
			return;
		}
		Row r = m.rows.get(row);
		r.type = e.getCode();
		r.text = e.getText();
		r.node = e.getNode();
		m.fireTableRowsUpdated(row, row);
	}

	static void selectRow(NodeModel m, int row) {
		if (isRowValid(m, row)) {
			m.table.setRowSelectionInterval(row, row);
		}
	}

	/** A double click on a row shows its node in the tree. */
	static void handleMouseClick(NodeModel m, String tag, MouseEvent e) {
		if (e.getClickCount() < 2) {
			return;
		}
		TreeNode node = m.getNode(m.table.rowAtPoint(e.getPoint()));
		if (node != null && m.controller != null) {
			DebugLog.log(tag + node.getName());
			m.controller.selectNode(node);
		}
	}

	static boolean isRowValid(NodeModel m, int row) {
		return row >= 0 && row < m.rows.size();
	}

	static int getRowType(NodeModel m, int row) {
		return m.rows.get(row).type;
	}

	/** The row's index-th number (0 count, 1 offset, 2 limit); -1 where the row has none. */
	static int getIntAt(NodeModel m, int row, int index) {
		return m.rows.get(row).values[index];
	}

	static boolean isRowEnabled(NodeModel m, int row) {
		TreeNode node = m.getNode(row);
		return node != null && node.isAvailable();
	}

	private static NodeState stateOf(NodeModel m, int row) {
		TreeNode node = m.getNode(row);
		return node == null ? null : node.getState();
	}

	static int getNodeStatus(NodeModel m, int row) {
		TreeNode node = m.getNode(row);
		return node == null ? 0 : node.getType();
	}

	static boolean isNodeInUse(NodeModel m, int row) {
		TreeNode node = m.getNode(row);
		return node != null && node.isConnected();
	}

	static boolean isNodeActive(NodeModel m, int row) {
		NodeState state = stateOf(m, row);
		return state != null && state.isActive();
	}

	static boolean isNodeShared(NodeModel m, int row) {
		TreeNode node = m.getNode(row);
		return node != null && node.isLinked();
	}

	static boolean isNodeModified(NodeModel m, int row) {
		NodeState state = stateOf(m, row);
		return state != null && state.isModified();
	}

	static String getNodeType(NodeModel m, int row) {
		NodeState state = stateOf(m, row);
		return state == null ? null : state.getKind();
	}

	static String getNodeCategory(NodeModel m, int row) {
		NodeState state = stateOf(m, row);
		return state == null ? null : state.getOrigin();
	}

	/** The detailed icons are drawn while the debug log is on (start option -debug). */
	static boolean isAdvancedMode(NodeModel m, int row) {
		return DebugLog.isEnabled() && m.getNode(row) != null;
	}

	static boolean isNodeAwake(NodeModel m, int row) {
		return isNodeActive(m, row) && isNodeInUse(m, row);
	}

	static boolean isNodeResponding(NodeModel m, int row) {
		TreeNode node = m.getNode(row);
		return node != null && node.isConnectable();
	}
}
