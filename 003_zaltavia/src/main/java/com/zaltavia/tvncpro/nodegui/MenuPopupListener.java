/*
 * Popup listener that refreshes a node menu's items each time its popup is about to appear; hiding
 * and cancelling are ignored.
 */
package com.zaltavia.tvncpro.nodegui;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

final class MenuPopupListener implements PopupMenuListener {
   final NodeMenu menu;

   private MenuPopupListener(NodeMenu menu) {
      this.menu = menu;
   }

   public void popupMenuWillBecomeVisible(PopupMenuEvent event) {
      NodeMenu.refreshItems(this.menu);
   }

   public void popupMenuWillBecomeInvisible(PopupMenuEvent event) {
   }

   public void popupMenuCanceled(PopupMenuEvent event) {
   }

   /**
    * Package-visible constructor for callers outside this class; it forwards only the menu to the
    * private constructor.
    */
   MenuPopupListener(NodeMenu menu, NodeMenuAccess access) {
      this(menu);
   }
}
