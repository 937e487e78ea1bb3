package com.zaltavia.tvncpro.nodegui;

/**
 * Base of a node action that waits for the reply of its request: a reply listener marks whether the reply was
 * refused, keeps the offset, quality and enabled state it carries, and ends the wait.
 */
abstract class AbstractItemFilter {

    boolean pending;
    boolean replied;
    int offset;
    int quality;
    boolean enabled;

    protected abstract boolean matchesItem(Object controlObject, TreeController f, TreeNode tn, NodeState ns, String s, String l, int k);

    protected abstract boolean matchesNode(TreeController f, TreeNode n);

    protected abstract void reset();

    protected abstract boolean accepts(TreeNode n);

    protected abstract void update(TreeController f, TreeNode n, boolean s);

    void log(String message) {
        DebugLog.log(message);
    }

    static void setPending(AbstractItemFilter owner, boolean pending) {
        owner.pending = pending;
    }

    static void clearPending(AbstractItemFilter owner) {
        synchronized (owner) {
            owner.replied = true;
            owner.notifyAll();
        }
    }

    void setOffset(int offset) {
        this.offset = offset;
    }

    void setQuality(int quality) {
        this.quality = quality;
    }

    void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
