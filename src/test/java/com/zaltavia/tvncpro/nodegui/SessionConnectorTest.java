package com.zaltavia.tvncpro.nodegui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeout;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jcraft.jsch.JSchException;
import com.zaltavia.tvncpro.netclient.SshHost;
import com.zaltavia.tvncpro.netclient.VncHost;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class SessionConnectorTest
{
	/** Connecting to a tree node runs the connect chain and opens the viewer on the node's VNC server. */
	@Test
	void connectToNodeOpensViewer() throws Exception
	{
		try (VncHost host = new VncHost("secret")) {
			host.x("xsetroot", "-solid", "#00ff00");
			TreeController tree = new TreeController();
			SessionRegistry.setTreeController(tree);
			TreeNode node = tree.addNode(tree.getRootNode(), new TreeNode(new NodeState("desk", TreeNode.HOST_TYPE, "127.0.0.1", host.port)));
			VncHost.answerPassword("secret");
			assertTrue(SessionConnector.connectTo(null, null, node, null, null, 0, false, false));
			assertTrue(VncHost.waitFor(() -> shows(0x00ff00)));
		} finally {
			SwingUtilities.invokeAndWait(() -> {
				for (Window w : Window.getWindows())
					w.dispose();
			});
		}
	}

	/** A host the console adds by address, given an SSH gateway in its Connection Settings, is reached through a tunnel of the local sshd. */
	@Test
	void connectThroughSshTunnel() throws Exception
	{
		String home = System.getProperty("user.home");
		try (VncHost vnc = new VncHost("secret"); SshHost ssh = new SshHost()) {
			vnc.x("xsetroot", "-solid", "#0000ff");
			System.setProperty("user.home", ssh.home.toString());
			TreeController tree = new TreeController();
			SessionRegistry.setTreeController(tree);
			assertTrue(tree.createNode("127.0.0.1", "tunnelled", vnc.port));
			TreeNode node = tree.findNode("127.0.0.1", vnc.port);
			SwingUtilities.invokeAndWait(() -> tree.selectNode(node));
			JDialog window = PasswordDialogTest.open(() -> NodeStyleEditor.editNodeStyle(null, null), StyleEditorDialog.TITLE);
			StyleEditorDialog editor = PasswordDialogTest.find(window, StyleEditorDialog.class, new ArrayList<>()).get(0);
			SwingUtilities.invokeAndWait(() -> { editor.hostField.setText("127.0.0.1:" + ssh.port); editor.userField.setText(System.getProperty("user.name")); });
			PasswordDialogTest.click(window, "OK");
			for (int i = 0; i < 100 && node.getState().getStyle().getHost() == null; i++)
				Thread.sleep(50);
			VncHost.answerPassword("secret");
			assertTrue(SessionConnector.connectTo(null, null, node, null, null, 0, false, false));
			assertTrue(VncHost.waitFor(() -> shows(0x0000ff)));
			assertTrue(Files.readString(ssh.log).contains("direct-tcpip"));
		} finally {
			System.setProperty("user.home", home);
			SwingUtilities.invokeAndWait(() -> {
				for (Window w : Window.getWindows())
					w.dispose();
			});
		}
	}

	/** A gateway password that sshd refuses is offered once, and the tunnel ends at once, naming the refusal. */
	@Test
	void refusedGatewayPasswordIsOfferedOnce() throws Exception
	{
		String home = System.getProperty("user.home");
		try (SshHost ssh = new SshHost()) {
			Path known = Files.createDirectories(Files.createTempDirectory("home").resolve(".ssh"));
			Files.copy(ssh.home.resolve(".ssh/known_hosts"), known.resolve("known_hosts"));
			System.setProperty("user.home", known.getParent().toString());
			ConnectionSettings gateway = new ConnectionSettings();
			gateway.setHost("127.0.0.1:" + ssh.port);
			gateway.setUsername(System.getProperty("user.name"));
			gateway.setPassword("wrong");
			JSchException e = assertTimeout(Duration.ofSeconds(5), () -> assertThrows(JSchException.class, () -> new TunnelConnection(gateway, "127.0.0.1", 5900).open()));
			assertEquals("the password was refused", e.getMessage());
			assertEquals(1, Files.readAllLines(ssh.log).stream().filter(l -> l.contains("Failed password")).count());
		} finally {
			System.setProperty("user.home", home);
		}
	}

	/** Paints the viewer's view off screen, so that no other window on the display can hide it, and reads a pixel. */
	private static boolean shows(int rgb) throws Exception
	{
		for (Window w : Window.getWindows()) {
			JScrollPane pane = w.isShowing() ? VncHost.find(w, JScrollPane.class) : null;
			if (pane != null && w.getClass().getSimpleName().equals("ChatWindow")) {
				Component view = pane.getViewport().getView();
				BufferedImage image = new BufferedImage(Math.max(view.getWidth(), 6), Math.max(view.getHeight(), 6), BufferedImage.TYPE_INT_RGB);
				SwingUtilities.invokeAndWait(() -> {
					Graphics g = image.getGraphics();
					view.paint(g);
					g.dispose();
				});
				return (image.getRGB(5, 5) & 0xffffff) == rgb;
			}
		}
		return false;
	}

	/** A host that is not in the tree and a node that is offline end in the chain's messages. */
	@Test
	void missingHostAndOfflineNodeAreReported() throws Exception
	{
		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setErr(new PrintStream(log, true));
		try {
			TreeController tree = new TreeController();
			SessionRegistry.setTreeController(tree);
			assertFalse(SessionConnector.connectTo(null, null, null, "x", "nowhere", 5900, false, false));
			assertTrue(log.toString().contains("Error -2304: The host is not in the tree."));
			NodeState state = new NodeState("off", TreeNode.HOST_TYPE, "127.0.0.1", 5900);
			state.setActive(false);
			TreeNode node = tree.addNode(tree.getRootNode(), new TreeNode(state));
			assertFalse(SessionConnector.connectTo(null, null, node, null, null, 0, false, false));
			assertTrue(log.toString().contains("The node is not available for remote control."));
		} finally {
			System.setErr(err);
			SwingUtilities.invokeAndWait(() -> {
				for (Window w : Window.getWindows())
					w.dispose();
			});
		}
	}
}
