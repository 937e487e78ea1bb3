/*
 * Static entry points that use the tree controller from SessionRegistry. showDialog opens a
 * ConnectDialog whose actions run tree commands. showMainWindow queues a DisconnectTask on the
 * Swing event thread when the tree is connected, and shows an alert otherwise. Both report error
 * -2120 with messages[0] when no tree is registered. DisconnectTask calls back into hideViewer and
 * refreshLogging, which use the shared AppContext.optionSet.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public final class ViewerLauncher implements ErrorCodes {

    /**
     * messages[0] goes with error -2120, and messages[1] prefixes debug log lines in showError.
     */
    private static final String[] messages;
    private static final boolean verbose=false;
    private static final String secondaryText;
    private static final String mainMessage;
    private static final String detailText;
    private static final boolean strictMode=false;

    // Decode the XOR-obfuscated string constants
    static {
        String[] encoded = { "", "", "", "", "" };
        String[] decoded = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            char[] buffer = encoded[n].toCharArray();
            int index = 0;
            do {
                int key;
                switch (index % 5) {
                    case 0:
                        key = 60;
                        break;
                    case 1:
                        key = 85;
                        break;
                    case 2:
                        key = 124;
                        break;
                    case 3:
                        key = 104;
                        break;
                    default:
                        key = 118;
                }
                buffer[index] = (char) (buffer[index] ^ key);
                index++;
            } while (index < buffer.length);
            decoded[n] = new String(buffer).intern();
        }
        // Slots map in order: 0 to mainMessage, 1 to detailText, 2 to secondaryText, and 3 and 4
        // to messages.
        mainMessage = decoded[0];
        detailText = decoded[1];
        secondaryText = decoded[2];
        messages = new String[] { decoded[3], decoded[4] };
    }

    /**
     * Creates the shared OptionSet on first use and reuses it on later calls; each call sets the
     * enabled flag and then applies it.
     */
    private static void setLogging(boolean enable) {
        if (AppContext.optionSet == null) {
            AppContext.optionSet=new OptionSet();
        }
        AppContext.optionSet.setEnabled(enable);
        AppContext.optionSet.apply();
    }

    /**
     * The listener passes each command, along with the dialog's selected server, to
     * treeController.runCommand.
     */
    private static ActionListener createAction(TreeController treeController,ConnectDialog dialog) {
        return new CommandDispatchListener(treeController,dialog);
    }

    /**
     * Only shows mainMessage in an alert.
     */
    private static void closeViewer() {
        AlertHelper.display(mainMessage);
    }


    public static void showMainWindow(JFrame referenceComponent, Color frameColor) {
        TreeController tree=SessionRegistry.getTree();
        if (tree == null) {
            ErrorReporter.report(-2120,messages[0]);
            return;
        }
        if (tree.isConnected()) {
            // The disconnect runs later on the event thread, and DisconnectTask checks isConnected
            // again when it runs.
            SwingUtilities.invokeLater(new DisconnectTask(tree));
        } else {
            closeViewer();
            return;
        }
    }

    /** Show the connection dialog */
    public static void showDialog(JFrame referenceComponent, Color frameColor) {
        TreeController tree=SessionRegistry.getTree();
        if (tree == null) {
            ErrorReporter.report(-2120,messages[0]);
            return;
        }
        ConnectDialog dialog=new ConnectDialog(referenceComponent,frameColor);
        // The listener needs the dialog to read its selected server, so the dialog is constructed
        // before setAction is called.
        dialog.setAction(createAction(tree,dialog));
        dialog.open();
    }

    private static void showError(final String message) {
        // A null message logs nothing; otherwise messages[1] is prepended.
        if (message != null) {
            DebugLog.log(messages[1] + message);
        }
    }

    /**
     * Called by DisconnectTask after it closes a connected session.
     */
    static void hideViewer() {
        closeViewer();
    }

    static void refreshLogging(boolean enable) {
        setLogging(enable);
    }
}
