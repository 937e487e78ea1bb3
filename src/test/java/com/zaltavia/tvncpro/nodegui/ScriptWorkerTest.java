package com.zaltavia.tvncpro.nodegui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetAddress;

import org.junit.jupiter.api.Test;

import com.zaltavia.tvncpro.records.EventConnection;
import com.zaltavia.tvncpro.records.FramebufferRect;
import com.zaltavia.tvncpro.session.SessionInfo;

import standin.mgmt.ManagementServer;

class ScriptWorkerTest
{
	private static void awaitOutput(ByteArrayOutputStream out, String... lines) throws InterruptedException
	{
		for (int i = 0; i < 200 && !containsAll(out.toString(), lines); i++)
			Thread.sleep(100);
		for (String line : lines)
			assertTrue(out.toString().contains(line), line + " in:\n" + out);
	}

	private static boolean containsAll(String text, String... lines)
	{
		for (String line : lines)
			if (!text.contains(line))
				return false;
		return true;
	}

	/** After the login the host the server describes is queried for its script settings, which are printed; a host the server does not know gets none. */
	@Test
	void scriptQueryPrintsTheHostsScriptSettings() throws Exception
	{
		ManagementServer server = new ManagementServer(0, "stubs/standin/mgmt/nodes.txt");
		Thread t = new Thread(server);
		t.setDaemon(true);
		t.start();
		PrintStream stdout = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		EventConnection conn = new EventConnection(InetAddress.getLoopbackAddress(), server.getPort());
		try {
			ConnectionSettings2 settings = new ConnectionSettings2();
			settings.setHost("127.0.0.1");
			settings.setPort(server.getPort());
			settings.setUsername("admin");
			settings.setPassword("admin");
			assertTrue(new ServerTreeLoader(new TreeController()).connect(settings));
			awaitOutput(out, "accounts: Script Name = nightly-backup", "accounts: Script Value = backup.cmd /full",
				"accounts: Script Type = batch");

			conn.start();
			SessionInfo login = new SessionInfo();
			login.setUser("admin");
			login.setPassword("admin");
			conn.sendMessage(login);
			FramebufferRect ghost = new FramebufferRect();
			ghost.setName("ghost");
			ghost.setFlags(99);
			iScriptQuerySettings queries = new iScriptQuerySettings();
			queries.query(ghost, conn);
			awaitOutput(out, "ghost: Script Name = null");
			Thread.sleep(200);
			assertEquals(0, queries.workers.size());
		} finally {
			System.setOut(stdout);
			conn.close();
			server.close();
		}
	}
}
