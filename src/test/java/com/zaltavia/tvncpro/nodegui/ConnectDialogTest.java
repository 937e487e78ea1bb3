package com.zaltavia.tvncpro.nodegui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zaltavia.tvncpro.netclient.VncHost;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class ConnectDialogTest
{
	/** File > Connect... takes a host and port; OK connects the viewer through the connect chain and keeps the address in the history; a port out of range is refused by the address parser. */
	@Test
	void connectToAddressOpensViewerAndRefusesBadPort() throws Exception
	{
		System.setProperty(SettingsDelegate.DIR_PROPERTY, Files.createTempDirectory("imanager").toString());
		assertTrue(SettingsStore.initialize());
		LicenseDialogTest.startBehindLicenceDialog();
		try (VncHost host = new VncHost("secret")) {
			JDialog dialog = openConnectDialog();
			List<JTextField> fields = collect(dialog, JTextField.class, new ArrayList<>());
			VncHost.answerPassword("secret");
			SwingUtilities.invokeAndWait(() -> {
				fields.get(0).setText("127.0.0.1");
				fields.get(1).setText("" + host.port);
				button(dialog, "OK").doClick();
			});
			assertTrue(VncHost.waitFor(() -> showing("ChatWindow") != null));
			TreeNode node = SessionRegistry.getTreeController().findNode("127.0.0.1", host.port);
			assertNotNull(node);
			assertEquals("127.0.0.1", AppContext.history.getEntries().get(0).getHostName());

			JDialog again = openConnectDialog();
			List<JTextField> second = collect(again, JTextField.class, new ArrayList<>());
			SwingUtilities.invokeAndWait(() -> {
				second.get(0).setText("127.0.0.1");
				second.get(1).setText("99999");
				button(again, "OK").doClick();
			});
			assertTrue(VncHost.waitFor(() -> showing("The port is not valid.") != null));
			JDialog refusal = (JDialog) showing("The port is not valid.");
			SwingUtilities.invokeAndWait(() -> button(refusal, "OK").doClick());
			assertNull(SessionRegistry.getTreeController().findNode("127.0.0.1", -1));
		} finally {
			SwingUtilities.invokeAndWait(() -> {
				for (Window w : Window.getWindows())
					w.dispose();
			});
		}
	}

	private static JDialog openConnectDialog() throws Exception
	{
		SwingUtilities.invokeLater(() -> NodeGui.runCommand(NodeGui.CMD_CONNECT));
		assertTrue(VncHost.waitFor(() -> showing("Host name:") != null));
		return (JDialog) showing("Host name:");
	}

	/** The showing window of this class name, or the showing dialog with a label of this text. */
	private static Window showing(String text)
	{
		for (Window w : Window.getWindows()) {
			if (!w.isShowing())
				continue;
			if (w.getClass().getSimpleName().equals(text))
				return w;
			for (JLabel label : collect(w, JLabel.class, new ArrayList<>()))
				if (w instanceof JDialog && text.equals(label.getText()))
					return w;
		}
		return null;
	}

	private static JButton button(Container c, String text)
	{
		for (JButton b : collect(c, JButton.class, new ArrayList<>()))
			if (text.equals(b.getText()))
				return b;
		return null;
	}

	static <T> List<T> collect(Container c, Class<T> type, List<T> found)
	{
		for (Component child : c.getComponents()) {
			if (type.isInstance(child))
				found.add(type.cast(child));
			if (child instanceof Container)
				collect((Container) child, type, found);
		}
		return found;
	}
}
