/*
 * Orders TreeNode objects by the name of their item in descending, case-sensitive String order, so
 * names "a" and "b" put "b" first. The name is the label for a ProfileItem, the local label for a
 * LocalNodeState, and getName otherwise.
 */
package com.zaltavia.tvncpro.nodegui;

import java.util.Comparator;

final class NameDescComparator implements Comparator
{
  @Override
  public int compare(Object XbobA, Object XbobB)
  {
    try
    {
      String nameA = null;
      String nameB = null;
      NodeState itemA = ((TreeNode) XbobA).getItem();
      NodeState itemB = ((TreeNode) XbobB).getItem();

      // ProfileItem is tested before LocalNodeState, so an item of both types uses its plain
      // label.
      if(itemA instanceof ProfileItem)
        nameA = ((ProfileItem) itemA).getLabel();
      else if(itemA instanceof LocalNodeState)
        nameA = ((LocalNodeState) itemA).getLocalLabel();
      else
        nameA =  itemA.getName();

      if(itemB instanceof ProfileItem)
        nameB = ((ProfileItem) itemB).getLabel();
      else if(itemB instanceof LocalNodeState)
        nameB = ((LocalNodeState) itemB).getLocalLabel();
      else
        nameB =  itemB.getName();

      // Null names count as empty, the smallest string, so they sort last.
      if(nameA == null)
        nameA = "";

      if(nameB == null)
        nameB = "";

      return nameB.compareTo(nameA);    // Descending order.
    }
    catch(ClassCastException XcCce00)
    {
      // A non-TreeNode argument, or a null node or item, compares as smaller.
      return -1;
    }
    catch(NullPointerException XcNp00)
    {
      return -1;
    }
  }
}
