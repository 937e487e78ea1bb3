package com.zaltavia.tvncpro.nodegui;

/**
 * A heading node with a caption and a description.
 */
public class ErrorTypeB extends NodeState {

    private final String description;
    private boolean hidden;

    public ErrorTypeB(String caption, String description) {
        super(caption, TreeNode.GROUP_TYPE, null, 0);
        this.description = description;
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
