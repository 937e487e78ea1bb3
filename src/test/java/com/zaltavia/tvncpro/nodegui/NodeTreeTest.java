package com.zaltavia.tvncpro.nodegui;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.Test;

/** NodeTree: a click on a group shows that group's options beside the tree; expanding a group marks it. */
class NodeTreeTest
{
	@Test
	void clickShowsGroupAndExpandMarks() throws Exception
	{
		TreeNodeData root = new TreeNodeData(TreeNodeData.GROUP, "All", "All", null, null, null);
		TreeNodeData view = new TreeNodeData(TreeNodeData.GROUP, "View", "View", null, null, null);
		TreeNodeData net = new TreeNodeData(TreeNodeData.GROUP, "Network", "Network", null, null, null);
		TreeNodeData port = new TreeNodeData(TreeNodeData.NUMBER, "Port", "Port", "The port", null, "5900");
		root.add(view);
		root.add(net);
		net.add(port);
		SwingUtilities.invokeAndWait(() -> {
			NodeTree panel = new NodeTree(root);
			JTree tree = NodeTree.treeViewOf(panel);
			Rectangle row = tree.getRowBounds(2);
			MouseEvent click = new MouseEvent(tree, MouseEvent.MOUSE_CLICKED, 0L, 0, row.x + 2, row.y + 2, 1, false);
			for (MouseListener listener : tree.getMouseListeners())
				if (listener instanceof TreeMouseListener)
					listener.mouseClicked(click);
			assertSame(net, panel.selectedNode());
			JSplitPane split = (JSplitPane) panel.getComponent(0);
			assertTrue(port.optionsPanel() != null);
			assertSame(port.optionsPanel(), ((JScrollPane) split.getRightComponent()).getViewport().getView());
			assertFalse(panel.showsExpanded(net));
			tree.expandPath(new TreePath(net.getPath()));
			assertTrue(panel.showsExpanded(net));
		});
	}
}
