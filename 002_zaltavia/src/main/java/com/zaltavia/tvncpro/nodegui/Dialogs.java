package com.zaltavia.tvncpro.nodegui;

/**
 * Decides whether a node offers the select-session item of its menu in restricted mode: only a node with a host does.
 */
final class Dialogs {

    private Dialogs() {
    }

    static boolean supports(TreeNode node) {
        return node.isRunnable();
    }
}
