/*
 * Adapts an Options object to ActivityControl, so asking whether it is active reads its minimized
 * flag and setting active sets that flag, with true meaning minimized.
 */
package com.zaltavia.tvncpro.nodegui;

class ActiveStateAdapter implements ActivityControl {
    final Options target;

    ActiveStateAdapter(Options instance) {
        this.target = instance;
    }

    @Override
    public boolean isActive() {
        return target.isMinimized();
    }

    @Override
    public void setActive(boolean isActive) {
        target.setMinimized(isActive);
    }
}
