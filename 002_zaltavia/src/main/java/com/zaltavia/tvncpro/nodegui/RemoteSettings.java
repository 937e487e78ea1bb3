package com.zaltavia.tvncpro.nodegui;

/**
 * The state of a node the user keeps: a remote host with its connection settings.
 */
public class RemoteSettings extends NodeState {

    public RemoteSettings(String name, int type, String hostName, int port) {
        super(name, type, hostName, port);
    }
}
