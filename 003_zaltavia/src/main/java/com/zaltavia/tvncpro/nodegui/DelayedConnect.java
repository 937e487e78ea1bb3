/*
 * Runs a connection attempt for a tree node at a later point. When reuse is set, it builds a
 * SessionState for the node and controller, registers it with the ScalingState and starts it.
 * Otherwise, or when that path throws a NullPointerException while ErrorReporter.resultCode is
 * nonzero, it opens a ConnectDialog. The dialog is set up from the node's connection state,
 * display options and connect options, together with the stored component, color and flags.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Component;

final class DelayedConnect implements Runnable {
    DelayedConnect(boolean reuse, TreeNode connectionInfo, TreeController connectionManager, ScalingState scalingState, Component component, Color color, int flags) {
        this.reuseSession = reuse;
        this.profile = connectionInfo;
        this.treePanel = connectionManager;
        this.owner = scalingState;
        this.parentComponent = component;
        this.background = color;
        this.flags = flags;
    }

    @Override
    public void run() {
        if (this.reuseSession) {
            try {
                SessionState state = new SessionState(this.profile, this.treePanel);
                // Registration comes before start, so the ScalingState already holds the session
                // when it begins.
                this.owner.register(state);
                state.start();
                return;
            } catch (NullPointerException e) {
                if (ErrorReporter.resultCode == 0) {
                    return;
                }
            }
        }
        // The two constants are passed in reverse slot order, slot 1 before slot 0.
        new ConnectDialog().show(strings[1], strings[0], 7,
                this.parentComponent, background, this.treePanel, this.profile,
                this.profile.getConnectionState(), this.profile.getDisplayOptions(), this.profile.getConnectOptions(),
                this.flags, false, null);
    }

    final boolean reuseSession;
    final TreeNode profile;
    final TreeController treePanel;
    final ScalingState owner;
    final Component parentComponent;
    final Color background;
    final int flags;

    /**
     * Two constants, filled by the static block and read by run as slots 1 and 0.
     */
    private static final String[] strings;
    static {
        // Each constant is stored XOR-masked with a five-value key.
        String[] decoded = new String[2];
        String[] encoded = {"", ""};
        // Each slot is unmasked on its own, with index starting again at 0, so every string begins
        // at the first key value.
        for (int slot = 0; slot < encoded.length; slot++) {
            char[] chars = encoded[slot].toCharArray();
            int index = 0;
            do {
                int keyValue;
                switch (index % 5) {
                    case 0:
                        keyValue = 38;
                        break;
                    case 1:
                        keyValue = 73;
                        break;
                    case 2:
                        keyValue = 67;
                        break;
                    case 3:
                        keyValue = 60;
                        break;
                    default:
                        keyValue = 9;
                }
                chars[index] = (char) (chars[index] ^ keyValue);
                index++;
            } while (index < chars.length);
            decoded[slot] = new String(chars).intern();
        }
        strings = decoded;
    }
}
