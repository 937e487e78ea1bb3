package com.zaltavia.tvncpro.nodegui;

/**
 * A kind of tree node that the viewer cannot connect to.
 */
public class ComboNode extends NodeState {

    public ComboNode(String name, int type, String hostName, int port) {
        super(name, type, hostName, port);
    }
}
