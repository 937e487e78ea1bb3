package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

/**
 * Runs the action of the node menu item that was chosen, on the menu's node.
 */
class MenuActionHandler implements ActionListener {

    static final String RENAME_PROMPT = "New name:";

    final TreeNodePopupMenu menu;

    private MenuActionHandler(TreeNodePopupMenu menu) {
        this.menu = menu;
    }

    MenuActionHandler(TreeNodePopupMenu menu, UnusedMarker marker) {
        this(menu);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e == null || !(e.getSource() instanceof JMenuItem)) {
            return;
        }
        JMenuItem item = (JMenuItem) e.getSource();
        TreeController tree = SessionRegistry.getTreeController();
        TreeNode node = TreeNodePopupMenu.selectedNodeOf(menu);
        if (!item.isEnabled() || tree == null || node == null) {
            return;
        }
        if (item == TreeNodePopupMenu.expandItemOf(menu) || item == TreeNodePopupMenu.collapseItemOf(menu)) {
            TreePath path = new TreePath(node.getPath());
            if (item == TreeNodePopupMenu.expandItemOf(menu)) {
                tree.getTree().expandPath(path);
            } else {
                tree.getTree().collapsePath(path);
            }
        } else if (item == TreeNodePopupMenu.item1Of(menu)) {
            NodeActions.runActionOnSelection();
        } else if (item == TreeNodePopupMenu.item2Of(menu)) {
            NodeSessionActions.runSessionActionOnSelection();
        } else if (item == TreeNodePopupMenu.item3Of(menu)) {
            NodeSessionActions.runSessionAction();
        } else if (item == TreeNodePopupMenu.item4Of(menu)) {
            NodeActions.runActionOnSession();
        } else if (item == TreeNodePopupMenu.runItemOf(menu)) {
            tree.getModel().nodeStructureChanged(node);
        } else if (item == TreeNodePopupMenu.renameItemOf(menu)) {
            if (CutMenuItem.getClipboard() == node) {
                CutMenuItem.setClipboard(null);
            }
            tree.removeNode(node);
        } else if (item == TreeNodePopupMenu.item5Of(menu)) {
            tree.moveNode(node, -1);
        } else if (item == TreeNodePopupMenu.item6Of(menu)) {
            tree.moveNode(node, 1);
        } else if (item == TreeNodePopupMenu.item7Of(menu)) {
            String name = JOptionPane.showInputDialog(TreeNodePopupMenu.frameOf(menu), RENAME_PROMPT, node.getName());
            if (name != null && name.trim().length() > 0) {
                node.getState().setName(name.trim());
                tree.nodeChanged(node);
            }
        } else if (item == TreeNodePopupMenu.cutItemOf(menu)) {
            CutMenuItem.setClipboard(node);
        } else if (item == TreeNodePopupMenu.pasteItemOf(menu)) {
            tree.pasteNode(CutMenuItem.getClipboard(), PasteMenuItem.targetGroup(node));
            CutMenuItem.setClipboard(null);
        }
    }
}
