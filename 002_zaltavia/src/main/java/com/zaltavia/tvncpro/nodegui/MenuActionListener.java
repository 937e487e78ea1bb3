/*
 * Runs install, quick install, uninstall, upgrade, start or stop on the menu's target node in the
 * current environment, depending on which enabled menu item fired. Each operation except start and
 * stop also needs its permission from AppContext, and upgrade also needs a license. With
 * ErrorReporter.mode at 0 the listener returns after the first matching operation; otherwise it
 * keeps comparing the item with the remaining entries.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

class MenuActionListener implements ActionListener {
    final NodeMenu menu;

    private MenuActionListener(NodeMenu menu) {
        this.menu = menu;
    }

    @Override // java.awt.event.ActionListener
    public void actionPerformed(ActionEvent e) {
        // The mode is read once before any operation runs, so a change made by an operation does
        // not affect the rest of this call.
        int mode = ErrorReporter.mode;
        if (e == null) {
            return;
        }
        if (!(e.getSource() instanceof JMenuItem)) {
            return;
        }
        JMenuItem item = (JMenuItem) e.getSource();
        // Disabled items are ignored even when they deliver an event.
        if (!item.isEnabled()) {
            return;
        }
        if (item == NodeMenu.installItem(this.menu) && AppContext.isInstallAllowed()) {
            // This install passes false as a third argument; quick install uses the two-argument
            // form.
            Installer.install(NodeMenu.target(this.menu), Environment.current(), false);
            if (mode == 0) {
                return;
            }
        }
        if (item == NodeMenu.quickInstallItem(this.menu) && AppContext.isQuickInstallAllowed()) {
            Installer.install(NodeMenu.target(this.menu), Environment.current());
            if (mode == 0) {
                return;
            }
        }
        if (item == NodeMenu.uninstallItem(this.menu) && AppContext.isUninstallAllowed()) {
            Installer.uninstall(NodeMenu.target(this.menu), Environment.current());
            if (mode == 0) {
                return;
            }
        }
        if (item == NodeMenu.upgradeItem(this.menu) && AppContext.isLicensed() && AppContext.isUpgradeAllowed()) {
            Installer.upgrade(NodeMenu.target(this.menu), Environment.current());
            if (mode == 0) {
                return;
            }
        }
        if (item == NodeMenu.startItem(this.menu)) {
            Installer.start(NodeMenu.target(this.menu), Environment.current());
            if (mode == 0) {
                return;
            }
        }
        if (item == NodeMenu.stopItem(this.menu)) {
            Installer.stop(NodeMenu.target(this.menu), Environment.current());
        }
    }

    /* synthetic */ MenuActionListener(NodeMenu menu, EmptyHolder holder) {
        // The holder argument is ignored; this constructor lets code holding an EmptyHolder reach
        // the private constructor.
        this(menu);
    }
}
