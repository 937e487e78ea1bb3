/*
 * Works out which dialog to show for the active connection's selected node and returns whether the
 * user confirmed it. showSelectedNode falls back to the current node and requires options. A node
 * that is not connected may first be resolved (types 5 and 24). It then either opens the editable
 * ButtonDialog through showNodeDialog in advanced mode, or is redirected to a linked or server
 * node that must itself be connected. The chosen node is otherwise shown in a NodeDialog. Failures
 * are reported through ErrorReporter or Logger and return false.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;

import javax.swing.JFrame;
import javax.swing.tree.TreePath;

public final class TreeNodeDialogs implements ErrorCodes {

    // [0] default dialog title, [1] debug log prefix
    private static final String[] messages = {
        decode("") /* 0 */,
        decode("") /* 1 */
    };
    private static final String labelText =
            decode("");
    private static final String hostLabel =
            decode("");
    private static final String portLabel =
            decode("");
    private static final String passwordLabel =
            decode("");
    private static final String userLabel =
            decode("");
    private static final String domainLabel =
            decode("");
    private static final String errorNoTarget[] = {
        decode(""),
        decode("")
    };
    private static final String errorNoSession =
            decode("");
    private static final String errorNotConnected[] = {
        decode(""),
        decode(""),
        decode(""),
        decode("")
    };
    private static final String errorNoNode =
            decode("");
    private static final String titleText =
            decode("");

    private static final boolean debugEnabled = false;

    /**
     * Only static members are used, so no instance is ever created.
     */
    private TreeNodeDialogs() {
    }

    private static ActionHandler createDialog(
            JFrame parent, Color color,
            Callback2 callbackObj, ButtonDialog dialog) {
        // Installed as the dialog's close callback, and only when the password carries no tag.
        ActionHandler handler =
                new ButtonDialogHandler(parent, color, callbackObj, dialog);

        return handler;
    }

    private static boolean showNodeDialog(JFrame parent,
            Color color,
            TreeNode session, Callback2 callbackObj) {
        // When callbackObj is null, the title falls back to messages[0].
        String title = (callbackObj == null) ? messages[0]
                : callbackObj.toString();
        ButtonDialog dialog =
                new ButtonDialog(parent, color, title);
        String password = "";
        String host = "";
        String port = "";
        String user = "";
        String domain = "";

        // All five reads share one try block, so the first null stops the rest. If getOptions
        // returns null, for example, every field keeps "". The domain is taken from the user of
        // the linked node.
        try {
            password = callbackObj.getOptions().getPassword();
            host = callbackObj.getOptions().getHost();
            port = callbackObj.getOptions().getPort();
            user = callbackObj.getOptions().getUser();
            domain = session.findNode(callbackObj.getLinkedGroup(),
                    callbackObj.getLinkedName()).getOptions().getUser();
        } catch (NullPointerException ex) {
            // values that cannot be read keep their empty defaults
        }

        // Validation runs on whatever was read above, including empty defaults left by a failed
        // read.
        boolean hostValid = ScriptValueNode.isValidHost(host);
        boolean userValid = ScriptValueNode.isValidUser(user);
        boolean domainValid = ScriptValueNode.isValidDomain(domain);
        boolean allValid = hostValid && userValid && domainValid;

        // A tagged password disables the second button and the domain field and leaves no close
        // callback. Otherwise the second button is enabled only when host, user and domain all
        // pass.
        if (ScriptValueNode.hasTag(password)) {
            dialog.setSecondButtonEnabled(false);
            dialog.setDomainEnabled(false);
        } else {
            dialog.setSecondButtonEnabled(allValid);
            dialog.setDomainEnabled(true);
            dialog.setCloseCallback(createDialog(parent, color,
                    callbackObj, dialog));
        }

        // Layout is done before the fields below are filled in.
        dialog.showLayout(false);

        // Populate the remaining fields from the node's options.
        try {
            ClientOptions options = callbackObj.getOptions();

            // This replaces the domain-enabled state set earlier with the options' own flag.
            dialog.setDomainEnabled(options.isDomainEnabled());

            // A null or empty port is shown as the hostLabel constant instead.
            if (port == null || port.length() <= 0) {
                dialog.setPort(hostLabel);
            } else {
                dialog.setPort(port);
            }

            if (ScriptValueNode.hasTag(password)) {
                dialog.setUser(options.getLoginUser());
            } else {
                dialog.setUser(portLabel);
            }

            String warning = host;

            if (allValid) {
                dialog.setValid(true);
            } else {
                // Warnings are checked in a fixed order: domain, then user, then host. With an
                // invalid host and an invalid user, for example, userLabel is shown.
                if (!domainValid) {
                    warning = domainLabel;
                } else if (!userValid) {
                    warning = userLabel;
                } else if (!hostValid) {
                    warning = passwordLabel;
                }
                dialog.setWarning(warning);
            }

            dialog.setPassword(password);
            dialog.setMode(options.getMode());
            dialog.setExtra(options.getExtra());
        } catch (NullPointerException ex) {
        }

        // The result is the dialog's confirmed state, read after refresh.
        dialog.refresh();

        return dialog.isConfirmed();
    }

    private static boolean showDialog(JFrame parent,
            Color color, Callback2 ctx) {
        NodeDialog dialog = new NodeDialog(parent, color, ctx);

        dialog.showLayout(false);
        dialog.refresh();

        return dialog.isConfirmed();
    }

    public static boolean showSelectedNode(JFrame parent,
            Color color) {

        // Without an active connection nothing can be shown; the error code is -2225.
        TreeNode session =
                ViewRegistry.getConnection();

        if (session == null) {
            ErrorReporter.reportError(-2225, errorNoSession);
            return false;
        }

        Callback2 callbackObj = session.getSelectedNode();
        TreePath path = session.getSelectionPath();

        // If either the selected node or the selection path is missing, the current node replaces
        // the selection.
        if (callbackObj == null || path == null) {
            callbackObj = session.getCurrentNode();

            if (callbackObj == null) {
                Logger.log(titleText);
                return false;
            }
        }

        ClientOptions options = callbackObj.getOptions();

        if (options == null) {
            ErrorReporter.reportError(-2226, errorNoNode);
            return false;
        }

        // Connected nodes go straight to showDialog. Only unconnected ones are resolved, edited or
        // redirected.
        if (!callbackObj.isConnected()) {
            int nodeType = callbackObj.getType();

            // Nodes of types 5 and 24 are replaced by session.resolveNode before the checks below.
            switch (nodeType) {
            case 5:
                callbackObj = session.resolveNode(callbackObj);
                break;
            case 24:
                callbackObj = session.resolveNode(callbackObj);
            }

            // In advanced mode, a configurable node opens the editable dialog and its confirmation
            // is returned. Otherwise control goes on to the redirect.
            if (callbackObj.isConfigurable()) {
                if (AppContext.isAdvancedMode()) {
                    return showNodeDialog(parent, color, session,
                            callbackObj);
                }
            }

            Object target = null;

            // A linked node is looked up by group and name. Any other node is mapped to its
            // server. The target must exist and be connected.
            if (callbackObj.isLinked()) {
                callbackObj = session.findNode(callbackObj.getLinkedGroup(),
                        callbackObj.getLinkedName());
            } else {
                callbackObj = session.getServerFor(callbackObj);
            }

            if (callbackObj == null) {
                ErrorReporter.reportErrors(errorNoTarget);
                return false;
            }

            if (!callbackObj.isConnected()) {
                ErrorReporter.reportErrors(errorNotConnected);
                return false;
            }
        }

        // Reached with either the original connected node or its connected redirect target.
        return TreeNodeDialogs.showDialog(parent, color, callbackObj);
    }

    private static void showError(String text) {

        // A null text logs nothing. Otherwise messages[1] is prefixed before the text goes to
        // DebugLog.
        if (text != null) {
            DebugLog.log(messages[1] + text);
        }

    }

    // Strings are stored XOR-masked with a repeating five-value key.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();

        for (int index = 0; index < chars.length; index++) {
            int key;

            // The key depends on the position: index 3 gives 3 % 5 = 3, so the key is 36.
            switch (index % 5) {
            case 0:
                key = 11;
                break;
            case 1:
                key = 92;
                break;
            case 2:
                key = 93;
                break;
            case 3:
                key = 36;
                break;
            default:
                key = 39;
                break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }

        return new String(chars).intern();
    }
}
