/*
 * Comparator that stores a column index, a sort direction and a null-placement flag. It hands each
 * comparison to TreeNode.compareEntries together with its owning node, so one node can create
 * comparators with different orderings.
 */
package com.zaltavia.tvncpro.nodegui;

import java.util.Comparator;

class SortComparator implements Comparator<Object> {
   final int sortIndex;
   final boolean ascending;
   final boolean nullsFirst;
   final TreeNode owner;

   SortComparator(TreeNode owner, int sortIndex, boolean ascending, boolean nullsFirst) {
      this.owner = owner;
      this.sortIndex = sortIndex;
      this.ascending = ascending;
      this.nullsFirst = nullsFirst;
   }

   public int compare(Object first, Object second) {
      TreeNode info = this.owner;
      int index = this.sortIndex;
      boolean ascendingOrder = this.ascending;
      boolean nullsFirstOrder = this.nullsFirst;
      return TreeNode.compareEntries(info, first, second, index, ascendingOrder, nullsFirstOrder);
   }
}
