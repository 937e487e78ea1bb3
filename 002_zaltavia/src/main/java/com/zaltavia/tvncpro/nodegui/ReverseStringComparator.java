/*
 * Orders TreeNode objects by their toString text, descending and case-sensitive. Null text counts
 * as empty, and a non-TreeNode or null argument yields -1.
 */
package com.zaltavia.tvncpro.nodegui;

import java.util.Comparator;

class ReverseStringComparator implements Comparator {
    final TreeController owner;

    ReverseStringComparator(TreeController owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Object o1, Object o2) {
        try {
            String s1 = ((TreeNode) o1).toString();
            String s2 = ((TreeNode) o2).toString();

            if (s1 == null)
                s1 = "";
            if (s2 == null)
                s2 = "";
            // Swapping the operands reverses the order: "a" against "b" gives a positive result,
            // so "b" sorts first.
            return s2.compareTo(s1);
        } catch (ClassCastException cce) {
            return -1;
        } catch (NullPointerException npe) {
            return -1;
        }
    }

}
