/*
 * Refreshes a tree-node popup menu's item states just before each appearance, and closing or
 * cancelling does nothing. The package constructor delegates to the private one and does not read
 * its second argument.
 */
package com.zaltavia.tvncpro.nodegui;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class DropdownPopupListener implements PopupMenuListener {
  final TreeNodePopupMenu menu;

  private DropdownPopupListener(TreeNodePopupMenu menu) {
    this.menu = menu;
  }

  public void popupMenuWillBecomeVisible(PopupMenuEvent ev) {
    TreeNodePopupMenu.updateItemStatesOf(this.menu);
  }

  public void popupMenuWillBecomeInvisible(PopupMenuEvent ev) {
  }

  public void popupMenuCanceled(PopupMenuEvent ev) {
  }

  DropdownPopupListener(TreeNodePopupMenu menu, UnusedMarker marker) {
    this(menu);
  }
}
