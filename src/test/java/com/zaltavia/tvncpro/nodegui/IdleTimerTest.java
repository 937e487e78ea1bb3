package com.zaltavia.tvncpro.nodegui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class IdleTimerTest
{
	private static String children(TreeController tree) throws Exception
	{
		AtomicReference<String> seen = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> {
			StringBuilder s = new StringBuilder();
			for (int i = 0; i < tree.getRootNode().getChildCount(); i++)
				s.append(tree.getRootNode().childAt(i)).append(' ');
			seen.set(s.toString().trim());
		});
		return seen.get();
	}

	/** The idle pulse refreshes the tree (sorted again in its order) only while the tree is connected to its server. */
	@Test
	void pulseRefreshesTheConnectedTree() throws Exception
	{
		TreeController tree = new TreeController();
		TreeController before = SessionRegistry.getTreeController();
		SessionRegistry.setTreeController(tree);
		IdleTimer timer = new IdleTimer(1);
		try {
			SwingUtilities.invokeAndWait(() -> {
				tree.sort(new NodeNameIgnoreCaseComparator());
				for (String name : new String[] { "alpha", "beta", "gamma" })
					tree.addNode(tree.getRootNode(), new TreeNode(new NodeState(name, TreeNode.HOST_TYPE, "127.0.0.1", 0)));
				tree.getRootNode().childAt(0).getState().setName("zeta");
			});
			timer.startTimer();
			Thread.sleep(2500);
			assertEquals("zeta beta gamma", children(tree));
			tree.setRunning(true);
			Thread.sleep(2500);
			assertEquals("beta gamma zeta", children(tree));
		} finally {
			timer.stopTimer();
			SessionRegistry.setTreeController(before);
		}
	}
}
