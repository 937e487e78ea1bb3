/*
 * Runnable that registers the captured node with the captured TreeController when run, and does
 * nothing if the controller was null.
 */
package com.zaltavia.tvncpro.nodegui;

class DeferredCallTask implements Runnable
{
	final TreeController session;
	final TreeNode node;
	final NodeActionHandler owner;

	DeferredCallTask( NodeActionHandler owner, TreeController session, TreeNode node )
	{
		this.owner = owner;
		this.session = session;
		this.node = node;
	}

	public void run()
	{
		if (session != null)
			session.register( node );
	}
}
