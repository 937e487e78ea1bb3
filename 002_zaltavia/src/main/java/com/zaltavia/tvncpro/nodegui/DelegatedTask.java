/*
 * Runnable that, when run, forwards its owner, node and controller to
 * NodeActionHandler.handleNode, in the order they were given to the constructor.
 */
package com.zaltavia.tvncpro.nodegui;

class DelegatedTask implements Runnable
{
	final TreeNode node;
	final TreeController session;
	final NodeActionHandler owner;

	DelegatedTask( NodeActionHandler owner, TreeNode node, TreeController session )
	{
		this.owner = owner;
		this.node = node;
		this.session = session;
	}

	public void run()
	{
		NodeActionHandler.handleNode( owner, node, session );
	}
}
