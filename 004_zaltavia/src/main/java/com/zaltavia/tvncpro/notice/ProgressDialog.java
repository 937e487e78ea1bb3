package com.zaltavia.tvncpro.notice;

import com.zaltavia.tvncpro.session.context.SessionContext;
import com.zaltavia.tvncpro.session.events.SessionEvent;
import com.zaltavia.tvncpro.session.events.SessionListener;
import com.zaltavia.tvncpro.session.events.SessionManager;
import com.zaltavia.tvncpro.net.MainFrame;
import com.zaltavia.tvncpro.records.FrameInfo;
import com.zaltavia.tvncpro.records.Message;
import com.zaltavia.tvncpro.nodegui.AppContext;
import com.zaltavia.tvncpro.nodegui.DesktopSession;
import com.zaltavia.tvncpro.nodegui.DialogUtil;
import com.zaltavia.tvncpro.nodegui.ItemNode;
import com.zaltavia.tvncpro.nodegui.Settings;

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
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * A window that shows a tree of session details reported by the session manager,
 * together with a status line and two buttons.
 */
public final class ProgressDialog implements SessionListener {

    // ========== Constants ==========
    private static final String[] strings;

    /** Label of the primary button */
    private static String primaryLabel;

    /** Label of the secondary button */
    private static String secondaryLabel;

    /** Tooltip of the primary button */
    private static final String primaryTooltip;

    /** Tooltip of the secondary button */
    private static final String secondaryTooltip;

    /** Title of the frame */
    private static String frameTitle;

    /** Status text handed out by getStatusText() */
    private static String statusText;

    /** Status text set when the window is shown */
    private static String initialStatus;

    /** Status text set when the tree is reset */
    private static String idleStatus;
    /** Delay of the hide timer in milliseconds */
    private static int delayMillis;
    private static String appName;

    /** Path appended to the application directory for the frame's configuration */
    private static final String relativePath;

    /** Standard width for the notice window */
    public static final int FRAME_WIDTH = 218;
    /** Standard height for the notice window */
    public static final int FRAME_HEIGHT = 188;
    // Session management
    private static SessionContext sessionContext = null;
    private static SessionManager sessionManager = null;
    private static ProgressDialog instance = null;
    private static MainFrame frame = null;
    private static ImageIcon icon = null;
    private static Timer hideTimer = null;
    private static JPanel buttonPanel = null;
    // UI components
    private ConnectionTree tree;
    private JPanel treePanel;
    private JPanel contentPanel;
    private JScrollPane scrollPane;
    private JLabel statusLabel;
    private int count;
    private static Color background = null;
    private static JButton primaryButton;
    private static JButton secondaryButton;

    private static void showFrame() {
        MainFrame currentFrame = createFrame();
        currentFrame.setState(Frame.NORMAL);
        currentFrame.toFront();
        currentFrame.setVisible(true);
        currentFrame.requestFocus();
        currentFrame.setActive(true);
    }

    /**
     * Sets the background color for the dialog.
     * Must be called before show() for it to take effect.
     *
     * @param color the background color
     */
    public static void setBackgroundColor(Color color) {
        background = color;
    }

    /**
     * Gets the current background color.
     *
     * @return the background color, or null if not set
     */
    public static Color getBackgroundColor() {
        return background;
    }

    /**
     * Sets the icon of the frame.
     * Must be called before the frame is created for it to take effect.
     *
     * @param newIcon the frame icon
     */
    public static void setIcon(ImageIcon newIcon) {
        icon = newIcon;
    }

    /**
     * Gets the icon of the frame.
     *
     * @return the frame icon, or null if not set
     */
    public static ImageIcon getIcon() {
        return icon;
    }

    /**
     * Stops the current session.
     */
    private static void stopSession() {
        SessionManager manager = getSessionManager();
        Timer timer = getHideTimer();
        timer.stop();
        manager.stop();
    }

    /**
     * Disconnects the current session.
     */
    public static void disconnect() {
        getSessionManager().disconnect();
    }

    /**
     * Sets the port number of the session manager.
     *
     * @param port the port number
     */
    public static void setPort(int port) {
        getSessionManager().setPort(port);
    }

