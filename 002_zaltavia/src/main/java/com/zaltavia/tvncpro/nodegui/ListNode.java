package com.zaltavia.tvncpro.nodegui;

/**
 * A kind of tree node that the viewer cannot connect to.
 */
public class ListNode extends NodeState {

    public ListNode(String name, int type, String hostName, int port) {
        super(name, type, hostName, port);
    }
}
