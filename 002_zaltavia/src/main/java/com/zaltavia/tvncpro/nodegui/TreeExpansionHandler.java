package com.zaltavia.tvncpro.nodegui;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.TreePath;

class TreeExpansionHandler implements TreeExpansionListener
{
	private static final String[] labels;
	final TreeController tree;
    
    TreeExpansionHandler(final TreeController tree) {
        super();
        this.tree = tree;
    }
    
    @Override
	public void treeCollapsed(final TreeExpansionEvent treeExpansionEvent) {
        final TreePath path = treeExpansionEvent.getPath();
        final String s = (path == null) ? null : TreeExpansionHandler.labels[1];
        if (path != null) {
            TreeController.nodeToggled(this.tree, (TreeNode)path.getLastPathComponent());
        }
        else if (ErrorReporter.flowState != 0) {
            final TreeNode treeNode = (TreeNode)path.getLastPathComponent();
            TreeController.nodeToggled(this.tree, treeNode);
        }
        DebugLog.log(s);
    }
    
    @Override
	public void treeExpanded(final TreeExpansionEvent treeExpansionEvent) {
        final TreePath path = treeExpansionEvent.getPath();
        final String s = (path == null) ? null : TreeExpansionHandler.labels[0];
        if (path != null) {
            TreeController.nodeToggled(this.tree, (TreeNode)path.getLastPathComponent());
        }
        else if (ErrorReporter.flowState != 0) {
            final TreeNode treeNode = (TreeNode)path.getLastPathComponent();
            TreeController.nodeToggled(this.tree, treeNode);
        }
        DebugLog.log(s);
    }

    static {
        final String[] array = new String[2];
        array[0] = "Node expanded";
        array[1] = "Node collapsed";
        labels = array;
    }

    // Decodes an XOR-obfuscated label
    private static String decode(final String s) {
        final char[] array = s.toCharArray();
        int index = 0;
        do {
            int key;
            switch (index % 5) {
                case 0: {
                    key = 43;
                    break;
                }
                case 1: {
                    key = 33;
                    break;
                }
                case 2: {
                    key = 78;
                    break;
                }
                case 3: {
                    key = 67;
                    break;
                }
                default: {
                    key = 1;
                    break;
                }
            }
            array[index] = (char)(array[index] ^ key);
            ++index;
        } while (index < array.length);
        return new String(array).intern();
    }
}
