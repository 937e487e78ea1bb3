package com.zaltavia.tvncpro.nodegui;

/**
 * A kind of tree node that the viewer cannot connect to.
 */
public class EditNode extends NodeState {

    public EditNode(String name, int type, String hostName, int port) {
        super(name, type, hostName, port);
    }
}
