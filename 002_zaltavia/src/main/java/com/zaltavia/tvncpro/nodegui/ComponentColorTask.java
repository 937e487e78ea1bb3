/*
 * Applies one fixed colour to one component through ColorUtils; because it is a Runnable, the
 * change can be handed to a queue or a thread.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Component;

final class ComponentColorTask implements Runnable {
    final Component component;
    final Color color;

    ComponentColorTask(Component component,Color color) {
        this.component=component;
        this.color=color;
    }

    public void run() {
        ColorUtils.applyColor(component, color);
    }
}
