package com.zaltavia.tvncpro.nodegui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Chooses a server (typed, or one of the recent connections) and hands the connect command with it to the
 * dialog's action.
 */
public class ConnectDialog {

    private final JDialog dialog;
    private final JComboBox<String> servers = new JComboBox<String>();
    private final String connectCommand = "Connect";
    private final String closeCommand = "Close";
    private ActionListener action;
    private boolean pending;
    private boolean connecting;
    private boolean closing;

    public ConnectDialog(JFrame owner, Color color) {
        dialog = new JDialog(owner, "Connect to a server", true);
        servers.setEditable(true);
        servers.getEditor().addActionListener(new DialogActionListener(this));
        servers.getEditor().getEditorComponent().addFocusListener(new EditorFocusListener(this, servers.getEditor()));
        JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT));
        row.add(new JLabel("Server:"));
        row.add(servers);
        JButton connect = new JButton(connectCommand);
        connect.addActionListener(new DialogCommandListener(this));
        JButton close = new JButton(closeCommand);
        close.addActionListener(new DialogCloseListener(this));
        JPanel buttons = new JPanel();
        buttons.add(connect);
        buttons.add(close);
        if (color != null) {
            row.setBackground(color);
            buttons.setBackground(color);
        }
        dialog.getContentPane().add(row, BorderLayout.CENTER);
        dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
        dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        dialog.addWindowListener(new DialogWindowAdapter(this));
        dialog.pack();
        dialog.setLocationRelativeTo(owner);
    }

    public void setAction(ActionListener action) {
        this.action = action;
    }

    public void open() {
        closing = false;
        pending = true;
        SwingUtilities.invokeLater(new SourceRefreshTask(this));
        dialog.setVisible(true);
    }

    public boolean isBusy() {
        return connecting;
    }

    public boolean isPending() {
        return pending;
    }

    /** The server typed or chosen, or null when there is none. */
    public String getSelectedServer() {
        Object item = servers.getEditor().getItem();
        String server = item == null ? "" : item.toString().trim();
        return server.length() == 0 ? null : server;
    }

    public void finish() {
        closing = true;
        dialog.setVisible(false);
        dialog.dispose();
    }

    static void connect(ConnectDialog d) {
        if (d.action == null) {
            return;
        }
        d.connecting = true;
        try {
            d.action.actionPerformed(new ActionEvent(d, ActionEvent.ACTION_PERFORMED, d.connectCommand));
        } finally {
            d.connecting = false;
        }
    }

    static void setPending(ConnectDialog d, boolean pending) {
        d.pending = pending;
    }

    static void close(ConnectDialog d) {
        d.pending = false;
        d.finish();
    }

    static Component getInitialFocus(ConnectDialog d) {
        return d.servers.getEditor().getEditorComponent();
    }

    static boolean isConnecting(ConnectDialog d) {
        return d.connecting;
    }

    static boolean isClosing(ConnectDialog d) {
        return d.closing;
    }

    static String getCloseCommand(ConnectDialog d) {
        return d.closeCommand;
    }

    static String getConnectCommand(ConnectDialog d) {
        return d.connectCommand;
    }

    /** Fills the list with the hosts of the recent connections. */
    static void refreshSources(ConnectDialog d) {
        Object typed = d.servers.getEditor().getItem();
        d.servers.removeAllItems();
        if (AppContext.history != null) {
            List<NodeState> entries = AppContext.history.getEntries();
            for (NodeState entry : entries) {
                d.servers.addItem(entry.getHostName());
            }
        }
        d.servers.getEditor().setItem(typed);
    }
}
