package com.zaltavia.tvncpro.nodegui;

import java.util.Comparator;

/// Orders tree nodes by the name of their state, treating a missing name as empty.
final class NameComparator
implements Comparator {
    @Override
    public int compare(final Object o, final Object o2) {
        try {
            String s = ((TreeNode)o).getState().getName();
            String s2 = ((TreeNode)o2).getState().getName();
            if (s == null) {
                s = "";
            }
            if (s2 == null) {
                s2 = "";
            }
            return s.compareTo(s2);
        }
        catch (ClassCastException ex) {
            return -1;
        }
        catch (NullPointerException ex2) {
            return -1;
        }
    }
}
