package com.zaltavia.tvncpro.listeners;

import com.zaltavia.tvncpro.discovery.session.Session;
import com.zaltavia.tvncpro.discovery.control.Controller;
import com.zaltavia.tvncpro.discovery.control.Event;
import com.zaltavia.tvncpro.discovery.control.Listener;
import com.zaltavia.tvncpro.nodegui.AppContext;
import com.zaltavia.tvncpro.nodegui.DurationTreeNode;
import com.zaltavia.tvncpro.nodegui.NodeState;
import com.zaltavia.tvncpro.nodegui.Point2;
import com.zaltavia.tvncpro.records.ExtendedInfo;
import com.zaltavia.tvncpro.records.Message;
import com.zaltavia.tvncpro.widgets.Window;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.Timer;

public final class TreePanel implements Listener {

	private static String connectLabel;
	private static String closeLabel;
	private static final String connectTooltip;
	private static final String closeTooltip;
	private static String windowTitle;
	private static String host;
	private static String statusText;
	private static String idleText;
	private static int timerDelay;
	private static String title;
	private static final String windowPath;

	public static final int WIDTH = 218;
	public static final int HEIGHT = 188;

	private static Session session;
	private static Controller controller;
	private static Window window;
	private static ImageIcon icon;
	private static JPanel buttonPanel;
	private static TreePanel instance;
	private static JButton hideButton;
	private static JButton connectButton;
	private static Timer timer;

	private NodeTree treeHolder;
	private JPanel treeContainer;
	private JPanel panel;
	private JScrollPane scrollPane;
	private JLabel statusLabel;
	private int count;
	private static Color background;

	private static final String[] labels;

	static {
		// Decode the string constants.
		String[] arr = new String[5];
		String[] out = arr;
		int idx = 0;
		String arg0 = "NoticeWindow.properties";
		int round = 4;
		String pathValue = null;
		String connectTooltipValue = null;
		String closeTooltipValue = null;
		strings: while (true) {
			int mod = round;
			char[] arr2 = arg0.toCharArray();
			int len = arr2.length;
			boolean loop = (len > 1);
			int i = 0;
			while (true) {
				if (!loop) {
					int k = i;
					for (;;) {
						char c = arr2[k];
						int mask;
						switch (i++ % 5) {
							case 0:
								mask = 9;
								break;
							case 1:
								mask = 55;
								break;
							case 2:
								mask = 51;
								break;
							case 3:
								mask = 31;
								break;
							default:
								mask = 87;
								break;
						}
						arr2[k] = (char) (c ^ mask);
						if (len != 0) {
							break;
						}
						k = len;
					}
					loop = true;
					continue;
				}
				if (len <= i) {
					break;
				}
				loop = false;
			}
			switch (mod) {
				case 0:
					out[idx++] = arg0.intern();
					out = arr;
					idx = 2;
					arg0 = "Received ";
					round = 1;
					break;
				case 1:
					out[idx++] = arg0.intern();
					out = arr;
					idx = 3;
					arg0 = " incoming session";
					round = 2;
					break;
				case 2:
					out[idx++] = arg0.intern();
					out = arr;
					idx = 4;
					arg0 = " incoming sessions";
					round = 3;
					break;
				case 3:
					out[idx++] = arg0.intern();
					break strings;
				case 4:
					pathValue = arg0.intern();
					arg0 = "Clear the list and listen again for incoming sessions";
					round = 5;
					break;
				case 5:
					connectTooltipValue = arg0.intern();
					arg0 = "Stop listening and close this window";
					round = 6;
					break;
				case 6:
					closeTooltipValue = arg0.intern();
					arg0 = "Center";
					round = -1;
					break;
				default:
					out[idx++] = arg0.intern();
					out = arr;
					idx = 1;
					arg0 = "South";
					round = 0;
			}
		}
		windowPath = pathValue;
		connectTooltip = connectTooltipValue;
		closeTooltip = closeTooltipValue;
		labels = arr;

		String arg4 = "Retry";
		int round4 = -1;
		fields: while (true) {
			int mod4 = round4;
			char[] arr5 = arg4.toCharArray();
			int len5 = arr5.length;
			boolean loop5 = (len5 > 1);
			int i5 = 0;
			while (true) {
				if (!loop5) {
					int k5 = i5;
					for (;;) {
						char c5 = arr5[k5];
						int mask5;
						switch (i5++ % 5) {
							case 0:
								mask5 = 9;
								break;
							case 1:
								mask5 = 55;
								break;
							case 2:
								mask5 = 51;
								break;
							case 3:
								mask5 = 31;
								break;
							default:
								mask5 = 87;
								break;
						}
						arr5[k5] = (char) (c5 ^ mask5);
						if (len5 != 0) {
							break;
						}
						k5 = len5;
					}
					loop5 = true;
					continue;
				}
				if (len5 <= i5) {
					break;
				}
				loop5 = false;
			}
			switch (mod4) {
				case 0:
					closeLabel = arg4.intern();
					arg4 = "Incoming Sessions";
					round4 = 1;
					break;
				case 1:
					windowTitle = arg4.intern();
					arg4 = "Listening again for incoming sessions...";
					round4 = 2;
					break;
				case 2:
					host = arg4.intern();
					arg4 = "Listening for incoming sessions...";
					round4 = 3;
					break;
				case 3:
					statusText = arg4.intern();
					arg4 = "No incoming sessions";
					round4 = 4;
					break;
				case 4:
					idleText = arg4.intern();
					timerDelay = 10000;
					arg4 = "No incoming session was announced.";
					round4 = 5;
					break;
				case 5:
					title = arg4.intern();
					icon = null;
					session = null;
					controller = null;
					window = null;
					break fields;
				default:
					connectLabel = arg4.intern();
					arg4 = "Close";
					round4 = 0;
			}
		}

		icon = null;
		buttonPanel = null;
		instance = null;
		background = null;
	}

