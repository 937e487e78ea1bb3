package com.zaltavia.crosstie.term;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** CtQuickApp against Debian's telnetd, started here on a free loopback port with a test user. */
public class CtQuickAppTest {

	public static final String USER = "ctuser", PASSWORD = "ct-pass-4";

	private static Process telnetd;

	private static int port;

	@TempDir
	File dir;

	@BeforeAll
	static void startTelnetd() throws Exception {
		port = freePort();
		telnetd = telnetd(port);
	}

	/** Debian's telnetd behind socat on a loopback port, with the test user (created when missing). */
	public static Process telnetd(int port) throws Exception {
		run("sh", "-c", "id " + USER + " || useradd -m -s /bin/sh " + USER);
		run("sh", "-c", "echo '" + USER + ":" + PASSWORD + "' | chpasswd");
		Process telnetd = new ProcessBuilder("socat", "TCP-LISTEN:" + port + ",bind=127.0.0.1,reuseaddr,fork",
				"EXEC:/usr/sbin/telnetd,nofork").inheritIO().start();
		for (int i = 0; i < 100; i++) {
			try (Socket probe = new Socket(InetAddress.getLoopbackAddress(), port)) {
				break;
			} catch (Exception e) {
				Thread.sleep(50);
			}
		}
		return telnetd;
	}

	@AfterAll
	static void stopTelnetd() {
		telnetd.descendants().forEach(ProcessHandle::destroy);
		telnetd.destroy();
	}

	@Test
	void logsInRunsCommandDisconnectsAndReconnects() throws Exception {
		TermWinEx win = start(port);
		waitFor(win, "login:");
		type(win, USER + "\n");
		waitFor(win, "Password:");
		type(win, PASSWORD + "\n");
		waitFor(win, "$ ");
		type(win, "echo ct-$((6*7))\n");
		waitFor(win, "ct-42");
		assertEquals("127.0.0.1 - connected " + USER, win.statusLabel.getText());

		win.disconnectItem.doClick();
		assertEquals("127.0.0.1 - disconnected " + USER, win.statusLabel.getText());
		assertTrue(win.reconnectItem.isEnabled());

		win.reconnectItem.doClick();
		waitFor(win, "login:");
		assertFalse(screen(win).contains("ct-42"));
		assertEquals("127.0.0.1 - connected " + USER, win.statusLabel.getText());
		win.destroy();
	}

	@Test
	void showsSCOANSIOutputAndSwitchesEmulationFromTheMenu() throws Exception {
		TermWinEx win = start(port);
		waitFor(win, "login:");
		type(win, USER + "\n");
		waitFor(win, "Password:");
		type(win, PASSWORD + "\n");
		waitFor(win, "$ ");
		type(win, "printf '\\033[2J\\033[3;5H\\033[1;32mOK\\033[0m\\332\\304\\277\\033[20H'\n");
		waitFor(win, "OK\u250c\u2500\u2510");
		assertEquals("OK", "" + win.screenBuffer.getChar(2, 4) + win.screenBuffer.getChar(2, 5));
		assertEquals(SCOANSIEmul.palette[10], win.screenBuffer.getForeground(2, 4));
		JCheckBoxMenuItem generic = (JCheckBoxMenuItem) win.primaryMenu.getMenuComponent(1);
		generic.doClick();
		assertEquals(GenericEmul.class, win.emulator.getClass());
		assertEquals("Generic", win.settings.getCurrentChoice().getName());
		type(win, "printf '\\033[7mX\\304'\n");
		waitFor(win, "[7mX\u00c4");
		win.destroy();
	}

	@Test
	void unreachableHostGivesTheMessageAndAnEmptyWindow() throws Exception {
		PrintStream err = System.err;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		System.setErr(new PrintStream(captured, true));
		TermWinEx win;
		try {
			win = start(freePort());
		} finally {
			System.setErr(err);
		}
		assertTrue(captured.toString().contains("Unable to connect to host: java.net.ConnectException"));
		assertNull(win.session);
		assertEquals("Not connected", win.statusLabel.getText());
		win.destroy();
	}

	@Test
	void formOpensTheChosenEntryAsksForThePasswordAndLogsInByItself() throws Exception {
		File props = new File(dir, "form.properties");
		try (FileWriter out = new FileWriter(props)) {
			out.write("emulations=Generic\nhost=127.0.0.1\nuser=" + USER + "\nuserprompt=login:\npasswordprompt=Password:\n"
					+ "session0.name=elsewhere\nsession0.port=" + freePort() + "\nsession1.name=local\nsession1.port=" + port
					+ "\n");
		}
		List<Frame> before = Arrays.asList(Frame.getFrames());
		Thread main = new Thread(() -> CtQuickApp.main(new String[] { "-props", props.getPath() }));
		main.setDaemon(true);
		main.start();
		CtQuickApp form = newFrame(CtQuickApp.class, before);
		SwingUtilities.invokeAndWait(() -> form.entryList.setSelectedIndex(1));
		SwingUtilities.invokeAndWait(form.okButton::doClick);
		PasswordDialog ask = newFrame(PasswordDialog.class, before);
		assertEquals(USER, ask.userField.getText());
		SwingUtilities.invokeAndWait(() -> {
			ask.passwordField.setText(PASSWORD);
			ask.okButton.doClick();
		});
		TermWinEx win = newFrame(TermWinEx.class, before);
		waitFor(win, "$ ");
		type(win, "echo ct-$((6*7))\n");
		waitFor(win, "ct-42");
		assertEquals(PASSWORD, new String(form.passwordField.getPassword()));
		win.destroy();

		SwingUtilities.invokeAndWait(form.cancelButton::doClick);
		assertTrue(newFrame(com.zaltavia.crosstie.license.ControlWindow.class, before).isShowing());
		// a form with no entries and no default entry closes instead of failing
		assertFalse(new ConnectDialog(new java.util.Vector(), null, new java.util.Vector(), "Empty", null) {
			@Override
			protected void submit() {
			}
		}.isDisplayable());
	}

