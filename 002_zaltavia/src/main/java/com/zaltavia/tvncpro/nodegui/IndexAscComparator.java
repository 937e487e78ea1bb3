/*
 * Orders Profile objects by ascending item index, returned as the difference of the two indexes; a
 * failed cast or a null returns -1.
 */
package com.zaltavia.tvncpro.nodegui;

import java.util.Comparator;

final class IndexAscComparator implements Comparator
{
  @Override
  public int compare(Object p1, Object p2)
  {
    try
    {
      return ((Profile) p1).getItem().getIndex() - ((Profile) p2).getItem().getIndex();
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
