/*
 * Refreshes a node-list popup menu's items just before each appearance, and closing or cancelling
 * does nothing. The package constructor delegates to the private one and does not read its second
 * argument.
 */
package com.zaltavia.tvncpro.nodegui;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class SecondaryPopupListener implements PopupMenuListener {
  final NodeListPopupMenu menu;

  private SecondaryPopupListener(NodeListPopupMenu menu) {
    this.menu = menu;
  }

  public void popupMenuWillBecomeVisible(PopupMenuEvent ev) {
    NodeListPopupMenu.updateMenuItems(this.menu);
  }

  public void popupMenuWillBecomeInvisible(PopupMenuEvent ev) {
  }

  public void popupMenuCanceled(PopupMenuEvent ev) {
  }

  SecondaryPopupListener(NodeListPopupMenu menu, AccessTag tag) {
    this(menu);
  }
}
