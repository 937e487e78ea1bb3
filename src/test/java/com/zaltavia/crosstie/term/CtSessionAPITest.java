package com.zaltavia.crosstie.term;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** Terminal windows made through CtSessionAPI as the console calls it, and File > Print of one. */
class CtSessionAPITest {

	@Test
	void consoleCallOpensTelnetSessionOnTheHostAndPort() throws Exception {
		int port = freePort();
		Process telnetd = new ProcessBuilder("socat", "TCP-LISTEN:" + port + ",bind=127.0.0.1,reuseaddr,fork",
				"EXEC:/usr/sbin/telnetd,nofork").inheritIO().start();
		try {
			for (int i = 0; i < 100 && !listening(port); i++) {
				Thread.sleep(50);
			}
			Properties props = new Properties();
			props.setProperty("emulations", "Generic");
			ConfigMgr config = CtSessionAPI.createConfigMgr(props, null, "node", "127.0.0.1", Integer.valueOf(port),
					null, Integer.valueOf(24), Integer.valueOf(80), Integer.valueOf(100));
			TermWin win = CtSessionAPI.createCrosstieTermWinSession(config, null, (String) null, null, null, null, 100);
			win.start();
			waitFor(win, "login:");
			assertEquals(24, win.screenBuffer.getRows());
			assertTrue(win.statusLabel.getText().startsWith("127.0.0.1 - connected"));
			win.destroy();
		} finally {
			telnetd.descendants().forEach(ProcessHandle::destroy);
			telnetd.destroy();
		}
	}

	@Test
	void printPutsTheScreenTextOnAPdfPage() throws Exception {
		Process cupsd = startPdfPrinter();
		File pdfDir = new File(System.getProperty("user.home"), "PDF");
		try {
			PipedOutputStream host = new PipedOutputStream();
			ConfigMgr config = CtSessionAPI.createConfigMgr(new Properties());
			TermWin win = CtSessionAPI.createCrosstieTermWinSession(config, null, new ByteArrayOutputStream(),
					new PipedInputStream(host), null, null, null);
			win.start();
			host.write("printed-by-the-test\r\n".getBytes());
			host.flush();
			waitFor(win, "printed-by-the-test");
			long since = System.currentTimeMillis();
			Thread printer = new Thread(() -> win.printItem.doClick());
			printer.start();
			AbstractButton print = null;
			for (int i = 0; i < 200 && print == null; i++) {
				Thread.sleep(50);
				for (Window w : Window.getWindows()) {
					if (w instanceof Dialog && w.isShowing() && print == null) {
						print = button(w, "Print");
					}
				}
			}
			SwingUtilities.invokeAndWait(print::doClick);
			printer.join(10000);
			String page = "";
			for (int i = 0; i < 300 && !page.contains("printed-by-the-test"); i++) {
				Thread.sleep(100);
				for (File f : pdfDir.listFiles() == null ? new File[0] : pdfDir.listFiles()) {
					if (f.getName().endsWith(".pdf") && f.lastModified() >= since - 1000) {
						Process text = new ProcessBuilder("pdftotext", f.getPath(), "-").start();
						page = new String(text.getInputStream().readAllBytes()).replace('\u2212', '-');
					}
				}
			}
			assertTrue(page.contains("printed-by-the-test"), page);
			win.destroy();
		} finally {
			if (cupsd != null) {
				cupsd.destroy();
			}
		}
	}

	/** Starts cupsd unless it runs, and adds the cups-pdf printer PDF as default unless it is there. */
	private static Process startPdfPrinter() throws Exception {
		Process cupsd = null;
		if (!schedulerRuns()) {
			cupsd = new ProcessBuilder("cupsd", "-f").inheritIO().start();
			for (int i = 0; i < 100 && !schedulerRuns(); i++) {
				Thread.sleep(100);
			}
		}
		if (run("lpstat", "-v", "PDF") != 0) {
			run("lpadmin", "-p", "PDF", "-v", "cups-pdf:/", "-m", "lsb/usr/cups-pdf/CUPS-PDF_opt.ppd", "-E");
			run("lpadmin", "-d", "PDF");
		}
		return cupsd;
	}

	private static boolean schedulerRuns() throws Exception {
		Process lpstat = new ProcessBuilder("lpstat", "-r").start();
		return new String(lpstat.getInputStream().readAllBytes()).startsWith("scheduler is running");
	}

	private static AbstractButton button(Container c, String label) {
		for (Component child : c.getComponents()) {
			if (child instanceof AbstractButton && label.equals(((AbstractButton) child).getText())) {
				return (AbstractButton) child;
			}
			AbstractButton found = child instanceof Container ? button((Container) child, label) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static String screen(TermWin win) {
		StringBuilder text = new StringBuilder();
		for (int row = 0; row < win.screenBuffer.getRows(); row++) {
			for (int column = 0; column < win.screenBuffer.getColumns(); column++) {
				text.append(win.screenBuffer.getChar(row, column));
			}
			text.append('\n');
		}
		return text.toString();
	}

	private static void waitFor(TermWin win, String text) throws InterruptedException {
		for (int i = 0; i < 300 && !screen(win).contains(text); i++) {
			Thread.sleep(50);
		}
		assertTrue(screen(win).contains(text), "screen lacks " + text + ":\n" + screen(win));
	}

	private static boolean listening(int port) {
		try (Socket probe = new Socket(InetAddress.getLoopbackAddress(), port)) {
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	private static int freePort() throws Exception {
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			return socket.getLocalPort();
		}
	}

	private static int run(String... command) throws Exception {
		return new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD)
				.start().waitFor();
	}
}
