package com.zaltavia.tvncpro.nodegui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.Test;

class ColourTasksTest
{
	/** Without a parent the task colours the frame in the panel colour, after selecting the path. */
	@Test
	void treeNodeRefresherSelectsThePathAndColoursTheFrame() throws Exception
	{
		TreeController tree = new TreeController();
		TreeNode node = tree.addNode(tree.getRootNode(), new TreeNode(new NodeState("desk", TreeNode.HOST_TYPE, "127.0.0.1", 5900)));
		JFrame frame = new JFrame();
		TreePath path = new TreePath(node.getPath());
		SwingUtilities.invokeAndWait(new TreeNodeRefresher(tree, path, null, frame));
		assertEquals(path, tree.getSelectionPath());
		assertEquals(LicenseKeyStore.getPanelColor(), frame.getBackground());
		frame.dispose();
	}

	/** The colouring tasks colour what they are handed; the runnable also shows it. */
	@Test
	void colouringTasksColourTheirComponent() throws Exception
	{
		JPanel panel = new JPanel();
		panel.setVisible(false);
		SwingUtilities.invokeAndWait(new ComponentColorRunnable(panel, Color.ORANGE));
		assertEquals(Color.ORANGE, panel.getBackground());
		assertTrue(panel.isVisible());
		SwingUtilities.invokeAndWait(new ColorizeComponentTask(panel, Color.CYAN));
		assertEquals(Color.CYAN, panel.getBackground());
	}
}
