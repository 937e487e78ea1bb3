package com.zaltavia.tvncpro.nodegui;

/**
 * A node whose agent is not running; primary when it is the node's main agent.
 */
public class ErrorTypeB extends NodeState {

    private final boolean primary;

    public ErrorTypeB(String name, int type, String hostName, int port, boolean primary) {
        super(name, type, hostName, port);
        this.primary = primary;
    }

    public boolean isPrimary() {
        return primary;
    }
}
