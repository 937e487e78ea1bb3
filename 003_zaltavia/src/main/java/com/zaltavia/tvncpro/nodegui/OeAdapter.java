/*
 * Adapts an Options object to ActivityControl, reading and writing the active state as the Options
 * pinned flag.
 */
package com.zaltavia.tvncpro.nodegui;

class OeAdapter implements ActivityControl {
    
    final Options target;

    OeAdapter(Options os) {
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
