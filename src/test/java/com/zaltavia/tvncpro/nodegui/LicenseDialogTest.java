package com.zaltavia.tvncpro.nodegui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class LicenseDialogTest
{
	private static <T> T find(Container c, Class<T> type, String text)
	{
		for (Component child : c.getComponents()) {
			if (type.isInstance(child) && (text == null || text.equals(((JButton) child).getText())))
				return type.cast(child);
			if (child instanceof Container) {
				T found = find((Container) child, type, text);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	private static <T extends Window> T await(Class<T> type) throws Exception
	{
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows())
				if (type.isInstance(w) && w.isShowing())
					return type.cast(w);
			Thread.sleep(100);
		}
		return null;
	}

	/** Waits for a message box with this text and closes it. */
	private static boolean awaitMessage(String text) throws Exception
	{
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows()) {
				JOptionPane pane = w instanceof JDialog && w.isShowing() ? find((JDialog) w, JOptionPane.class, null) : null;
				if (pane != null && text.equals(pane.getMessage())) {
					SwingUtilities.invokeAndWait(() -> w.dispose());
					return true;
				}
			}
			Thread.sleep(100);
		}
		return false;
	}

	private static void press(LicenseDialog dialog, String key, String button) throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			if (key != null)
				dialog.setFieldText(1, key);
			find(dialog, JButton.class, button).doClick();
		});
	}

	/** Starts the console as a user does: the start-up licence dialog comes first and is cancelled. */
	static void startBehindLicenceDialog() throws Exception
	{
		Thread start = new Thread(() -> NodeGui.main(new String[0]));
		start.start();
		LicenseDialog dialog = await(LicenseDialog.class);
		assertNotNull(dialog);
		press(dialog, null, "Cancel");
		start.join(20000);
	}

	/** A key kept from before does not license the console; the start-up dialog refuses a short key and a 21-character key the licence library does not accept; cancelled, the console runs unlicensed. */
	@Test
	void startUpDialogRefusesKeysAndConsoleRunsUnlicensed() throws Exception
	{
		System.setProperty(SettingsDelegate.DIR_PROPERTY, Files.createTempDirectory("imanager").toString());
		assertTrue(SettingsStore.initialize());
		String key = "ABCDE-FGHIJ-KLMNO-PQR";
		assertEquals(LicenseKey.KEY_LENGTH, key.length());
		assertTrue(new PlatformDetector().setLicenseKey(key));

		AtomicReference<Boolean> result = new AtomicReference<>();
		Thread start = new Thread(() -> result.set(LicenseChecker.checkLicense()));
		start.start();
		LicenseDialog dialog = await(LicenseDialog.class);
		assertNotNull(dialog);

		press(dialog, "ABCDE-FGHIJ", "OK");
		assertTrue(awaitMessage(LicenseDialog.LENGTH_MESSAGE));
		press(dialog, key, "OK");
		assertTrue(awaitMessage(LicenseDialog.REFUSED_MESSAGE));
		assertTrue(dialog.isShowing());
		press(dialog, null, "Cancel");
		start.join(20000);
		assertEquals(Boolean.FALSE, result.get());
		assertEquals(LicenseDialog.RESULT_CANCEL, dialog.getResult());

		startBehindLicenceDialog();
		assertTrue(Environment.getMainFrame().isShowing());
		assertFalse(AppContext.licensed);
		assertFalse(AppContext.isItem13Licensed());
		SwingUtilities.invokeAndWait(() -> Environment.getMainFrame().dispose());
	}
}
