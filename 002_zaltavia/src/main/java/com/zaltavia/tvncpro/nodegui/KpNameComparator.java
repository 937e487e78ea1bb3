/*
 * Comparator that orders TreeNode objects case-insensitively by the display name TreeController
 * gives each node, treating a null name as empty.
 */
package com.zaltavia.tvncpro.nodegui;

import java.util.Comparator;

class KpNameComparator implements Comparator {

    final TreeController owner;

    KpNameComparator(TreeController owner) {
        this.owner = owner;
    }

    public int compare(Object oa, Object ob) {
        try {
            TreeNode ka = (TreeNode) oa;
            TreeNode kb = (TreeNode) ob;
            String as = TreeController.displayName(owner, ka);
            String bs = TreeController.displayName(owner, kb);
            if (as == null || as.length() < 1) {
                as = "";
            }
            if (bs == null || bs.length() < 1) {
                bs = "";
            }
            return as.compareToIgnoreCase(bs);
        } catch (ClassCastException e) {
        } catch (NullPointerException e) {
        }
        // Example: names "beta" and "Alpha" compare positive; a ClassCastException or
        // NullPointerException lands here with -1, whichever argument came first.
        return -1;
    }
}
//
// end of class KpNameComparator
//
