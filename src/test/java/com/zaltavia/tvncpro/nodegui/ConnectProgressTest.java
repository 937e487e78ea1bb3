package com.zaltavia.tvncpro.nodegui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Window;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class ConnectProgressTest
{
	private static JButton findButton(java.awt.Container c)
	{
		for (java.awt.Component k : c.getComponents()) {
			if (k instanceof JButton)
				return (JButton) k;
			if (k instanceof java.awt.Container) {
				JButton b = findButton((java.awt.Container) k);
				if (b != null)
					return b;
			}
		}
		return null;
	}

	/** While a node's viewer connects the progress dialog shows; its button cancels the connect and closes the socket. */
	@Test
	void progressDialogCancelsTheConnect() throws Exception
	{
		try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			TreeController tree = new TreeController();
			SessionRegistry.setTreeController(tree);
			TreeNode node = tree.addNode(tree.getRootNode(), new TreeNode(new NodeState("slow", TreeNode.HOST_TYPE, "127.0.0.1", silent.getLocalPort())));
			SessionConnector.connectTo(null, null, node, null, null, 0, false, false);
			Socket viewerSide = silent.accept();
			AtomicReference<JDialog> shown = new AtomicReference<>();
			for (int i = 0; i < 50 && shown.get() == null; i++) {
				Thread.sleep(100);
				SwingUtilities.invokeAndWait(() -> {
					for (Window w : Window.getWindows())
						if (w instanceof JDialog && w.isShowing() && "Connecting".equals(((JDialog) w).getTitle()))
							shown.set((JDialog) w);
				});
			}
			assertNotNull(shown.get(), "no progress dialog");
			SwingUtilities.invokeAndWait(() -> findButton(shown.get().getContentPane()).doClick());
			viewerSide.setSoTimeout(5000);
			assertEquals(-1, viewerSide.getInputStream().read());
		} finally {
			SwingUtilities.invokeAndWait(() -> {
				for (Window w : Window.getWindows())
					w.dispose();
			});
		}
	}
}
