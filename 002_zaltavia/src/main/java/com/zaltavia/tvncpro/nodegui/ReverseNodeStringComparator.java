package com.zaltavia.tvncpro.nodegui;

import java.util.Comparator;

final class ReverseNodeStringComparator implements Comparator
{
	@Override
	public final int compare(final Object o, final Object o2) {
        try {
            String string = ((TreeNode)o).toString();
            String string2 = ((TreeNode)o2).toString();
            if (string == null) {
                string = "";
            }
            if (string2 == null) {
                string2 = "";
            }
            return string2.compareTo(string);
        }
        catch (ClassCastException ex) {
            return -1;
        }
        catch (NullPointerException ex2) {
            return -1;
        }
    }
}