	public TreePanel() {
		this(null);
	}

	public static void show() {
		int busyCount = NodeTree.busy;
		stopTimer();
		Controller holder = getController();
		getTimer();
		if (null == instance) {
			instance = new TreePanel(getBackgroundColor());
			holder.addListener(instance);
		}
		holder.setBroadcast(true);
		holder.setRepeat(false);
		if (null == connectButton) {
			connectButton = new JButton(connectLabel);
			connectButton.setDefaultCapable(true);
			connectButton.setToolTipText(connectTooltip);
			try {
				char ch = connectLabel.charAt(0);
				connectButton.setMnemonic(ch);
			} catch (StringIndexOutOfBoundsException ex) {
			}
			if (null != background)
				connectButton.setBackground(background);
			connectButton.addActionListener(new ConnectAction());
		}
		if (null == hideButton) {
			hideButton = new JButton(closeLabel);
			hideButton.setToolTipText(closeTooltip);
			try {
				char ch = closeLabel.charAt(0);
				hideButton.setMnemonic(ch);
			} catch (StringIndexOutOfBoundsException ex) {
			}
			if (null != background)
				hideButton.setBackground(background);
			hideButton.addActionListener(new CloseAction());
		}
		if (null == buttonPanel) {
			buttonPanel = new JPanel();
			buttonPanel.setBackground(java.awt.Color.white);
			buttonPanel.setLayout(new FlowLayout());
			buttonPanel.add(connectButton);
			buttonPanel.add(hideButton);
		}
		Window win = getWindow();
		win.setState(Frame.NORMAL);
		win.toFront();
		win.setVisible(true);
		win.requestFocus();
		win.setOnTop(true);
		connectButton.requestFocus();
		startTimer();
		instance.setStatus(statusText);
		if (NodeState.flag)
			NodeTree.busy = busyCount + 1;
	}

	public static void hide() {
		stopTimer();
		if (null != instance)
			instance.clear();
		if (null != window)
			peekWindow().hide();
	}

	private static void startTimer() {
		Controller h = getController();
		Timer t = getTimer();
		h.start();
		t.start();
	}

	private static void stopTimer() {
		Controller h = getController();
		Timer t = getTimer();
		t.stop();
		h.stop();
	}

	private static Controller getController() {
		if (null == session)
			session = new Session();
		if (null == controller) {
			controller = new Controller(session);
			controller.setDelay(21800);
		}
		return controller;
	}

	private static Window getWindow() {
		if (null != window)
			return peekWindow();
		window = new Window(windowTitle);
		window.setOnTop(false);
		window.setPlacementEnabled(false);
		window.setConfigPath(AppContext.getBaseDirectory() + windowPath);
		if (null != window)
			window.setBackground(background);
		if (null != icon) {
			Image img = icon.getImage();
			if (null != img)
				window.setIconImage(img);
		}
		window.setMinWidth(WIDTH);
		window.setMinHeight(HEIGHT);
		window.addWindowListener(new WindowStateListener());
		window.addComponentListener(new ComponentResizeListener());
		Container cp = window.getContentPane();
		if (null != cp)
			cp.setBackground(java.awt.Color.white);
		cp.setLayout(new BorderLayout());
		cp.add(instance.getComponent(), labels[0]);
		cp.add(buttonPanel, labels[1]);
		window.pack();
		layoutWindow();
		return window;
	}

	private static void layoutWindow() {
		if (null == window)
			return;
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		int width = dim.width / 5 * 3;
		int height = dim.height / 4;
		int x = (dim.width - width) / 2;
		int y = (dim.height - height) / 2;
		window.setPlacement(false, false, true, true, 0.0d, 0.0d, 0.0d, 1.0d, 0, 0,
				x, y, width, height);
		window.setPlacementEnabled(true);
	}

