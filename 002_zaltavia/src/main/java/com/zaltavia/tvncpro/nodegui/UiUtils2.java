package com.zaltavia.tvncpro.nodegui;

/**
 * Decides whether a node offers the chat item of its menu in restricted mode: only a node with a host does.
 */
final class UiUtils2 {

    private UiUtils2() {
    }

    static boolean supports(TreeNode node) {
        return node.isRunnable();
    }
}
