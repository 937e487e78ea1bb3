package com.zaltavia.tvncpro.nodegui;

/**
 * A node whose agent is not running (primary when it is the node's main agent),
 * or a heading node with a caption and a description.
 */
public class ErrorTypeB extends NodeState {

    private final boolean primary;
    private final String description;
    private boolean hidden;

    public ErrorTypeB(String name, int type, String hostName, int port, boolean primary) {
        super(name, type, hostName, port);
        this.primary = primary;
        this.description = null;
    }

    public ErrorTypeB(String caption, String description) {
        super(caption, TreeNode.GROUP_TYPE, null, 0);
        this.primary = false;
        this.description = description;
    }

    public boolean isPrimary() {
        return primary;
    }

    public String getDescription() {
        return description;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isHidden() {
        return hidden;
    }
}
