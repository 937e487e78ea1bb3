package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;

import javax.swing.JFrame;

import com.zaltavia.tvncpro.records.ActionHost;

/**
 * Opens the style editor for the selected profile's item and saves the
 * profile when the style was changed.
 */
public final class NodeStyleEditor implements ErrorCodes, ActionHost {

    private static void showBlockedMessage(ProfileItem item) {
        String message;

        if (item instanceof RootNode) {
            message = blockedMessages[3];
        } else if (item instanceof FolderNode) {
            message = blockedMessages[5];
        } else if (item instanceof ShapeNode) {
            message = blockedMessages[2];
        } else if (item instanceof ContainerNode) {
            message = blockedMessages[1];
        } else if (item instanceof PlaceholderNode) {
            message = blockedMessages[6];
        } else if (item instanceof ListNode || item instanceof TextNode || item instanceof ImageNode) {
            message = blockedMessages[0];
        } else {
            message = blockedMessages[4];
        }
        if (ErrorReporter.suppress != 0) {
            message = blockedMessages[4];
        }

        ErrorReporter.reportMessage(message);
    }

    public static boolean editNodeStyle(JFrame launchWindow, Color seedColor) {
        ProfileStore store = SessionRegistry.current();
        if (store == null) {
            ErrorReporter.report(-2470, storeCheckMessage);
            return false;
        }

        Profile activeProfile = store.getSelectedProfile();
        if (activeProfile == null) {
            activeProfile = store.getDefaultProfile();
        }

        if (activeProfile == null) {
            MessageBox.show(profileCheckMessage);
            return false;
        }

        ProfileItem item = activeProfile.getItem();
        if (item == null) {
            ErrorReporter.report(-2471, itemCheckMessage);
            return false;
        }

        // These item types are always editable; others only in profiles of type 26 with an owner or parent.
        boolean allowed = true;
        if (!(item instanceof LockedNode || item instanceof ReadOnlyNode || item instanceof ScrollNode)) {
            allowed = activeProfile.getType() == 26
                    && (item.getOwnerIndex() != -1 || item.getParentIndex() != -1);
        }

        if (!allowed) {
            showBlockedMessage(item);
            return false;
        }

        StyleSettings currentStyle = item.getStyle();
        if (currentStyle == null) {
            if (AppContext.defaultStyle != null) {
                currentStyle = (StyleSettings) AppContext.defaultStyle.clone();
            } else {
                currentStyle = new StyleSettings();
            }
            item.setStyle(currentStyle);
        }

        StyleSettings originalStyle = (StyleSettings) currentStyle.clone();
        StyleEditorDialog dialog = new StyleEditorDialog(launchWindow, seedColor, currentStyle);
        boolean cancelled;
        cancelled = dialog.showDialog();
        if (!cancelled) {
            try {
                if (!originalStyle.equals(currentStyle)) {
                    store.saveProfile(activeProfile, true);
                }
            } catch (NullPointerException ignored) {
                // a failure while saving is ignored
            }
        }

        return true;
    }

    private NodeStyleEditor() {
    }

    private static final String[] blockedMessages;
    private static final String profileCheckMessage;
    private static final String itemCheckMessage;
    private static final String storeCheckMessage;

    static {
        storeCheckMessage = decode("");
        profileCheckMessage = decode("");
        itemCheckMessage = decode("");
        String[] texts = new String[7];
        texts[0] = decode("");
        texts[1] = decode("");
        texts[2] = decode("");
        texts[3] = decode("");
        texts[4] = decode("");
        texts[5] = decode("");
        texts[6] = decode("");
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
