package com.zaltavia.tvncpro.nodegui;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Draws a node of a small tree with its text as tooltip, and with the given icon on leaves.
 */
public final class NodeRenderer extends DefaultTreeCellRenderer {

    static final long serialVersionUID = 1L;

    private final Icon leafIcon;

    public NodeRenderer(Icon leafIcon) {
        this.leafIcon = leafIcon;
    }

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
            boolean expanded, boolean leaf, int row, boolean hasFocus) {
        super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
        if (leaf && leafIcon != null) {
            setIcon(leafIcon);
        }
        if (value instanceof TreeNode && ((TreeNode) value).isActive()) {
            setFont(tree.getFont().deriveFont(java.awt.Font.BOLD));
        } else {
            setFont(tree.getFont());
        }
        setToolTipText(String.valueOf(value));
        return this;
    }
}
