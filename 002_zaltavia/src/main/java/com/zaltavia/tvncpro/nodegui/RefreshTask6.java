/*
 * Runnable that applies the LicenseKeyStore panel colour to the controller's view and then
 * refreshes the controller.
 */
package com.zaltavia.tvncpro.nodegui;

class RefreshTask6 implements Runnable {
    final TreeController owner;

    RefreshTask6(TreeController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        SwingUtilsHelper.applyColor(this.owner.getView(), LicenseKeyStore.getPanelColor());
        this.owner.refresh();
    }
}