	private static Timer getTimer() {
		if (null == timer) {
			ActionListener scheduler = new EmptyCheckActionListener();
			timer = new Timer(timerDelay, scheduler);
			timer.setRepeats(false);
			timer.setInitialDelay(timerDelay);
			timer.setDelay(timerDelay);
		}
		return timer;
	}

	public static void setDelay(int delay) {
		Controller h = getController();
		h.setDelay(delay);
	}

	public static void setRange(int width, int height) {
		Controller h = getController();
		h.setRange(width, height);
	}

	public static void reset() {
		Controller h = getController();
		h.reset();
	}

	public static void main(String[] args) {
		show();
		try {
			Thread.sleep(15000);
		} catch (InterruptedException ex) {
		}
	}

	public TreePanel(Color bg) {
		super();
		boolean reverse = NodeTree.busy != 0;
		count = 0;

		treeHolder = new NodeTree(bg);
		JTree tree = treeHolder.getTree();
		tree.setBackground(java.awt.Color.white);
		treeContainer = new JPanel();
		treeContainer.setBackground(java.awt.Color.white);
		JPanel binPanel = treeContainer;
		binPanel.add(tree);
		scrollPane = new JScrollPane(binPanel);
		if (null != bg)
			scrollPane.setBackground(bg);

		// Add status components
		statusLabel = new JLabel();
		if (null != bg)
			statusLabel.setBackground(bg);
		JLabel label = statusLabel;
		label.setHorizontalAlignment(JLabel.CENTER);

		panel = new JPanel();
		if (null != bg)
			panel.setBackground(bg);
		JPanel basePanel = panel;

		// Now make this window holder panel
		basePanel.setLayout(new BorderLayout());
		basePanel.add(scrollPane, labels[0]);
		basePanel.add(statusLabel, labels[1]);

		if (reverse)
			NodeState.flag = !NodeState.flag;
	}

	public JComponent getComponent() {
		return panel;
	}

	public void refresh() {
		if (null != treeHolder) {
			treeHolder.reset();
			setStatus(idleText);
		}
	}

	public void clear() {
		refresh();
		count = 0;
	}

	public void appendStatus(String text) {
		count++;
		String msg;
		if (count == 1) {
			msg = labels[2] + count + labels[3];
			if (NodeTree.busy == 0) {
				setStatus(msg);
				return;
			}
		}
		msg = labels[2] + count + labels[4];
		setStatus(msg);
	}

	public void setStatus(String text) {
		statusLabel.setText(text);
	}

	@Override
	public void onReset(Event event) {
	}

	@Override
	public void onStart(Event event) {
	}

	@Override
	public void onError(Event event) {
	}

	@Override
	public void onStop(Event event) {
	}

	@Override
	public void onScanStart(Event event) {
	}

	@Override
	public void onWarning(Event event) {
	}

	@Override
	public void onStatus(Event event) {
	}

	@Override
	public void onMessage(Event event) {
	}

	/**
	 * Adds a reported host record to the tree.
	 * 
	 * @param event
	 *            The controller-generated event.
	 */
	@Override
	public void onResult(Event event) {
		ExtendedInfo count1 = null;
		Message info = event.getMessage();
		if (null != info && info instanceof ExtendedInfo)
			count1 = (ExtendedInfo) info;
		if (null == count1)
			return;
		Point2 nodeInfo = new Point2(count1.getKeywords(), count1
				.getUrl());
		DurationTreeNode terminals = new DurationTreeNode(nodeInfo, false,
				count1.getDescription(), 0);
		terminals.setActive(event.isActive());
		Point2 edgeInfo = new Point2(count1.getAuthor(),
				count1.getComment2());
		DurationTreeNode nodes = new DurationTreeNode(edgeInfo, true,
				count1.getTitle(), count1.getCount());
		nodes.setActive(false);
		treeHolder.insert(terminals, nodes);
		appendStatus(count1.getDescription());
	}

	public static void setBackgroundColor(Color color) {
		background = color;
	}

	public static Color getBackgroundColor() {
		return background;
	}

	public static void setIcon(ImageIcon icon) {
		TreePanel.icon = icon;
	}

	public static ImageIcon getIcon() {
		return icon;
	}

	static void pauseTimer() {
		stopTimer();
	}

	static TreePanel getInstance() {
		return instance;
	}

	static void restart() {
		startTimer();
	}

	static String getHost() {
		return host;
	}

	static Window getWindowInstance() {
		return getWindow();
	}

	static Window peekWindow() {
		return window;
	}

	static int getCount(TreePanel sub) {
		return sub.count;
	}

	static String getTitle() {
		return title;
	}

}
