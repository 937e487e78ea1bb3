package com.zaltavia.tvncpro.nodegui;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;

/**
 * Cuts a node: it is kept until it is pasted into another place of the tree. Shown while nothing
 * is cut; the paste item stands in its place while a node is cut.
 */
class CutMenuItem extends JMenuItem {

    static final long serialVersionUID = 1L;
    static final String PREFIX = "Cut ";

    private static TreeNode clipboard;

    CutMenuItem(String text) {
        super(PREFIX + text);
    }

    CutMenuItem(String text, ImageIcon icon) {
        super(PREFIX + text, icon);
    }

    void updateState(TreeNode node) {
        setVisible(clipboard == null);
        setEnabled(node != null && node.getParent() != null);
    }

    static TreeNode getClipboard() {
        return clipboard;
    }

    static void setClipboard(TreeNode node) {
        clipboard = node;
    }
}
