package com.zaltavia.tvncpro.nodegui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.net.SocketPermission;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.AccessControlException;
import java.security.Permission;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import standin.mgmt.ManagementServer;

class ServerTreeLoaderTest
{
	private static String describe(TreeNode node)
	{
		StringBuilder s = new StringBuilder(node.toString());
		if (node.getType() == TreeNode.HOST_TYPE)
			s.append('@').append(node.getState().getHostName());
		if (node.getChildCount() > 0) {
			s.append('[');
			for (int i = 0; i < node.getChildCount(); i++)
				s.append(i > 0 ? ", " : "").append(describe(node.childAt(i)));
			s.append(']');
		}
		return s.toString();
	}

	/** Waits until the console's tree, read on the event thread, reads as expected. */
	private static void awaitTree(String expected) throws Exception
	{
		AtomicReference<String> seen = new AtomicReference<>();
		for (int i = 0; i < 100 && !expected.equals(seen.get()); i++) {
			Thread.sleep(100);
			SwingUtilities.invokeAndWait(() -> seen.set(describe(SessionRegistry.getTreeController().getRootNode())));
		}
		assertEquals(expected, seen.get());
	}

	/** The console started with the stand-in's port in its (machine) settings logs in, shows the server's folders and hosts, then a state change. */
	@Test
	void consoleShowsTheServersNodesAndTheirStateChange() throws Exception
	{
		ManagementServer server = new ManagementServer(0, "stubs/standin/mgmt/nodes.txt");
		Thread t = new Thread(server);
		t.setDaemon(true);
		t.start();
		Path dir = Files.createTempDirectory("imanager");
		Properties machine = new Properties();
		machine.setProperty(AppContext.settingsNode() + "\\Port", String.valueOf(server.getPort()));
		machine.setProperty(AppContext.settingsNode() + "\\Username", "admin");
		machine.setProperty(AppContext.settingsNode() + "\\Password", "admin");
		try (FileOutputStream out = new FileOutputStream(dir.resolve("system.properties").toFile())) {
			machine.store(out, null);
		}
		System.setProperty(SettingsDelegate.DIR_PROPERTY, dir.toString());
		assertTrue(SettingsStore.initialize());

		LicenseDialogTest.startBehindLicenceDialog();

		String before = "[Recent connections, Head office[reception@127.0.0.1, accounts@127.0.0.1], "
			+ "Branches[North[till-01 (offline)@127.0.0.1, till-02@127.0.0.1]]]";
		awaitTree(before);
		awaitTree(before.replace("till-01 (offline)", "till-01"));
		server.close();
		SwingUtilities.invokeAndWait(() -> Environment.getMainFrame().dispose());
	}

	/** A connection the applet's sandbox refuses is reported like a refused connection, not left to end the start thread. */
	@Test
	void connectionRefusedBySandboxIsReported() throws Exception
	{
		ConnectionSettings2 settings = new ConnectionSettings2();
		settings.setHost("127.0.0.1");
		settings.setPort(26824);
		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setErr(new PrintStream(log, true));
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission p)
			{
				if (p instanceof SocketPermission && p.getActions().contains("connect"))
					throw new AccessControlException("access denied " + p, p);
			}
		});
		try {
			assertFalse(new ServerTreeLoader(new TreeController()).connect(settings));
		} finally {
			System.setSecurityManager(null);
			System.setErr(err);
		}
		assertTrue(log.toString().matches("(?s).*Cannot connect to the management server .*:26824: access denied.*"), log.toString());
	}
}
