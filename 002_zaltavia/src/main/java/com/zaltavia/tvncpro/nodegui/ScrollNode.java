package com.zaltavia.tvncpro.nodegui;

/**
 * A kind of tree node whose settings can be edited per node.
 */
public class ScrollNode extends NodeState {

    public ScrollNode(String name, int type, String hostName, int port) {
        super(name, type, hostName, port);
    }
}
