/*
 * Comparator that orders TreeNode objects by name, case-insensitively and in reverse alphabetical
 * order.
 */
package com.zaltavia.tvncpro.nodegui;

import java.util.Comparator;

final class DescendingNameComparator implements Comparator {
    DescendingNameComparator() {
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        try {
            TreeNode lhsItem = (TreeNode) lhs;
            TreeNode rhsItem = (TreeNode) rhs;
            String lhsName = lhsItem.getInfo().getName();
            String rhsName = rhsItem.getInfo().getName();
            // Null names are treated as empty strings, so they sort after every non-empty name.
            String left = (lhsName != null) ? lhsName : "";
            String right = (rhsName != null) ? rhsName : "";
            // Swapped operands give descending order: for names "b" and "a" this returns
            // "a".compareToIgnoreCase("b"), a negative value, so "b" comes first.
            return right.compareToIgnoreCase(left);
        } catch (ClassCastException ex) {
            return -1;
        } catch (NullPointerException ex) {
            return -1;
        }
    }
}
