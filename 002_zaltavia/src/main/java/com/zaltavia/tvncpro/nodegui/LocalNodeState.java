package com.zaltavia.tvncpro.nodegui;

/**
 * A host node that keeps its own connection settings.
 */
public class LocalNodeState extends NodeState {

    private ConnectionSettings settings;

    public LocalNodeState(String name, int type, String hostName, int port) {
        super(name, type, hostName, port);
    }

    public ConnectionSettings getSettings() {
        return settings;
    }

    public void setSettings(ConnectionSettings settings) {
        this.settings = settings;
    }
}
