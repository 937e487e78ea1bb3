package com.zaltavia.tvncpro.listeners;

import com.zaltavia.tvncpro.nodegui.DurationTreeNode;
import com.zaltavia.tvncpro.nodegui.ErrorTypeB;
import com.zaltavia.tvncpro.nodegui.NodeIcons;
import com.zaltavia.tvncpro.nodegui.NodeRenderer;
import com.zaltavia.tvncpro.nodegui.TreeNode;

import java.awt.Color;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

public final class NodeTree {

	private static final boolean enabled = false;
	private JTree tree;
	private TreeNode root = null;
	private DefaultTreeModel model = null;
	private NodeRenderer renderer = null;
	public static int busy;

	private static final String[] keys;

	static {
		// Decode the string constants.
		String[] arr = new String[5];
		String[] out = arr;
		int idx = 0;
		String arg0 = "Tree.leafIcon";
		int round = -1;
		strings: while (true) {
			int mod = round;
			char[] arr2 = arg0.toCharArray();
			int len = arr2.length;
			boolean loop = (len > 1);
			int i = 0;
			while (true) {
				if (!loop) {
					int k = i;
					for (;;) {
						char c = arr2[k];
						int mask;
						switch (i++ % 5) {
							case 0:
								mask = 66;
								break;
							case 1:
								mask = 45;
								break;
							case 2:
								mask = 8;
								break;
							case 3:
								mask = 67;
								break;
							default:
								mask = 18;
								break;
						}
						arr2[k] = (char) (c ^ mask);
						if (len != 0) {
							break;
						}
						k = len;
					}
					loop = true;
					continue;
				}
				if (len <= i) {
					break;
				}
				loop = false;
			}
			switch (mod) {
				case 0:
					out[idx++] = arg0.intern();
					out = arr;
					idx = 2;
					arg0 = "Incoming sessions";
					round = 1;
					break;
				case 1:
					out[idx++] = arg0.intern();
					out = arr;
					idx = 3;
					arg0 = "JTree.lineStyle";
					round = 2;
					break;
				case 2:
					out[idx++] = arg0.intern();
					out = arr;
					idx = 4;
					arg0 = "Angled";
					round = 3;
					break;
				case 3:
					out[idx++] = arg0.intern();
					break strings;
				default:
					out[idx++] = arg0.intern();
					out = arr;
					idx = 1;
					arg0 = "Sessions";
					round = 0;
			}
		}
		keys = arr;
	}

	public NodeTree(Color bg) {
		renderer = new NodeRenderer(null);
		Icon icon = NodeIcons.getTreeIcon();
		if (null != icon) {
			UIManager.put(keys[0], icon);
		}
		setup(bg);
	}

	public NodeTree() {
		this(null);
	}

	private TreeNode createNode(String cap1, String cap2) {
		if (null != cap2 && !cap2.equals("")) {
			ErrorTypeB cap = new ErrorTypeB(cap1, cap2);
			cap.setHidden(true);
			TreeNode node = new TreeNode(cap);
			if (null != node)
				node.setActive(false);
			return node;
		}
		return null;
	}

	private void setup(Color bg) {
		root = createNode(keys[1], keys[2]);
		model = new DefaultTreeModel(root);
		tree = new JTree(model);
		if (null != bg)
			tree.setBackground(bg);
		TreeSelectionModel sel = tree.getSelectionModel();
		sel.setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		tree.setScrollsOnExpand(true);
		tree.putClientProperty(keys[3], keys[4]);
		tree.setRootVisible(false);
		tree.setShowsRootHandles(false);
		if (null != renderer)
			tree.setCellRenderer(renderer);
		tree.setEditable(false);
		ToolTipManager sharedInstance = ToolTipManager.sharedInstance();
		if (null != sharedInstance)
			sharedInstance.registerComponent(tree);
		model.reload();
	}

	public JTree getTree() {
		return tree;
	}

	public int findInsertIndex(TreeNode self, DurationTreeNode node) {
		boolean reverse = NodeTree.busy != 0;
		int i = 0;
		int count = self.getChildCount();
		while (i < count) {
			TreeNode vec = self.childAt(i);
			int n = node.compareTo(vec);
			if (reverse)
				return n;
			if (n >= 0)
				return i;
			i++;
		}
		return count;
	}

	public void insert(DurationTreeNode omni, DurationTreeNode node) {
		boolean reverse = NodeTree.busy != 0;
		if (null == root || null == omni || null == node)
			return;
		int index = findInsertIndex(this.root, omni);
		TreeNode vec = this.root.childAt(index);
		if (null != vec && 0 == omni.compareTo(vec)) {
			index = findInsertIndex(vec, node);
			TreeNode item = vec.childAt(index);
			if (null != item && item instanceof DurationTreeNode
					&& 0 == node.compareTo(item)) {
				DurationTreeNode existing = ((DurationTreeNode) item);
				int oldInfo = existing.getSeconds();
				int newInfo = node.getSeconds();
				if (newInfo > oldInfo) {
					model.removeNodeFromParent(existing);
					vec.insertChild(model, node, index);
				}
				if (!reverse)
					return;
			}
			vec.insertChild(model, node, index);
			if (!reverse)
				return;
		}
		this.root.insertChild(model, omni, index);
		omni.insertChild(model, node, 0);
		return;
	}

	public void reset() {
		this.root.removeAllChildren();
		this.tree.setModel(null);
		this.model = null;
		this.root = null;
		this.root = createNode(keys[1], keys[2]);
		this.model = new DefaultTreeModel(this.root);
		this.tree.setModel(this.model);
	}

}
