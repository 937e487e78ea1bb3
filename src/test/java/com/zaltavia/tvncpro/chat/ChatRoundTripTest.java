package com.zaltavia.tvncpro.chat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import com.zaltavia.tvncpro.nodegui.SettingsStore;

import standin.chat.ChatPeer;

class ChatRoundTripTest {

	/** The chat port is kept in the settings; a line sent to the node's peer comes back into the transcript. */
	@Test
	void lineGoesToPeerAndAnswerReachesTranscript() throws Exception {
		System.setProperty("imanager.settings.dir", Files.createTempDirectory("imanager").toString());
		assertTrue(SettingsStore.initialize());
		ChatPeer peer = new ChatPeer(0);
		Thread peerThread = new Thread(peer);
		peerThread.setDaemon(true);
		peerThread.start();
		ChatConnector.setPort(peer.getPort());
		assertTrue(new ChatConnector().connectWithPrompt());
		ChatConnector.setPort(ChatConnector.DEFAULT_PORT);

		ChatManager.start();
		assertEquals(peer.getPort(), ChatConnector.getPort());
		ChatSession session = new ChatSession("localhost");
		session.addMessageListener(ChatManager.panel);
		ChatManager.panel.setSession(session);
		ChatManager.panel.getInput().setText("hello node");
		javax.swing.SwingUtilities.invokeAndWait(ChatManager.panel::sendMessage);

		long end = System.currentTimeMillis() + 5000;
		while (!ChatManager.panel.getTranscript().getText().contains(": hello node")
				&& System.currentTimeMillis() < end) {
			Thread.sleep(50);
		}
		String transcript = ChatManager.panel.getTranscript().getText();
		assertTrue(transcript.contains("> hello node"), transcript);
		assertTrue(transcript.contains(": hello node"), transcript);
		session.close();
		peer.close();
	}
}
