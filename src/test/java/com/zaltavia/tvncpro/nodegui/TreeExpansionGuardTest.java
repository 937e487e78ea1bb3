package com.zaltavia.tvncpro.nodegui;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.Test;

class TreeExpansionGuardTest
{
	/** A group of type 14 is not expanded by the event itself, but once the event is done. */
	@Test
	void expandsTheGroupAfterTheVetoedEvent() throws Exception
	{
		final TreeController controller = new TreeController();
		final TreeNode group = controller.addNode(controller.getRootNode(), new TreeNode(new NodeState("lazy", 14, null, 0)));
		controller.addNode(group, new TreeNode(new NodeState("desk", TreeNode.HOST_TYPE, "localhost", 5900)));
		controller.getTree().addTreeWillExpandListener(new TreeExpansionGuard(controller));
		final TreePath path = new TreePath(group.getPath());
		final boolean[] expandedAtOnce = new boolean[1];

		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				controller.getTree().expandPath(path);
				expandedAtOnce[0] = controller.getTree().isExpanded(path);
			}
		});
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
			}
		});

		assertFalse(expandedAtOnce[0]);
		assertTrue(controller.getTree().isExpanded(path));
	}
}
