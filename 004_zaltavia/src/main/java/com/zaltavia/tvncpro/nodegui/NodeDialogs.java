/*
 * Opens a details dialog for the node selected in the current session and returns whether the user
 * accepted it. showSelectedNodeDialog picks the entry (the selection, else the default) and
 * requires it to have settings. For entries that cannot connect, it resolves links and sends
 * managed entries to showNodeDialog when management is enabled; otherwise it substitutes the link
 * target or the owner, which must itself be connectable. All remaining cases go to
 * showPropertiesDialog. Several labeled blocks read ErrorReporter.mode: with 0 a branch ends
 * early, and with any other value the later statements also run and override it.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;

import javax.swing.JFrame;
import javax.swing.tree.TreePath;

public final class NodeDialogs
implements Action2 {
    private static final boolean debug = false;
    private static final String titleKey;
    private static final String errorNoNode;
    private static final String errorNoPath;
    private static final String errorNoSelection;
    /**
     * Passed to ErrorReporter.showErrors when a non-connectable entry has no resolvable
     * substitute.
     */
    private static final String[] errorKindsFirst;
    /**
     * Passed to ErrorReporter.showErrors when the substitute found still cannot connect.
     */
    private static final String[] errorKindsSecond;
    private static final String defaultLabel;
    private static final String fallbackLabel;
    private static final String nameLabel;
    private static final String sizeLabel;
    private static final String typeLabel;
    /**
     * Index 0 prefixes logMessage output; index 1 is the OptionsDialog title when no entry is
     * given.
     */
    private static final String[] messages;

    static {
        nameLabel = decode("");
        errorNoPath = decode("");
        errorNoSelection = decode("");
        errorNoNode = decode("");
        sizeLabel = decode("");
        defaultLabel = decode("");
        fallbackLabel = decode("");
        titleKey = decode("");
        typeLabel = decode("");
        messages = new String[]{decode(""), decode("")};
        errorKindsFirst = new String[]{decode(""), decode("")};
        errorKindsSecond = new String[]{decode(""), decode(""), decode(""), decode("")};
    }

    // Removes the XOR mask, cycling through five key values, from an embedded string constant.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int index = 0;
        do {
            int key;
            switch (index % 5) {
                case 0:
                    key = 106;
                    break;
                case 1:
                    key = 80;
                    break;
                case 2:
                    key = 102;
                    break;
                case 3:
                    key = 27;
                    break;
                default:
                    key = 83;
                    break;
            }
            chars[index] = (char)(chars[index] ^ key);
            ++index;
        } while (index < chars.length);
        return new String(chars).intern();
    }

    private NodeDialogs() {
    }

    /**
     * Builds the callback that showNodeDialog installs, binding the frame, the color, the entry
     * and that same OptionsDialog.
     */
    private static DialogCallback createEditor(JFrame jFrame, Color color, TreeNode options, OptionsDialog propertiesDialog) {
        return new EntryEditCallback(jFrame, color, options, propertiesDialog);
    }

    private static boolean showNodeDialog(JFrame jFrame, Color color, AppContext appContext, TreeNode connectionEntry) {
        int n = ErrorReporter.mode;
        // A null entry still opens a dialog titled messages[1]. Every later settings read then
        // fails and is caught, so the fields stay empty and the dialog keeps its defaults.
        String string = connectionEntry == null ? messages[1] : connectionEntry.toString();
        OptionsDialog propertiesDialog = new OptionsDialog(jFrame, color, string);
        String string2 = "";
        String string3 = "";
        String string4 = "";
        String string5 = "";
        String string6 = "";
        // The reads run in sequence, so a NullPointerException keeps every value read before it.
        // If findEntry returns null, only the target version stays empty.
        try {
            string2 = connectionEntry.getSettings().getCategory();
            string3 = connectionEntry.getSettings().getEditionName();
            string4 = connectionEntry.getSettings().getDescription();
            string5 = connectionEntry.getSettings().getVersion();
            string6 = appContext.findEntry(connectionEntry.getTargetGroup(), connectionEntry.getTargetName()).getSettings().getVersion();
        }
        catch (NullPointerException nullPointerException) {
            // values that cannot be read stay empty
        }
        boolean bl = Messages.matchesPrimary(string3);
        boolean bl2 = Messages.isNotAfterLowerBound(string5);
        boolean bl3 = Messages.isBeforeOrEqualLowerBound(string6);
        // OK is enabled only when all three Messages checks pass.
        boolean bl4 = bl && bl2 && bl3;
        buttons: {
            // In mode 0, a matching category hides OK and the extra part and installs no callback.
            // In other modes the three calls below still run and replace those settings.
            if (Messages.matchesSecondary(string2)) {
                propertiesDialog.setShowOkButton(false);
                propertiesDialog.setShowExtra(false);
                if (n == 0) break buttons;
            }
            propertiesDialog.setShowOkButton(bl4);
            propertiesDialog.setShowExtra(true);
            propertiesDialog.setCallback(NodeDialogs.createEditor(jFrame, color, connectionEntry, propertiesDialog));
        }
        // show(false) is called before the fields below are filled; open() comes only after them.
        propertiesDialog.show(false);
        try {
            Settings settings = connectionEntry.getSettings();
            // Replaces the extra visibility chosen above whenever the settings can be read.
            propertiesDialog.setShowExtra(settings.hasExtra());
            secondLabel: {
                // In mode 0, a null or empty description becomes defaultLabel; other modes
                // overwrite that with the description again.
                if (string4 == null || string4.length() <= 0) {
                    propertiesDialog.setSecondLabel(defaultLabel);
                    if (n == 0) break secondLabel;
                }
                propertiesDialog.setSecondLabel(string4);
            }
            thirdValue: {
                // A matching category ties the sixth field's enabled state to isLocked() and skips
                // the third label in mode 0. Otherwise, or in any other mode, the third label gets
                // fallbackLabel.
                if (Messages.matchesSecondary(string2)) {
                    propertiesDialog.setSixthEnabled(settings.isLocked());
                    if (n == 0) break thirdValue;
                }
                propertiesDialog.setThirdLabel(fallbackLabel);
            }
            // Starts as the edition name, which survives as the sixth label only when bl4 holds in
            // a non-zero mode, because then no check fails.
            String string7 = string3;
            sixthLabel: {
                if (bl4) {
                    propertiesDialog.setSixthEnabled(true);
                    if (n == 0) break sixthLabel;
                }
                chooseLabel: {
                    // In mode 0 the first failed check in this order wins, so with bl and bl3 both
                    // false the label is sizeLabel. In other modes later failures overwrite
                    // earlier ones, and the same case yields typeLabel.
                    if (!bl3) {
                        string7 = sizeLabel;
                        if (n == 0) break chooseLabel;
                    }
                    if (!bl2) {
                        string7 = nameLabel;
                        if (n == 0) break chooseLabel;
                    }
                    if (!bl) {
                        string7 = typeLabel;
                    }
                }
                propertiesDialog.setSixthLabel(string7);
            }
            propertiesDialog.setFourthLabel(string2);
            propertiesDialog.setExtraIndex(settings.getExtraIndex());
            propertiesDialog.setSeventhLabel(settings.getNote());
        }
        catch (NullPointerException nullPointerException) {
            // a missing settings record leaves the remaining fields at their defaults
        }
        propertiesDialog.open();
        return propertiesDialog.isAccepted();
    }

    private static boolean showPropertiesDialog(JFrame jFrame, Color color, TreeNode connectionEntry) {
        // Used for connectable entries and for non-connectable ones resolved to a connectable
        // substitute; no check results are filled in.
        PropertiesDialog propertiesDialog = new PropertiesDialog(jFrame, color, connectionEntry);
        propertiesDialog.show(false);
        propertiesDialog.open();
        return propertiesDialog.isAccepted();
    }

    public static boolean showSelectedNodeDialog(JFrame jFrame, Color color) {
        AppContext appContext = SessionRegistry.getCurrent();
        try {
            // Without a current session nothing can be shown: error -2225 is reported and false
            // returned.
            if (appContext == null) {
                ErrorReporter.showError(-2225, errorNoNode);
                return false;
            }
        }
        catch (NullPointerException nullPointerException) {
            throw nullPointerException;
        }
        TreeNode connectionEntry = appContext.getSelectedEntry();
        TreePath treePath = appContext.getSelectionPath();
        try {
            // A missing selection path also forces the default entry, even when an entry is
            // selected.
            if (connectionEntry == null || treePath == null) {
                connectionEntry = appContext.getDefaultEntry();
                if (connectionEntry == null) {
                    MessageLog.show(errorNoPath);
                    return false;
                }
            }
        }
        catch (NullPointerException nullPointerException) {
            throw nullPointerException;
        }
        Settings settings = connectionEntry.getSettings();
        try {
            // Entries without settings are rejected with error -2226 before any dialog is built.
            if (settings == null) {
                ErrorReporter.showError(-2226, errorNoSelection);
                return false;
            }
        }
        catch (NullPointerException nullPointerException) {
            throw nullPointerException;
        }
        if (!connectionEntry.isConnectable()) {
            try {
                int n;
                // Types 5 and 24 are replaced by what resolveLink returns before the managed
                // check.
                if ((n = connectionEntry.getType()) == 5 || n == 24) {
                    connectionEntry = appContext.resolveLink(connectionEntry);
                }
                // Managed entries open the node dialog only when management is enabled; otherwise
                // they go on to the link or owner lookup below.
                if (connectionEntry.isManaged()) {
                    try {
                        if (Features.isManagementEnabled()) {
                            return NodeDialogs.showNodeDialog(jFrame, color, appContext, connectionEntry);
                        }
                    }
                    catch (NullPointerException nullPointerException) {
                        throw nullPointerException;
                    }
                }
                // A link is replaced by the entry found from its target group and name; any other
                // entry is replaced by its owner entry.
                connectionEntry = connectionEntry.isLink() ? appContext.findEntry(connectionEntry.getTargetGroup(), connectionEntry.getTargetName()) : appContext.getOwnerEntry(connectionEntry);
                try {
                    if (connectionEntry == null) {
                        ErrorReporter.showErrors(errorKindsFirst);
                        return false;
                    }
                }
                catch (NullPointerException nullPointerException) {
                    throw nullPointerException;
                }
                try {
                    // The substitute is checked but not resolved again, so at most one level of
                    // redirection is followed.
                    if (!connectionEntry.isConnectable()) {
                        ErrorReporter.showErrors(errorKindsSecond);
                        return false;
                    }
                }
                catch (NullPointerException nullPointerException) {
                    throw nullPointerException;
                }
            }
            catch (NullPointerException nullPointerException) {
                throw nullPointerException;
            }
        }
        return NodeDialogs.showPropertiesDialog(jFrame, color, connectionEntry);
    }

    private static void logMessage(String string) {
        try {
            // Null messages are dropped; any other message is logged after the messages[0] prefix.
            if (string != null) {
                DebugLog.log(messages[0] + string);
            }
            return;
        }
        catch (NullPointerException nullPointerException) {
            throw nullPointerException;
        }
    }
}
