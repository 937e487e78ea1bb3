package com.zaltavia.tvncpro.netclient;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zaltavia.tvncpro.chat.ChatWindow;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ViewerConnectionTest
{
	private static VncHost host;
	private static Robot robot;

	@BeforeAll
	static void start() throws Exception
	{
		host = new VncHost("secret");
		host.x("xsetroot", "-solid", "#ff0000");
		robot = new Robot();
	}

	@AfterAll
	static void stop()
	{
		host.close();
	}

	/** The viewer shows the remote desktop's red root window, and a click lands on the remote display at the same spot. */
	@Test
	void viewerShowsRemoteDesktopAndSendsPointer() throws Exception
	{
		ViewerConnection connection = open(false, "secret");
		Point at = viewOrigin(connection.getViewer());
		robot.mouseMove(at.x + 100, at.y + 50);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		assertTrue(VncHost.waitFor(() -> host.x("xdotool", "getmouselocation").startsWith("x:100 y:50 ")));
		connection.close();
		assertTrue(VncHost.waitFor(() -> !connection.getViewer().isDisplayable()));
	}

	/** A view-only viewer draws the desktop but sends no pointer events. */
	@Test
	void viewOnlyBlocksInput() throws Exception
	{
		ViewerConnection connection = open(true, "secret");
		Point at = viewOrigin(connection.getViewer());
		robot.mouseMove(at.x + 30, at.y + 30);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		Thread.sleep(1000);
		assertFalse(host.x("xdotool", "getmouselocation").startsWith("x:30 y:30 "));
		connection.close();
		assertTrue(VncHost.waitFor(() -> !connection.getViewer().isDisplayable()));
	}

	/** A wrong password and a refused port each end in the viewer's message. */
	@Test
	void wrongPasswordAndRefusedPortAreReported() throws Exception
	{
		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setErr(new PrintStream(log, true));
		try {
			open(false, "wrong");
			assertTrue(VncHost.waitFor(() -> log.toString().contains("ended: password check failed")));
			int closed = VncHost.freePort();
			new ViewerConnection(null, "node", "127.0.0.1", closed, true, false).start();
			assertTrue(VncHost.waitFor(() -> log.toString().contains("Cannot connect to 127.0.0.1:" + closed + ": Connection refused")));
		} finally {
			System.setErr(err);
			VncHost.waitFor(() -> java.util.Arrays.stream(Window.getWindows()).filter(w -> w instanceof JDialog && w.isShowing()).count() == 2);
			VncHost.waitFor(() -> {
				SwingUtilities.invokeAndWait(() -> {
					for (Window w : Window.getWindows())
						w.dispose();
				});
				return java.util.Arrays.stream(Window.getWindows()).noneMatch(w -> w.isShowing());
			});
		}
	}

	private static ViewerConnection open(boolean viewOnly, String password)
	{
		VncHost.answerPassword(password);
		ViewerConnection connection = new ViewerConnection(null, "node", "127.0.0.1", host.port, true, viewOnly);
		connection.start();
		return connection;
	}

	/** Waits for the viewer to show the remote red desktop and returns the screen position of its view. */
	private static Point viewOrigin(ChatWindow viewer) throws Exception
	{
		assertTrue(VncHost.waitFor(() -> viewer.isShowing()));
		Component view = VncHost.find(viewer, JScrollPane.class).getViewport().getView();
		assertTrue(VncHost.waitFor(() -> {
			BufferedImage image = new BufferedImage(Math.max(view.getWidth(), 11), Math.max(view.getHeight(), 11), BufferedImage.TYPE_INT_RGB);
			SwingUtilities.invokeAndWait(() -> {
				Graphics g = image.getGraphics();
				view.paint(g);
				g.dispose();
			});
			return (image.getRGB(10, 10) & 0xffffff) == 0xff0000;
		}));
		return view.getLocationOnScreen();
	}
}
