package com.zaltavia.tvncpro.nodegui;

import java.util.Comparator;

class KeyComparator2 implements Comparator
{
    final TreeNode owner;

    KeyComparator2(TreeNode gconnection)
    {
        owner = gconnection;
    }

    @Override
    public int compare(Object first, Object second)
    {
        try
        {
            return owner.indexOf((TreeNode) first) - owner.indexOf((TreeNode) second);
        } catch(ClassCastException ex)
        {
            return -1;
        } catch(NullPointerException ex)
        {
            return -1;
        }
    }
}
