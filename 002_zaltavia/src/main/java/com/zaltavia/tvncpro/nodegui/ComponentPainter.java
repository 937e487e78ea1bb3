package com.zaltavia.tvncpro.nodegui;

/**
 * Decides whether a node offers the telnet item of its menu in restricted mode: only a node with a host does.
 */
final class ComponentPainter {

    private ComponentPainter() {
    }

    static boolean supports(TreeNode node) {
        return node.isRunnable();
    }
}
