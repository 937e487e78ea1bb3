package com.zaltavia.tvncpro.nodegui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
import java.awt.event.WindowEvent;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.Test;

class NodeGuiTest
{
	/** One run saves two connections; the console started next shows them in its tree; its sort order and window place are kept for the run after. */
	@Test
	void startShowsSavedConnectionsAndKeepsSortOrder() throws Exception
	{
		Path dir = Files.createTempDirectory("imanager");
		System.setProperty(SettingsDelegate.DIR_PROPERTY, dir.toString());
		assertTrue(SettingsStore.initialize());
		ConnectionHistory earlier = new ConnectionHistory();
		earlier.add("alpha", "127.0.0.1", 5900);
		earlier.add("beta", "localhost", 5901);
		assertTrue(earlier.save());

		LicenseDialogTest.startBehindLicenceDialog();

		JFrame frame = Environment.getMainFrame();
		assertTrue(frame.isShowing());
		assertEquals("iTivity iManager", frame.getTitle());
		assertEquals("File", frame.getJMenuBar().getMenu(0).getText());
		assertEquals("View", frame.getJMenuBar().getMenu(1).getText());
		TreeController tree = SessionRegistry.getTreeController();
		TreeNode group = tree.getRootNode().childAt(0);
		assertEquals("Recent connections", group.toString());
		assertEquals("beta", group.childAt(0).toString());
		assertEquals("localhost:5901", group.childAt(0).getState().getAddress());

		SwingUtilities.invokeAndWait(() -> NodeGui.runCommand(NodeGui.CMD_SORT_UP));
		assertEquals("alpha", group.childAt(0).toString());
		SwingUtilities.invokeAndWait(() -> frame.setBounds(40, 30, 400, 300));
		Thread.sleep(500);
		SwingUtilities.invokeAndWait(() -> frame.dispose());

		LicenseDialogTest.startBehindLicenceDialog();

		JFrame next = Environment.getMainFrame();
		assertNotSame(frame, next);
		assertEquals(new Rectangle(40, 30, 400, 300), next.getBounds());
		assertEquals("alpha", SessionRegistry.getTreeController().getRootNode().childAt(0).childAt(0).toString());
		SwingUtilities.invokeAndWait(() -> next.dispose());
	}

	/** View > Expand All expands nested groups too; Collapse All collapses them. */
	@Test
	void expandAllReachesNestedGroups() throws Exception
	{
		System.setProperty(SettingsDelegate.DIR_PROPERTY, Files.createTempDirectory("imanager").toString());
		assertTrue(SettingsStore.initialize());
		LicenseDialogTest.startBehindLicenceDialog();
		TreeController tree = SessionRegistry.getTreeController();
		TreeNode[] inner = new TreeNode[1];
		SwingUtilities.invokeAndWait(() -> {
			TreeNode outer = tree.addNode(tree.getRootNode(), new TreeNode(new NodeState("outer", TreeNode.GROUP_TYPE, null, 0)));
			inner[0] = tree.addNode(outer, new TreeNode(new NodeState("inner", TreeNode.GROUP_TYPE, null, 0)));
			tree.addNode(inner[0], new TreeNode(new SavedConnection("x", TreeNode.HOST_TYPE, "127.0.0.2", 5900)));
		});
		TreePath path = new TreePath(inner[0].getPath());
		SwingUtilities.invokeAndWait(() -> NodeGui.runCommand(NodeGui.CMD_EXPAND));
		assertTrue(tree.getTree().isExpanded(path));
		SwingUtilities.invokeAndWait(() -> NodeGui.runCommand(NodeGui.CMD_COLLAPSE));
		assertFalse(tree.getTree().isExpanded(path));
		SwingUtilities.invokeAndWait(() -> Environment.getMainFrame().dispose());
	}

	/** Closing the main window ends the console as File > Exit does (run as an applet here, so that the test's VM stays). */
	@Test
	void closingMainWindowEndsConsole() throws Exception
	{
		System.setProperty(SettingsDelegate.DIR_PROPERTY, Files.createTempDirectory("imanager").toString());
		assertTrue(SettingsStore.initialize());
		LicenseDialogTest.startBehindLicenceDialog();
		JFrame frame = Environment.getMainFrame();
		assertTrue(NodeGui.isInitialized());
		AppContext.isApplet = true;
		try {
			SwingUtilities.invokeAndWait(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
		} finally {
			AppContext.isApplet = false;
		}
		assertFalse(frame.isDisplayable());
		assertFalse(NodeGui.isInitialized());
	}
}
