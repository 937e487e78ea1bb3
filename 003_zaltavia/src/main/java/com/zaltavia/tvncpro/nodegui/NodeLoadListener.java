/*
 * Listener that acts only on loadNode, leaving every other callback empty. It marks the
 * application busy, clears dialogs and asks the owning TreeNode to look up the node at the stored
 * index. If nothing is found, the process ends with status 1.
 */
package com.zaltavia.tvncpro.nodegui;

final class NodeLoadListener implements OpListener {
    final TreeNode owner;
    final Callback2 node;
    final int index;
    /**
     * Entries 0 and 2 wrap the index in the not-found text; entry 1 labels a caught
     * NullPointerException.
     */
    private static final String[] messages = new String[]{"".intern(), "".intern(), "".intern()};

    NodeLoadListener(TreeNode owner, Callback2 node, int index) {
        this.owner = owner;
        this.node = node;
        this.index = index;
    }

    @Override
    public void onOpen(OpEvent e) {
    }

    @Override
    public void onClose(OpEvent e) {
    }

    @Override
    public void onSelect(OpEvent e) {
    }

    @Override
    public void onExpand(OpEvent e) {
    }

    @Override
    public void onCollapse(OpEvent e) {
    }

    @Override
    public void onError(OpEvent e) {
    }

    @Override
    public void onProgress(OpEvent e) {
    }

    @Override
    public void onCancel(OpEvent e) {
    }

    @Override
    public void onFinish(OpEvent e) {
    }

    @Override
    public void loadNode(OpEvent e) {
        try {
            AppContext.setBusy(true);
            DialogUtil.clear();
            if (this.owner.lookup(this.node, this.index) == null) {
                String s = messages[0] + this.index + messages[2];
                // In debug mode the text is recorded, and it is logged as well only while
                // ErrorReporter.resultCode is non-zero; outside debug mode it is always logged.
                if (AppContext.isDebug()) {
                    ErrorReporter.record(s);
                    if (ErrorReporter.resultCode != 0) {
                        ErrorReporter.log(s);
                    }
                } else {
                    ErrorReporter.log(s);
                }
                ExitHelper.exitApplication(1);
            }
        } catch (NullPointerException e1) {
            // A NullPointerException from this method is logged and not rethrown, and the exit is
            // then skipped.
            NodeGui.logError(messages[1], e1);
        }
    }
}