    /**
     * Sets the port range of the session manager.
     *
     * @param startPort the first port
     * @param endPort   the last port
     */
    public static void setPortRange(int startPort, int endPort) {
        getSessionManager().setPortRange(startPort, endPort);
    }

    /**
     * Shows the progress dialog and starts the session.
     */
    public static void show() {
        stopSession();
        SessionManager manager = getSessionManager();
        Timer timer = getHideTimer();

        if (instance == null) {
            instance = new ProgressDialog(getBackgroundColor());
            manager.addListener(instance);
        }

        manager.setListening(true);
        manager.setVerbose(false);

        if (primaryButton == null) {
            primaryButton = new JButton(primaryLabel);
            primaryButton.setDefaultCapable(true);
            primaryButton.setToolTipText(primaryTooltip);
            // Use the first letter of the label as mnemonic
            try {
                primaryButton.setMnemonic(primaryLabel.charAt(0));
            } catch (StringIndexOutOfBoundsException ignored) {
            }

            try {
                if (background != null) {
                    primaryButton.setBackground(background);
                }
            } catch (StringIndexOutOfBoundsException e) {
                throw e;
            }
            primaryButton.addActionListener(new PrimaryButtonListener());
        }

        if (secondaryButton == null) {
            secondaryButton = new JButton(secondaryLabel);
            secondaryButton.setToolTipText(secondaryTooltip);
            // Use the first letter of the label as mnemonic
            try {
                secondaryButton.setMnemonic(secondaryLabel.charAt(0));
            } catch (StringIndexOutOfBoundsException ignored) {
            }

            try {
                if (background != null) {
                    secondaryButton.setBackground(background);
                }
            } catch (StringIndexOutOfBoundsException e) {
                throw e;
            }
            secondaryButton.addActionListener(new SecondaryButtonListener());
        }

        try {
            if (buttonPanel == null) {
                buttonPanel = new JPanel();
                buttonPanel.setBackground(Color.white);
                buttonPanel.setLayout(new FlowLayout());
                buttonPanel.add(primaryButton);
                buttonPanel.add(secondaryButton);
            }
        } catch (StringIndexOutOfBoundsException e) {
            throw e;
        }

        showFrameSafely();

        primaryButton.requestFocus();
        startSession();
        instance.setStatus(initialStatus);
    }

    /**
     * Hides the dialog and stops the session.
     */
    public static void hide() {
        stopSession();
        if (instance != null) {
            instance.clear();
        }
        if (frame != null) {
            frame.hide();
        }
    }

    private static void showFrameSafely() {
        try {
            if (SwingUtilities.isEventDispatchThread()) {
                showFrame();
            }
        } catch (StringIndexOutOfBoundsException e) {
            throw e;
        }
        DialogUtil.runOnEventThread(new ShowFrameTask());
    }

    /**
     * Starts the connection session.
     */
    private static void startSession() {
        SessionManager manager = getSessionManager();
        Timer timer = getHideTimer();
        manager.start();
        timer.start();
    }

    /**
     * Gets or creates the SessionManager instance.
     *
     * @return the SessionManager
     */
    private static SessionManager getSessionManager() {
        if (sessionContext == null) {
            sessionContext = new SessionContext();
        }
        if (sessionManager == null) {
            sessionManager = new SessionManager(sessionContext);
            sessionManager.setPort(21800);
        }
        return sessionManager;
    }

    /**
     * Gets or creates the notice frame.
     *
     * @return the MainFrame instance
     */
    private static MainFrame createFrame() {
        if (frame == null) {
            frame = new MainFrame(frameTitle);
            frame.setActive(false);
            frame.setPlacementApplied(false);

            frame.setConfigPath(AppContext.getHomeDirectory() + relativePath);

            if (frame != null) {
                frame.setBackground(background);
            }

            if (icon != null) {
                Image img = icon.getImage();
                try {
                    if (img != null) {
                        frame.setIconImage(img);
                    }
                } catch (StringIndexOutOfBoundsException e) {
                    throw e;
                }
            }

            frame.setBaseWidth(FRAME_WIDTH);
            frame.setBaseHeight(FRAME_HEIGHT);

            frame.addWindowListener(new FrameWindowListener());
            frame.addComponentListener(new FrameComponentListener());

            Container container = frame.getContentPane();
            try {
                if (container != null) {
                    container.setBackground(Color.white);
                }
            } catch (StringIndexOutOfBoundsException e) {
                throw e;
            }
            container.setLayout(new BorderLayout());
            container.add(instance.getContentPanel(), strings[0]);
            container.add(buttonPanel, strings[1]);
            frame.pack();

            centerFrame();
        }

        return frame;
    }

