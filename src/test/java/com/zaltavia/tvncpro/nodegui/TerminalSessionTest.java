package com.zaltavia.tvncpro.nodegui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static com.zaltavia.crosstie.term.CtQuickAppTest.PASSWORD;
import static com.zaltavia.crosstie.term.CtQuickAppTest.USER;
import static com.zaltavia.crosstie.term.CtQuickAppTest.freePort;
import static com.zaltavia.crosstie.term.CtQuickAppTest.type;
import static com.zaltavia.crosstie.term.CtQuickAppTest.waitFor;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.Frame;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.zaltavia.crosstie.term.ConnectionPanel;
import com.zaltavia.crosstie.term.CtQuickAppTest;
import com.zaltavia.crosstie.term.TermWinEx;
import com.zaltavia.tvncpro.netclient.ConnectionConfig;
import com.zaltavia.tvncpro.netclient.SSHSession;
import com.zaltavia.tvncpro.netclient.SshHost;
import com.zaltavia.tvncpro.netclient.TelnetSession;
import com.zaltavia.tvncpro.telnet.TelnetProxy;

/** Telnet and select sessions from a node's menu and through the local telnet proxy, against Debian's telnetd on a free loopback port. */
class TerminalSessionTest
{
	private static Process telnetd;
	private static int port;

	@BeforeAll
	static void start() throws Exception
	{
		System.setProperty(SettingsDelegate.DIR_PROPERTY, Files.createTempDirectory("imanager").toString());
		assertTrue(SettingsStore.initialize());
		port = freePort();
		telnetd = CtQuickAppTest.telnetd(port);
		SettingsStore.setInt(1, AppContext.settingsNode(), TreeNodePopupMenu.TELNET_PORT_KEY, port);
	}

	@AfterAll
	static void stop()
	{
		telnetd.descendants().forEach(ProcessHandle::destroy);
		telnetd.destroy();
	}

	@Test
	void telnetFromTheNodeMenuLogsInAndRunsACommand() throws Exception
	{
		List<Frame> before = Arrays.asList(Frame.getFrames());
		TreeNode node = click("Telnet");
		TermWinEx win = (TermWinEx) newFrame(before, TermWinEx.class);
		waitFor(win, "login:");
		type(win, USER + "\n");
		waitFor(win, "Password:");
		type(win, PASSWORD + "\n");
		waitFor(win, "$ ");
		type(win, "echo node-$((6*7))\n");
		waitFor(win, "node-42");
		assertTrue(node.isConnected());
		SwingUtilities.invokeAndWait(win::dispose);
		SwingUtilities.invokeAndWait(() -> { });
		assertFalse(node.isConnected());
	}

	/** The local proxy pumps a telnet session to telnetd; closing the window closes the session. */
	@Test
	void telnetSessionThroughTheLocalProxy() throws Exception
	{
		TelnetProxy proxy = new TelnetProxy("127.0.0.1", port);
		proxy.start();
		List<Frame> before = Arrays.asList(Frame.getFrames());
		TelnetSession session = new TelnetSession(null, "proxied", "127.0.0.1", proxy.getLocalPort(), true, new ConnectionConfig());
		SwingUtilities.invokeAndWait(session::start);
		TermWinEx win = (TermWinEx) newFrame(before, TermWinEx.class);
		waitFor(win, "login:");
		type(win, USER + "\n");
		waitFor(win, "Password:");
		type(win, PASSWORD + "\n");
		waitFor(win, "$ ");
		type(win, "echo proxy-$((6*7))\n");
		waitFor(win, "proxy-42");
		assertEquals(3, session.getState());
		SwingUtilities.invokeAndWait(win::dispose);
		SwingUtilities.invokeAndWait(() -> { });
		assertEquals(10, session.getState());
		proxy.close();
	}

