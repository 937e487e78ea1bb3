package com.zaltavia.tvncpro.nodegui;

class ToggleAdapter implements ActivityControl {
   final OptionsState owner;

   ToggleAdapter(OptionsState owner) {
      this.owner = owner;
   }

   public boolean isActive() {
      return this.owner.isVerbose();
   }

   public void setActive(boolean active) {
      this.owner.setVerbose(active);
   }
}
