package com.zaltavia.tvncpro.nodegui;

/**
 * A kind of tree node that the viewer cannot connect to.
 */
public class ErrorTypeA extends NodeState {

    public ErrorTypeA(String name, int type, String hostName, int port) {
        super(name, type, hostName, port);
    }
}
