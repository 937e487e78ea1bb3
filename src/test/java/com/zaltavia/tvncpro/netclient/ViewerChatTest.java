package com.zaltavia.tvncpro.netclient;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zaltavia.tvncpro.chat.ChatConnector;
import com.zaltavia.tvncpro.chat.ChatManager;
import com.zaltavia.tvncpro.chat.ChatWindow;
import com.zaltavia.tvncpro.nodegui.SettingsStore;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import standin.chat.ChatPeer;

class ViewerChatTest
{
	/** In the viewer, Chat opens a chat with the node on the port the settings keep; a typed line goes there and the answer comes into the transcript. */
	@Test
	void chatFromViewerReachesNodeAndBack() throws Exception
	{
		System.setProperty("imanager.settings.dir", Files.createTempDirectory("imanager").toString());
		assertTrue(SettingsStore.initialize());
		ChatPeer peer = new ChatPeer(0);
		Thread peerThread = new Thread(peer);
		peerThread.setDaemon(true);
		peerThread.start();
		ChatConnector.setPort(peer.getPort());
		assertTrue(new ChatConnector().connectWithPrompt());
		ChatConnector.setPort(ChatConnector.DEFAULT_PORT);

		try (VncHost host = new VncHost("secret")) {
			ViewerConnection connection = new ViewerConnection(null, "node", "127.0.0.1", host.port, true, false);
			connection.start();
			assertTrue(VncHost.waitFor(() -> {
				boolean[] answered = new boolean[1];
				SwingUtilities.invokeAndWait(() -> {
					for (Window w : Window.getWindows()) {
						if (w instanceof JDialog && w.isShowing() && !find(w, JPasswordField.class).isEmpty()) {
							find(w, JPasswordField.class).get(0).setText("secret");
							find(w, AbstractButton.class).get(0).doClick();
							answered[0] = true;
						}
					}
				});
				return answered[0];
			}));
			ChatWindow viewer = connection.getViewer();
			assertTrue(VncHost.waitFor(() -> button(viewer, "Chat") != null));
			SwingUtilities.invokeAndWait(() -> button(viewer, "Chat").doClick());
			assertTrue(VncHost.waitFor(() -> ChatManager.panel != null && button(viewer, "Send") != null));
			Thread.sleep(500);
			SwingUtilities.invokeAndWait(() -> {
				ChatManager.panel.getInput().setText("hello node");
				button(viewer, "Send").doClick();
			});
			assertTrue(VncHost.waitFor(() -> ChatManager.panel.getTranscript().getText().contains("localhost: hello node")),
					ChatManager.panel.getTranscript().getText());
			assertTrue(ChatManager.panel.getTranscript().getText().startsWith("> hello node\n"));
			connection.close();
		}
		peer.close();
	}

	private static AbstractButton button(Container c, String text)
	{
		for (AbstractButton b : find(c, AbstractButton.class))
			if (text.equals(b.getText()))
				return b;
		return null;
	}

	private static <T> List<T> find(Component c, Class<T> type)
	{
		List<T> found = new ArrayList<T>();
		if (type.isInstance(c))
			found.add(type.cast(c));
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents())
				found.addAll(find(child, type));
		return found;
	}
}
