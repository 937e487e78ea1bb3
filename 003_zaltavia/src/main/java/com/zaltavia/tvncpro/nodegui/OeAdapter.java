package com.zaltavia.tvncpro.nodegui;

class OeAdapter implements ActivityControl {
    
    final OptionsState target;

    OeAdapter(OptionsState os) {
        target = os;
    }

    @Override
    public boolean isActive() {
        return target.isPinned();
    }

    @Override
    public void setActive(boolean newState) {
        target.setPinned(newState);
    }
}