	/** CtMAXApp's direct start (a server key) draws the screen at the configured font size. */
	@Test
	void directStartDrawsAtTheConfiguredFontSize() throws Exception {
		File props = new File(dir, "ctmax.properties");
		try (FileWriter out = new FileWriter(props)) {
			out.write("emulations=Generic\nserver=127.0.0.1\nport=" + port + "\nfontsize=18\n");
		}
		List<Frame> before = Arrays.asList(Frame.getFrames());
		Thread main = new Thread(() -> CtMAXApp.main(new String[] { "-props", props.getPath() }));
		main.setDaemon(true);
		main.start();
		TermWinEx win = newFrame(TermWinEx.class, before);
		waitFor(win, "login:");
		assertEquals(18, ((TermScrollPanel) win.screenBuffer).getTermPanel().getFontSize());
		win.destroy();
	}

	@Test
	void launchButtonsStartTheProgramWithTheArgument() throws Exception {
		File marker = new File(dir, "launched");
		File script = new File(dir, "launch.sh");
		try (FileWriter out = new FileWriter(script)) {
			out.write("echo \"$0\" >> " + marker.getPath() + "\n");
		}
		File props = new File(dir, "crosstie.properties");
		try (FileWriter out = new FileWriter(props)) {
			out.write("session0.name=local\n");
		}
		assertEquals(DvProApp.defaultCommand, DvProApp.getOptionValue());
		String[] args = { "-props", props.getPath(), "-script", script.getPath() };
		List<Frame> before = Arrays.asList(Frame.getFrames());
		Thread pro = new Thread(() -> DvProApp.main(args));
		pro.setDaemon(true);
		pro.start();
		DvProApp dvPro = newFrame(DvProApp.class, before);
		SwingUtilities.invokeAndWait(dvPro.runButton::doClick);
		Thread unix = new Thread(() -> DVUnixApp.main(args));
		unix.setDaemon(true);
		unix.start();
		DVUnixApp dvUnix = newFrame(DVUnixApp.class, before);
		SwingUtilities.invokeAndWait(() -> dvUnix.keyTyped(new KeyEvent(dvUnix.keyButton, KeyEvent.KEY_TYPED,
				System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, '\n')));
		SwingUtilities.invokeAndWait(dvUnix.keyButton::doClick);
		for (int i = 0; i < 100 && (!marker.exists() || Files.readAllLines(marker.toPath()).size() < 3); i++) {
			Thread.sleep(50);
		}
		assertEquals(Arrays.asList(script.getPath(), script.getPath(), script.getPath()), Files.readAllLines(marker.toPath()));
		dvPro.dispose();
		dvUnix.dispose();
	}

	private static <T extends Frame> T newFrame(Class<T> type, List<Frame> before) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			for (Frame frame : Frame.getFrames()) {
				if (type.isInstance(frame) && !before.contains(frame) && frame.isShowing()) {
					return type.cast(frame);
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no " + type.getSimpleName());
	}

	/** Runs CtQuickApp.main on a properties file for the given port, as the README does. */
	private TermWinEx start(int sessionPort) throws Exception {
		File props = new File(dir, "crosstie.properties");
		try (FileWriter out = new FileWriter(props)) {
			out.write("title=CrossTie\nemulations=SCOANSI5,Generic\nsession0.name=test\nsession0.host=127.0.0.1\n"
					+ "session0.port=" + sessionPort + "\nsession0.user=" + USER + "\nsession0.password=\n");
		}
		List<Frame> before = Arrays.asList(Frame.getFrames());
		Thread main = new Thread(() -> CtQuickApp.main(new String[] { "-props", props.getPath() }));
		main.setDaemon(true);
		main.start();
		for (int i = 0; i < 200; i++) {
			for (Frame frame : Frame.getFrames()) {
				if (frame instanceof TermWinEx && !before.contains(frame) && frame.isShowing()) {
					TermWinEx win = (TermWinEx) frame;
					if (win.statusLabel != null && win.screenBuffer != null) {
						Thread.sleep(300);
						return win;
					}
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no terminal window");
	}

	public static void type(TermWinEx win, String text) {
		TermScrollPanel panel = (TermScrollPanel) win.screenBuffer;
		for (char c : text.toCharArray()) {
			panel.keyPressed(new KeyEvent(panel.getTermPanel(), KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
					KeyEvent.VK_UNDEFINED, c));
		}
	}

	public static String screen(TermWinEx win) {
		ScreenBuffer buffer = win.screenBuffer;
		StringBuilder text = new StringBuilder();
		for (int row = 0; row < buffer.getRows(); row++) {
			for (int column = 0; column < buffer.getColumns(); column++) {
				text.append(buffer.getChar(row, column));
			}
			text.append('\n');
		}
		return text.toString();
	}

	public static void waitFor(TermWinEx win, String text) throws InterruptedException {
		for (int i = 0; i < 300 && !screen(win).contains(text); i++) {
			Thread.sleep(50);
		}
		assertTrue(screen(win).contains(text), "screen lacks " + text + ":\n" + screen(win));
	}

	public static int freePort() throws Exception {
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			return socket.getLocalPort();
		}
	}

	private static void run(String... command) throws Exception {
		new ProcessBuilder(command).inheritIO().start().waitFor();
	}
}
