package com.zaltavia.tvncpro.nodegui;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.zaltavia.tvncpro.records.ProfileHeader;

class NodeSettingsEditorsTest
{
	private TreeController tree;
	private TreeNode host;

	@BeforeAll
	static void settings() throws Exception
	{
		System.setProperty(SettingsDelegate.DIR_PROPERTY, Files.createTempDirectory("imanager").toString());
		assertTrue(SettingsStore.initialize());
	}

	/** A host as the management server sends it, selected in a fresh tree. */
	private void buildTree() throws Exception
	{
		tree = new TreeController();
		SessionRegistry.setTreeController(tree);
		ProfileHeader header = new ProfileHeader();
		header.setPath("/Head office");
		header.setName("reception");
		header.setOwner("127.0.0.1");
		header.setFlags(1);
		SwingUtilities.invokeAndWait(() -> new ServerTreeLoader(tree).addNode(header));
		host = tree.findNode(tree.findNode(tree.getRootNode(), "Head office"), "reception");
	}

	/** Opens the editor from the node's menu item and returns the editor panel shown in its window. */
	private <T extends Component> T openFromMenu(TreeNode node, String label, String title, Class<T> editor) throws Exception
	{
		JMenuItem[] item = new JMenuItem[1];
		SwingUtilities.invokeAndWait(() -> {
			tree.selectNode(node);
			for (Component c : tree.createPopupMenu(node).getPopupMenu().getComponents())
				if (c instanceof JMenuItem && label.equals(((JMenuItem) c).getText()))
					item[0] = (JMenuItem) c;
		});
		JDialog window = PasswordDialogTest.open(item[0]::doClick, title);
		return PasswordDialogTest.find(window, editor, new ArrayList<>()).get(0);
	}

	private static void press(Component editor, String button) throws Exception
	{
		JDialog window = (JDialog) SwingUtilities.getWindowAncestor(editor);
		PasswordDialogTest.click(window, button);
		for (int i = 0; i < 100 && window.isShowing(); i++)
			Thread.sleep(50);
		SwingUtilities.invokeAndWait(() -> { });
	}

	/** Logon Settings opens the node's logon settings: OK keeps them on the node and a reopened editor shows them; Cancel keeps the node as it was. */
	@Test
	void logonSettingsEditorKeepsOkAndDropsCancel() throws Exception
	{
		buildTree();
		ColorDialog editor = openFromMenu(host, "Logon Settings", ColorDialog.TITLE, ColorDialog.class);
		SwingUtilities.invokeAndWait(() -> { editor.userField.setText("alice"); editor.autoBox.setSelected(false); });
		press(editor, "OK");
		SecureSettings settings = host.getState().getSecureSettings();
		assertEquals("alice", settings.getStoredUserName());
		assertTrue(settings.isDisableLogin());

		ColorDialog again = openFromMenu(host, "Logon Settings", ColorDialog.TITLE, ColorDialog.class);
		assertEquals("alice", again.userField.getText());
		SwingUtilities.invokeAndWait(() -> again.userField.setText("mallory"));
		press(again, "Cancel");
		assertEquals("alice", host.getState().getSecureSettings().getStoredUserName());

		// Saving a password longer than the cipher's eight-byte block does not throw.
		settings.setUseNewAuth(false);
		settings.setUseStoredAuth(true);
		settings.setStoredPassword("longpassword123");
		assertDoesNotThrow(settings::saveAllAndReport);
	}

	/** Connection Settings opens the node's connection settings: OK keeps the gateway on the node (the connect chain's settings), Cancel changes nothing. */
	@Test
	void connectionSettingsEditorKeepsOkAndDropsCancel() throws Exception
	{
		buildTree();
		StyleEditorDialog editor = openFromMenu(host, "Connection Settings", StyleEditorDialog.TITLE, StyleEditorDialog.class);
		SwingUtilities.invokeAndWait(() -> { editor.hostField.setText("gateway:2222"); editor.retriesField.setValue(3); });
		press(editor, "OK");
		ConnectionSettings settings = host.getState().getStyle();
		assertEquals("gateway:2222", settings.getHost());
		assertEquals(3, settings.getRetries());

		StyleEditorDialog again = openFromMenu(host, "Connection Settings", StyleEditorDialog.TITLE, StyleEditorDialog.class);
		assertEquals("gateway:2222", again.hostField.getText());
		SwingUtilities.invokeAndWait(() -> again.hostField.setText(""));
		press(again, "Cancel");
		assertEquals("gateway:2222", host.getState().getStyle().getHost());
	}

	/** No tree: -2490 and -2470; a node without state: -2491 and -2471; a group is refused with each editor's own message and gets no settings. */
	@Test
	void missingTreeStateAndUnsupportedKindsAreReported() throws Exception
	{
		PrintStream err = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setErr(new PrintStream(out, true));
		try {
			SessionRegistry.setTreeController(null);
			assertFalse(ColorChooserHelper.chooseColor(null, null));
			assertFalse(NodeStyleEditor.editNodeStyle(null, null));
			buildTree();
			TreeNode bare = new TreeNode(null);
			SwingUtilities.invokeAndWait(() -> tree.selectNode(tree.addNode(tree.getRootNode(), bare)));
			assertFalse(ColorChooserHelper.chooseColor(null, null));
			assertFalse(NodeStyleEditor.editNodeStyle(null, null));
			SwingUtilities.invokeAndWait(() -> tree.selectNode((TreeNode) host.getParent()));
			assertFalse(ColorChooserHelper.chooseColor(null, null));
			assertFalse(NodeStyleEditor.editNodeStyle(null, null));
		} finally {
			System.setErr(err);
		}
		assertEquals("Error -2490: The node tree is not available.\nError -2470: The node tree is not available.\n"
				+ "Error -2491: The node has no connection details.\nError -2471: The node has no connection details.\n"
				+ "The logon settings of this node cannot be changed.\nThe connection settings of this node cannot be changed.\n",
				out.toString().replace("\r", ""));
		NodeState group = ((TreeNode) host.getParent()).getState();
		assertEquals(null, group.getSecureSettings());
		assertEquals(null, group.getStyle());
		SwingUtilities.invokeAndWait(() -> {
			for (java.awt.Window w : java.awt.Window.getWindows())
				if (w instanceof JDialog && w.isShowing())
					w.dispose();
		});
	}
}
