/*
 * Orders tree nodes case-insensitively by a text key made of the port of the node's NodeState
 * followed by its display text, with port 443 counted as 81.
 */
package com.zaltavia.tvncpro.nodegui;

import java.util.Comparator;

final class NodeComparator implements Comparator {
    NodeComparator() {
    }

    @Override
    public int compare(Object a, Object b) {
        try {
            TreeNode ca = (TreeNode) a;
            TreeNode cb = (TreeNode) b;
            String sa = ca.toString();
            String sb = cb.toString();
            if (sa == null) {
                sa = "";
            }
            if (sb == null) {
                sb = "";
            }
            NodeState ca2 = (NodeState) ca.getConfig();
            NodeState cb2 = (NodeState) cb.getConfig();
            int i1 = ca2.getPort();
            int i2 = cb2.getPort();
            // Keys compare as text, not numbers: port 8080 gives "8080..." and sorts before
            // "81...", where a 443 node now sits.
            if (i1 == 443) {
                i1 = 81;
            }
            if (i2 == 443) {
                i2 = 81;
            }
            return (i1 + sa).compareToIgnoreCase(i2 + sb);
        } catch (ClassCastException e) {
            return -1;
        } catch (NullPointerException e2) {
            return -1;
        }
    }
}