	/** With the remote host down the proxy closes the connection it accepted, so the terminal's session ends. */
	@Test
	void proxyClosesTheAcceptedConnectionWhenTheRemoteHostIsDown() throws Exception
	{
		TelnetProxy proxy = new TelnetProxy("127.0.0.1", freePort());
		proxy.start();
		try (Socket local = new Socket(InetAddress.getLoopbackAddress(), proxy.getLocalPort())) {
			local.setSoTimeout(5000);
			assertEquals(-1, local.getInputStream().read());
		}
	}

	/** An SSH session asks about the host key and the password through the console's prompts and shows the shell in a terminal window; a refused host key ends it. */
	@Test
	void sshSessionLogsInThroughThePasswordPrompt() throws Exception
	{
		try (SshHost sshd = new SshHost()) {
			ConnectionConfig config = new ConnectionConfig();
			config.setUser(USER);
			SSHSession refused = new SSHSession(null, "secure", "127.0.0.1", sshd.port, true, config);
			SwingUtilities.invokeLater(refused::start);
			answer(UIManager.getString("OptionPane.noButtonText"), null);
			SwingUtilities.invokeAndWait(() -> { });
			assertEquals(5, refused.getState());
			SSHSession session = new SSHSession(null, "secure", "127.0.0.1", sshd.port, true, config);
			List<Frame> before = Arrays.asList(Frame.getFrames());
			SwingUtilities.invokeLater(session::start);
			answer(UIManager.getString("OptionPane.yesButtonText"), null);
			answer(null, PASSWORD);
			TermWinEx win = (TermWinEx) newFrame(before, TermWinEx.class);
			waitFor(win, "$ ");
			type(win, "echo ssh-$((6*7))\n");
			waitFor(win, "ssh-42");
			SwingUtilities.invokeAndWait(win::dispose);
			SwingUtilities.invokeAndWait(() -> { });
			assertEquals(10, session.getState());
		}
	}

	/** Clicks the button of that text (with no text: the default button, after typing the password) in the dialog that shows it. */
	private static void answer(String button, String password) throws Exception
	{
		for (int i = 0; i < 300; i++) {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) {
					JPasswordField field = find(w, JPasswordField.class, null);
					AbstractButton b = password == null ? find(w, AbstractButton.class, button) : ((JDialog) w).getRootPane().getDefaultButton();
					if (b != null && (password == null || field != null)) {
						SwingUtilities.invokeAndWait(() -> {
							if (field != null) field.setText(password);
							b.doClick();
						});
						return;
					}
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no prompt");
	}

	private static <T extends Component> T find(Component c, Class<T> type, String text)
	{
		if (type.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText()))) return type.cast(c);
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				T found = find(child, type, text);
				if (found != null) return found;
			}
		}
		return null;
	}

	@Test
	void selectSessionOpensTheSelectionWindow() throws Exception
	{
		List<Frame> before = Arrays.asList(Frame.getFrames());
		click("Select Session");
		newFrame(before, ConnectionPanel.class).dispose();
	}

	private static TreeNode click(String item) throws Exception
	{
		TreeController tree = new TreeController();
		TreeNode host = tree.addNode(tree.getRootNode(), new TreeNode(new SavedConnection("node", TreeNode.HOST_TYPE, "127.0.0.1", 5900)));
		SessionRegistry.setTreeController(tree);
		SwingUtilities.invokeAndWait(() -> {
			tree.selectNode(host);
			TreeNodePopupMenu menu = tree.createPopupMenu(host);
			TreeNodePopupMenu.updateItemStatesOf(menu);
			for (Component c : menu.getPopupMenu().getComponents()) {
				if (c instanceof JMenuItem && item.equals(((JMenuItem) c).getText())) {
					((JMenuItem) c).doClick();
				}
			}
		});
		return host;
	}

	static Frame newFrame(List<Frame> before, Class<?> type) throws Exception
	{
		for (int i = 0; i < 200; i++) {
			for (Frame frame : Frame.getFrames()) {
				if (type.isInstance(frame) && !before.contains(frame) && frame.isShowing()) {
					Thread.sleep(300);
					return frame;
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no " + type.getSimpleName());
	}
}
