package com.zaltavia.tvncpro.nodegui;

import javax.swing.Icon;

/**
 * The icon and the length messages the credentials prompt shares between its instances.
 */
final class SharedResources {

    private static Icon icon = null;

    private static final String[] missingValueMessage = {
        "The reason is missing.", "Please enter the reason for this connection."
    };

    private static final String[] tooShortMessage = {
        "The reason is too short.", "Please enter a longer reason.",
        "It must have at least ", "You have entered "
    };

    private SharedResources() {
    }

    static Icon getIcon() {
        return icon;
    }

    static void setIcon(Icon newIcon) {
        icon = newIcon;
    }

    static String[] getMissingValueMessage() {
        return missingValueMessage;
    }

    static String[] getTooShortMessage() {
        return tooShortMessage;
    }
}
