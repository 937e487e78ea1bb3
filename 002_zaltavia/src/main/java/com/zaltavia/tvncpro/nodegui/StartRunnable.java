package com.zaltavia.tvncpro.nodegui;

import java.awt.Component;

/**
 * This class is a runnable whose run() method
 * opens the given items on behalf of its owner, and then reloads the owner.
 */
 class StartRunnable implements Runnable {

    final ProfileStore owner;
    final Component component;
    final Profile[] items;
    final boolean modal;
    final boolean isIcon;

    StartRunnable(ProfileStore owner, Component component,
        Profile[] items, boolean modal, boolean isIcon) {
        this.owner = owner;
        this.component = component;
        this.items = items;
        this.modal = modal;
        this.isIcon = isIcon;
    }

    @Override
    public void run() {
        ProfileStore.open(owner, component, items, modal, isIcon);
        ProfileStore.reload(owner);
    }

}
