package com.zaltavia.tvncpro.nodegui;

class FlagAdapter implements ActivityControl {
    final Options target;

    FlagAdapter(Options state) {
        this.target = state;
    }

    @Override
    public boolean isActive() {
        return this.target.isFocused();
    }

    @Override
    public void setActive(boolean active) {
        this.target.setFocused(active);
    }
}
