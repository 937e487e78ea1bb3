package com.zaltavia.tvncpro.chat;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zaltavia.tvncpro.menu.ArmButton;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class ChatCommandStateTest
{
	/** An armed command button's command shows in the chat bar's status; releasing it, a reset or its delivery clears it. */
	@Test
	void armedButtonCommandShowsInStatusUntilReleased() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			ChatWindow window = new ChatWindow(null, "node", "127.0.0.1", 5900, false, false);
			window.getContentPane().setLayout(new BorderLayout());
			ChatWindow.handleOpened(window);
			ArmButton button = new ArmButton("Restart");
			button.setActionCommand("Restart the remote computer");
			button.addChangeListener(new ChatToggleListener(window));
			button.getModel().setArmed(true);
			assertEquals("Restart the remote computer", status(window));
			button.getModel().setArmed(false);
			assertEquals("", status(window));
			button.getModel().setArmed(true);
			new ChatResetListener(window).actionPerformed(new ActionEvent(button, 0, "reset"));
			assertEquals("", status(window));
			button.getModel().setArmed(true);
			new ChatDeliveryTask(new ChatSender(window), button, "hello").run();
			assertEquals(false, button.isArmed());
			assertEquals("", status(window));
			window.dispose();
		});
	}

	private static String status(ChatWindow window)
	{
		JPanel bar = (JPanel) ((BorderLayout) window.getContentPane().getLayout()).getLayoutComponent(BorderLayout.SOUTH);
		return ((JLabel) ((BorderLayout) bar.getLayout()).getLayoutComponent(BorderLayout.WEST)).getText();
	}
}
