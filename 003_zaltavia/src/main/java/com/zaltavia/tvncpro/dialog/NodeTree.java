/*
 * Builds a Swing tree over a DefaultTreeModel whose hidden root holds two levels: source items
 * directly below the root and destination items below each source. The constructor installs an
 * icon under a UIManager key and then calls initTree, which creates the root, model and JTree and
 * attaches the renderer. addNode uses findInsertIndex to find positions by compareNode and inserts
 * through the model so the view is notified. rebuild swaps in a fresh root and model. The static
 * pendingUpdates counter, raised by rebuild while ClientOptions.toggled is set, changes which
 * branches findInsertIndex and addNode take.
 */
package com.zaltavia.tvncpro.dialog;

import com.zaltavia.tvncpro.nodegui.Callback2;
import com.zaltavia.tvncpro.nodegui.ClientOptions;
import com.zaltavia.tvncpro.nodegui.DirectoryEntry;
import com.zaltavia.tvncpro.nodegui.IconRegistry;
import com.zaltavia.tvncpro.nodegui.TreeCellRenderer;
import com.zaltavia.tvncpro.nodegui.TreeItem;

import java.awt.Color;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

/**
 * This class builds and configures the hierarchical tree that lists the
 * messages of a session.
 */
public final class NodeTree
{
	private static final boolean DEBUG = false;

	private JTree tree = null;
	private Callback2 root = null;
	private DefaultTreeModel model = null;
	private TreeCellRenderer renderer = null;
	/**
	 * Shared by every NodeTree and read by WaitDialog; once it is nonzero it is never lowered
	 * here.
	 */
	public static int pendingUpdates = 0;

	// Encoded string constants.
	private static final String[] strings =
	{
		decode(""), decode(""), decode(""), decode(""),
			decode("")
	};

	// Decodes an encoded string constant.
	private static String decode(String text)
	{
		// XORs each character with a key that cycles through five values by position (index % 5),
		// so applying the same pass twice gives back the input.
		char[] chars = text.toCharArray();
		for (int index = 0; index < chars.length; index++)
		{
			int key;
			switch (index % 5)
			{
				case 0:
					key = 99;
					break;
				case 1:
					key = 62;
					break;
				case 2:
					key = 16;
					break;
				case 3:
					key = 12;
					break;
				default:
					key = 24;
					break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		// Interning makes equal decoded constants share one String instance.
		return new String(chars).intern();
	}

	public NodeTree(Color background)
	{
		super();
		// The renderer is created before initTree because initTree installs it only when it is
		// non-null.
		renderer = new TreeCellRenderer(null);
		Icon icon = IconRegistry.getNodeIcon();
		if (icon != null)
			UIManager.put(strings[0], icon);
		initTree(background);
	}

	public NodeTree()
	{
		this(null);
	}

	private Callback2 createNode(String item, String object)
	{
		// A null or empty second argument yields no node at all.
		if (object == null || object.equals(""))
			return null;

		DirectoryEntry entry = new DirectoryEntry(item, object);
		entry.setDirectory(true);
		Callback2 result = new Callback2(entry);
		if (result != null)
			result.setMarked(false);
		return result;
	}

	private void initTree(Color background)
	{
		root = createNode(strings[1], strings[2]);
		model = new DefaultTreeModel(root);
		tree = new JTree(model);
		if (background != null)
			tree.setBackground(background);
		tree.getSelectionModel().setSelectionMode(
				TreeSelectionModel.SINGLE_TREE_SELECTION);
		tree.setScrollsOnExpand(true);
		tree.putClientProperty(strings[3],
			strings[4]);
		// With the root hidden and no root handles, source items show as the top-level rows.
		tree.setRootVisible(false);
		tree.setShowsRootHandles(false);
		if (renderer != null)
			tree.setCellRenderer(renderer);
		tree.setEditable(false);
		// A JTree shows per-cell tooltips only when it is registered with the shared
		// ToolTipManager.
		ToolTipManager manager = ToolTipManager.sharedInstance();
		if (manager != null)
			manager.registerComponent(tree);
		model.reload();
	}

	public JTree getTree()
	{
		return tree;
	}

	/*
	 * Returns the index of the first child that the node compares at or above,
	 * or the child count when there is none.  Uses a linear search.
	 */
	public int findInsertIndex(Callback2 parent, TreeItem insertNode)
	{
		int updates = pendingUpdates;
		int insertIndex = parent.getChildCount();
		// Example: if the child comparisons are -1, -1, 0, the result is 2; if every comparison is
		// negative, the child count is kept and the node is appended.
		for (int idx = 0; idx < insertIndex; ++idx)
		{
			Callback2 oldParent = parent.getChildNode(idx);
			int comparison = insertNode.compareNode(oldParent);
			// While updates are pending, the raw comparison of the first child is returned instead
			// of an index.
			if (updates != 0)
				return comparison;
			if (comparison >= 0)
			{
				insertIndex = idx;
				break;
			}
		}
		return insertIndex;
	}

	/*
	 * Adds the destination item below its source item.  The source item is
	 * created when missing; a matching destination is replaced only by a
	 * newer one.
	 */
	public void addNode(TreeItem parentNode, TreeItem insertNode)
	{
		int updates = pendingUpdates;
		if (root == null || parentNode == null || insertNode == null)
			return;

		int itemIndex = findInsertIndex(root, parentNode);
		Callback2 currentNode = root.getChildNode(itemIndex);
		// A comparison of 0 means this source is already present, so the destination goes beneath
		// it.
		if (currentNode != null && 0 == parentNode.compareNode(currentNode))
		{
			itemIndex = findInsertIndex(currentNode, insertNode);
			Callback2 childNode = currentNode.getChildNode(itemIndex);
			if (childNode != null && childNode instanceof TreeItem
					&& 0 == insertNode.compareNode(childNode))
			{
				TreeItem currentInfo = (TreeItem) childNode;
				// The newer item replaces the old one only on a strictly greater timestamp; on
				// equal timestamps the existing node stays.
				if (insertNode.getTimestamp() > currentInfo.getTimestamp())
				{
					// Removing and inserting through the model fires the events that keep the
					// JTree in step.
					model.removeNodeFromParent(currentInfo);
					currentNode.insertChild(model, insertNode, itemIndex);
				}
				// With no pending updates the method ends here; otherwise it goes on to the later
				// insertions.
				if (updates == 0)
					return;
			}
			currentNode.insertChild(model, insertNode, itemIndex);
			if (updates == 0)
				return;
		}
		// A new source is placed at its sorted index among the root's children, and its
		// destination becomes its first child.
		root.insertChild(model, parentNode, itemIndex);
		parentNode.insertChild(model, insertNode, 0);
	}

	/**
	 * This method rebuilds the tree with a new, empty root node.
	 */
	public void rebuild()
	{
		root.removeAllChildren();
		// The model is detached from the tree before the root is replaced, so the tree never shows
		// the discarded nodes.
		tree.setModel(null);
		model = null;
		root = null;
		root = createNode(strings[1], strings[2]);
		model = new DefaultTreeModel(root);
		tree.setModel(model);
		// Each rebuild made while ClientOptions.toggled is set adds one to the shared counter.
		if (ClientOptions.toggled)
			++pendingUpdates;
	}
}
