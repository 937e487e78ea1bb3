/*
 * Orders BaseDialog2 objects by name, ignoring case. A null name compares as an empty string, so
 * it sorts before any non-empty name, and a non-BaseDialog2 or null argument makes compare return
 * -1.
 */
package com.zaltavia.tvncpro.nodegui;

import java.util.Comparator;

/**
 * Lexicographic ignore-case comparison of the getName() methods of 2 BaseDialog2 objects.
 */

final class NameComparator implements Comparator {
  public int compare(Object a, Object b) {
    try { String aName = ((BaseDialog2) a).getName();
    String bName = ((BaseDialog2) b).getName();
    if (aName == null) aName = "";
    if (bName == null) bName = "";
    return aName.compareToIgnoreCase(bName); }
    catch (ClassCastException e) { return -1; }
    catch (NullPointerException e) { return -1; }
  }
}
