/*
 * Orders Profile objects by descending item index by subtracting the first index from the second,
 * so indexes 2 and 5 give 3 and 5 sorts first; cast or null failures return -1.
 */
package com.zaltavia.tvncpro.nodegui;

import java.util.Comparator;

final class IndexDescComparator implements Comparator
{
  @Override
  public int compare(Object p1, Object p2)
  {
    try
    {
      int v1 = ((Profile) p1).getItem().getIndex();
      int v2 = ((Profile) p2).getItem().getIndex();
      return v2 - v1;     // Reverse to sort in descending order.
    }
    catch(ClassCastException Xcce00)
    {
      return -1;
    }
    catch(NullPointerException Xcnp00)
    {
      return -1;
    }
  }
}
