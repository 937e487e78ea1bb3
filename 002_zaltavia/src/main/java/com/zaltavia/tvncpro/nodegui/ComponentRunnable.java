/*
 * Holds one component and, each time it runs, applies the panel colour from LicenseKeyStore to it
 * through SwingUtilsHelper.applyColor.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Component;

class ComponentRunnable implements Runnable {
    final Component component;
    
    final ThreadLaunchAction owner;
    
    ComponentRunnable(final ThreadLaunchAction owner, final Component component) {
        this.owner = owner;
        this.component = component;
    }
    
    @Override
    public void run() {
        SwingUtilsHelper.applyColor(this.component, LicenseKeyStore.getPanelColor());
    }
}
