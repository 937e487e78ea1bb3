/*
 * Runnable that, when run, hands its stored component and color to ComponentPainter.colorize, so
 * the call can be deferred to whichever thread runs the task.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Component;

final class ColorizeComponentTask implements Runnable
{

    ColorizeComponentTask(Component _component, Color _color)
    {
        component = _component;
        color = _color;
    }

    @Override
    public void run()
    {
        ComponentPainter.colorize(component, color);
    }

    final Component component;
    final Color color;
}
