/*
 * Runs one shared window that lists the rectangle messages a Session receives as a
 * source/destination tree, with a status label and Retry and Cancel buttons. Almost all state is
 * static. show lazily creates the connection, session, timer, the single WaitDialog instance
 * (registered as a session listener), the buttons and the frame, then shows the frame and starts a
 * one-shot timer along with session monitoring. messageReceived turns each RectMessage into two
 * TreeItems, adds them through NodeTree.addNode and updates the count in the status label. hide
 * and the Cancel listener stop the timer and reset the tree, while Retry also restarts the timer;
 * getFrame needs the instance and button panel to exist first.
 */
package com.zaltavia.tvncpro.dialog;

import com.zaltavia.tvncpro.client.net.Connection;
import com.zaltavia.tvncpro.client.session.Session;
import com.zaltavia.tvncpro.client.session.SessionEvent;
import com.zaltavia.tvncpro.client.session.SessionListener;
import com.zaltavia.tvncpro.frame.DialogFrame;
import com.zaltavia.tvncpro.nodegui.AppContext2;
import com.zaltavia.tvncpro.nodegui.ClientOptions;
import com.zaltavia.tvncpro.nodegui.DialogUtil;
import com.zaltavia.tvncpro.nodegui.EmbeddedTarget;
import com.zaltavia.tvncpro.nodegui.TreeItem;
import com.zaltavia.tvncpro.protocol.message.Message;
import com.zaltavia.tvncpro.protocol.message.RectMessage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * This class provides static methods for showing, hiding and controlling a
 * dialog that lists the messages received during a session.  Clients should
 * call this class's static methods to show, hide, and control the display of
 * the dialog.
 */
public final class WaitDialog implements SessionListener
{
	// Encoded string constants.
	private static final String[] strings =
	{
		decode(""), decode(""), decode(""), decode(""), decode("")
	};

	/**
	 * The button's mnemonic is the first character of this label.
	 */
	private static String retryText = decode("");

	private static String cancelText = decode("");

	private static final String retryTooltip = decode("");

	private static final String cancelTooltip = decode("");

	private static String frameTitle = decode("");

	private static String waitMessage = decode("");

	private static String initialMessage = decode("");

	private static String idleMessage = decode("");

	/**
	 * Milliseconds (10 seconds), used for both the initial and the repeat delay; it is read only
	 * when the timer is first created.
	 */
	private static int delay = 10000;

	private static String helpText = decode("");

	private static final String settingsFile = decode("");

	/**
	 * Applied in getFrame as the frame's minimum width and height.
	 */
	public static final int DEFAULT_WIDTH = 218;

	public static final int DEFAULT_HEIGHT = 188;

	/**
	 * The connection and session are created lazily by getSession and shared by every static
	 * method.
	 */
	private static Connection connection = null;

	private static Session session = null;

	private static DialogFrame frame = null;

	private static ImageIcon icon = null;

	private static JPanel buttonPanel = null;

	/**
	 * Created by the first call to show and reused afterwards.
	 */
	private static WaitDialog instance = null;

	private static JButton cancelButton = null;

	private static JButton retryButton = null;

	private static Timer timer = null;

	private NodeTree tree = null;

	private JPanel treePanel = null;

	private JPanel contentPanel = null;

	private JScrollPane scrollPane = null;

	private JLabel statusLabel = null;

	/**
	 * Number of rectangle messages since the last reset, shown in the status label.
	 */
	private int count = 0;

	/**
	 * Read only when the instance, buttons and frame are first built, so later changes do not
	 * recolor existing components.
	 */
	private static Color background = null;

