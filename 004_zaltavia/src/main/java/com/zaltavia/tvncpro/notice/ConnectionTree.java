package com.zaltavia.tvncpro.notice;

import com.zaltavia.tvncpro.nodegui.TreeNode;
import com.zaltavia.tvncpro.nodegui.IconRegistry;
import com.zaltavia.tvncpro.nodegui.ItemNode;
import com.zaltavia.tvncpro.nodegui.NodeLabel;
import com.zaltavia.tvncpro.nodegui.Settings;
import com.zaltavia.tvncpro.nodegui.TreeRenderer;

import java.awt.Color;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

/**
 * Tree view of session nodes, each holding its detail nodes.
 * The root node is hidden.
 */
public final class ConnectionTree {
    private static final boolean DEBUG_MODE = false;
    public static int updateCount = 0;
    // UI components
    private JTree tree;
    // Tree nodes
    private TreeNode rootNode = null;
    private DefaultTreeModel treeModel = null;
    private TreeRenderer renderer = null;
    private static final String[] strings;

    /**
     * Creates a tree with default background color.
     */
    public ConnectionTree() {
        this(null);
    }

    /**
     * Creates a new notice tree with the specified background color.
     *
     * @param backgroundColor the background color for the tree component
     */
    public ConnectionTree(Color backgroundColor) {
        renderer = new TreeRenderer(null);

        Icon icon = IconRegistry.getNodeIcon();
        if (icon != null) {
            UIManager.put(strings[4], icon);
        }

        initTree(backgroundColor);
    }

    /**
     * Creates a tree node with the given text and tooltip.
     *
     * @param text    the node text
     * @param tooltip the tooltip text
     * @return a new TreeNode instance, or null if the tooltip is null or empty
     */
    private TreeNode createNode(String text, String tooltip) {
        if (tooltip == null || tooltip.equals("")) {
            return null;
        }

        NodeLabel info = new NodeLabel(text, tooltip);
        info.setHeader(true);

        TreeNode node = new TreeNode(info);
        if (node != null) {
            node.setHighlighted(false);
        }

        return node;
    }

    /**
     * Initializes the tree structure and appearance.
     *
     * @param backgroundColor the background color (can be null for default)
     */
    private void initTree(Color backgroundColor) {
        // Create root node
        rootNode = createNode(
                strings[3],
                strings[0]);
        treeModel = new DefaultTreeModel(rootNode);

        // Create tree
        tree = new JTree(treeModel);

        if (backgroundColor != null) {
            tree.setBackground(backgroundColor);
        }

        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        tree.setScrollsOnExpand(true);

        tree.putClientProperty(strings[2], strings[1]);

        // Hide root node
        tree.setRootVisible(false);
        tree.setShowsRootHandles(false);

        // Set custom cell renderer
        if (renderer != null) {
            tree.setCellRenderer(renderer);
        }

        // Make tree non-editable
        tree.setEditable(false);

        // Enable tooltip manager for the tree
        ToolTipManager tooltipManager = ToolTipManager.sharedInstance();
        if (tooltipManager != null) {
            tooltipManager.registerComponent(tree);
        }

        treeModel.reload();
    }

    /**
     * Gets the tree component for display in the UI.
     *
     * @return the JTree component
     */
    public JTree getTree() {
        return tree;
    }

    /**
     * Finds the index of the first child that the target compares equal to or above.
     *
     * @param parent the parent node to search in
     * @param target the target node
     * @return the index of the matching child, or child count if there is none
     */
    public int indexOfChild(TreeNode parent, ItemNode target) {
        int updateFlag = updateCount;
        int childCount = parent.getChildCount();
        int i = 0;

        int result;
        while (true) {
            if (i < childCount) {
                result = target.compareNode(parent.getChildNode(i));
                if (updateFlag != 0) {
                    break;
                }

                if (result >= 0) {
                    result = i;
                    break;
                }

                ++i;
                if (updateFlag == 0) {
                    continue;
                }
            }

            result = childCount;
            break;
        }

        return result;
    }

    /**
     * Inserts a session node with one detail node into the tree.
     * If the session node already exists, the detail node is added to it;
     * an existing matching detail node is replaced when the new node has a
     * larger frame number.
     *
     * @param sessionNode the parent session node
     * @param detailNode  the detail node
     */
    public void insertNode(ItemNode sessionNode, ItemNode detailNode) {
        int updateFlag = updateCount;

        if (rootNode != null && sessionNode != null && detailNode != null) {
            // Find the session node
            int index = indexOfChild(rootNode, sessionNode);
            TreeNode sessionTreeNode = rootNode.getChildNode(index);

            if (sessionTreeNode != null && 0 == sessionNode.compareNode(sessionTreeNode)) {
                // Find the detail node
                index = indexOfChild(sessionTreeNode, detailNode);
                TreeNode detailTreeNode = sessionTreeNode.getChildNode(index);

                if (detailTreeNode != null
                        && detailTreeNode instanceof ItemNode
                        && 0 == detailNode.compareNode(detailTreeNode)) {
                    ItemNode existingItemNode = (ItemNode) detailTreeNode;

                    // Replace with newer frame data
                    if (detailNode.getFrameNumber() > existingItemNode.getFrameNumber()) {
                        treeModel.removeNodeFromParent(existingItemNode);
                        sessionTreeNode.insertChild(treeModel, detailNode, index);
                    }

                    if (updateFlag == 0) {
                        return;
                    }
                }

                // Add new detail node
                sessionTreeNode.insertChild(treeModel, detailNode, index);
                if (updateFlag == 0) {
                    return;
                }
            }

            // Add new session node with its detail node
            rootNode.insertChild(treeModel, sessionNode, index);
            sessionNode.insertChild(treeModel, detailNode, 0);
            return;
        }
    }

    /**
     * Clears all nodes from the tree and creates a new root.
     */
    public void reset() {
        int updateFlag = updateCount;
        rootNode.removeAllChildren();
        tree.setModel(null);
        treeModel = null;
        rootNode = null;
        rootNode = createNode(strings[3], strings[0]);
        treeModel = new DefaultTreeModel(rootNode);
        tree.setModel(treeModel);

        if (Settings.toggled) {
            ++updateFlag;
            updateCount = updateFlag;
        }

    }

    /**
     * Reverses the XOR obfuscation applied to the string constants.
     */
    private static String decode(String value) {
        char[] data = value.toCharArray();
        for (int j = 0; j < data.length; j++) {
            int k;
            switch (j % 5) {
                case 0:
                    k = 105;
                    break;
                case 1:
                    k = 75;
                    break;
                case 2:
                    k = 65;
                    break;
                case 3:
                    k = 115;
                    break;
                default:
                    k = 85;
            }
            data[j] = (char) (data[j] ^ k);
        }
        return new String(data).intern();
    }

    static {
        String[] table = new String[5];
        table[0] = decode("");
        table[1] = decode("");
        table[2] = decode("");
        table[3] = decode("");
        table[4] = decode("");
        strings = table;
    }
}
