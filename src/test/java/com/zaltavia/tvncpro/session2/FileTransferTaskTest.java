package com.zaltavia.tvncpro.session2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetAddress;
import java.time.Duration;

import org.junit.jupiter.api.Test;

import com.zaltavia.tvncpro.records.EventConnection;
import com.zaltavia.tvncpro.session.SessionInfo;

import standin.mgmt.ManagementServer;

class FileTransferTaskTest
{
	/** After the login the task's nine type-64 queries come back as type-65 answers from the stand-in's value lines. */
	@Test
	void nineQueriesCollectTheServersValues() throws Exception
	{
		ManagementServer server = new ManagementServer(0, "stubs/standin/mgmt/nodes.txt");
		Thread t = new Thread(server);
		t.setDaemon(true);
		t.start();
		EventConnection conn = new EventConnection(InetAddress.getLoopbackAddress(), server.getPort());
		try {
			conn.start();
			SessionInfo login = new SessionInfo();
			login.setUser("admin");
			login.setPassword("admin");
			conn.sendMessage(login);
			FileTransferTask task = new FileTransferTask(conn, 1);
			assertTimeoutPreemptively(Duration.ofSeconds(20), task::restartAndWait);
			assertTrue(task.isDone());
			assertEquals("2 1 0 7 0 4096 64 imanager.cfg /var/lib/imanager",
				task.getCode() + " " + task.getOption() + " " + task.getTarget() + " " + task.getSequence() + " "
				+ task.getOffset() + " " + task.getSize() + " " + task.getLimit() + " " + task.getName() + " " + task.getPath());

			// a task whose answers are all counted while it sends still returns
			FileTransferTask counted = new FileTransferTask(conn, 1) {
				@Override
				protected void sendRequests() {
					while (!isDone()) advance();
				}
			};
			assertTimeoutPreemptively(Duration.ofSeconds(5), counted::restartAndWait);
		} finally {
			conn.close();
			server.close();
		}
	}
}
