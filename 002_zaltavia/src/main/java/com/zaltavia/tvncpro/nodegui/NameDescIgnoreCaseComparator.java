package com.zaltavia.tvncpro.nodegui;

import java.util.Comparator;

final class NameDescIgnoreCaseComparator implements Comparator
{
  @Override
  public int compare(Object XbobA, Object XbobB)
  {
    try
    {
      String nameA = null;
      String nameB = null;
      BaseItem itemA = ((Profile) XbobA).getItem();
      BaseItem itemB = ((Profile) XbobB).getItem();

      if(itemA instanceof PlaceholderNode)
        nameA = ((PlaceholderNode) itemA).getLabel();
      else if(itemA instanceof LocalNodeState)
        nameA = ((LocalNodeState) itemA).getDisplayName();
      else
        nameA =  itemA.getName();

      if(itemB instanceof PlaceholderNode)
        nameB = ((PlaceholderNode) itemB).getLabel();
      else if(itemB instanceof LocalNodeState)
        nameB = ((LocalNodeState) itemB).getDisplayName();
      else
        nameB =  itemB.getName();

      if(nameA == null)
        nameA = "";

      if(nameB == null)
        nameB = "";

      return nameB.compareToIgnoreCase(nameA);    // Descending order.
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
