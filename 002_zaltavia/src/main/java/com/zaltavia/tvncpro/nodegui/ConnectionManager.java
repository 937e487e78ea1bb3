package com.zaltavia.tvncpro.nodegui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

import com.zaltavia.tvncpro.records.Connection;
import com.zaltavia.tvncpro.records.DataListener;
import com.zaltavia.tvncpro.records.Event;
import com.zaltavia.tvncpro.records.Message;
import com.zaltavia.tvncpro.records.MetaRecord;
import com.zaltavia.tvncpro.records.PlainMetaRecord;
import com.zaltavia.tvncpro.records.TitledMetaRecord;

/**
 * The session monitor window: the events of the tree's nodes and of the server's
 * records in a table (<code>NodeModel</code>), and a timestamped event log below it.
 */
public class ConnectionManager extends JDialog implements TreeModelListener, DataListener {

	static final long serialVersionUID = 1L;

	private final NodeModel monitor = new NodeModel();
	private final MessageArea messageArea = new MessageArea();
	private DateFormat dateFormat = DateFormat.getDateTimeInstance();
	private TreeController controller;
	private boolean open;

	public ConnectionManager(Component parent, Color color, TreeController controller) {
		super(JOptionPane.getFrameForComponent(parent), "Session Monitor", false);
		if (color != null) {
			monitor.getTable().setBackground(color);
		}
		messageArea.setRows(6);
		JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
				new JScrollPane(monitor.getTable()), new JScrollPane(messageArea));
		split.setResizeWeight(0.7);
		getContentPane().add(split, BorderLayout.CENTER);
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new PanelWindowListener2(this));
		setSize(600, 400);
		setLocationRelativeTo(parent);
		setController(controller);
	}

	public void setController(TreeController controller) {
		if (this.controller != null) {
			this.controller.getModel().removeTreeModelListener(this);
		}
		this.controller = controller;
		monitor.setController(controller);
		if (controller != null) {
			controller.getModel().addTreeModelListener(this);
		}
	}

	public boolean open() {
		open = true;
		setVisible(true);
		SwingUtilities.invokeLater(new DatePrinterTask(this));
		return true;
	}

	public boolean isOpen() {
		return open;
	}

	public void setDateFormat(DateFormat format) {
		dateFormat = format;
	}

	public DateFormat getDateFormat() {
		return dateFormat;
	}

	public MessageArea getMessageArea() {
		return messageArea;
	}

	/** Adds an event row for a node's settings, from any thread. */
	public void configure(TreeNode node, int type, String text, int count) {
		SwingUtilities.invokeLater(new SmConfigTask(this, node, type, text, count));
	}

	private void log(Date date, String text) {
		messageArea.print(true, true, dateFormat.format(date) + "  " + text);
	}

	private static String nameOf(TreeNode node) {
		return node.getName() == null ? node.toString() : node.getName();
	}

	private void post(TreeModelEvent e) {
		Object[] children = e.getChildren();
		int[] indices = e.getChildIndices();
		for (int i = 0; children != null && i < children.length; i++) {
			if (children[i] instanceof TreeNode) {
				SwingUtilities.invokeLater(new NodeUpdateTask2(this, (TreeNode) children[i], indices[i], String.valueOf(e.getTreePath().getLastPathComponent())));
			}
		}
	}

	public void treeNodesChanged(TreeModelEvent e) {
		post(e);
	}

	public void treeNodesInserted(TreeModelEvent e) {
		post(e);
	}

	public void treeNodesRemoved(TreeModelEvent e) {
		Object[] children = e.getChildren();
		for (int i = 0; children != null && i < children.length; i++) {
			if (children[i] instanceof TreeNode) {
				monitor.post(13, nameOf((TreeNode) children[i]) + " removed", null);
			}
		}
	}

	public void treeStructureChanged(TreeModelEvent e) {
		monitor.post(new TreeNodeEvent(this, -1, e.getTreePath().toString() + " changed", 7, e.getPath().length, -1, -1, null));
	}

	public void onSent(Connection conn) {
	}

	public void onReceived(Connection conn) {
		Message message = conn.getMessage();
		if (message instanceof TitledMetaRecord) {
			SwingUtilities.invokeLater(new TimestampedEventTask(this, "Server event", message.getMessageType(), (TitledMetaRecord) message));
		} else if (message instanceof MetaRecord) {
			SwingUtilities.invokeLater(new MessageRunnable(this, "Server notice", message.getMessageType(), (MetaRecord) message));
		} else if (message instanceof PlainMetaRecord) {
			SwingUtilities.invokeLater(new TimestampedLogTask(this, "Server message", message.getMessageType(), (PlainMetaRecord) message));
		}
	}

	public void handleDataA(Event event) {
		SwingUtilities.invokeLater(new SmTimestampTask(this, event));
	}

	public void handleDataB(Event event) {
		SwingUtilities.invokeLater(new SmTimestampTask(this, event));
	}

	public void handleDataC(Event event) {
		SwingUtilities.invokeLater(new TimestampTask(this, event));
	}

	public void handleDataD(Event event) {
		SwingUtilities.invokeLater(new TimestampTask(this, event));
	}

	/** Logs a record the connection handed over and adds its row. */
	void applyTimestamp(Event event, Date date) {
		Message message = event.getPayload();
		int type = message == null ? -1 : message.getMessageType();
		log(date, "Record " + type + " received");
		monitor.post(12, "Record " + type, type, event.getCode(), -1, null);
	}

	static void recordTimestamp(ConnectionManager cm, Event event, Date date) {
		cm.applyTimestamp(event, date);
	}

	static void addEvent(ConnectionManager cm, String message, int type, TitledMetaRecord record, Date date) {
		cm.log(date, message + " (" + record.getData().length + " bytes)");
		NodeModel.performAction(cm.monitor, 12, message, type, null);
	}

	static void logMessage(ConnectionManager cm, String message, int level, PlainMetaRecord record, Date date) {
		cm.log(date, message + " (" + record.getData().length + " bytes)");
		NodeModel.performAction(cm.monitor, 13, message, level, null);
	}

	static void recordMessage(ConnectionManager cm, String message, int code, MetaRecord record, Date date) {
		cm.log(date, message + " (" + record.getData().length + " bytes)");
		NodeModel.performAction(cm.monitor, 12, message, code, null);
	}

	static void applyConfig(ConnectionManager cm, TreeNode node, int type, String text, int count) {
		cm.monitor.post(type, text, count, node);
	}

	/** Logs the node's state and adds a row for it. */
	static void updateNode(ConnectionManager cm, TreeNode node, int index, String path) {
		String name = nameOf(node);
		boolean online = node.getState() != null && node.getState().isActive();
		cm.log(new Date(), (path.length() > 0 ? path + "/" : "") + name + (online ? " is online" : " is offline"));
		cm.monitor.post(6, online, name + " online", name + " offline", index, node.getChildCount(), node);
	}

	static Component getFocusComponent(ConnectionManager cm) {
		return cm.monitor.getTable();
	}

	static NodeModel getMonitor(ConnectionManager cm) {
		return cm.monitor;
	}

	static void handleClosing(ConnectionManager cm) {
		cm.setVisible(false);
		cm.open = false;
	}

	static void handleClosed(ConnectionManager cm) {
		cm.open = false;
	}
}
