package com.zaltavia.tvncpro.nodegui;

import java.io.IOException;
import java.net.InetAddress;

import javax.swing.SwingUtilities;

import com.zaltavia.tvncpro.message.EndMessage;
import com.zaltavia.tvncpro.records.Connection;
import com.zaltavia.tvncpro.records.Event;
import com.zaltavia.tvncpro.records.EventConnection;
import com.zaltavia.tvncpro.records.EventAdapter;
import com.zaltavia.tvncpro.records.FramebufferRect;
import com.zaltavia.tvncpro.records.ProfileHeader;
import com.zaltavia.tvncpro.session.MessageHandler;
import com.zaltavia.tvncpro.session.SessionInfo;
import com.zaltavia.tvncpro.session2.AbstractProgressTask;
import com.zaltavia.tvncpro.session2.FileTransferTask;
import com.zaltavia.tvncpro.session2.ProgressListener;

/**
 * Connects the console to its management server: logs in with the server settings and
 * turns the folders and hosts the server sends (ProfileHeader records) into tree nodes;
 * a record for a node already in the tree updates its state.
 */
public final class ServerTreeLoader extends EventAdapter implements MessageHandler {

    private final TreeController tree;
    private EventConnection connection;
    private final iScriptQuerySettings scripts = new iScriptQuerySettings();

    public ServerTreeLoader(TreeController tree) {
        this.tree = tree;
    }

    public boolean connect(ConnectionSettings2 settings) {
        String server = settings.getHost() + ":" + settings.getPort();
        try {
            InetAddress address = InetAddress.getByName(settings.getHost());
            server = address.getHostName() + ":" + settings.getPort();
            connection = new EventConnection(address, settings.getPort());
        } catch (IOException | SecurityException e) {
            ErrorReporter.showError("Cannot connect to the management server " + server + ": " + e.getMessage());
            return false;
        }
        connection.addEventListener(this);
        connection.addStateListener(this);
        connection.start();
        SessionInfo login = new SessionInfo();
        login.setUser(settings.getUsername());
        login.setPassword(settings.getPassword());
        login.setHost(AppContext.getProductName());
        connection.sendMessage(login);
        return true;
    }

    /** Closes the connection to the management server. */
    public void close() {
        if (connection != null) {
            connection.close();
        }
    }

    void keepAlive() {
        if (connection != null) {
            connection.sendMessage(new EndMessage());
        }
    }

    public void handleEventC(Event event) {
        final ProfileHeader header = (ProfileHeader) event.getPayload();
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                addNode(header);
            }
        });
    }

    void addNode(ProfileHeader header) {
        TreeNode parent = tree.getRootNode();
        for (String name : String.valueOf(header.getPath()).split("/")) {
            if (name.length() > 0) {
                parent = findOrAdd(parent, name, TreeNode.GROUP_TYPE, null);
            }
        }
        boolean host = header.getOwner() != null && header.getOwner().length() > 0;
        TreeNode node = findOrAdd(parent, header.getName(), host ? TreeNode.HOST_TYPE : TreeNode.GROUP_TYPE,
                header.getOwner());
        if (host) {
            node.getState().setActive((header.getFlags() & 1) != 0);
            node.getState().setComment(header.getComment());
            tree.getModel().nodeChanged(node);
        }
        if (parent == tree.getRootNode()) {
            tree.getTree().expandRow(0);
        }
    }

    private TreeNode findOrAdd(TreeNode parent, String name, int type, String hostName) {
        TreeNode node = tree.findNode(parent, name);
        if (node == null) {
            node = tree.addNode(parent, new TreeNode(type == TreeNode.HOST_TYPE ? new PanelNode(name, type, hostName, 0) : new NodeState(name, type, hostName, 0)));
        }
        return node;
    }

    public void onReply(Event event) {
        SessionInfo welcome = (SessionInfo) event.getPayload();
        DebugLog.log("Logged in to " + welcome.getTitle());
        tree.setRunning(true);
        queryValues();
    }

    public void onError(Event event) {
        com.zaltavia.tvncpro.info.SessionInfo refusal = (com.zaltavia.tvncpro.info.SessionInfo) event.getPayload();
        ErrorReporter.showError(refusal.getFlags(), refusal.getTitle());
    }

    public void onSent(Connection event) {
        DebugLog.log("The management server closed the connection");
        tree.setRunning(false);
    }

    public void onRequest(Event event) { }
    public void handleEventD(Event event) {
        scripts.query((FramebufferRect) event.getPayload(), connection);
    }

    FileTransferTask queryValues() {
        FileTransferTask task = new FileTransferTask(connection, 1);
        task.addListener(new ProgressListener() {
            @Override
            public void progressChanged(AbstractProgressTask done) {
                DebugLog.log("Server values: " + done);
            }
        });
        task.restart();
        return task;
    }
}
