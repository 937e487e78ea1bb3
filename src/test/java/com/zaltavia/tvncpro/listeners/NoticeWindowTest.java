package com.zaltavia.tvncpro.listeners;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.net.DatagramSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import standin.notice.NoticeSender;

class NoticeWindowTest {

	/** Announced sessions arrive over UDP into the tree, a repeat is not counted again, Close stops listening and hides. */
	@Test
	void announcedSessionsFillTheTreeUntilClosed() throws Exception {
		System.setProperty("imanager.settings.dir", Files.createTempDirectory("imanager").toString());
		int port;
		try (DatagramSocket probe = new DatagramSocket(0)) {
			port = probe.getLocalPort();
		}
		TreePanel.setDelay(port);
		SwingUtilities.invokeAndWait(TreePanel::show);

		NoticeSender.send(port, "Remote control", "node7", "127.0.0.1", "Operator alice", "console1", "127.0.0.1", 95);
		NoticeSender.send(port, "Remote control", "node7", "127.0.0.1", "Operator alice", "console1", "127.0.0.1", 95);
		NoticeSender.send(port, "Chat request", "node9", "127.0.0.1", "Operator bob", "console2", "127.0.0.1", 4000);
		waitForCount(2);
		Thread.sleep(300);

		Container pane = TreePanel.getWindowInstance().getContentPane();
		JTree tree = find(pane, JTree.class).get(0);
		assertEquals(2, TreePanel.getCount(TreePanel.getInstance()));
		assertEquals(2, tree.getModel().getChildCount(tree.getModel().getRoot()));
		Object first = tree.getModel().getChild(tree.getModel().getRoot(), 0);
		assertEquals("Operator bob (console2) 1:06:40", tree.getModel().getChild(first, 0).toString());
		assertTrue(find(pane, JLabel.class).stream().anyMatch(l -> "Received 2 incoming sessions".equals(l.getText())));

		for (AbstractButton button : find(pane, AbstractButton.class)) {
			if ("Close".equals(button.getText())) {
				SwingUtilities.invokeAndWait(button::doClick);
			}
		}
		assertFalse(TreePanel.getWindowInstance().isVisible());
		assertEquals(0, TreePanel.getCount(TreePanel.getInstance()));
		new DatagramSocket(port).close();
	}

	/** Each Retry listens again on the port: the old socket is closed before the new bind. */
	@Test
	void retryListensAgainEachTime() throws Exception {
		System.setProperty("imanager.settings.dir", Files.createTempDirectory("imanager").toString());
		int port;
		try (DatagramSocket probe = new DatagramSocket(0)) {
			port = probe.getLocalPort();
		}
		TreePanel.setDelay(port);
		SwingUtilities.invokeAndWait(TreePanel::show);
		AbstractButton retry = find(TreePanel.getWindowInstance().getContentPane(), AbstractButton.class).stream()
				.filter(b -> "Retry".equals(b.getText())).findFirst().get();
		for (int i = 0; i < 25; i++) {
			SwingUtilities.invokeAndWait(retry::doClick);
			NoticeSender.send(port, "Remote control", "node7", "127.0.0.1", "Operator alice", "console1", "127.0.0.1", 95);
			waitForCount(1);
			assertEquals(1, TreePanel.getCount(TreePanel.getInstance()), "retry " + i);
		}
		SwingUtilities.invokeAndWait(TreePanel::hide);
	}

	private static void waitForCount(int count) throws InterruptedException {
		long end = System.currentTimeMillis() + 5000;
		while (TreePanel.getCount(TreePanel.getInstance()) < count && System.currentTimeMillis() < end) {
			Thread.sleep(50);
		}
	}

	private static <T> List<T> find(Container container, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component child : container.getComponents()) {
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			}
			if (child instanceof Container) {
				found.addAll(find((Container) child, type));
			}
		}
		return found;
	}
}
