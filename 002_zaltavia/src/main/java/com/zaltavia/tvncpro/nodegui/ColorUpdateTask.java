/*
 * Runnable that keeps a component and colour given at construction and, when run, passes them to
 * StatusPanel.applyColor for the owning panel.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Component;

class ColorUpdateTask implements Runnable {
    final StatusPanel owner;
    final Component component;
    final Color color;

    ColorUpdateTask(StatusPanel ownerPanel, Component source, Color paint) {
        owner = ownerPanel;
        component = source;
        color = paint;
    }

    @Override
    public void run() {
        StatusPanel.applyColor(owner, component, color);
    }
}
