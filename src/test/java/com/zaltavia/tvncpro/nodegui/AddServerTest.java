package com.zaltavia.tvncpro.nodegui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** ConnectPanel's Add to Tree: the address becomes a host node in the selected node's group, once. */
class AddServerTest
{
	@Test
	void addsServerToGroupOfSelection() throws Exception
	{
		TreeController tree = new TreeController();
		TreeNode group = tree.addNode(tree.getRootNode(), new TreeNode(new NodeState("lab", TreeNode.GROUP_TYPE, null, 0)));
		NodeState state = new NodeState("pc", TreeNode.HOST_TYPE, "127.0.0.1", 5900);
		state.setStyle(new ConnectionSettings());
		TreeNode node = tree.addNode(group, new TreeNode(state));
		ConnectPanel[] panel = new ConnectPanel[1];
		SwingUtilities.invokeAndWait(() -> {
			panel[0] = new ConnectPanel(null, tree, node, null);
			tree.selectNode(node);
			find(panel[0], JComboBox.class, null).getEditor().setItem("127.0.0.1:5901");
			find(panel[0], AbstractButton.class, "Add to Tree").doClick();
		});
		TreeNode added = tree.getSelectedNode();
		assertSame(group, added.getParent());
		assertEquals(5901, added.getState().getPort());
		assertNotSame(state.getStyle(), added.getState().getStyle());

		int errors = ErrorReporter.errorCount;
		SwingUtilities.invokeAndWait(() -> find(panel[0], AbstractButton.class, "Add to Tree").doClick());
		assertEquals(errors + 1, ErrorReporter.errorCount);
		assertEquals(2, group.getChildCount());
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w != panel[0])
					w.dispose();
		});
	}

	private static <T extends Component> T find(Container c, Class<T> type, String text)
	{
		for (Component child : c.getComponents()) {
			if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText())))
				return type.cast(child);
			if (child instanceof Container) {
				T found = find((Container) child, type, text);
				if (found != null)
					return found;
			}
		}
		return null;
	}
}
