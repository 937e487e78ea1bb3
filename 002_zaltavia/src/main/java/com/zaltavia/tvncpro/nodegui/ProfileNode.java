package com.zaltavia.tvncpro.nodegui;

/**
 * A profile node of the tree; shared when other consoles use it too.
 */
public class ProfileNode extends NodeState {

    private final boolean shared;

    public ProfileNode(String name, int type, String hostName, int port, boolean shared) {
        super(name, type, hostName, port);
        this.shared = shared;
    }

    public boolean isShared() {
        return shared;
    }
}
