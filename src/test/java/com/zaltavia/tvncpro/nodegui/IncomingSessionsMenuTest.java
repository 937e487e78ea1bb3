package com.zaltavia.tvncpro.nodegui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.net.DatagramSocket;
import java.nio.file.Files;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.zaltavia.tvncpro.listeners.TreePanel;

import standin.notice.NoticeSender;

class IncomingSessionsMenuTest
{
	/** View > Incoming Sessions in the console's main window opens the notification window, which shows a session announced to it. */
	@Test
	void viewMenuOpensTheNotificationWindow() throws Exception
	{
		System.setProperty(SettingsDelegate.DIR_PROPERTY, Files.createTempDirectory("imanager").toString());
		int port;
		try (DatagramSocket probe = new DatagramSocket(0)) {
			port = probe.getLocalPort();
		}
		TreePanel.setDelay(port);
		LicenseDialogTest.startBehindLicenceDialog();

		JMenu view = Environment.getMainFrame().getJMenuBar().getMenu(1);
		JMenuItem item = (JMenuItem) view.getMenuComponent(view.getMenuComponentCount() - 1);
		assertEquals("Incoming Sessions", item.getText());
		SwingUtilities.invokeAndWait(item::doClick);

		JFrame window = null;
		for (Frame f : Frame.getFrames())
			if ("Incoming Sessions".equals(f.getTitle()) && f.isShowing())
				window = (JFrame) f;
		NoticeSender.send(port, "Remote control", "node7", "127.0.0.1", "Operator alice", "console1", "127.0.0.1", 95);
		JLabel status = find(window.getContentPane(), JLabel.class);
		for (int i = 0; i < 50 && !"Received 1 incoming session".equals(status.getText()); i++)
			Thread.sleep(100);
		assertEquals("Received 1 incoming session", status.getText());
		JTree tree = find(window.getContentPane(), JTree.class);
		assertEquals("Remote control on node7", tree.getModel().getChild(tree.getModel().getRoot(), 0).toString());
		assertTrue(Environment.getMainFrame().isShowing());
	}

	private static <T> T find(Container container, Class<T> type)
	{
		for (Component child : container.getComponents()) {
			if (type.isInstance(child))
				return type.cast(child);
			T found = child instanceof Container && !(child instanceof JTree) ? find((Container) child, type) : null;
			if (found != null)
				return found;
		}
		return null;
	}
}
