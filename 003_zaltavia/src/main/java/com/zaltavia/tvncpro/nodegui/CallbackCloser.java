/*
 * Action handler that ignores its three arguments, clears the owning tree node's request handle
 * when an owner is present, and always reports success.
 */
package com.zaltavia.tvncpro.nodegui;

final class CallbackCloser implements ActionHandler {
   final TreeNode owner;

   CallbackCloser(TreeNode owner) {
      this.owner = owner;
   }

   public boolean handle(Object first, Object second, Object third) {
      if(this.owner != null) {
         this.owner.setRequestHandle((RequestHandle)null);
      }

      return true;
   }
}
