package com.zaltavia.tvncpro.nodegui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import standin.mgmt.ManagementServer;

class TreeControllerTasksTest
{
	/** The connect task logs the tree in to the management server, then starts its worker; the server's folders fill the tree. */
	@Test
	void daemonThreadStarterLogsInThenStartsTheWorker() throws Exception
	{
		ManagementServer server = new ManagementServer(0, "stubs/standin/mgmt/nodes.txt");
		Thread t = new Thread(server);
		t.setDaemon(true);
		t.start();
		TreeController tree = new TreeController();
		CountDownLatch started = new CountDownLatch(1);
		new DaemonThreadStarter(tree, "127.0.0.1", "admin", server.getPort(), "admin", new Thread(started::countDown)).run();
		assertTrue(started.await(5, TimeUnit.SECONDS));
		AtomicReference<TreeNode> office = new AtomicReference<>();
		for (int i = 0; i < 50 && office.get() == null; i++) {
			Thread.sleep(100);
			SwingUtilities.invokeAndWait(() -> office.set(tree.findNode(tree.getRootNode(), "Head office")));
		}
		assertEquals(2, office.get().getChildCount());
		assertTrue(tree.isRunning());
		server.close();
	}

	/** A port out of range: error -2458, the worker never starts. */
	@Test
	void daemonThreadStarterRefusesABadPort()
	{
		int errors = ErrorReporter.errorCount;
		Thread worker = new Thread(() -> { });
		new DaemonThreadStarter(new TreeController(), "127.0.0.1", "admin", 70000, "admin", worker).run();
		assertEquals(errors + 1, ErrorReporter.errorCount);
		assertEquals(Thread.State.NEW, worker.getState());
	}

	/** The label order: a local host by its address, other nodes by their second name. */
	@Test
	void nodeLabelComparatorOrdersByLabel()
	{
		TreeController tree = new TreeController();
		NodeState named = new NodeState("a", TreeNode.HOST_TYPE, "10.0.0.9", 5900);
		named.setSecondaryName("zeta");
		tree.addNode(tree.getRootNode(), new TreeNode(named));
		tree.addNode(tree.getRootNode(), new TreeNode(new LocalNodeState("b", TreeNode.HOST_TYPE, "host-x", 5900)));
		tree.addNode(tree.getRootNode(), new TreeNode(new LocalNodeState("c", TreeNode.HOST_TYPE, "alpha", 5901)));
		tree.sort(new NodeLabelComparator());
		assertEquals("c", tree.getRootNode().childAt(0).getName());
		assertEquals("b", tree.getRootNode().childAt(1).getName());
		assertEquals("a", tree.getRootNode().childAt(2).getName());
		assertFalse(new NodeLabelIgnoreCaseComparator().compare(tree.getRootNode().childAt(0), tree.getRootNode().childAt(1)) >= 0);
	}

	/** The register task opens the viewer on the node and finds its connection up: no error. */
	@Test
	void registerTaskOpensTheViewerOnTheNode() throws Exception
	{
		try (com.zaltavia.tvncpro.netclient.VncHost host = new com.zaltavia.tvncpro.netclient.VncHost("secret")) {
			TreeController tree = new TreeController();
			SessionRegistry.setTreeController(tree);
			TreeNode node = tree.addNode(tree.getRootNode(), new TreeNode(new NodeState("desk", TreeNode.HOST_TYPE, "127.0.0.1", host.port)));
			com.zaltavia.tvncpro.netclient.VncHost.answerPassword("secret");
			int errors = ErrorReporter.errorCount;
			new RegisterTask(tree, node).run();
			assertEquals(errors, ErrorReporter.errorCount);
			assertTrue(tree.register(node));
		} finally {
			SwingUtilities.invokeAndWait(() -> {
				for (java.awt.Window w : java.awt.Window.getWindows())
					w.dispose();
			});
		}
	}

	/** An offline node opens no viewer: the task reports -3153. */
	@Test
	void registerTaskReportsANodeItCannotOpen()
	{
		TreeController tree = new TreeController();
		SessionRegistry.setTreeController(tree);
		NodeState state = new NodeState("off", TreeNode.HOST_TYPE, "127.0.0.1", 5900);
		state.setActive(false);
		TreeNode node = tree.addNode(tree.getRootNode(), new TreeNode(state));
		java.io.PrintStream err = System.err;
		java.io.ByteArrayOutputStream log = new java.io.ByteArrayOutputStream();
		System.setErr(new java.io.PrintStream(log, true));
		try {
			new RegisterTask(tree, node).run();
		} finally {
			System.setErr(err);
		}
		assertTrue(log.toString().contains("Error -3153"));
		assertFalse(tree.register(node));
	}

	/** The session task sends the tree's login to the server given, then starts its thread; the connecting flag is as before. */
	@Test
	void startSessionTaskLogsInThenStartsItsThread() throws Exception
	{
		ManagementServer server = new ManagementServer(0, "stubs/standin/mgmt/nodes.txt");
		Thread t = new Thread(server);
		t.setDaemon(true);
		t.start();
		TreeController tree = new TreeController();
		CountDownLatch started = new CountDownLatch(1);
		new StartSessionTask(null, tree, "127.0.0.1", "admin", server.getPort(), true, new Thread(started::countDown)).run();
		assertTrue(started.await(5, TimeUnit.SECONDS));
		assertFalse(tree.isConnecting());
		server.close();
	}
}
