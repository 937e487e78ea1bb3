package com.zaltavia.tvncpro.nodegui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import com.zaltavia.tvncpro.netclient.NetConnectionBase;

/**
 * Connects the viewer to a node at the address in its editable box (host or host:port)
 * and shows whether the node is connected.
 */
class ConnectPanel extends JDialog {

    private static final String CONNECT_COMMAND = "connect";
    private static final String CLOSE_COMMAND = "close";

    final Callback statusListener;
    private final TreeController tree;
    private final TreeNode node;
    private final JComboBox serverBox = new JComboBox();
    private final JButton connectButton = new JButton("Connect");
    private final JLabel statusLabel = new JLabel(" ");
    private volatile boolean busy;
    private volatile boolean connecting;
    private boolean closing;

    ConnectPanel(JFrame frame, TreeController tree, TreeNode node, Callback statusListener) {
        super(frame, "Connect to " + node.getName(), false);
        this.tree = tree;
        this.node = node;
        this.statusListener = statusListener;
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        NodeState state = node.getState();
        serverBox.setEditable(true);
        if (state != null && state.getHostName() != null) {
            serverBox.addItem(state.getHostName() + (state.getPort() > 0 ? ":" + state.getPort() : ""));
        }
        serverBox.getEditor().getEditorComponent().addFocusListener(new SelectAllFocusListener(this, serverBox.getEditor()));
        serverBox.getEditor().addActionListener(new AutoActionListener(this));
        connectButton.setActionCommand(CONNECT_COMMAND);
        connectButton.addActionListener(new CommandMatchListener(this));
        JButton closeButton = new JButton("Close");
        closeButton.setActionCommand(CLOSE_COMMAND);
        closeButton.addActionListener(new CommandReloadListener(this));
        getRootPane().registerKeyboardAction(new ReloadActionListener(this),
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
        addWindowListener(new ConnectWindowAdapter(this));

        JPanel address = new JPanel(new FlowLayout(FlowLayout.LEFT));
        address.add(new JLabel("Address:"));
        address.add(serverBox);
        JButton addButton = new JButton("Add to Tree");
        addButton.addActionListener(new TreeConnectListener(tree, this));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(addButton);
        buttons.add(connectButton);
        buttons.add(closeButton);
        getContentPane().add(address, BorderLayout.NORTH);
        getContentPane().add(statusLabel, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        refresh(this);
        pack();
        setLocationRelativeTo(frame);
    }

    boolean isBusy() {
        return busy;
    }

    void setBusy(boolean busy) {
        this.busy = busy;
    }

    String getServerName() {
        Object item = serverBox.getEditor().getItem();
        return item == null ? "" : item.toString().trim();
    }

    /** The viewer settings of the panel's node, which a server added from here takes over. */
    ConnectionSettings getServerSettings() {
        NodeState state = node.getState();
        return state == null ? null : state.getStyle();
    }

    /** Takes the node's connection state into the tree and this panel. */
    void refresh(TreeController tree, TreeNode node, boolean connected) {
        node.setConnected(connected);
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                tree.nodeChanged(node);
            }
        });
        SwingUtilities.invokeLater(new ConnectRefreshRunnable(this));
    }

    static void refresh(ConnectPanel panel) {
        boolean connected = panel.node.isConnected();
        panel.statusLabel.setText(panel.busy ? "Connecting..." : connected ? "Connected" : "Not connected");
        panel.connectButton.setEnabled(!panel.busy && !connected);
    }

    static boolean isConnecting(ConnectPanel panel) {
        return panel.connecting;
    }

    static boolean isClosing(ConnectPanel panel) {
        return panel.closing;
    }

    static String getConnectCommand(ConnectPanel panel) {
        return CONNECT_COMMAND;
    }

    static String getCloseCommand(ConnectPanel panel) {
        return CLOSE_COMMAND;
    }

    static void setPending(ConnectPanel panel, boolean pending) {
        panel.connectButton.setEnabled(pending || !panel.busy && !panel.node.isConnected());
    }

    static Component getInitialFocus(ConnectPanel panel) {
        return panel.serverBox.getEditor().getEditorComponent();
    }

    static void close(ConnectPanel panel) {
        panel.closing = true;
        panel.dispose();
    }

    /** Parses the address and opens the viewer on the node there, on a thread of its own. */
    static void connect(ConnectPanel panel) {
        HostPortParser parser = new HostPortParser();
        if (panel.node.getState() == null || !parser.parse(panel.getServerName())) {
            return;
        }
        String host = parser.getHost();
        int port = parser.getPort();
        panel.connecting = true;
        panel.setBusy(true);
        refresh(panel);
        Thread thread = new Thread(new Runnable() {
            public void run() {
                try {
                    NodeState state = panel.node.getState();
                    new Connector().connect(panel.getTitle(), "connect panel", Connector.ACTION_REMOTE_CONTROL, panel, null,
                            panel.tree, panel.node, state, panel.node.getName(), host, port, false, panel);
                    Object target = state.getTarget();
                    if (target instanceof NetConnectionBase) {
                        NetConnectionBase connection = (NetConnectionBase) target;
                        connection.addListener(new ConnectStateListener(panel, panel.tree, panel.node));
                        panel.setBusy(false);
                        panel.refresh(panel.tree, panel.node, connection.getState() == NetConnectionBase.STATE_CONNECTED);
                        return;
                    }
                } finally {
                    panel.connecting = false;
                }
                panel.setBusy(false);
                panel.refresh(panel.tree, panel.node, false);
            }
        }, "connect panel");
        thread.setDaemon(true);
        thread.start();
    }
}
