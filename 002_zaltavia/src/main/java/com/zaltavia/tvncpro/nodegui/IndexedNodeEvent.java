package com.zaltavia.tvncpro.nodegui;

import java.util.EventObject;

/**
 * The event class for tree node indices.
 * @see com.zaltavia.tvncpro.nodegui.IndexedNodeListener
 */

public class IndexedNodeEvent
	extends EventObject
{
	static final long serialVersionUID = -3685279209576565155L;

	private int index = 0;
	private TreeNode node = null;

	/**
	 * Default constructor.
	 * @param source the source for this type of event
	 * @param idx the index
	 * @param tn the associated tree node
	 */

	public IndexedNodeEvent( Object source, int idx, TreeNode tn )
	{
		super( source );
		index = idx;
		node = tn;
	}

	/**
	 * Returns the index.
	 * @return <code>int</code>
	 */

	public int getIndex()
	{
		return index;
	}

	/**
	 * Returns the associated node.
	 * @return the <code>TreeNode</code>
	 */

	public TreeNode getNode()
	{
		return node;
	}
}
