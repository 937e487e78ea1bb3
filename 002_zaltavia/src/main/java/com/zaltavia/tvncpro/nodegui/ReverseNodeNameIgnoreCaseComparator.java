package com.zaltavia.tvncpro.nodegui;

import java.util.Comparator;

final class ReverseNodeNameIgnoreCaseComparator implements Comparator
{
	@Override
	public final int compare(final Object o, final Object o2) {
        try {
            String s = ((TreeNode)o).getState().getName();
            String s2 = ((TreeNode)o2).getState().getName();
            if (s == null) {
                s = "";
            }
            if (s2 == null) {
                s2 = "";
            }
            return s2.compareToIgnoreCase(s);
        }
        catch (ClassCastException ex) {
            return -1;
        }
        catch (NullPointerException ex2) {
            return -1;
        }
    }
}
