/*
 * Adapts an Options object to ActivityControl by mapping the active state onto the settings'
 * overlay flag rather than their active flag.
 */
package com.zaltavia.tvncpro.nodegui;

class SettingBinding implements ActivityControl
{
    final Options settings;

    SettingBinding( Options _settings )
    {
        super();

        settings = _settings;
    }

    @Override
    public boolean isActive()
    {
        return   settings.isOverlay();
    }

    @Override
    public void setActive( final boolean state )
    {
        settings.setOverlay( state );
    }
}
