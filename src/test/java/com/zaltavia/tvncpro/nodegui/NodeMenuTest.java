package com.zaltavia.tvncpro.nodegui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class NodeMenuTest
{
	private static final String FEATURES = AppContext.settingsNode() + "\\" + AppContext.FEATURES_SECTION;
	private TreeController tree;
	private TreeNode group;
	private TreeNode other;

	@BeforeAll
	static void settings() throws Exception
	{
		System.setProperty(SettingsDelegate.DIR_PROPERTY, Files.createTempDirectory("imanager").toString());
		assertTrue(SettingsStore.initialize());
	}

	private void buildTree() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			tree = new TreeController();
			group = tree.addNode(tree.getRootNode(), new TreeNode(new NodeState("hosts", TreeNode.GROUP_TYPE, null, 0)));
			other = tree.addNode(tree.getRootNode(), new TreeNode(new NodeState("other", TreeNode.GROUP_TYPE, null, 0)));
			tree.addNode(other, new TreeNode(new SavedConnection("x", TreeNode.HOST_TYPE, "127.0.0.2", 5900)));
			for (String name : new String[] { "a", "b", "c" }) {
				tree.addNode(group, new TreeNode(new SavedConnection(name, TreeNode.HOST_TYPE, "127.0.0.1", 5900)));
			}
		});
		SessionRegistry.setTreeController(tree);
	}

	private static Map<String, JMenuItem> items(JPopupMenu menu)
	{
		Map<String, JMenuItem> items = new HashMap<String, JMenuItem>();
		for (Component c : menu.getComponents()) {
			if (c instanceof JMenu) {
				for (Component sub : ((JMenu) c).getMenuComponents()) {
					items.put(((JMenuItem) sub).getText(), (JMenuItem) sub);
				}
			}
			if (c instanceof JMenuItem) {
				items.put(((JMenuItem) c).getText(), (JMenuItem) c);
			}
		}
		return items;
	}

	private Map<String, JMenuItem> open(TreeNode node) throws Exception
	{
		TreeNodePopupMenu[] menu = new TreeNodePopupMenu[1];
		SwingUtilities.invokeAndWait(() -> {
			tree.selectNode(node);
			menu[0] = tree.createPopupMenu(node);
			TreeNodePopupMenu.updateItemStatesOf(menu[0]);
		});
		return menu[0].getPopupMenu() == null ? null : items(menu[0].getPopupMenu());
	}

	private static void click(JMenuItem item) throws Exception
	{
		SwingUtilities.invokeAndWait(item::doClick);
		SwingUtilities.invokeAndWait(() -> { });
	}

	/** A host gets the host items and no group items; a group the other way round; feature keys, restricted mode and the licence take items away. */
	@Test
	void itemsFollowNodeTypeFeaturesAndMode() throws Exception
	{
		buildTree();
		Map<String, JMenuItem> host = open(group.childAt(0));
		assertTrue(host.keySet().containsAll(java.util.List.of("View", "Edit", "Refresh", "Delete", "Move Up", "Rename", "Cut Node", "Paste Node", "Telnet")));
		assertFalse(host.containsKey("Expand All"));
		assertFalse(host.containsKey("Secure Telnet"));
		assertFalse(host.get("Expand").isEnabled());
		assertFalse(host.get("Paste Node").isVisible());
		assertTrue(host.get("File Transfer").isEnabled());

		Map<String, JMenuItem> folder = open(group);
		assertTrue(folder.keySet().containsAll(java.util.List.of("Expand All", "Collapse All", "Collapse Tree", "Expand Tree", "Move Down")));
		assertFalse(folder.containsKey("View"));
		assertFalse(folder.containsKey("Delete"));
		assertFalse(folder.containsKey("Remote Agent"));

		try {
			SettingsStore.setBoolean(1, FEATURES, "View", false);
			SettingsStore.setBoolean(1, AppContext.settingsNode(), AppContext.RESTRICTED_KEY, true);
			TreeNode bare = new TreeNode(new SavedConnection("bare", TreeNode.HOST_TYPE, null, 0));
			SwingUtilities.invokeAndWait(() -> tree.addNode(group, bare));
			Map<String, JMenuItem> restricted = open(bare);
			assertFalse(restricted.containsKey("View"));
			assertFalse(restricted.get("File Transfer").isEnabled());
			SettingsStore.setBoolean(1, FEATURES, "PopupMenu", false);
			assertNull(open(bare));
		} finally {
			SettingsStore.setBoolean(1, FEATURES, "View", true);
			SettingsStore.setBoolean(1, FEATURES, "PopupMenu", true);
			SettingsStore.setBoolean(1, AppContext.settingsNode(), AppContext.RESTRICTED_KEY, false);
		}
	}

	/** Near a screen edge a menu still opens at the pointer's height (tree menu at the right edge) or column (menu manager at the bottom). */
	@Test
	void menusNearAScreenEdgeStayAtThePointer() throws Exception
	{
		buildTree();
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		JFrame frame = new JFrame();
		Point[] at = new Point[4];
		SwingUtilities.invokeAndWait(() -> {
			frame.setUndecorated(true);
			frame.add(tree.getTree());
			frame.setBounds(screen.width - 100, 100, 100, 150);
			frame.setVisible(true);
			at[0] = tree.getTree().getLocationOnScreen();
			TreeNodePopupMenu menu = tree.createPopupMenu(group);
			menu.showPopupAt(tree.getTree(), 90, 5);
			at[1] = menu.getPopupMenu().getLocationOnScreen();
			menu.getPopupMenu().setVisible(false);
			frame.setLocation(100, screen.height - 50);
			at[2] = tree.getTree().getLocationOnScreen();
			PopupMenuManager manager = new PopupMenuManager(frame, Color.white);
			manager.showAt(tree.getTree(), 5, 40);
			at[3] = manager.getPopupMenu().getLocationOnScreen();
			manager.getPopupMenu().setVisible(false);
			frame.dispose();
		});
		assertEquals(at[0].y + 5, at[1].y);
		assertEquals(at[2].x + 5, at[3].x);
	}

	/** The menu's items change the tree: move, cut and paste into another group, delete, expand and collapse the selection. */
	@Test
	void treeActionsChangeTheTree() throws Exception
	{
		buildTree();
		TreeNode a = group.childAt(0);
		click(open(a).get("Move Down"));
		assertEquals("b", group.childAt(0).getName());
		assertEquals(a, group.childAt(1));

		click(open(a).get("Cut Node"));
		Map<String, JMenuItem> target = open(other.childAt(0));
		assertFalse(target.get("Cut Node").isVisible());
		assertTrue(target.get("Paste Node").isEnabled());
		click(target.get("Paste Node"));
		assertEquals(2, group.getChildCount());
		assertEquals(a, other.childAt(1));
		click(open(a).get("Delete"));
		assertEquals(1, other.getChildCount());

		click(open(group).get("Expand All"));
		assertTrue(tree.getTree().isExpanded(new javax.swing.tree.TreePath(group.getPath())));
		click(open(group).get("Collapse All"));
		assertFalse(tree.getTree().isExpanded(new javax.swing.tree.TreePath(group.getPath())));
	}

	/** Without a node tree the tree actions report their codes; the agent menu's commands go through the agent setup gate, which refuses an unlicensed console (no key, or a 21-character key the licence library does not accept) before the remote-execution library is called. */
	@Test
	void errorCodesAndAgentGate() throws Exception
	{
		PrintStream saved = System.err;
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		System.setErr(new PrintStream(err, true));
		try {
			SessionRegistry.setTreeController(null);
			assertFalse(NodeActions.runActionOnSelection());
			assertFalse(NodeSessionActions.runSessionAction());
			assertTrue(err.toString().contains("Error -2210: "));
			assertTrue(err.toString().contains("Error -2200: "));

			buildTree();
			Map<String, JMenuItem> host = open(group.childAt(0));
			assertFalse(host.containsKey("Upgrade Agent"));
			for (String key : new String[] { null, "ABCDE-FGHIJ-KLMNO-PQR" }) {
				if (key != null) {
					assertTrue(new PlatformDetector().setLicenseKey(key));
				}
				err.reset();
				click(host.get("Install Agent"));
				for (int i = 0; i < 100 && !err.toString().contains(REFUSED); i++) {
					Thread.sleep(50);
				}
				assertTrue(err.toString().contains(REFUSED));
				closeMessages();
			}
			assertFalse(err.toString().contains("-4900"));
		} finally {
			System.setErr(saved);
		}
	}

	private static final String REFUSED = "This function needs a licensed copy of iManager.";

	private static void closeMessages() throws Exception
	{
		Thread.sleep(300);
		SwingUtilities.invokeAndWait(() -> {
			for (java.awt.Window w : java.awt.Window.getWindows()) {
				if (w instanceof javax.swing.JDialog && w.isShowing()) {
					w.dispose();
				}
			}
		});
	}

	/** The two-item popup tells its observers which item was chosen. */
	@Test
	void twoItemPopupNotifiesObservers() throws Exception
	{
		java.util.List<Object> seen = new java.util.ArrayList<Object>();
		PopupMenuManager popup = new PopupMenuManager(null, null);
		popup.registerObserver((java.util.Observer) (o, arg) -> seen.add(arg));
		Map<String, JMenuItem> items = items(popup.getPopupMenu());
		click(items.get("Cancel"));
		click(items.get("Done"));
		assertEquals(java.util.List.of(PopupMenuManager.STATE_CLOSED, PopupMenuManager.STATE_OPEN), seen);
	}
}
