/*
 * Runnable that holds a panel, a button and a path, and when run passes them to
 * ItemPanel.updateItem, so the update can be queued for another thread.
 */
package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.widget.ArmButton;

class ItemRunnable implements Runnable {
   final ArmButton item;
   final String path;
   final ItemPanel owner;

   ItemRunnable(ItemPanel owner, ArmButton item, String path) {
      this.owner = owner;
      this.item = item;
      this.path = path;
   }

   public void run() {
      ItemPanel panel = this.owner;
      ArmButton button = this.item;
      String itemPath = this.path;
      ItemPanel.updateItem(panel, button, itemPath);
   }
}
