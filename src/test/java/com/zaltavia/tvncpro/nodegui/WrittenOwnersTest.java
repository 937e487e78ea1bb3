package com.zaltavia.tvncpro.nodegui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zaltavia.tvncpro.netclient.ValueChangedEvent;
import com.zaltavia.tvncpro.netclient.VncHost;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** The 002 owners written from their listeners, driven through those listeners. */
class WrittenOwnersTest
{
	/** InputDialog2: host and port pass their checks off the event thread; Save keeps them in a file that Load reads into another dialog; a port out of range is not taken. */
	@Test
	void entryIsSavedAndLoaded() throws Exception
	{
		File file = Files.createTempFile("entry", ".properties").toFile();
		InputDialog2[] dialogs = new InputDialog2[2];
		SwingUtilities.invokeAndWait(() -> {
			dialogs[0] = new InputDialog2(null, null, "Entry", false);
			dialogs[1] = new InputDialog2(null, null, "Entry", false);
		});
		List<JTextField> fields = ConnectDialogTest.collect(dialogs[0], JTextField.class, new ArrayList<>());
		SwingUtilities.invokeAndWait(() -> {
			fields.get(1).setText("127.0.0.1");
			fields.get(2).setText("99999");
			fields.get(4).setText(file.getPath());
		});
		verify(fields.get(1));
		verify(fields.get(2));
		assertTrue(VncHost.waitFor(() -> {
			SwingUtilities.invokeAndWait(() -> button(dialogs[0], "Save").doClick());
			return file.length() > 0;
		}));
		assertNull(saved(file).getProperty("port"));
		SwingUtilities.invokeAndWait(() -> fields.get(2).setText("5901"));
		verify(fields.get(2));
		assertTrue(VncHost.waitFor(() -> {
			SwingUtilities.invokeAndWait(() -> button(dialogs[0], "Save").doClick());
			return "5901".equals(saved(file).getProperty("port"));
		}));

		List<JTextField> other = ConnectDialogTest.collect(dialogs[1], JTextField.class, new ArrayList<>());
		SwingUtilities.invokeAndWait(() -> {
			other.get(4).setText(file.getPath());
			button(dialogs[1], "Load").doClick();
		});
		assertEquals("127.0.0.1", other.get(1).getText());
		assertEquals("5901", other.get(2).getText());
	}

	/** ConnectionDialog: OK keeps the host without its outer spaces in the logon settings; Cancel leaves them. */
	@Test
	void connectionDialogStoresHost() throws Exception
	{
		SecureSettings settings = new SecureSettings();
		settings.setStoredHost("old");
		ConnectionDialog[] dialog = new ConnectionDialog[1];
		SwingUtilities.invokeAndWait(() -> dialog[0] = new ConnectionDialog(null, null, settings));
		SwingUtilities.invokeAndWait(() -> { });
		JTextField field = ConnectionDialog.getInputField(dialog[0]);
		assertEquals("old", field.getText());
		SwingUtilities.invokeAndWait(() -> {
			field.setText(" other ");
			button(dialog[0], "Cancel").doClick();
		});
		assertEquals("old", settings.getStoredHost());
		SwingUtilities.invokeAndWait(() -> dialog[0] = new ConnectionDialog(null, null, settings));
		SwingUtilities.invokeAndWait(() -> {
			ConnectionDialog.getInputField(dialog[0]).setText("  host1 ");
			button(dialog[0], "OK").doClick();
		});
		assertEquals("host1", settings.getStoredHost());
		assertTrue(dialog[0].isClosed());
	}

	/** ConnectionDialog: Logon Settings... opens the node's logon settings (LaunchActionListener2, RefreshTask3); their OK keeps the user name. */
	@Test
	void connectionDialogOpensLogonSettings() throws Exception
	{
		SecureSettings settings = new SecureSettings();
		ConnectionDialog[] dialog = new ConnectionDialog[1];
		SwingUtilities.invokeAndWait(() -> dialog[0] = new ConnectionDialog(null, null, settings));
		SwingUtilities.invokeAndWait(() -> button(dialog[0], "Logon Settings...").doClick());
		javax.swing.JDialog logon = null;
		for (int i = 0; i < 100 && logon == null; i++) {
			Thread.sleep(50);
			for (java.awt.Window w : java.awt.Window.getWindows())
				if (w instanceof javax.swing.JDialog && w.isShowing() && ColorDialog.TITLE.equals(((javax.swing.JDialog) w).getTitle()))
					logon = (javax.swing.JDialog) w;
		}
		ColorDialog form = ConnectDialogTest.collect(logon, ColorDialog.class, new ArrayList<>()).get(0);
		AbstractButton ok = button(logon, "OK");
		SwingUtilities.invokeAndWait(() -> {
			form.userField.setText("u1");
			ok.doClick();
		});
		SwingUtilities.invokeAndWait(() -> dialog[0].dispose());
		assertEquals("u1", settings.getStoredUserName());
	}

