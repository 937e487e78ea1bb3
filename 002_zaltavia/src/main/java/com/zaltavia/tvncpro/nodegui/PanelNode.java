package com.zaltavia.tvncpro.nodegui;

/**
 * A host node that the management server sends; its settings can be edited per node.
 */
public class PanelNode extends NodeState {

    public PanelNode(String name, int type, String hostName, int port) {
        super(name, type, hostName, port);
    }
}
