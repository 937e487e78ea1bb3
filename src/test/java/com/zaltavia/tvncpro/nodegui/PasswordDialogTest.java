package com.zaltavia.tvncpro.nodegui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.zaltavia.tvncpro.netclient.VncHost;

class PasswordDialogTest
{
	/** Opens a modal dialog on its own thread and returns its window once it shows. */
	static JDialog open(Runnable show, String title) throws Exception
	{
		new Thread(show).start();
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle()))
					return (JDialog) w;
			Thread.sleep(50);
		}
		throw new AssertionError("dialog did not open");
	}

	static <T extends Component> List<T> find(Container c, Class<T> type, List<T> into)
	{
		for (Component child : c.getComponents()) {
			if (type.isInstance(child))
				into.add(type.cast(child));
			if (child instanceof Container)
				find((Container) child, type, into);
		}
		return into;
	}

	static void click(JDialog window, String label) throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			for (JButton b : find(window, JButton.class, new ArrayList<>()))
				if (b.getText().equals(label))
					b.doClick();
		});
	}

	/** Change password: a wrong old password and a mismatched confirmation keep the dialog open; matching input is taken. */
	@Test
	void changePasswordChecksOldAndConfirmation() throws Exception
	{
		PasswordDialog dialog = new PasswordDialog(null, null);
		dialog.setExpectedPassword("old");
		JDialog window = open(dialog::show, "Change Password");
		List<JPasswordField> fields = find(window, JPasswordField.class, new ArrayList<>());
		int errors = ErrorReporter.errorCount;
		SwingUtilities.invokeAndWait(() -> { fields.get(0).setText("wrong"); fields.get(1).setText("new1"); fields.get(2).setText("new1"); });
		click(window, "OK");
		SwingUtilities.invokeAndWait(() -> { fields.get(0).setText("old"); fields.get(2).setText("new2"); });
		click(window, "OK");
		assertFalse(dialog.isFinished());
		assertEquals(errors + 2, ErrorReporter.errorCount);
		SwingUtilities.invokeAndWait(() -> fields.get(2).setText("new1"));
		click(window, "OK");
		assertTrue(dialog.isFinished());
		assertFalse(dialog.isCancelled());
		assertEquals("new1", dialog.getConfirmedPassword());
	}

	/** Enter password: only the expected password closes it; Cancel leaves it cancelled. */
	@Test
	void enterPasswordAcceptsOnlyTheExpectedOne() throws Exception
	{
		PasswordDialog2 dialog = new PasswordDialog2(null, null, null, "node1", "s3cret");
		JDialog window = open(dialog::show, "Enter Password");
		JPasswordField field = find(window, JPasswordField.class, new ArrayList<>()).get(0);
		SwingUtilities.invokeAndWait(() -> field.setText("guess"));
		click(window, "OK");
		assertFalse(dialog.isFinished());
		SwingUtilities.invokeAndWait(() -> field.setText("s3cret"));
		click(window, "OK");
		assertTrue(dialog.isFinished());
		assertFalse(dialog.isCancelled());

		PasswordDialog2 other = new PasswordDialog2(null, null, null, null, "s3cret");
		click(open(other::show, "Enter Password"), "Cancel");
		assertTrue(other.isCancelled());
	}

	/** File > Change Password... in the console: the first password is set with an empty old one and kept encoded; the next change asks for it as the old one. */
	@Test
	void consoleChangesItsPassword() throws Exception
	{
		Path dir = Files.createTempDirectory("imanager");
		Files.writeString(dir.resolve("system.properties"), "Software\\\\Zaltavia\\\\iManager\\\\Port=" + VncHost.freePort() + "\n");
		System.setProperty(SettingsDelegate.DIR_PROPERTY, dir.toString());
		assertTrue(SettingsStore.initialize());
		LicenseDialogTest.startBehindLicenceDialog();
		change("", "first");
		TextHolder holder = AppContext.getTextHolder();
		assertEquals("first", holder.getText());
		assertNotEquals("first", holder.getValue());
		change("first", "second");
		assertEquals("second", holder.getDecodedValue());
		SwingUtilities.invokeAndWait(() -> Environment.getMainFrame().dispose());
	}

	private static void change(String old, String next) throws Exception
	{
		String before = AppContext.getTextHolder() == null ? null : AppContext.getTextHolder().getValue();
		JDialog window = open(() -> SwingUtilities.invokeLater(() -> NodeGui.runCommand(NodeGui.CMD_PASSWORD)), "Change Password");
		List<JPasswordField> fields = find(window, JPasswordField.class, new ArrayList<>());
		SwingUtilities.invokeAndWait(() -> { fields.get(0).setText(old); fields.get(1).setText(next); fields.get(2).setText(next); });
		click(window, "OK");
		for (int i = 0; i < 100 && (AppContext.getTextHolder() == null || Objects.equals(before, AppContext.getTextHolder().getValue())); i++)
			Thread.sleep(50);
		assertFalse(window.isShowing());
	}
}
