package com.zaltavia.tvncpro.nodegui;

import java.awt.BorderLayout;
import java.awt.event.MouseEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * The options tree: the groups of options on the left, the options of the chosen group on the right.
 */
class NodeTree extends JPanel {

    static final long serialVersionUID = 1L;

    private final JTree tree;
    private final JSplitPane split;
    private final Set<TreeNodeData> expanded = new HashSet<TreeNodeData>();
    private TreePath selectedPath;
    private boolean locked;
    private boolean suppressed;

    NodeTree(TreeNodeData root) {
        super(new BorderLayout());
        tree = new JTree(root);
        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        tree.setUI(new ExpandIconTreeUI(this));
        tree.setCellRenderer(new NodeCellRenderer(this));
        ToolTipManager.sharedInstance().registerComponent(tree);
        tree.addTreeWillExpandListener(new TreeExpandHandler(this));
        tree.addMouseListener(new TreeMouseListener(this));
        split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(tree), new JPanel());
        add(split, BorderLayout.CENTER);
        refreshView(this, root);
    }

    static JTree treeViewOf(NodeTree owner) {
        return owner.tree;
    }

    static boolean isLocked(NodeTree owner) {
        return owner.locked;
    }

    static boolean isSuppressed(NodeTree owner) {
        return owner.suppressed;
    }

    boolean showsExpanded(TreeNodeData node) {
        return expanded.contains(node);
    }

    void expandNode(TreeNodeData node) {
        expanded.add(node);
    }

    void setSelectedPath(TreePath path) {
        selectedPath = path;
    }

    TreeNodeData selectedNode() {
        return selectedPath == null ? null : (TreeNodeData) selectedPath.getLastPathComponent();
    }

    /** Shows the options of the node's group beside the tree. */
    static void refreshView(NodeTree owner, TreeNodeData node) {
        if (node == null || owner.locked) {
            return;
        }
        TreeNodeData group = node.isExpandable() ? node : (TreeNodeData) node.getParent();
        if (group == null) {
            return;
        }
        owner.locked = true;
        try {
            int divider = owner.split.getDividerLocation();
            owner.split.setRightComponent(new JScrollPane(new OptionsPanel(group)));
            owner.split.setDividerLocation(divider);
        } finally {
            owner.locked = false;
        }
    }

    /** A click on a row selects that row and shows its group. */
    static void handleCommand(NodeTree owner, String command, MouseEvent event) {
        if (event == null) {
            return;
        }
        TreePath path = owner.tree.getPathForLocation(event.getX(), event.getY());
        if (path == null) {
            return;
        }
        owner.suppressed = true;
        try {
            owner.tree.setSelectionPath(path);
        } finally {
            owner.suppressed = false;
        }
        owner.setSelectedPath(path);
        refreshView(owner, owner.selectedNode());
    }
}
