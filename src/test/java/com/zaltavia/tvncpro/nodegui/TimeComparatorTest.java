package com.zaltavia.tvncpro.nodegui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class TimeComparatorTest
{
	/** Nodes made one after another sort in that order, newest first in the descending order, even within one millisecond. */
	@Test
	void timeComparatorsOrderNodesByWhenTheyWereMade()
	{
		TreeController tree = new TreeController();
		NodeState first = new NodeState("b", TreeNode.HOST_TYPE, "10.0.0.2", 5900);
		NodeState second = new NodeState("a", TreeNode.HOST_TYPE, "10.0.0.1", 5900);
		NodeState third = new NodeState("c", TreeNode.HOST_TYPE, "10.0.0.3", 5900);
		tree.addNode(tree.getRootNode(), new TreeNode(third));
		tree.addNode(tree.getRootNode(), new TreeNode(first));
		tree.addNode(tree.getRootNode(), new TreeNode(second));
		tree.sort(new TimeAscComparator());
		assertEquals("bac", names(tree));
		tree.sort(new TimeDescComparator());
		assertEquals("cab", names(tree));
		assertEquals(-1, new TimeAscComparator().compare("b", tree.getRootNode().childAt(0)));
	}

	private static String names(TreeController tree)
	{
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < tree.getRootNode().getChildCount(); i++)
			names.append(tree.getRootNode().childAt(i).getName());
		return names.toString();
	}
}
