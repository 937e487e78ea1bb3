/*
 * Runnable that captures a component, color, message and flag at construction and, when run,
 * forwards all four unchanged to ComponentMessenger.showMessage, so the call can be deferred to
 * whichever thread runs the task.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Component;

final class ComponentMessageTask implements Runnable
{

    ComponentMessageTask(Component _component, Color _color, String _message, boolean _flag)
    {
        component = _component;
        color = _color;
        message = _message;
        flag = _flag;
    }

    @Override
    public void run()
    {
        ComponentMessenger.showMessage(component, color, message, flag);
    }

    final Component component;
    final Color color;
    final String message;
    final boolean flag;
}
