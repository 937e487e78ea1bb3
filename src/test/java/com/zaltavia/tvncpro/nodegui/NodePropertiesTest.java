package com.zaltavia.tvncpro.nodegui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.zaltavia.tvncpro.records.ProfileHeader;

class NodePropertiesTest
{
	/** Edit on a host from the management server opens its properties with the record's comment; Close answers false. */
	@Test
	void editItemShowsTheNodeProperties() throws Exception
	{
		TreeController tree = new TreeController();
		SessionRegistry.setTreeController(tree);
		ProfileHeader header = new ProfileHeader();
		header.setPath("/Head office");
		header.setName("reception");
		header.setOwner("127.0.0.1");
		header.setFlags(1);
		header.setComment("front desk");
		SwingUtilities.invokeAndWait(() -> new ServerTreeLoader(tree).addNode(header));
		TreeNode node = tree.findNode(tree.findNode(tree.getRootNode(), "Head office"), "reception");
		JMenuItem[] edit = new JMenuItem[1];
		SwingUtilities.invokeAndWait(() -> {
			tree.selectNode(node);
			for (Component c : tree.createPopupMenu(node).getPopupMenu().getComponents())
				if (c instanceof JMenuItem && "Edit".equals(((JMenuItem) c).getText()))
					edit[0] = (JMenuItem) c;
		});
		JDialog window = PasswordDialogTest.open(edit[0]::doClick, "Properties - reception");
		List<String> texts = new ArrayList<>();
		for (JTextField f : PasswordDialogTest.find(window, JTextField.class, new ArrayList<>()))
			texts.add(f.getText());
		assertTrue(texts.contains("Not locked"));
		assertTrue(texts.contains("front desk"));
		PasswordDialogTest.click(window, "Close");
		assertFalse(window.isShowing());
	}

	/** Update is offered from version 4.0 on: versions compare part by part as numbers, not as text. */
	@Test
	void agentVersionsCompareAsNumbers()
	{
		assertTrue(TypeChecks.isVersionSupported("10.2"));
		assertTrue(TypeChecks.isVersionSupported("4.0"));
		assertFalse(TypeChecks.isVersionSupported("3.9"));
	}

	/** No node tree gives -2225, a selected node without state -2226; neither opens a dialog. */
	@Test
	void missingTreeOrNodeStateIsReported() throws Exception
	{
		PrintStream err = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setErr(new PrintStream(out, true));
		try {
			SessionRegistry.setTreeController(null);
			assertFalse(NodePropertiesDialog.showNodeProperties(null, null));
			TreeController tree = new TreeController();
			SessionRegistry.setTreeController(tree);
			TreeNode bare = new TreeNode(null);
			SwingUtilities.invokeAndWait(() -> tree.selectNode(tree.addNode(tree.getRootNode(), bare)));
			assertFalse(NodePropertiesDialog.showNodeProperties(null, null));
		} finally {
			System.setErr(err);
		}
		assertEquals("Error -2225: The node tree is not available.\nError -2226: The selected node has no information to show.\n",
				out.toString().replace("\r", ""));
	}
}
