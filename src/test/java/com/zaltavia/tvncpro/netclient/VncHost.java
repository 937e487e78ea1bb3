package com.zaltavia.tvncpro.netclient;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;

/** A real VNC server for the tests: Xvfb on a free display, x11vnc with a password on a free loopback port. */
public final class VncHost implements AutoCloseable
{
	final String display;
	public final int port;
	private final Process xvfb;
	private final Process vnc;

	public VncHost(String password) throws Exception
	{
		int n = 40;
		while (new File("/tmp/.X" + n + "-lock").exists())
			n++;
		display = ":" + n;
		port = freePort();
		xvfb = new ProcessBuilder("Xvfb", display, "-screen", "0", "320x240x24", "-nolisten", "tcp").redirectErrorStream(true).redirectOutput(new File("/dev/null")).start();
		File socket = new File("/tmp/.X11-unix/X" + n);
		waitFor(() -> socket.exists());
		vnc = new ProcessBuilder("x11vnc", "-display", display, "-rfbport", "" + port, "-localhost", "-passwd", password,
				"-forever", "-shared", "-noxdamage", "-quiet").redirectErrorStream(true).redirectOutput(new File("/dev/null")).start();
		waitFor(() -> {
			try (Socket s = new Socket("127.0.0.1", port)) {
				return true;
			} catch (IOException e) {
				return false;
			}
		});
	}

	public static int freePort() throws IOException
	{
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	/** Runs an X client on the remote display and returns its output. */
	public String x(String... command) throws Exception
	{
		ProcessBuilder pb = new ProcessBuilder(command).redirectErrorStream(true);
		pb.environment().put("DISPLAY", display);
		Process p = pb.start();
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		p.waitFor();
		return out;
	}

	public interface Check
	{
		boolean ok() throws Exception;
	}

	public static boolean waitFor(Check check) throws Exception
	{
		for (int i = 0; i < 300; i++) {
			if (check.ok())
				return true;
			Thread.sleep(100);
		}
		return false;
	}

	@Override
	public void close()
	{
		try {
			for (Process p : new Process[] { vnc, xvfb }) {
				p.destroy();
				if (!p.waitFor(5, TimeUnit.SECONDS))
					p.destroyForcibly().waitFor();
			}
		} catch (InterruptedException e) {
		}
	}

	/** Answers the viewer's password prompt, once, from a background thread. */
	public static void answerPassword(String password)
	{
		Thread answer = new Thread(() -> {
			try {
				waitFor(() -> {
					boolean[] done = new boolean[1];
					SwingUtilities.invokeAndWait(() -> {
						for (Window w : Window.getWindows()) {
							JPasswordField field = w instanceof JDialog && w.isShowing() ? find(w, JPasswordField.class) : null;
							if (field != null) {
								field.setText(password);
								find(w, JButton.class).doClick();
								done[0] = true;
							}
						}
					});
					return done[0];
				});
			} catch (Exception e) {
			}
		});
		answer.setDaemon(true);
		answer.start();
	}

	public static <T> T find(Component c, Class<T> type)
	{
		if (type.isInstance(c))
			return type.cast(c);
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents()) {
				T found = find(child, type);
				if (found != null)
					return found;
			}
		return null;
	}
}
