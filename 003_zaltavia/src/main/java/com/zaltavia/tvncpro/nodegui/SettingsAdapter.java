package com.zaltavia.tvncpro.nodegui;

class SettingsAdapter implements ActivityControl
{
    final Options options;

    SettingsAdapter(Options optionsstate)
    {
        options = optionsstate;
    }

    @Override
    public boolean isActive()
    {
        return options.isExpanded();
    }

    @Override
    public void setActive(boolean flag)
    {
        options.setExpanded(flag);
    }
}
