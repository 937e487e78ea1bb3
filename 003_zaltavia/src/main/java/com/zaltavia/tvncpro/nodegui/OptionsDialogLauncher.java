/*
 * Opens the options dialog for the item selected through the current connection's callback. It
 * warns when the item's type cannot be edited or when an edit changes the saved-credentials flag.
 * openOptionsDialog runs the same guard chain as the color launcher: connection, then primary or
 * fallback callback, then selected item. Only three item types are edited. Their settings object
 * is created on demand, snapshotted with clone, edited in place by OptionsDialog and then compared
 * with the snapshot.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;

import javax.swing.JFrame;

public final class OptionsDialogLauncher implements com.zaltavia.tvncpro.nodegui.ErrorCodes {
    private static final String noConnectionMessage;
    private static final String noTargetMessage;
    private static final String noItemMessage;
    private static final String[] settingsChangedMessages;
    private static final String[] unsupportedItemMessages;

    // Message texts are stored XOR-masked and unmasked when the class loads.
    static {
        noTargetMessage = decode("");
        noItemMessage = decode("");
        noConnectionMessage = decode("");
        // Seven texts indexed 0 to 6, one for each unsupported-item case chosen in
        // reportUnsupportedItem, so their order here fixes which case shows which text.
        String[] unsupported = new String[7];
        unsupported[0] = decode("");
        unsupported[1] = decode("");
        unsupported[2] = decode("");
        unsupported[3] = decode("");
        unsupported[4] = decode("");
        unsupported[5] = decode("");
        unsupported[6] = decode("");
        unsupportedItemMessages = unsupported;
        // Three lines that reportSettingsChanged shows together as one warning.
        String[] changed = new String[3];
        changed[0] = decode("");
        changed[1] = decode("");
        changed[2] = decode("");
        settingsChangedMessages = changed;
    }

    private OptionsDialogLauncher() {
    }

    /**
     * Uses the same scheme as the color launcher's decode, but with its own cycle of five keys;
     * index 3, for example, uses key 13.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int i = 0;
        do {
            int key;
            switch (i % 5) {
                case 0:
                    key = 102;
                    break;
                case 1:
                    key = 21;
                    break;
                case 2:
                    key = 36;
                    break;
                case 3:
                    key = 13;
                    break;
                default:
                    key = 86;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        } while (i < chars.length);
        return new String(chars).intern();
    }

    /**
     * Picks a warning by item type. In mode 0 the first matching check wins, in the order written.
     * In any other mode no break is taken, so every check falls through and the message ends as
     * index 2. For example, a DirectoryEntry gives index 4 in mode 0 but index 2 in mode 1.
     */
    private static void reportUnsupportedItem(ClientOptions item) {
        int mode = ErrorReporter.mode;
        String message;
        selection: {
            if (item instanceof FolderItem) {
                message = unsupportedItemMessages[1];
                if (mode == 0) {
                    break selection;
                }
            }
            if (item instanceof DirectoryEntry) {
                message = unsupportedItemMessages[4];
                if (mode == 0) {
                    break selection;
                }
            }
            if (item instanceof LineElement) {
                message = unsupportedItemMessages[3];
                if (mode == 0) {
                    break selection;
                }
            }
            if (item instanceof ExtendedTarget) {
                message = unsupportedItemMessages[6];
                if (mode == 0) {
                    break selection;
                }
            }
            if (item instanceof LegacyTarget) {
                message = unsupportedItemMessages[5];
                if (mode == 0) {
                    break selection;
                }
            }
            // These three types share message index 0.
            if (item instanceof PathElement || item instanceof EllipseElement || item instanceof ClippedTarget) {
                message = unsupportedItemMessages[0];
                if (mode == 0) {
                    break selection;
                }
            }
            // Reached when no type matched, or for any item when the mode is nonzero.
            message = unsupportedItemMessages[2];
        }
        ErrorReporter.showWarning(message);
    }

    private static void reportSettingsChanged() {
        ErrorReporter.showWarningLines(settingsChangedMessages);
    }

    public static boolean openOptionsDialog(JFrame parentFrame, Color initialColor) {
        TreeNode connectionInfo = com.zaltavia.tvncpro.nodegui.ViewRegistry.getCurrentConnection();
        if (connectionInfo == null) {
            ErrorReporter.showError(-2490, noConnectionMessage);
            return false;
        }
        Callback2 callback = connectionInfo.getPrimaryCallback();
        if (callback == null && (callback = connectionInfo.getFallbackCallback()) == null) {
            NoticeDisplay.showNotice(noTargetMessage);
            return false;
        }
        ClientOptions selectedItem = callback.getSelectedItem();
        if (selectedItem == null) {
            ErrorReporter.showError(-2491, noItemMessage); return false;
        } else {
            ConnectionSettings3 optionsModel;
            // Only these three types are edited. Any other item goes to reportUnsupportedItem and
            // the method returns false.
            if (selectedItem instanceof EmbeddedTarget || selectedItem instanceof HiddenElement || selectedItem instanceof LocalTarget) {
                // Settings are created and attached on first use, so the dialog always has a model
                // to edit and later calls find the same object.
                if ((optionsModel = selectedItem.getSettings()) == null) {
                    optionsModel = new ConnectionSettings3();
                    selectedItem.setSettings(optionsModel);
                }
                // The clone is taken before the dialog runs because the dialog edits optionsModel
                // itself; without this snapshot there would be nothing to compare against
                // afterward.
                ConnectionSettings3 copyModel = (ConnectionSettings3) selectedItem.getSettings().clone();
                OptionsDialog optionsDialog = new OptionsDialog(parentFrame, initialColor, optionsModel, false);
                // Cancelling still returns true, since the item was supported and the dialog was
                // opened.
                if (optionsDialog.isCancelled()) return true;

                // A NullPointerException raised by the checks below is caught and ignored, so the
                // method still returns true.
                try {
                    // With no session, the credentials comparison is skipped entirely.
                    if (selectedItem.getSession() == null) return true;

                    // Only a change to the saved-credentials flag triggers the three-line warning;
                    // other edits pass silently.
                    if (copyModel.isUseSavedCreds() != optionsModel.isUseSavedCreds()) {
                        reportSettingsChanged();
                    }
                } catch (NullPointerException ignored) {
                }
                return true;
            }
            reportUnsupportedItem(selectedItem);
            return false;
        }
    }
}
