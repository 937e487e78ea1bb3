package com.zaltavia.tvncpro.nodegui;

/**
 * Gives the console's classes the node tree of the running console.
 */
public final class SessionRegistry {

    private static TreeController treeController;

    private SessionRegistry() {
    }

    static void setTreeController(TreeController controller) {
        treeController = controller;
    }

    public static TreeController getTreeController() {
        return treeController;
    }

    public static TreeController getTree() {
        return treeController;
    }
}
