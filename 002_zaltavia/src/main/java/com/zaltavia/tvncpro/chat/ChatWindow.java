package com.zaltavia.tvncpro.chat;

import com.zaltavia.tvncpro.crypto.BlockCipher;
import com.zaltavia.tvncpro.nodegui.DebugLog;
import com.zaltavia.tvncpro.nodegui.DisplayConfig;
import com.zaltavia.tvncpro.nodegui.ErrorReporter;
import com.zaltavia.tvncpro.viewer.session.ViewerSettings;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * Remote-control viewer window: speaks RFB to a VNC server on its own thread,
 * draws the remote desktop and sends the local mouse, keyboard and clipboard.
 */
public class ChatWindow extends JFrame implements Runnable {

	private static final int CONNECT_TIMEOUT = 10000;
	private static final int VNC_PORT = 5900;
	private static final int ENC_RAW = 0;
	private static final int ENC_COPYRECT = 1;
	private static final int ENC_RRE = 2;
	private static final int ENC_HEXTILE = 5;
	private static final int ENC_ZLIB = 6;
	private static final int ENC_COMPRESS_LEVEL = -256;
	private static final int ENC_QUALITY_LEVEL = -32;
	private static final int ENC_DESKTOP_SIZE = -223;
	private static final int ENC_CURSOR = -239;

	private final Frame owner;
	private final String name;
	private final String host;
	private final int port;
	private final boolean shared;
	private final boolean viewOnly;
	private Socket socket;
	private ViewerSettings options = new ViewerSettings();
	private boolean standalone = true;
	private DisplayConfig displayConfig;
	private boolean debug;
	private Object preferences;
	private String hostAddress;
	private boolean knownPlatform;
	private final Vector listeners = new Vector();

	private DataInputStream in;
	private DataOutputStream out;
	private volatile boolean closing;
	private BufferedImage image;
	private String desktopName;
	private final Inflater inflater = new Inflater();
	private byte[] zlibBuffer = new byte[0];
	private int buttonMask;
	private final Map pressedKeys = new HashMap();
	private String lastClipboard;
	private final ViewPanel view = new ViewPanel();

	public ChatWindow(Frame owner, Socket socket, boolean viewOnly) {
		this(owner, null, socket.getInetAddress().getHostAddress(), socket.getPort(), false, viewOnly);
		this.socket = socket;
	}

