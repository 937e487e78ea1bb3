/*
 * Adapter that exposes an options object's verbose flag as an on/off activity control, reading and
 * writing the flag directly.
 */
package com.zaltavia.tvncpro.nodegui;

class ToggleAdapter implements ActivityControl {
   final Options owner;

   ToggleAdapter(Options owner) {
      this.owner = owner;
   }

   public boolean isActive() {
      return this.owner.isVerbose();
   }

   public void setActive(boolean active) {
      this.owner.setVerbose(active);
   }
}
