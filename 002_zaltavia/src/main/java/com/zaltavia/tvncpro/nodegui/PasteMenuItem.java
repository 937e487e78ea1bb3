package com.zaltavia.tvncpro.nodegui;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;

/**
 * Pastes the cut node beside a node, or into it when it is a group.
 */
class PasteMenuItem extends JMenuItem {

    static final long serialVersionUID = 1L;
    static final String PREFIX = "Paste ";

    PasteMenuItem(String text) {
        super(PREFIX + text);
    }

    PasteMenuItem(String text, ImageIcon icon) {
        super(PREFIX + text, icon);
    }

    void updateState(TreeNode node) {
        TreeNode cut = CutMenuItem.getClipboard();
        setVisible(cut != null);
        setEnabled(node != null && cut != null && cut != node && !node.isNodeAncestor(cut));
    }

    static TreeNode targetGroup(TreeNode node) {
        return TreeNode.isGroupType(node.getType()) || node.getParent() == null ? node : (TreeNode) node.getParent();
    }
}
