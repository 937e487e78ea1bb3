package com.zaltavia.tvncpro.nodegui;

public interface NodeFilter
{
	boolean accept(final TreeNode node);
}
