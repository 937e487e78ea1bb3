/*
 * Orders tree nodes by their TreeController titles ascending without regard to case, treating a
 * null title as empty and returning -1 when a cast or null access fails.
 */
package com.zaltavia.tvncpro.nodegui;

import java.util.Comparator;

class TitleIgnoreCaseComparator implements Comparator {
    TitleIgnoreCaseComparator(TreeController owner) {
        this.store = owner;
    }

    @Override
    public int compare(Object o1, Object o2) {
        try {
            String title1 = TreeController.titleOf(store, (TreeNode) o1);
            String title2 = TreeController.titleOf(store, (TreeNode) o2);
            if (title1 == null) {
                title1 = "";
            }
            if (title2 == null) {
                title2 = "";
            }
            // Example: apple against Banana is negative here, whereas case-sensitive compareTo is
            // positive because 'a' follows 'B'.
            return title1.compareToIgnoreCase(title2);
        } catch (ClassCastException cast) {
            return 0 - 1;
        } catch (NullPointerException npe) {
            return 0 - 1;
        }
    }

    final TreeController store;
}
