/*
 * Maps ActivityControl onto the visibility of an Options object, where active means visible.
 */
package com.zaltavia.tvncpro.nodegui;

class OptionAdapter implements ActivityControl {
    final Options target;

    OptionAdapter(Options options) {
        this.target = options;
    }

    @Override
    public boolean isActive() {
        return this.target.isVisible();
    }

    @Override
    public void setActive(boolean state) {
        this.target.setVisible(state);
    }
}
