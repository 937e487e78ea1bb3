package com.zaltavia.tvncpro.nodegui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class NodeGuiTest
{
	/** One run saves two connections; the console started next shows them in its tree, sorts them and keeps the order. */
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

		NodeGui.main(new String[0]);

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
		Properties saved = new Properties();
		try (FileInputStream in = new FileInputStream(dir.resolve("user.properties").toFile())) {
			saved.load(in);
		}
		assertEquals("1", saved.getProperty(AppContext.settingsNode() + "\\" + NodeGui.SORT_KEY));
		SwingUtilities.invokeAndWait(() -> frame.dispose());
	}
}