    /**
     * Centers and sizes the frame on the screen.
     */
    private static void centerFrame() {
        if (frame == null) {
            return;
        }

        Toolkit toolkit = Toolkit.getDefaultToolkit();
        Dimension screenSize = toolkit.getScreenSize();

        int width = (screenSize.width / 5) * 3;
        int height = screenSize.height / 4;
        int posX = (screenSize.width - width) / 2;
        int posY = (screenSize.height - height) / 2;

        frame.setPlacement(false, false, true, true,
                0.0, 0.0, 0.0, 1.0,
                0, 0,
                posX, posY, width, height);
        frame.setPlacementApplied(true);
    }

    /**
     * Main method for standalone testing.
     * Shows the dialog and keeps the application running for a while.
     */
    public static void main(String[] args) {
        // Show the dialog
        show();

        // Keep app running for demo
        try {
            Thread.sleep(15000);
        } catch (InterruptedException e) {
        }
    }

    /**
     * Gets or creates the hide timer.
     *
     * @return the Swing Timer
     */
    private static Timer getHideTimer() {
        if (hideTimer == null) {
            hideTimer = new Timer(delayMillis, new HideTimerListener());
            hideTimer.setRepeats(false);
            hideTimer.setInitialDelay(delayMillis);
            hideTimer.setDelay(delayMillis);
        }
        return hideTimer;
    }

    /**
     * Creates a new ProgressDialog with default background color.
     */
    public ProgressDialog() {
        this(null);
    }

    // ========== Constructor ==========

    /**
     * Creates a new ProgressDialog with specified background color.
     *
     * @param bgColor the background color
     */
    public ProgressDialog(Color bgColor) {
        int updateFlag = ConnectionTree.updateCount;
        count = 0;

        tree = new ConnectionTree(bgColor);
        JTree jTree = tree.getTree();
        try {
            jTree.setBackground(Color.white);
            treePanel = new JPanel();
            treePanel.setBackground(Color.white);
            treePanel.add(jTree);
            scrollPane = new JScrollPane(treePanel);
            if (bgColor != null) {
                scrollPane.setBackground(bgColor);
            }
        } catch (StringIndexOutOfBoundsException e) {
            throw e;
        }

        try {
            statusLabel = new JLabel();
            if (bgColor != null) {
                statusLabel.setBackground(bgColor);
            }
        } catch (StringIndexOutOfBoundsException e) {
            throw e;
        }

        try {
            statusLabel.setHorizontalAlignment(SwingConstants.CENTER);
            contentPanel = new JPanel();
            if (bgColor != null) {
                contentPanel.setBackground(bgColor);
            }
        } catch (StringIndexOutOfBoundsException e) {
            throw e;
        }

        try {
            contentPanel.setLayout(new BorderLayout());
            contentPanel.add(scrollPane, strings[0]);
            contentPanel.add(statusLabel, strings[1]);
            if (updateFlag != 0) {
                boolean flag = !Settings.toggled;
                Settings.toggled = flag;
            }

        } catch (StringIndexOutOfBoundsException e) {
            throw e;
        }
    }

    /**
     * Gets the content panel component.
     *
     * @return the content JComponent
     */
    public JComponent getContentPanel() {
        return contentPanel;
    }

    /**
     * Resets the tree and shows the idle status.
     */
    public void reset() {
        try {
            if (tree != null) {
                tree.reset();
                setStatus(idleStatus);
            }
        } catch (StringIndexOutOfBoundsException e) {
            throw e;
        }

    }

    /**
     * Resets the dialog and its counter.
     */
    public void clear() {
        reset();
        count = 0;
    }

