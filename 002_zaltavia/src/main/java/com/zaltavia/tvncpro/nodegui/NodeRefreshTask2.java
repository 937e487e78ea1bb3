/*
 * Runnable, queued on the event thread by NodeHighlighter, that resets a node and then refreshes
 * it with both flags false, silently dropping a NullPointerException.
 */
package com.zaltavia.tvncpro.nodegui;

final class NodeRefreshTask2 implements Runnable
{
    final TreeController tree;
    final TreeNode node;

    NodeRefreshTask2(TreeController _tree, TreeNode _node)
    {
        tree = _tree;
        node = _node;
    }

    @Override
    public void run()
    {
        try
        {
            tree.resetNode(node);
            tree.refreshNode(node, false, false);
        }
        catch (NullPointerException e)
        {
        }
    }
}