	// Decodes an encoded string constant.
	private static String decode(String text)
	{
		// Same scheme as NodeTree.decode but with a different key cycle, so constants from one
		// class cannot be decoded with the other.
		char[] chars = text.toCharArray();
		for (int index = 0; index < chars.length; index++)
		{
			int key;
			switch (index % 5)
			{
				case 0:
					key = 14;
					break;
				case 1:
					key = 43;
					break;
				case 2:
					key = 3;
					break;
				case 3:
					key = 6;
					break;
				default:
					key = 11;
					break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars).intern();
	}

	/**
	 * Shows the frame; must run on the event dispatch thread.
	 */
	private static void showWindow()
	{
		// getFrame builds the frame on its first call, which needs instance and buttonPanel
		// already set by show.
		DialogFrame dialogFrame = getFrame();
		// Setting NORMAL restores the frame if it was iconified.
		dialogFrame.setState(Frame.NORMAL);
		dialogFrame.toFront();
		dialogFrame.setVisible(true);
		dialogFrame.requestFocus();
		dialogFrame.setActivated(true);
	}

	/**
	 * Shows the window directly when called on the event dispatch thread and
	 * also schedules it to be shown there.
	 */
	private static void showWindowSafely()
	{
		// On the event dispatch thread the window is shown at once; in every case ShowDialogTask
		// is also queued for that thread.
		if (SwingUtilities.isEventDispatchThread())
			showWindow();
		DialogUtil.runOnEventThread(new ShowDialogTask());
	}

	public static void show()
	{
		// We are showing the window now, so stop the timer.
		stopTimer();
		Session session = getSession();
		// Called only for its side effect of creating the timer.
		getTimer();
		// Only the first show creates the instance and adds it as a listener, so the listener is
		// registered once.
		if (instance == null)
		{
			instance = new WaitDialog(getBackground());
			session.addListener(instance);
		}
		session.setMonitoring(true);
		session.setSuspended(false);
		if (retryButton == null)
		{
			retryButton = new JButton(retryText);
			retryButton.setDefaultCapable(true);
			retryButton.setToolTipText(retryTooltip);
			try
			{
				// charAt(0) throws for a zero-length label, and the catch leaves the button
				// without a mnemonic.
				retryButton.setMnemonic(retryText.charAt(0));
			}
			catch (StringIndexOutOfBoundsException ex)
			{
			}
			if (background != null)
				retryButton.setBackground(background);
			retryButton.addActionListener(new RetryListener());
		}
		if (cancelButton == null)
		{
			cancelButton = new JButton(cancelText);
			cancelButton.setToolTipText(cancelTooltip);
			try
			{
				cancelButton.setMnemonic(cancelText.charAt(0));
			}
			catch (StringIndexOutOfBoundsException ex)
			{
			}
			if (background != null)
				cancelButton.setBackground(background);
			cancelButton.addActionListener(new CancelListener());
		}
		// The panel must exist before showWindowSafely, because getFrame adds it to the content
		// pane.
		if (buttonPanel == null)
		{
			buttonPanel = new JPanel();
			buttonPanel.setBackground(Color.white);
			buttonPanel.setLayout(new FlowLayout());
			buttonPanel.add(retryButton);
			buttonPanel.add(cancelButton);
		}
		showWindowSafely();
		retryButton.requestFocus();
		// The timer does not repeat, so if it is not stopped within the delay, ErrorAlertListener
		// runs once.
		startTimer();
		instance.setMessage(initialMessage);
	}

	public static void hide()
	{
		// hide builds no frame, but stopTimer still creates the session and timer if they are
		// missing.
		stopTimer();
		if (instance != null)
			instance.reset();
		if (frame != null)
			frame.hide();
	}

	// Starts session monitoring and the timer.
	private static void startTimer()
	{
		Session session = getSession();
		Timer timer = getTimer();
		session.startMonitoring();
		timer.start();
	}

	// Stops the timer and session monitoring.
	private static void stopTimer()
	{
		Session session = getSession();
		Timer timer = getTimer();
		timer.stop();
		session.stopMonitoring();
	}

	private static Session getSession()
	{
		if (connection == null)
			connection = new Connection();
		if (session == null)
		{
			session = new Session(connection);
			// This progress value is set only when the session is created.
			session.setProgress(21800);
		}
		return session;
	}

	private static DialogFrame getFrame()
	{
		if (frame == null)
		{
			frame = new DialogFrame(frameTitle);
			frame.setActivated(false);
			frame.setGeometryEnabled(false);
			frame.setSettingsFile(AppContext2.getSettingsDirectory() + settingsFile);
			if (frame != null)
				frame.setBackground(background);
			if (icon != null)
			{
				Image image = icon.getImage();
				if (image != null)
				frame.setIconImage(image);
			}
			frame.setMinimumWidth(DEFAULT_WIDTH);
			frame.setMinimumHeight(DEFAULT_HEIGHT);
			frame.addWindowListener(new MainWindowListener());
			frame.addComponentListener(new ComponentResizeListener());
			Container contentPane = frame.getContentPane();
			if (contentPane != null)
				contentPane.setBackground(Color.white);
			contentPane.setLayout(new BorderLayout());
			contentPane.add(instance.getContentPanel(), strings[4]);
			contentPane.add(buttonPanel, strings[3]);
			frame.pack();
			positionFrame();
		}
		return frame;
	}

	// place in in the center of the screen ///////////////
	private static void positionFrame()
	{
		if (frame == null)
			return;

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Example: on a 1920x1080 screen the frame is 1152x270 at x 384, y 405.
		int frameWidth = (screenSize.width / 5) * 3;
		int frameHeight = screenSize.height / 4;
		int xPos = (screenSize.width - frameWidth) / 2;
		int yPos = (screenSize.height - frameHeight) / 2;

		frame.setPlacement(false, false, true, true, 0.0, 0.0, 0.0, 1.0, 0, 0, xPos, yPos,
				frameWidth, frameHeight);
		// Geometry was disabled at creation and is enabled only after the placement is set.
		frame.setGeometryEnabled(true);
	}

	private static Timer getTimer()
	{
		if (timer == null)
		{
			timer = new Timer(delay, new ErrorAlertListener());
			timer.setRepeats(false);
			timer.setInitialDelay(delay);
			timer.setDelay(delay);
		}
		return timer;
	}

	public static void setProgress(int value)
	{
		getSession().setProgress(value);
	}

	public static void setProgressRange(int minimum, int maximum)
	{
		getSession().setProgressRange(minimum, maximum);
	}

	public static void resetSession()
	{
		getSession().reset();
	}

	public static void main(String[] args)
	{
		WaitDialog.show();
		try
		{
			// The sleep is longer than the 10-second delay, so the timer can fire while main is
			// still running.
			Thread.sleep(15000);
		}
		catch (InterruptedException ex)
		{ ; }
	}

	public WaitDialog(Color background)
	{
		tree = new NodeTree(background);
		JTree treeGui = tree.getTree();
		// The tree gets the background colour in NodeTree and is then forced to white here.
		treeGui.setBackground(Color.white);
		treePanel = new JPanel();
		treePanel.setBackground(Color.white);
		treePanel.add(treeGui);
		scrollPane = new JScrollPane(treePanel);
		if (background != null)
			scrollPane.setBackground(background);
		statusLabel = new JLabel();
		if (background != null)
			statusLabel.setBackground(background);
		statusLabel.setHorizontalAlignment(JLabel.CENTER);
		contentPanel = new JPanel();
		if (background != null)
			contentPanel.setBackground(background);
		contentPanel.setLayout(new BorderLayout());
		contentPanel.add(scrollPane, strings[4]);
		contentPanel.add(statusLabel, strings[3]);
		// Flips ClientOptions.toggled on each construction while pendingUpdates is nonzero.
		if (NodeTree.pendingUpdates != 0)
			ClientOptions.toggled = !ClientOptions.toggled;;
	}

	public WaitDialog()
	{
		this(null);
	}

	public JComponent getContentPanel()
	{
		return contentPanel;
	}

	public void clearTree()
	{
		if (tree != null) {
			tree.rebuild();
			setMessage(idleMessage);
		}
	}

	public void reset()
	{
		clearTree();
		// With count back at zero, the next message is reported as number 1.
		count = 0;
	}

	public void recordMessage(String s)
	{
		++count;
		String message = "" + strings[0] + count;
		// The strings[2] suffix is used only for the first message while no updates are pending;
		// every other message gets strings[1].
		if (count != 1 || NodeTree.pendingUpdates != 0)
			message +=  strings[1];
		else
			message +=  strings[2];
		setMessage(message);
	}

	public void setMessage(String s)
	{
		// statusLabel is set in the constructor, so this method needs a constructed instance.
		statusLabel.setText(s);
	}

	@Override
	public void sessionStarted(SessionEvent ev)
	{
	}

	@Override
	public void sessionStopped(SessionEvent ev)
	{
	}

	@Override
	public void sessionConnected(SessionEvent ev)
	{
	}

	@Override
	public void sessionDisconnected(SessionEvent ev)
	{
	}

	@Override
	public void sessionFailed(SessionEvent ev)
	{
	}

	@Override
	public void messageSent(SessionEvent ev)
	{
	}

	@Override
	public void sessionPaused(SessionEvent ev)
	{
	}

	@Override
	public void sessionResumed(SessionEvent ev)
	{
	}

	@Override
	public void messageReceived(SessionEvent ev)
	{
		RectMessage rectMessage = null;
		Message msg = ev.getMessage();
		if (msg != null)
		{
			// Messages of any other type, and null messages, are ignored.
			if (msg instanceof RectMessage)
				rectMessage = (RectMessage) msg;
		}
		if (rectMessage == null)
			return;

		EmbeddedTarget sourceInfo =
			new EmbeddedTarget(rectMessage.getSourceHost(),
			rectMessage.getSourcePort());
		TreeItem sourceItem = new TreeItem(sourceInfo, false,
			rectMessage.getSourceName(), 0);
		// The source takes its mark from the event, while the destination is always unmarked.
		sourceItem.setMarked(ev.isMarked());
		EmbeddedTarget destinationInfo =
			new EmbeddedTarget(rectMessage.getDestinationHost(),
			rectMessage.getDestinationPort());
		// The destination carries the message's order value, while the source always uses 0.
		TreeItem destinationItem = new TreeItem(destinationInfo,
			true, rectMessage.getDestinationName(), rectMessage.getDestinationOrder());
		destinationItem.setMarked(false);
		tree.addNode(sourceItem, destinationItem);
		// The count is raised only after the items have been added to the tree.
		recordMessage(rectMessage.getSourceName());
	}

	public static void setBackground(Color color)
	{
		// This takes effect only if it is called before show builds the components.
		background = color;
	}

	public static Color getBackground()
	{
		return background;
	}

	public static void setIcon(ImageIcon imageIcon)
	{
		icon = imageIcon;
	}

	public static ImageIcon getIcon()
	{
		return icon;
	}

	/**
	 * Gives ShowDialogTask access to the private showWindow method.
	 */
	static void showDialog()
	{
		WaitDialog.showWindow();
	}

	static void abort()
	{
		stopTimer();
	}

	static WaitDialog getInstance()
	{
		return instance;
	}

	static void restartTimer()
	{
		// Restarts the timer and monitoring without touching the count or the tree.
		startTimer();
	}

	static String getWaitMessage()
	{
		return waitMessage;
	}

	static DialogFrame getWindow()
	{
		// Builds the frame if it is missing, whereas peekFrame returns null before the frame is
		// created.
		return getFrame();
	}

	static DialogFrame peekFrame()
	{
		return frame;
	}

	static String getHelpText()
	{
		return helpText;
	}

	static int getCount(WaitDialog dialog)
	{
		return dialog.count;
	}
}
