package com.zaltavia.tvncpro.nodegui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class EntryOwnersTest
{
	/** The address list's Add (ValidateOnCommandListener) keeps a checked host:port first and saves the list; Reset (CommandDispatchListener2) brings the defaults back. */
	@Test
	void addressListAddsSavesAndResets() throws Exception
	{
		System.setProperty(SettingsDelegate.DIR_PROPERTY, Files.createTempDirectory("imanager").toString());
		assertTrue(SettingsStore.initialize());
		AddressEntryPanel panel = new AddressEntryPanel("Servers", Arrays.asList("10.0.0.1:26824"));
		assertEquals("10.0.0.1", AddressEntryPanel.getHostField(panel).getText());
		AddressEntryPanel.getHostField(panel).setText("127.0.0.1");
		SwingUtilities.invokeAndWait(() -> {
			((javax.swing.JTextField) ((java.awt.Container) panel.getComponent(0)).getComponent(3)).setText("5901");
			new ValidateOnCommandListener(panel).actionPerformed(new java.awt.event.ActionEvent(panel, 0, panel.okCommand));
		});
		assertEquals(Arrays.asList("127.0.0.1:5901", "10.0.0.1:26824"), panel.getEntries());
		assertEquals("127.0.0.1:5901", SettingsStore.getString(1, AppContext.settingsNode(), "Servers\\0", null));
		assertFalse(panel.isModified());
		SwingUtilities.invokeAndWait(() -> new CommandDispatchListener2(panel).actionPerformed(
				new java.awt.event.ActionEvent(panel, 0, AddressEntryPanel.getResetCommand(panel))));
		assertEquals(Arrays.asList("10.0.0.1:26824"), panel.getEntries());
		assertEquals("10.0.0.1", AddressEntryPanel.getHostField(panel).getText());
	}

	/** The node entry dialog's OK (OptionChangeListener) gives the host typed, Cancel gives none. */
	@Test
	void nodeEntryOkGivesHostCancelGivesNone() throws Exception
	{
		assertEquals("127.0.0.1", answer("127.0.0.1", true));
		assertNull(answer("127.0.0.1", false));
	}

	private static String answer(String host, boolean ok) throws Exception
	{
		AtomicReference<NodeEntryDialog> dialog = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> dialog.set(new NodeEntryDialog(null, "Host", host)));
		AtomicReference<String> result = new AtomicReference<>("unset");
		Thread shower = new Thread(() -> result.set(dialog.get().show()));
		shower.start();
		while (!NodeEntryDialog.getOkButton(dialog.get()).isShowing()) {
			Thread.sleep(50);
		}
		SwingUtilities.invokeAndWait(() -> (ok ? NodeEntryDialog.getOkButton(dialog.get()) : NodeEntryDialog.getCancelButton(dialog.get())).doClick());
		shower.join(5000);
		return result.get();
	}

	/** The options panel's switches enable their fields (ToggleFieldListener, EditableToggleListener) and its first choice stands apart (SourceSelectionListener). */
	@Test
	void optionSwitchesEnableTheirFields() throws Exception
	{
		OptionsPanel2 panel = new OptionsPanel2(new String[] { "A", "B", "C", "D" }, "Use", "Value:", "Edit", "Text:");
		assertFalse(OptionsPanel2.getField(panel).isEnabled());
		SwingUtilities.invokeAndWait(() -> {
			OptionsPanel2.getToggleBox(panel).doClick();
			OptionsPanel2.getEditableBox(panel).doClick();
			OptionsPanel2.getSecondChoice(panel).doClick();
		});
		assertTrue(OptionsPanel2.getField(panel).isEditable());
		assertTrue(OptionsPanel2.getEditableField(panel).isEditable());
		assertTrue(panel.isChoiceMade());
		assertFalse(panel.isFirstChoiceMade());
	}

	/** The style editor's record form hands the settings to its record on OK (PrimaryActionListener) and on Enter in a field (TertiaryActionListener), not on Cancel (SecondaryActionListener). */
	@Test
	void styleRecordFormAppliesOnOkAndEnterOnly() throws Exception
	{
		assertEquals("gw.example:2222", recordAnswer("gw.example:2222", "OK"));
		assertEquals("gw2.example", recordAnswer("gw2.example", "Enter"));
		assertNull(recordAnswer("gw3.example", "Cancel"));
	}

	private static String recordAnswer(String host, String command) throws Exception
	{
		AtomicReference<String> applied = new AtomicReference<>();
		Thread shower = new Thread(() -> new StyleEditorDialog(null, null, settings -> applied.set(settings.getHost())));
		shower.start();
		java.awt.Window window = null;
		while (window == null) {
			Thread.sleep(50);
			for (java.awt.Window w : java.awt.Window.getWindows()) {
				if (w.isShowing() && w instanceof javax.swing.JDialog && ((javax.swing.JDialog) w).getContentPane().getComponentCount() == 2
						&& ((javax.swing.JDialog) w).getContentPane().getComponent(0) instanceof StyleEditorDialog) {
					window = w;
				}
			}
		}
		StyleEditorDialog form = (StyleEditorDialog) ((javax.swing.JDialog) window).getContentPane().getComponent(0);
		java.awt.Container buttons = (java.awt.Container) ((javax.swing.JDialog) window).getContentPane().getComponent(1);
		SwingUtilities.invokeAndWait(() -> {
			form.hostField.setText(host);
			if (command.equals("Enter")) {
				form.hostField.postActionEvent();
			} else {
				((javax.swing.JButton) buttons.getComponent(command.equals("OK") ? 0 : 1)).doClick();
			}
		});
		shower.join(5000);
		return applied.get();
	}
}
