package com.zaltavia.tvncpro.nodegui;

/**
 * A host node: one that keeps its own connection settings, or one that can be reached by its name and address.
 */
public class Point2 extends NodeState {

    public Point2(String name, int type, String hostName, int port) {
        super(name, type, hostName, port);
    }

    public Point2(String hostName, String address) {
        super(hostName, TreeNode.HOST_TYPE, address, 0);
    }

    public ConnectionSettings getSettings() {
        return getStyle();
    }

    public void setSettings(ConnectionSettings settings) {
        setStyle(settings);
    }
}
