package com.zaltavia.tvncpro.nodegui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zaltavia.tvncpro.netclient.ValueChangedEvent;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;

import org.junit.jupiter.api.Test;

/** 002 listeners and tasks of owners that stand in the build under other names. */
class OwnedListenersTest
{
	/** Name order, descending: a profile item by its label, a local host by its address, another node by its name. */
	@Test
	void nameDescComparatorsOrderDescending()
	{
		TreeController tree = new TreeController();
		ProfileItem item = new ProfileItem();
		item.setSecondaryName("beta");
		tree.addNode(tree.getRootNode(), new TreeNode(item));
		tree.addNode(tree.getRootNode(), new TreeNode(new LocalNodeState("b", TreeNode.HOST_TYPE, "Zed", 5900)));
		tree.addNode(tree.getRootNode(), new TreeNode(new NodeState("gamma", TreeNode.HOST_TYPE, "10.0.0.9", 5900)));
		tree.sort(new NameDescComparator());
		assertEquals("gamma", tree.getRootNode().childAt(0).getName());
		assertEquals("b", tree.getRootNode().childAt(2).getName());
		tree.sort(new NameDescIgnoreCaseComparator());
		assertEquals("b", tree.getRootNode().childAt(0).getName());
		assertEquals("gamma", tree.getRootNode().childAt(1).getName());
	}

	/** ConnectStatusListener: connected marks the node and tells 1; a failed connection leaves the panel busy and tells 2. */
	@Test
	void connectStatusListenerMarksThePanel() throws Exception
	{
		List<Integer> told = new ArrayList<>();
		TreeController tree = new TreeController();
		TreeNode node = tree.addNode(tree.getRootNode(), new TreeNode(new NodeState("pc", TreeNode.HOST_TYPE, "127.0.0.1", 5900)));
		ConnectPanel[] panel = new ConnectPanel[1];
		SwingUtilities.invokeAndWait(() -> panel[0] = new ConnectPanel(null, tree, node, new Callback() {
			public void onStatusChanged(int type) {
				told.add(type);
			}
		}));
		ConnectStatusListener listener = new ConnectStatusListener(panel[0], tree, node);
		listener.handleEvent(new ValueChangedEvent(this, 3));
		assertTrue(node.useAlternate());
		listener.handleEvent(new ValueChangedEvent(this, 6));
		assertFalse(node.useAlternate());
		assertTrue(panel[0].isBusy());
		listener.handleEvent(new ValueChangedEvent(this, 1));
		assertEquals(Arrays.asList(1, 2), told);
		SwingUtilities.invokeAndWait(() -> { });
		assertFalse(button(panel[0], "Connect").isEnabled());
	}

	/** FrameLayoutTask: the frame gets a border in the menu border colour. */
	@Test
	void frameLayoutTaskBordersTheFrame() throws Exception
	{
		JFrame[] frame = new JFrame[1];
		SwingUtilities.invokeAndWait(() -> {
			frame[0] = new JFrame();
			new FrameLayoutTask(new TreeController(), frame[0]).run();
		});
		assertEquals(LicenseKeyStore.getPanelColor(), ((LineBorder) frame[0].getRootPane().getBorder()).getLineColor());
	}

	private static AbstractButton button(Container container, String text)
	{
		for (Component c : container.getComponents()) {
			if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) {
				return (AbstractButton) c;
			}
			if (c instanceof Container) {
				AbstractButton found = button((Container) c, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
