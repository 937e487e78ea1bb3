package com.zaltavia.tvncpro.nodegui;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * A node of the console's tree; its user object is the node's state.
 */
public class TreeNode extends DefaultMutableTreeNode implements Comparable<TreeNode> {

    static final long serialVersionUID = 1L;

    public static final int GROUP_TYPE = 1;
    public static final int HOST_TYPE = 6;

    private transient boolean connected;

    public TreeNode(NodeState state) {
        super(state);
    }

    public static boolean isGroupType(int type) {
        return type == GROUP_TYPE;
    }

    public NodeState getState() {
        return (NodeState) getUserObject();
    }

    public NodeState getInfo() {
        return getState();
    }

    public NodeState getDetails() {
        return getState();
    }

    public int getType() {
        NodeState state = getState();
        return state == null ? 0 : state.getType();
    }

    public String getName() {
        NodeState state = getState();
        return state == null ? null : state.getName();
    }

    public TreeNode childAt(int index) {
        return index >= 0 && index < getChildCount() ? (TreeNode) getChildAt(index) : null;
    }

    public void insertChild(DefaultTreeModel model, TreeNode child, int index) {
        model.insertNodeInto(child, this, Math.min(index, getChildCount()));
    }

    @Override
    public boolean isLeaf() {
        return !isGroupType(getType()) && getChildCount() == 0;
    }

    @Override
    public int compareTo(TreeNode other) {
        return String.valueOf(getName()).compareToIgnoreCase(String.valueOf(other.getName()));
    }

    @Override
    public String toString() {
        NodeState state = getState();
        return state == null ? "" : state.toString();
    }

    public boolean isLinked() {
        NodeState state = getState();
        return state != null && state.getPrimaryTarget() != -1;
    }

    public boolean isLinkActive() {
        return isLinked() && isRunnable();
    }

    public boolean isRunnable() {
        NodeState state = getState();
        return state != null && state.getHostName() != null;
    }

    public boolean hasState() {
        return getState() != null;
    }

    public boolean isReadOnly() {
        return isGroupType(getType());
    }

    public NodeState getItem() {
        return getState();
    }

    public boolean isActionable() {
        return getChildCount() > 0;
    }

    public boolean isAvailable() {
        return isRunnable();
    }

    public boolean useAlternate() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    /** Follows a terminal session opened on the node: the node is connected while the session is. */
    public void watch(com.zaltavia.tvncpro.netclient.TelnetSession session) {
        session.addListener(new SessionStateListener(this, session));
    }

    static void setConnected(TreeNode node, boolean connected) {
        node.setConnected(connected);
    }

    static void logState(TreeNode node, int state) {
        DebugLog.log(node + ": terminal session state " + state);
    }

    /** Says why the node's terminal session stopped. */
    static void reportLoginState(TreeNode node, int state) {
        ColorUtils.showState(state);
    }

    /** A session that ends before it was connected did not log in. */
    static void reportLoginFailure(TreeNode node, int state) {
        if (!node.isConnected()) {
            ErrorReporter.showMessage("The terminal session to " + node + " ended before it was connected (state " + state + ").");
        }
    }

    public boolean isConnectable() {
        NodeState state = getState();
        return state != null && state.isActive() && state.getHostName() != null && !isGroupType(getType());
    }

    public TreeNode getLinkedNode() {
        return null;
    }

    public boolean prefersPopup() {
        return false;
    }

    public boolean hasOwnProfile() {
        return getState() instanceof ProfileItem;
    }

    public boolean isAuthorized() {
        return false;
    }

    private boolean active;

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean hasProperties() {
        return !isGroupType(getType());
    }

    public String getLinkedKey() {
        return getState().getSecondaryName();
    }

    public int getLinkedIndex() {
        return getState().getPrimaryTarget();
    }

    public boolean isLocked() {
        return getState().getLockOwner() != null;
    }

    public NodeState getConfig() {
        return getState();
    }

    public int indexOf(TreeNode child) {
        return getIndex(child);
    }

    /** Closes the viewer connection last opened on the node and forgets it. */
    public void release() {
        NodeState state = getState();
        if (state == null) {
            return;
        }
        if (state.getTarget() instanceof com.zaltavia.tvncpro.netclient.ViewerConnection) {
            ((com.zaltavia.tvncpro.netclient.ViewerConnection) state.getTarget()).close();
        }
        state.setTarget(null);
    }
}
