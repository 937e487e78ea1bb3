package com.zaltavia.tvncpro.nodegui;

/**
 * Decides whether a node offers the file transfer items of its menu in restricted mode: only a node with a host does.
 */
final class Dialogs2 {

    private Dialogs2() {
    }

    static boolean supports(TreeNode node) {
        return node.isRunnable();
    }
}
