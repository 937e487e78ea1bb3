/*
 * Exposes an Options object's small-view flag as an ActivityControl: isActive reads it and
 * setActive writes it.
 */
package com.zaltavia.tvncpro.nodegui;

class OptionWrapper implements ActivityControl
{
OptionWrapper(Options options)
{
    target = options;
}

@Override
public boolean isActive() {
    return target.isSmallView();
}

@Override
public void setActive(boolean active) {
    target.setSmallView(active);
}

final Options target;
}
