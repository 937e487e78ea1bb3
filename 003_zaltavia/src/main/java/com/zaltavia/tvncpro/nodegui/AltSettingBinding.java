/*
 * Adapts an Options object to the ActivityControl interface by passing both the read and the write
 * of the active state straight to the settings' own active flag.
 */
package com.zaltavia.tvncpro.nodegui;

class AltSettingBinding implements ActivityControl
{
    final Options settings;

    AltSettingBinding( Options _settings )
    {
        super();

        settings = _settings;
    }

    @Override
    public boolean isActive()
    {
        return   settings.isActive();
    }

    @Override
    public void setActive( final boolean state )
    {
        settings.setActive( state );
    }
}
