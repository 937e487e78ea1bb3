/*
 * Lets the user edit a tree node's connection settings and saves the node's profile when they
 * change. editNodeStyle takes the selected node, or the default node when none is selected, and
 * checks that its state may be edited. It then makes sure the state carries a settings object,
 * runs StyleEditorDialog on it and compares the result against a snapshot. When editing is not
 * allowed, showBlockedMessage picks a text from blockedMessages by the state's class.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;

import javax.swing.JFrame;

import com.zaltavia.tvncpro.records.ActionHost;

/**
 * Opens the style editor for the selected profile's item and saves the
 * profile when the style was changed.
 */
public final class NodeStyleEditor implements ErrorCodes, ActionHost {

    /**
     * Classes are tested in this order and the first match wins, so a state matching several tests
     * gets the earliest message; anything unmatched gets index 4.
     */
    private static void showBlockedMessage(NodeState item) {
        String message;

        if (item instanceof ErrorTypeA) {
            message = blockedMessages[3];
        } else if (item instanceof ErrorTypeB) {
            message = blockedMessages[5];
        } else if (item instanceof ListNode) {
            message = blockedMessages[2];
        } else if (item instanceof ProfileNode) {
            message = blockedMessages[1];
        } else if (item instanceof ProfileItem) {
            message = blockedMessages[6];
        } else if (item instanceof ErrorTypeE || item instanceof EditNode || item instanceof ComboNode) {
            message = blockedMessages[0];
        } else {
            message = blockedMessages[4];
        }
        // A nonzero suppress flag replaces whichever text was chosen with index 4.
        if (ErrorReporter.suppress != 0) {
            message = blockedMessages[4];
        }

        ErrorReporter.reportMessage(message);
    }

    public static boolean editNodeStyle(JFrame launchWindow, Color seedColor) {
        TreeController store = SessionRegistry.getTreeController();
        if (store == null) {
            ErrorReporter.report(-2470, storeCheckMessage);
            return false;
        }

        // Falls back to the default node only when nothing is selected.
        TreeNode activeProfile = store.getSelectedNode();
        if (activeProfile == null) {
            activeProfile = store.getDefaultNode();
        }

        if (activeProfile == null) {
            ErrorReporter.showMessage(profileCheckMessage);
            return false;
        }

        NodeState item = activeProfile.getItem();
        if (item == null) {
            ErrorReporter.report(-2471, itemCheckMessage);
            return false;
        }

        // These item types are always editable; others only in profiles of type 26 with an owner or parent.
        boolean allowed = true;
        if (!(item instanceof Point2 || item instanceof PanelNode || item instanceof ScrollNode || item instanceof LocalNodeState)) {
            // For example, a type-26 node whose state has primary target -1 and secondary target 5
            // is allowed; with both at -1 it is blocked.
            allowed = activeProfile.getType() == 26
                    && (item.getPrimaryTarget() != -1 || item.getSecondaryTarget() != -1);
        }

        if (!allowed) {
            showBlockedMessage(item);
            return false;
        }

        ConnectionSettings currentStyle = item.getStyle();
        // A missing settings object is filled from a clone of AppContext.defaultSettings, or a new
        // object if there are no defaults. It is attached to the state before the dialog opens, so
        // the state keeps it even if the user cancels.
        if (currentStyle == null) {
            if (AppContext.defaultSettings != null) {
                currentStyle = (ConnectionSettings) AppContext.defaultSettings.clone();
            } else {
                currentStyle = new ConnectionSettings();
            }
            item.setStyle(currentStyle);
        }

        // The snapshot is taken before the dialog runs; the later equals check can only find a
        // change if the dialog alters the object it was given.
        ConnectionSettings originalStyle = (ConnectionSettings) currentStyle.clone();
        StyleEditorDialog dialog = new StyleEditorDialog(launchWindow, seedColor, currentStyle);
        boolean cancelled;
        // A false result is treated as accepted and leads to the change check.
        cancelled = dialog.showDialog();
        if (!cancelled) {
            try {
                if (!originalStyle.equals(currentStyle)) {
                    // Saves only when the settings differ from the snapshot; a
                    // NullPointerException from the comparison or the save is swallowed.
                    store.saveProfile(activeProfile, true);
                }
            } catch (NullPointerException ignored) {
                // a failure while saving is ignored
            }
        }

        // True is returned whenever the dialog was shown, whether it was cancelled, unchanged or
        // saved.
        return true;
    }

    private NodeStyleEditor() {
    }

    private static final String[] blockedMessages;
    private static final String profileCheckMessage;
    private static final String itemCheckMessage;
    private static final String storeCheckMessage;

    static {
        storeCheckMessage = "The node tree is not available.";
        profileCheckMessage = "No node is selected.";
        itemCheckMessage = "The node has no connection details.";
        String[] texts = new String[7];
        texts[0] = "This kind of node has no connection settings.";
        texts[1] = "A profile has no connection settings.";
        texts[2] = "A list has no connection settings.";
        texts[3] = "This node has no connection settings.";
        texts[4] = "The connection settings of this node cannot be changed.";
        texts[5] = "The agent on this node is not running.";
        texts[6] = "A terminal profile has no connection settings.";
        blockedMessages = texts;
    }

    // Strings are stored XOR-masked with a five-value repeating key.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
            case 0:
                key = 93;
                break;
            case 1:
                key = 103;
                break;
            case 2:
                key = 74;
                break;
            case 3:
                key = 15;
                break;
            default:
                key = 44;
                break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
