/*
 * Orders TreeNode objects by their info name, ignoring case, with a null name treated as empty; a
 * non-TreeNode, a null node or a null info yields -1.
 */
package com.zaltavia.tvncpro.nodegui;

import java.util.Comparator;

final class CaseInsensitiveNameComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        try {
            String n1 = ((TreeNode) o1).getInfo().getName();
            String n2 = ((TreeNode) o2).getInfo().getName();

            // Example: names null and "abc" compare as "" against "abc", giving a negative result.
            if (n1 == null)
                n1 = "";
            if (n2 == null)
                n2 = "";
            return n1.compareToIgnoreCase(n2);
        } catch (ClassCastException cce) {
            return -1;
        } catch (NullPointerException npe) {
            return -1;
        }
    }
}
