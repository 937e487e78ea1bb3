package com.zaltavia.tvncpro.nodegui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.applet.Applet;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.Test;

class TreeSelectionHandlerTest
{
	/** A node the user selects is named in the applet's status bar and stays the node actions fall back to once the selection is cleared. */
	@Test
	void selectionIsReportedAndRemembered() throws Exception
	{
		List<String> status = new ArrayList<>();
		TreePick pick = new TreePick();
		SwingUtilities.invokeAndWait(() -> {
			AppContext.applet = new Applet() {
				@Override
				public void showStatus(String text) {
					status.add(text);
				}
			};
			TreeController tree = new TreeController();
			SessionRegistry.setTreeController(tree);
			TreeNode pc = tree.addNode(tree.getRootNode(), new TreeNode(new NodeState("pc", TreeNode.HOST_TYPE, "127.0.0.1", 5900)));
			pick.before = NodePicker.pick(8);
			tree.getTree().setSelectionPath(new TreePath(pc.getPath()));
			tree.getTree().clearSelection();
			pick.after = NodePicker.pick(8);
			pick.node = pc;
		});
		AppContext.applet = null;
		assertNull(pick.before);
		assertEquals(pick.node, pick.after);
		assertEquals("Selected: pc", status.get(0));
	}

	private static final class TreePick
	{
		TreeNode before;
		TreeNode after;
		TreeNode node;
	}
}
