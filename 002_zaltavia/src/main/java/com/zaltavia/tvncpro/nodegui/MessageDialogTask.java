/*
 * Runnable that shows the environment's dialog text through ColorApplier.show. The dialog is
 * anchored to the given component or, when that is null, to the parent frame.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Component;

import javax.swing.JFrame;

class MessageDialogTask implements Runnable {
    final ProfileStore owner;
    final Component component;
    final JFrame frame;

    MessageDialogTask(ProfileStore ownerStore, Component source, JFrame parent) {
        owner = ownerStore;
        component = source;
        frame = parent;
    }

    @Override
    public void run() {
        Component target = component;
        if (target == null) {
            target = frame;
        }
        ColorApplier.show(target, Environment.getDialogText());
    }
}
