package com.zaltavia.tvncpro.nodegui;

/**
 * The state of a node the user keeps: a saved connection to a remote host.
 */
public class SavedConnection extends LocalNodeState {

    public SavedConnection(String name, int type, String hostName, int port) {
        super(name, type, hostName, port);
    }
}