	public ChatWindow(Frame owner, String name, String host, int port, boolean shared, boolean viewOnly) {
		this.owner = owner;
		this.name = name;
		this.host = host;
		this.port = port < 100 ? VNC_PORT + port : port;
		this.shared = shared;
		this.viewOnly = viewOnly;
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosed(WindowEvent e) {
				shutdown();
			}

			@Override
			public void windowActivated(WindowEvent e) {
				sendLocalClipboard();
			}
		});
	}

	public void setAppOptions(ViewerSettings options) {
		if (options != null)
			this.options = options;
	}

	public void setStandalone(boolean standalone) {
		this.standalone = standalone;
		setDefaultCloseOperation(standalone ? EXIT_ON_CLOSE : DISPOSE_ON_CLOSE);
	}

	public void setDisplayConfig(DisplayConfig displayConfig) {
		this.displayConfig = displayConfig;
	}

	public void setDebugEnabled(boolean debug) {
		this.debug = debug;
	}

	public void setPreferences(Object preferences) {
		this.preferences = preferences;
	}

	public void setLanguage(String language) {
		if (language != null)
			setLocale(new Locale(language));
	}

	public void setHostAddress(String hostAddress) {
		this.hostAddress = hostAddress;
	}

	public void setKnownPlatform(boolean knownPlatform) {
		this.knownPlatform = knownPlatform;
	}

	public void addChatEventListener(ChatEventListener listener) {
		listeners.addElement(listener);
	}

	/**
	 * Connects, runs the RFB session until it ends, then closes the window and
	 * tells the listeners.
	 */
	@Override
	public void run() {
		try {
			if (socket == null) {
				socket = new Socket();
				socket.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT);
			}
			socket.setTcpNoDelay(true);
			in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
			out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
			handshake();
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					showView();
				}
			});
			sendPixelFormat();
			sendEncodings();
			requestUpdate(false);
			while (!closing)
				readServerMessage();
		} catch (ConnectException e) {
			ErrorReporter.showError("Cannot connect to " + host + ":" + port + ": " + e.getMessage());
		} catch (IOException e) {
			if (!closing)
				ErrorReporter.showError("Connection to " + host + ":" + port + " ended: " + e.getMessage());
		} catch (Exception e) {
			ErrorReporter.showError("Viewer error: " + e);
		} finally {
			shutdown();
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					dispose();
				}
			});
			fireEvent(ChatEvent.TYPE_ALTERNATE);
		}
	}

	/**
	 * Ends the session: the reading loop stops when the socket closes.
	 */
	public void shutdown() {
		closing = true;
		try {
			if (socket != null)
				socket.close();
		} catch (IOException e) {
		}
	}

	private void fireEvent(int kind) {
		ChatEvent event = new ChatEvent(this, kind);
		for (int i = 0; i < listeners.size(); i++)
			((ChatEventListener) listeners.elementAt(i)).onEvent(event);
	}

	private void trace(String text) {
		if (debug)
			DebugLog.log(text);
	}

	private void handshake() throws Exception {
		byte[] version = new byte[12];
		in.readFully(version);
		String text = new String(version, StandardCharsets.US_ASCII);
		if (!text.startsWith("RFB "))
			throw new IOException("Not a VNC server");
		int minor = Integer.parseInt(text.substring(8, 11));
		if (minor > 8)
			minor = 8;
		if (minor != 7 && minor != 8)
			minor = 3;
		trace("RFB server " + text.trim() + ", using 3." + minor);
		out.write(("RFB 003.00" + minor + "\n").getBytes(StandardCharsets.US_ASCII));
		out.flush();
		int security;
		if (minor == 3) {
			security = in.readInt();
			if (security == 0)
				throw new IOException(readString());
		} else {
			int count = in.readUnsignedByte();
			if (count == 0)
				throw new IOException(readString());
			byte[] types = new byte[count];
			in.readFully(types);
			security = 0;
			for (int i = 0; i < count; i++) {
				if (types[i] == 2 || (types[i] == 1 && security != 2))
					security = types[i];
			}
			if (security == 0)
				throw new IOException("No supported security type");
			out.writeByte(security);
			out.flush();
		}
		if (security == 2)
			authenticate();
		if (security == 2 || minor == 8) {
			if (in.readInt() != 0)
				throw new IOException(minor == 8 ? readString() : "Authentication failed");
		}
		out.writeByte(options.getShared() || shared ? 1 : 0);
		out.flush();
		int width = in.readUnsignedShort();
		int height = in.readUnsignedShort();
		in.skipBytes(16);
		desktopName = readString();
		image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		trace("RFB desktop " + desktopName + " " + width + "x" + height);
	}

	private void authenticate() throws Exception {
		byte[] challenge = new byte[16];
		in.readFully(challenge);
		String password = askPassword();
		if (password == null)
			throw new IOException("Authentication cancelled");
		byte[] key = new byte[8];
		byte[] bytes = password.getBytes(StandardCharsets.ISO_8859_1);
		for (int i = 0; i < 8 && i < bytes.length; i++)
			key[i] = (byte) (Integer.reverse(bytes[i] & 0xff) >>> 24);
		BlockCipher des = new BlockCipher(key);
		byte[] response = new byte[challenge.length];
		for (int i = 0; i < challenge.length; i += 8)
			des.encryptBlock(challenge, i, response, i);
		out.write(response);
		out.flush();
	}

	private String askPassword() throws Exception {
		final String[] answer = new String[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				JPasswordField field = new JPasswordField(16);
				int choice = JOptionPane.showConfirmDialog(owner, field, "Password for " + host + ":" + port,
						JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
				if (choice == JOptionPane.OK_OPTION)
					answer[0] = new String(field.getPassword());
			}
		});
		return answer[0];
	}

	private String readString() throws IOException {
		byte[] bytes = new byte[in.readInt()];
		in.readFully(bytes);
		return new String(bytes, StandardCharsets.ISO_8859_1);
	}

	private void showView() {
		setTitle(name == null || name.length() == 0 ? desktopName : name + " - " + desktopName);
		getContentPane().setLayout(new BorderLayout());
		view.setPreferredSize(new Dimension(image.getWidth(), image.getHeight()));
		if (options.getScaled())
			getContentPane().add(view, BorderLayout.CENTER);
		else
			getContentPane().add(new JScrollPane(view), BorderLayout.CENTER);
		if (!viewOnly && !options.getViewOnly()) {
			view.addMouseListener(view);
			view.addMouseMotionListener(view);
			view.addMouseWheelListener(view);
			view.addKeyListener(view);
			view.setFocusable(true);
			view.setFocusTraversalKeysEnabled(false);
		}
		pack();
		Rectangle bounds = displayConfig != null ? displayConfig.getUsableBounds() : null;
		if (bounds != null)
			setSize(Math.min(getWidth(), bounds.width), Math.min(getHeight(), bounds.height));
		setLocationRelativeTo(owner);
		if (options.getFullScreen())
			setExtendedState(MAXIMIZED_BOTH);
		setVisible(true);
		view.requestFocusInWindow();
	}

	private synchronized void sendPixelFormat() throws IOException {
		out.writeByte(0);
		out.write(new byte[3]);
		out.writeByte(32);
		out.writeByte(24);
		out.writeByte(0);
		out.writeByte(1);
		out.writeShort(255);
		out.writeShort(255);
		out.writeShort(255);
		out.writeByte(16);
		out.writeByte(8);
		out.writeByte(0);
		out.write(new byte[3]);
		out.flush();
	}

	private synchronized void sendEncodings() throws IOException {
		Vector list = new Vector();
		if (!options.getUseRaw()) {
			if (options.getCompressLevel() > 0)
				list.addElement(ENC_ZLIB);
			list.addElement(ENC_HEXTILE);
			list.addElement(ENC_RRE);
			list.addElement(ENC_COPYRECT);
		}
		list.addElement(ENC_RAW);
		if (!options.getUseRaw()) {
			list.addElement(ENC_COMPRESS_LEVEL + options.getCompressLevel());
			list.addElement(ENC_QUALITY_LEVEL + options.getQuality() * 9 / ViewerSettings.MAX_QUALITY);
		}
		if (options.getUseLocalCursor())
			list.addElement(ENC_CURSOR);
		list.addElement(ENC_DESKTOP_SIZE);
		out.writeByte(2);
		out.writeByte(0);
		out.writeShort(list.size());
		for (int i = 0; i < list.size(); i++)
			out.writeInt(((Integer) list.elementAt(i)).intValue());
		out.flush();
	}

	private synchronized void requestUpdate(boolean incremental) throws IOException {
		out.writeByte(3);
		out.writeByte(incremental ? 1 : 0);
		out.writeShort(0);
		out.writeShort(0);
		out.writeShort(image.getWidth());
		out.writeShort(image.getHeight());
		out.flush();
	}

	private void readServerMessage() throws Exception {
		int type = in.readUnsignedByte();
		switch (type) {
		case 0:
			readUpdate();
			requestUpdate(true);
			break;
		case 1:
			in.skipBytes(3);
			in.skipBytes(in.readUnsignedShort() * 6);
			break;
		case 2:
			Toolkit.getDefaultToolkit().beep();
			break;
		case 3:
			in.skipBytes(3);
			final String text = readString();
			if (options.getAcceptClipboard()) {
				lastClipboard = text;
				Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(text), null);
			}
			break;
		default:
			throw new IOException("Unknown server message " + type);
		}
	}

	private void readUpdate() throws Exception {
		in.skipBytes(1);
		int count = in.readUnsignedShort();
		for (int i = 0; i < count; i++) {
			int x = in.readUnsignedShort();
			int y = in.readUnsignedShort();
			int w = in.readUnsignedShort();
			int h = in.readUnsignedShort();
			int encoding = in.readInt();
			switch (encoding) {
			case ENC_RAW:
				for (int row = 0; row < h; row++)
					for (int col = 0; col < w; col++)
						image.setRGB(x + col, y + row, readPixel());
				break;
			case ENC_COPYRECT:
				int sx = in.readUnsignedShort();
				int sy = in.readUnsignedShort();
				Graphics g = image.getGraphics();
				g.copyArea(sx, sy, w, h, x - sx, y - sy);
				g.dispose();
				break;
			case ENC_RRE:
				int subrects = in.readInt();
				fill(x, y, w, h, readPixel());
				for (int s = 0; s < subrects; s++) {
					int pixel = readPixel();
					fill(x + in.readUnsignedShort(), y + in.readUnsignedShort(), in.readUnsignedShort(),
							in.readUnsignedShort(), pixel);
				}
				break;
			case ENC_HEXTILE:
				readHextile(x, y, w, h);
				break;
			case ENC_ZLIB:
				readZlib(x, y, w, h);
				break;
			case ENC_CURSOR:
				readCursor(x, y, w, h);
				break;
			case ENC_DESKTOP_SIZE:
				image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						view.setPreferredSize(new Dimension(image.getWidth(), image.getHeight()));
						view.revalidate();
					}
				});
				break;
			default:
				throw new IOException("Unknown encoding " + encoding);
			}
		}
		view.repaint();
	}

	private int readPixel() throws IOException {
		return Integer.reverseBytes(in.readInt()) & 0xffffff;
	}

	private void fill(int x, int y, int w, int h, int pixel) {
		for (int row = y; row < y + h; row++)
			for (int col = x; col < x + w; col++)
				image.setRGB(col, row, pixel);
	}

	private void readHextile(int x, int y, int w, int h) throws IOException {
		int background = 0;
		int foreground = 0;
		for (int ty = y; ty < y + h; ty += 16) {
			int th = Math.min(16, y + h - ty);
			for (int tx = x; tx < x + w; tx += 16) {
				int tw = Math.min(16, x + w - tx);
				int mask = in.readUnsignedByte();
				if ((mask & 1) != 0) {
					for (int row = 0; row < th; row++)
						for (int col = 0; col < tw; col++)
							image.setRGB(tx + col, ty + row, readPixel());
					continue;
				}
				if ((mask & 2) != 0)
					background = readPixel();
				fill(tx, ty, tw, th, background);
				if ((mask & 4) != 0)
					foreground = readPixel();
				if ((mask & 8) == 0)
					continue;
				int subrects = in.readUnsignedByte();
				for (int s = 0; s < subrects; s++) {
					int pixel = (mask & 16) != 0 ? readPixel() : foreground;
					int xy = in.readUnsignedByte();
					int wh = in.readUnsignedByte();
					fill(tx + (xy >> 4), ty + (xy & 15), (wh >> 4) + 1, (wh & 15) + 1, pixel);
				}
			}
		}
	}

	private void readZlib(int x, int y, int w, int h) throws IOException, DataFormatException {
		byte[] compressed = new byte[in.readInt()];
		in.readFully(compressed);
		inflater.setInput(compressed);
		if (zlibBuffer.length < w * h * 4)
			zlibBuffer = new byte[w * h * 4];
		int done = 0;
		while (done < w * h * 4) {
			int n = inflater.inflate(zlibBuffer, done, w * h * 4 - done);
			if (n == 0 && (inflater.needsInput() || inflater.finished()))
				throw new EOFException("Short zlib rectangle");
			done += n;
		}
		for (int i = 0; i < w * h; i++) {
			int p = i * 4;
			image.setRGB(x + i % w, y + i / w,
					(zlibBuffer[p] & 0xff) | (zlibBuffer[p + 1] & 0xff) << 8 | (zlibBuffer[p + 2] & 0xff) << 16);
		}
	}

	private void readCursor(int hotX, int hotY, int w, int h) throws IOException {
		BufferedImage shape = new BufferedImage(Math.max(w, 1), Math.max(h, 1), BufferedImage.TYPE_INT_ARGB);
		int[] pixels = new int[w * h];
		for (int i = 0; i < pixels.length; i++)
			pixels[i] = readPixel();
		int rowBytes = (w + 7) / 8;
		byte[] mask = new byte[rowBytes * h];
		in.readFully(mask);
		for (int row = 0; row < h; row++)
			for (int col = 0; col < w; col++)
				if ((mask[row * rowBytes + col / 8] & (0x80 >> (col % 8))) != 0)
					shape.setRGB(col, row, 0xff000000 | pixels[row * w + col]);
		final Cursor cursor = Toolkit.getDefaultToolkit().createCustomCursor(shape, new Point(hotX, hotY), "remote");
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				view.setCursor(cursor);
			}
		});
	}

	private synchronized void sendPointer(int x, int y) {
		try {
			out.writeByte(5);
			out.writeByte(buttonMask);
			out.writeShort(Math.max(0, Math.min(x, image.getWidth() - 1)));
			out.writeShort(Math.max(0, Math.min(y, image.getHeight() - 1)));
			out.flush();
		} catch (IOException e) {
			trace("RFB pointer: " + e);
		}
	}

	private synchronized void sendKey(int keysym, boolean down) {
		try {
			out.writeByte(4);
			out.writeByte(down ? 1 : 0);
			out.writeShort(0);
			out.writeInt(keysym);
			out.flush();
		} catch (IOException e) {
			trace("RFB key: " + e);
		}
	}

	private void sendLocalClipboard() {
		if (out == null || viewOnly || options.getViewOnly())
			return;
		try {
			String text = (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
			if (text == null || text.equals(lastClipboard))
				return;
			lastClipboard = text;
			byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
			synchronized (this) {
				out.writeByte(6);
				out.write(new byte[3]);
				out.writeInt(bytes.length);
				out.write(bytes);
				out.flush();
			}
		} catch (Exception e) {
			trace("RFB clipboard: " + e);
		}
	}

	private static int keysym(KeyEvent e) {
		switch (e.getKeyCode()) {
		case KeyEvent.VK_BACK_SPACE: return 0xff08;
		case KeyEvent.VK_TAB: return 0xff09;
		case KeyEvent.VK_ENTER: return 0xff0d;
		case KeyEvent.VK_ESCAPE: return 0xff1b;
		case KeyEvent.VK_DELETE: return 0xffff;
		case KeyEvent.VK_HOME: return 0xff50;
		case KeyEvent.VK_LEFT: return 0xff51;
		case KeyEvent.VK_UP: return 0xff52;
		case KeyEvent.VK_RIGHT: return 0xff53;
		case KeyEvent.VK_DOWN: return 0xff54;
		case KeyEvent.VK_PAGE_UP: return 0xff55;
		case KeyEvent.VK_PAGE_DOWN: return 0xff56;
		case KeyEvent.VK_END: return 0xff57;
		case KeyEvent.VK_INSERT: return 0xff63;
		case KeyEvent.VK_SHIFT: return 0xffe1;
		case KeyEvent.VK_CONTROL: return 0xffe3;
		case KeyEvent.VK_META: return 0xffe7;
		case KeyEvent.VK_ALT: return 0xffe9;
		default:
			if (e.getKeyCode() >= KeyEvent.VK_F1 && e.getKeyCode() <= KeyEvent.VK_F12)
				return 0xffbe + e.getKeyCode() - KeyEvent.VK_F1;
		}
		char c = e.getKeyChar();
		if (c == KeyEvent.CHAR_UNDEFINED)
			return -1;
		if (c < 32 && e.isControlDown())
			c = (char) (c + 96);
		return c < 256 ? c : 0x1000000 | c;
	}

	/**
	 * The drawing surface; scales the remote desktop to its size when the
	 * options ask for it, and turns local input into RFB events.
	 */
	private class ViewPanel extends JPanel implements MouseListener, MouseMotionListener, MouseWheelListener, KeyListener {

		@Override
		protected void paintComponent(Graphics g) {
			super.paintComponent(g);
			if (image == null)
				return;
			if (options.getScaled())
				g.drawImage(image, 0, 0, getWidth(), getHeight(), null);
			else
				g.drawImage(image, 0, 0, null);
		}

		private void pointer(MouseEvent e) {
			int x = e.getX();
			int y = e.getY();
			if (options.getScaled() && getWidth() > 0 && getHeight() > 0) {
				x = x * image.getWidth() / getWidth();
				y = y * image.getHeight() / getHeight();
			}
			sendPointer(x, y);
		}

		private int button(MouseEvent e) {
			if (SwingUtilities.isLeftMouseButton(e))
				return 1;
			if (SwingUtilities.isMiddleMouseButton(e))
				return 2;
			return SwingUtilities.isRightMouseButton(e) ? 4 : 0;
		}

		public void mousePressed(MouseEvent e) {
			requestFocusInWindow();
			buttonMask |= button(e);
			pointer(e);
		}

		public void mouseReleased(MouseEvent e) {
			buttonMask &= ~button(e);
			pointer(e);
		}

		public void mouseMoved(MouseEvent e) {
			pointer(e);
		}

		public void mouseDragged(MouseEvent e) {
			pointer(e);
		}

		public void mouseWheelMoved(MouseWheelEvent e) {
			int wheel = e.getWheelRotation() < 0 ? 8 : 16;
			buttonMask |= wheel;
			pointer(e);
			buttonMask &= ~wheel;
			pointer(e);
		}

		public void mouseClicked(MouseEvent e) {
		}

		public void mouseEntered(MouseEvent e) {
		}

		public void mouseExited(MouseEvent e) {
		}

		public void keyPressed(KeyEvent e) {
			int sym = keysym(e);
			if (sym < 0)
				return;
			pressedKeys.put(e.getKeyCode(), sym);
			sendKey(sym, true);
			e.consume();
		}

		public void keyReleased(KeyEvent e) {
			Integer sym = (Integer) pressedKeys.remove(e.getKeyCode());
			if (sym != null)
				sendKey(sym.intValue(), false);
			e.consume();
		}

		public void keyTyped(KeyEvent e) {
			e.consume();
		}
	}

	private ChatPanel chatPanel;
	private ChatSession chatSession;
	private JPanel chatBar;
	private String command;
	private javax.swing.JLabel commandStatus;

	{
		addWindowListener(new ChatWindowListener(this));
		addComponentListener(new ChatComponentListener(this));
	}

	/**
	 * Puts the chat button below the view once the window is open.
	 */
	static void handleOpened(ChatWindow window) {
		if (window.chatBar != null)
			return;
		javax.swing.JButton button = new javax.swing.JButton("Chat");
		button.addActionListener(new ChatButtonListener(window));
		window.chatBar = new JPanel(new BorderLayout());
		window.chatBar.add(button, BorderLayout.EAST);
		window.getContentPane().add(window.chatBar, BorderLayout.SOUTH);
		layoutComponents(window);
	}

	/**
	 * Opens the chat with the node's agent on the chat port, or closes it.
	 */
	static void handleButton(final ChatWindow window) {
		if (window.chatPanel != null) {
			window.closeChat();
			return;
		}
		ChatManager.start();
		window.chatPanel = ChatManager.panel;
		window.chatPanel.addSendListeners(new ChatStartListener(window), new ChatCommandListener(window));
		window.chatBar.add(window.chatPanel, BorderLayout.CENTER);
		layoutComponents(window);
		final ChatPanel panel = window.chatPanel;
		new Thread(new Runnable() {
			public void run() {
				try {
					final ChatSession session = new ChatSession(window.host);
					session.addMessageListener(new MessageListener() {
						public void onMessage(ChatMessage message) {
							SwingUtilities.invokeLater(new AppendTextRunnable(window,
									message.getFrom() + ": " + message.getText() + "\n"));
						}
					});
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							if (window.chatPanel != panel) {
								session.close();
								return;
							}
							window.chatSession = session;
							panel.setSession(session);
						}
					});
				} catch (IOException e) {
					SwingUtilities.invokeLater(new AppendTextRunnable(window,
							"(chat with " + window.host + ":" + ChatConnector.getPort() + ": " + e.getMessage() + ")\n"));
				}
			}
		}, "chat connect").start();
	}

	private void closeChat() {
		if (chatSession != null)
			chatSession.close();
		chatSession = null;
		if (chatPanel != null)
			chatBar.remove(chatPanel);
		chatPanel = null;
		layoutComponents(this);
	}

	static void sendMessage(ChatWindow window) {
		if (window.chatPanel != null)
			window.chatPanel.sendMessage();
	}

	static javax.swing.JTextArea getTranscript(ChatWindow window) {
		return window.chatPanel.getTranscript();
	}

	static String getSendCommand(ChatWindow window) {
		return window.chatPanel.getSendCommand();
	}

	static void layoutComponents(ChatWindow window) {
		window.getContentPane().validate();
		window.repaint();
	}

	/**
	 * The command of the armed or selected button becomes the window's current command.
	 */
	static void activateCommand(ChatWindow window, String command) {
		window.command = command;
	}

	static void releaseCommand(ChatWindow window) {
		window.command = null;
	}

	/**
	 * Shows the current command in the status line of the chat bar.
	 */
	static void refreshCommandState(ChatWindow window) {
		if (window.chatBar == null)
			return;
		if (window.commandStatus == null) {
			window.commandStatus = new javax.swing.JLabel();
			window.chatBar.add(window.commandStatus, BorderLayout.WEST);
		}
		window.commandStatus.setText(window.command == null ? "" : window.command);
		layoutComponents(window);
	}

	static void reset(ChatWindow window) {
		releaseCommand(window);
		refreshCommandState(window);
	}

	/**
	 * Sends a line into the open chat as if it were typed.
	 */
	static void sendText(ChatWindow window, String text) {
		if (window.chatPanel == null)
			return;
		window.chatPanel.getInput().setText(text);
		window.chatPanel.sendMessage();
	}

	void noteActivity() {
		view.repaint();
	}

	void handleResize() {
		if (chatPanel != null)
			chatPanel.revalidate();
	}

	void handleClosing() {
		closeChat();
	}
}
