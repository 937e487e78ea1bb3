/*
 * Orders TreeNode objects by ascending item time, then by ascending sequence when times are equal;
 * times 7 and 7 with sequences 4 and 2 return 2, putting the second node first. Cast or null
 * failures return -1.
 */
package com.zaltavia.tvncpro.nodegui;

import java.util.Comparator;

final class TimeAscComparator implements Comparator
{
  @Override
  public int compare(Object XbobA, Object XbobB)
  {
    try
    {
      NodeState itemA = ((TreeNode) XbobA).getItem();
      NodeState itemB = ((TreeNode) XbobB).getItem();

      long timeA = itemA.getTime();
      long timeB = itemB.getTime();

      if(timeA > timeB)
        return 1;
      if(timeA < timeB)
        return -1;

      // Times are equal, compare by sequence.
      return itemA.getSequence() - itemB.getSequence();
    }
    catch(ClassCastException XcCce00)
    {
      return -1;
    }
    catch(NullPointerException XcNp00)
    {
      return -1;
    }
  }
}
