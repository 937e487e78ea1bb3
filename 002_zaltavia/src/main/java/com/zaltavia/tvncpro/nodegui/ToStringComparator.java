/*
 * Orders tree nodes by their own toString text rather than a controller title, ascending and
 * case-sensitively, with a null string counting as empty.
 */
package com.zaltavia.tvncpro.nodegui;

import java.util.Comparator;

class ToStringComparator implements Comparator {
    ToStringComparator(TreeController owner) {
        this.store = owner;
    }

    @Override
    public int compare(Object o1, Object o2) {
        try {
            String title1 = ((TreeNode) o1).toString();
            String title2 = ((TreeNode) o2).toString();
            if (title1 == null) {
                title1 = "";
            }
            if (title2 == null) {
                title2 = "";
            }
            return title1.compareTo(title2);
        } catch (ClassCastException cast) {
            // A null node makes toString throw, and this returns -1, as does a non-TreeNode
            // argument.
            return 0 - 1;
        } catch (NullPointerException npe) {
            return 0 - 1;
        }
    }

    final TreeController store;
}
