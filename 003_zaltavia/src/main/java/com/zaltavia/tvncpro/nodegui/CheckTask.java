package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Component;

/**
 * Runs the agent setup's checks on their own thread and, when they pass, the agent command.
 */
final class CheckTask implements Runnable {

    private final Component parent;
    private final Color color;

    CheckTask(Component parent, Color color) {
        this.parent = parent;
        this.color = color;
    }

    public void run() {
        if (LicenseGate.check(parent, color)) {
            NavigationController.runPending();
        }
    }
}
