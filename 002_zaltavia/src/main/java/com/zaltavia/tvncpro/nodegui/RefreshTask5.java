/*
 * Runnable that calls refresh on the instance returned by AbstractItemFilter.getShared().
 */
package com.zaltavia.tvncpro.nodegui;

class RefreshTask5 implements Runnable
{
	final AbstractItemFilter owner;

	RefreshTask5( AbstractItemFilter owner )
	{
		this.owner = owner;
	}

	public void run()
	{
		AbstractItemFilter.getShared().refresh();
	}
}
