/*
 * Focuses the component PanelDialog.getFocusComponent returns when the window opens, if there is
 * one. A close from the window frame is handled by calling dismiss(false) on the panel, so that
 * path goes through the panel's own dismissal.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class PanelWindowListener
extends WindowAdapter {
    final ActionHost host;
    final PanelDialog panel;
    PanelWindowListener(final PanelDialog panel, final ActionHost host) {
        super();
        this.panel = panel;
        this.host = host;
    }
    @Override
    public void windowOpened(final WindowEvent windowEvent) {
        if (PanelDialog.getFocusComponent(this.panel) != null) {
            PanelDialog.getFocusComponent(this.panel).requestFocus();
        }
    }
    @Override
    public void windowClosing(final WindowEvent windowEvent) {
        this.panel.dismiss(false);
    }
}
