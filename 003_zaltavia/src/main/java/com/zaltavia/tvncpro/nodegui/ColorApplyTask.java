/*
 * Carries a component and a colour, and when run passes both to ActionHelper.applyColor. It keeps
 * no other state.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Component;

final class ColorApplyTask implements Runnable
{
    final Component component;
    final Color value;

    ColorApplyTask( Component _component, Color _value )
    {
        super();

        component = _component;
        value     = _value;
    }


    @Override
    public void run()
    {
        ActionHelper.applyColor( component, value );
    }
}
