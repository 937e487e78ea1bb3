package com.zaltavia.tvncpro.nodegui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.zaltavia.tvncpro.records.Connection;
import com.zaltavia.tvncpro.records.TitledMetaRecord;

class SessionMonitorTest
{
	private static void settle() throws Exception
	{
		for (int i = 0; i < 3; i++)
			SwingUtilities.invokeAndWait(() -> { });
	}

	/** The monitor logs, with a timestamp, each host the tree gains and each change of its state, one row per event, and paints its rows. */
	@Test
	void monitorFollowsTheTreesHosts() throws Exception
	{
		TreeController tree = new TreeController();
		ConnectionManager monitor = new ConnectionManager(null, null, tree);
		TreeNode host = new TreeNode(new NodeState("till-01", TreeNode.HOST_TYPE, "127.0.0.1", 5900));
		try {
			SwingUtilities.invokeAndWait(() -> {
				assertTrue(monitor.open());
				tree.addNode(tree.getRootNode(), host);
			});
			settle();
			SwingUtilities.invokeAndWait(() -> {
				host.getState().setActive(false);
				tree.nodeChanged(host);
			});
			settle();
			JTable table = ConnectionManager.getMonitor(monitor).getTable();
			assertEquals(2, table.getRowCount());
			assertEquals("till-01 online", table.getValueAt(0, 1));
			assertEquals("till-01 offline", table.getValueAt(1, 1));
			assertEquals(6, table.getValueAt(1, 0));
			assertEquals(2, table.getValueAt(1, 2));
			assertEquals(Boolean.FALSE, table.getValueAt(1, 6));
			String log = monitor.getMessageArea().getText();
			assertTrue(log.startsWith("Session monitor opened "), log);
			assertTrue(log.contains("till-01 is online") && log.contains("till-01 is offline"), log);
			SwingUtilities.invokeAndWait(() -> {
				BufferedImage image = new BufferedImage(600, 200, BufferedImage.TYPE_INT_RGB);
				table.setSize(600, 200);
				table.paint(image.getGraphics());
				monitor.dispatchEvent(new WindowEvent(monitor, WindowEvent.WINDOW_CLOSING));
			});
			assertFalse(monitor.isOpen());
			assertFalse(monitor.isVisible());
		} finally {
			SwingUtilities.invokeAndWait(monitor::dispose);
		}
	}

	/** A server record reaches the log with its size, and an update naming a row changes that row instead of adding one. */
	@Test
	void recordsAreLoggedAndUpdatesChangeTheirRow() throws Exception
	{
		ConnectionManager monitor = new ConnectionManager(null, null, null);
		NodeModel model = ConnectionManager.getMonitor(monitor);
		TitledMetaRecord record = new TitledMetaRecord();
		monitor.onReceived(new Connection(this, 35, record));
		settle();
		assertEquals(1, model.getRowCount());
		assertTrue(monitor.getMessageArea().getText().contains("Server event"), monitor.getMessageArea().getText());
		model.post(new TreeNodeEvent(this, 3, "renamed", 13, 0, -1, 0, null));
		model.post(new TreeNodeEvent(this, 4, "added", 12, 1, -1, 7, null));
		settle();
		assertEquals(2, model.getRowCount());
		assertEquals("renamed", model.getValueAt(0, 1));
		assertEquals(13, model.getValueAt(0, 0));
		assertEquals(4, model.getValueAt(1, 3));
		SwingUtilities.invokeAndWait(monitor::dispose);
	}
}
