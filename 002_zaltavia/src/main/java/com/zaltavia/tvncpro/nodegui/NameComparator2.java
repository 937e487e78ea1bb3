/*
 * Comparator that orders TreeNode objects by their details' name in descending order and treats a
 * null name as the empty string.
 */
package com.zaltavia.tvncpro.nodegui;

import java.util.Comparator;

/**
 * Sorts tree nodes by name in descending order.
 */

final class NameComparator2
   implements Comparator
{
   public int compare( Object first, Object second )
   {
		String f = null;
		String s = null;
      try {
				f = ((TreeNode) first).getDetails().getName();
				s = ((TreeNode) second ).getDetails().getName();
			if (f == null)
				f = "";
			if (s == null)
				s = "";
			// The arguments are swapped to reverse the natural order: for names "b" and "a",
			// "a".compareTo("b") is negative, so "b" sorts first.
			return s.compareTo( f );
      }
      catch (ClassCastException cce) {
			// A non-TreeNode argument, or a null node or details object, yields -1.
			return -1;
      }
      catch (NullPointerException npe) {
         return -1;
      }
   }
}
