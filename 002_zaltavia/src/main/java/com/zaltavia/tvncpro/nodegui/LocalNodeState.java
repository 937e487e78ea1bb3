package com.zaltavia.tvncpro.nodegui;

/**
 * A host node that keeps its own connection settings.
 */
public class LocalNodeState extends NodeState {

    public LocalNodeState(String name, int type, String hostName, int port) {
        super(name, type, hostName, port);
    }

    public ConnectionSettings getSettings() {
        return getStyle();
    }

    public void setSettings(ConnectionSettings settings) {
        setStyle(settings);
    }

    /** A local host is labelled by its address. */
    public String getLocalLabel() {
        return getAddress();
    }
}
