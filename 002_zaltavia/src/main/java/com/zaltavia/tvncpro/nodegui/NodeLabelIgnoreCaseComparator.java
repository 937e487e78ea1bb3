package com.zaltavia.tvncpro.nodegui;

import java.util.Comparator;

final class NodeLabelIgnoreCaseComparator implements Comparator
{
    @Override
    public final int compare(final Object o, final Object o2) {
        try {
            String s = null;
            String s2 = null;
            final NodeState state = ((TreeNode)o).getState();
            final NodeState otherState = ((TreeNode)o2).getState();
            if (state instanceof ProfileItem) {
                s = ((ProfileItem)state).getSecondaryName();
            }
            else if (state instanceof LocalNodeState) {
                s = ((LocalNodeState)state).getLocalLabel();
            }
            else {
                s = state.getLabel();
            }
            if (otherState instanceof ProfileItem) {
                s2 = ((ProfileItem)otherState).getSecondaryName();
            }
            else if (otherState instanceof LocalNodeState) {
                s2 = ((LocalNodeState)otherState).getLocalLabel();
            }
            else {
                s2 = otherState.getLabel();
            }
            if (s == null) {
                s = "";
            }
            if (s2 == null) {
                s2 = "";
            }
            return s.compareToIgnoreCase(s2);
        }
        catch (ClassCastException ex) {
            return -1;
        }
        catch (NullPointerException ex2) {
            return -1;
        }
    }
}