	/** SettingsPanel: a field's text goes into the settings without its outer spaces; an emptied field removes its key. */
	@Test
	void settingsPanelStoresFields() throws Exception
	{
		Properties settings = new Properties();
		settings.setProperty(SettingsPanel.TITLE, "Old title");
		SettingsPanel[] panel = new SettingsPanel[1];
		SwingUtilities.invokeAndWait(() -> panel[0] = new SettingsPanel(settings, null));
		List<JTextField> fields = ConnectDialogTest.collect(panel[0], JTextField.class, new ArrayList<>());
		assertEquals("Old title", fields.get(2).getText());
		SwingUtilities.invokeAndWait(() -> {
			fields.get(0).setText(" 10.0.0.1 ");
			fields.get(0).postActionEvent();
			fields.get(2).setText("  ");
		});
		verify(fields.get(2));
		assertTrue(VncHost.waitFor(() -> !settings.containsKey(SettingsPanel.TITLE)));
		assertEquals("10.0.0.1", settings.getProperty(SettingsPanel.ADDRESS));
		assertEquals("10.0.0.1", fields.get(0).getText());
	}

	/** ConnectPanel: the connection's state marks the node and is told to the panel's callback (1 connected, 2 not). */
	@Test
	void connectPanelFollowsConnectionState() throws Exception
	{
		List<Integer> told = new ArrayList<>();
		Callback callback = new Callback() {
			public void onStatusChanged(int type) {
				told.add(type);
			}
		};
		TreeController tree = new TreeController();
		TreeNode node = tree.addNode(tree.getRootNode(), new TreeNode(new NodeState("pc", TreeNode.HOST_TYPE, "127.0.0.1", 5900)));
		ConnectPanel[] panel = new ConnectPanel[1];
		SwingUtilities.invokeAndWait(() -> panel[0] = new ConnectPanel(null, tree, node, callback));
		ConnectStateListener listener = new ConnectStateListener(panel[0], tree, node);
		listener.handleEvent(new ValueChangedEvent(this, 3));
		assertTrue(node.useAlternate());
		listener.handleEvent(new ValueChangedEvent(this, 10));
		assertFalse(node.useAlternate());
		listener.handleEvent(new ValueChangedEvent(this, 1));
		assertEquals(Arrays.asList(1, 2), told);
		SwingUtilities.invokeAndWait(() -> { });
		assertTrue(button(panel[0], "Connect").isEnabled());
	}

	/** ListSelector: Add and Remove move the value at the number typed under a list; Sorted orders both lists. */
	@Test
	void listSelectorMovesNumberedValues() throws Exception
	{
		ListSelector[] selector = new ListSelector[1];
		SwingUtilities.invokeAndWait(() -> selector[0] = new ListSelector(Arrays.asList("c", "a", "b"), Arrays.asList("b")));
		List<JTextField> numbers = ConnectDialogTest.collect(selector[0], JTextField.class, new ArrayList<>());
		SwingUtilities.invokeAndWait(() -> {
			numbers.get(0).setText("2");
			button(selector[0], "Add").doClick();
			button(selector[0], "Sorted").doClick();
		});
		assertEquals(Arrays.asList("c"), items(ListSelector.getFirstView(selector[0]).getModel()));
		assertEquals(Arrays.asList("a", "b"), items(ListSelector.getSecondView(selector[0]).getModel()));
		SwingUtilities.invokeAndWait(() -> {
			numbers.get(1).setText("3");
			button(selector[0], "Remove").doClick();
		});
		assertEquals(Arrays.asList("a", "b"), items(ListSelector.getSecondView(selector[0]).getModel()));
	}

	/** OptionsPanel3: while Edit is ticked the number field edits the picked value; without Enabled nothing can be edited. */
	@Test
	void optionsPanelEditsPickedNumber() throws Exception
	{
		int[] values = { 10, 20 };
		OptionsPanel3[] panel = new OptionsPanel3[1];
		SwingUtilities.invokeAndWait(() -> panel[0] = new OptionsPanel3(values, true));
		PatternTextField field = OptionsPanel3.editField(panel[0]);
		SwingUtilities.invokeAndWait(() -> {
			OptionsPanel3.toggleBox(panel[0]).doClick();
			field.setText("25");
		});
		assertTrue(field.isEditable());
		verify(field);
		assertTrue(VncHost.waitFor(() -> values[0] == 25));
		SwingUtilities.invokeAndWait(() -> OptionsPanel3.getCheckBox(panel[0]).doClick());
		assertFalse(field.isEditable());
		assertFalse(OptionsPanel3.toggleBox(panel[0]).isEnabled());
		assertEquals(20, values[1]);
	}

	private static Properties saved(File file) throws Exception
	{
		Properties saved = new Properties();
		try (java.io.InputStream in = new java.io.FileInputStream(file)) {
			saved.load(in);
		}
		return saved;
	}

	private static void verify(JComponent c) throws Exception
	{
		SwingUtilities.invokeAndWait(() -> c.getInputVerifier().verify(c));
	}

	private static List<Object> items(javax.swing.ListModel model)
	{
		List<Object> items = new ArrayList<>();
		for (int i = 0; i < model.getSize(); i++)
			items.add(model.getElementAt(i));
		return items;
	}

	private static AbstractButton button(Container c, String text)
	{
		for (AbstractButton b : ConnectDialogTest.collect(c, AbstractButton.class, new ArrayList<>()))
			if (text.equals(b.getText()))
				return b;
		return null;
	}
}
