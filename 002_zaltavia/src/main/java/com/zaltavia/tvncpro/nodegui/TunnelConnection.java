package com.zaltavia.tvncpro.nodegui;

import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.UserInfo;

import java.io.File;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JOptionPane;

/**
 * Carries a viewer connection through an SSH tunnel: logs on to the SSH
 * gateway of the node's settings and forwards a local loopback port to the
 * node's VNC port.
 */
public final class TunnelConnection implements UserInfo, Observer {

    static final int SSH_PORT = 22;

    private final ConnectionSettings gateway;
    private final String targetHost;
    private final int targetPort;
    private Session session;
    private int passwordPrompts;

    public TunnelConnection(ConnectionSettings gateway, String targetHost, int targetPort) {
        this.gateway = gateway;
        this.targetHost = targetHost;
        this.targetPort = targetPort;
    }

    /**
     * Opens the SSH session and the forwarding; returns the local port the
     * viewer connects to.
     */
    public int open() throws JSchException {
        JSch jsch = new JSch();
        File ssh = new File(System.getProperty("user.home"), ".ssh");
        if (new File(ssh, "known_hosts").exists()) {
            jsch.setKnownHosts(new File(ssh, "known_hosts").getPath());
        }
        String[] keys = { "id_ed25519", "id_ecdsa", "id_rsa" };
        for (int i = 0; i < keys.length; i++) {
            if (new File(ssh, keys[i]).exists()) {
                jsch.addIdentity(new File(ssh, keys[i]).getPath());
            }
        }
        String host = gateway.getHost();
        int port = SSH_PORT;
        int colon = host.lastIndexOf(':');
        if (colon > 0) {
            port = Integer.parseInt(host.substring(colon + 1));
            host = host.substring(0, colon);
        }
        String user = gateway.getUsername();
        session = jsch.getSession(user == null || user.length() == 0 ? System.getProperty("user.name") : user, host, port);
        session.setUserInfo(this);
        try {
            session.connect(gateway.getTimeout() > 0 ? gateway.getTimeout() : 0);
        } catch (JSchException e) {
            throw passwordPrompts > 1 ? new JSchException("the password was refused", e) : e;
        }
        return session.setPortForwardingL("127.0.0.1", 0, targetHost, targetPort);
    }

    public void close() {
        if (session != null) {
            session.disconnect();
        }
    }

    /** The viewer connection through the tunnel has ended. */
    public void update(Observable connection, Object arg) {
        close();
    }

    public String getPassword() {
        return gateway.getPassword();
    }

    public boolean promptPassword(String message) {
        return passwordPrompts++ == 0 && gateway.getPassword() != null;
    }

    public String getPassphrase() {
        return null;
    }

    public boolean promptPassphrase(String message) {
        return false;
    }

    public boolean promptYesNo(String message) {
        return JOptionPane.showConfirmDialog(Environment.getDialogParent(), message, AppContext.getProductName(),
                JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
    }

    public void showMessage(String message) {
        DebugLog.log(message);
    }
}