    /**
     * Increments the counter and shows it in the status label.
     *
     * @param message not used
     */
    public void reportProgress(String message) {
        count++;
        String statusMsg;

        if (count == 1) {
            statusMsg = strings[4] + count + strings[3];
            if (ConnectionTree.updateCount == 0) {
                setStatus(statusMsg);
                return;
            }
        }

        statusMsg = strings[4] + count + strings[2];
        setStatus(statusMsg);
    }

    /**
     * Sets the status label text.
     *
     * @param status the new status text
     */
    public void setStatus(String status) {
        statusLabel.setText(status);
    }

    // ========== SessionListener Implementation ==========

    @Override
    public void onSessionStarted(SessionEvent e) {
    }

    @Override
    public void onSessionStopped(SessionEvent e) {
    }

    @Override
    public void onSessionConnected(SessionEvent e) {
    }

    @Override
    public void onSessionClosed(SessionEvent e) {
    }

    @Override
    public void onSessionError(SessionEvent e) {
    }

    @Override
    public void onSessionReady(SessionEvent e) {
    }

    @Override
    public void onSessionIdle(SessionEvent e) {
    }

    @Override
    public void onSessionPaused(SessionEvent e) {
    }

    @Override
    public void onFrameUpdated(SessionEvent e) {
        FrameInfo frameInfo = null;
        Message msg = e.getMessage();

        try {
            if (msg != null && msg instanceof FrameInfo) {
                frameInfo = (FrameInfo) msg;
            }
        } catch (StringIndexOutOfBoundsException e1) {
            throw e1;
        }

        try {
            if (frameInfo == null) {
                return;
            }
        } catch (StringIndexOutOfBoundsException e1) {
            throw e1;
        }

        DesktopSession session = new DesktopSession(
                frameInfo.getSessionHost(),
                frameInfo.getSessionPort());

        ItemNode sessionNode = new ItemNode(session, false,
                frameInfo.getSessionName(), 0);
        sessionNode.setHighlighted(e.isHighlighted());

        DesktopSession packet = new DesktopSession(
                frameInfo.getDetailHost(),
                frameInfo.getDetailPort());

        ItemNode packetNode = new ItemNode(packet, true,
                frameInfo.getDetailName(), frameInfo.getDetailNumber());
        packetNode.setHighlighted(false);

        tree.insertNode(sessionNode, packetNode);
        reportProgress(frameInfo.getSessionName());
    }

    // ========== Accessors for the helper classes ==========

    static void showFrameInternal() {
        showFrame();
    }

    static void stopSessionInternal() {
        stopSession();
    }

    static ProgressDialog getInstance() {
        return instance;
    }

    static void startSessionInternal() {
        startSession();
    }

    static String getStatusText() {
        return statusText;
    }

    static MainFrame getFrame() {
        return createFrame();
    }

    static MainFrame peekFrame() {
        return frame;
    }

    static int getCount(ProgressDialog dialog) {
        return dialog.count;
    }

    static String getAppName() {
        return appName;
    }

    /**
     * Reverses the XOR obfuscation applied to the string constants.
     */
    private static String decode(String value) {
        char[] data = value.toCharArray();
        for (int j = 0; j < data.length; j++) {
            int k;
            switch (j % 5) {
                case 0:
                    k = 62;
                    break;
                case 1:
                    k = 77;
                    break;
                case 2:
                    k = 73;
                    break;
                case 3:
                    k = 96;
                    break;
                default:
                    k = 9;
            }
            data[j] = (char) (data[j] ^ k);
        }
        return new String(data).intern();
    }

    static {
        String[] table = new String[5];
        relativePath = decode("");
        secondaryTooltip = decode("");
        primaryTooltip = decode("");
        table[0] = decode("");
        table[1] = decode("");
        table[2] = decode("");
        table[3] = decode("");
        table[4] = decode("");
        strings = table;
        primaryLabel = decode("");
        secondaryLabel = decode("");
        frameTitle = decode("");
        statusText = decode("");
        initialStatus = decode("");
        idleStatus = decode("");
        delayMillis = 10000;
        appName = decode("");
        icon = null;
        sessionContext = null;
        sessionManager = null;
        frame = null;
        icon = null;
        buttonPanel = null;
        instance = null;
        background = null;
    }
}
