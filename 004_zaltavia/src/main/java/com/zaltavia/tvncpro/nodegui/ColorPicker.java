package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;

import javax.swing.JFrame;

import com.zaltavia.tvncpro.records.ClientListener;

/**
 * Opens a color dialog on the options of the selected (or root) tree node.
 */
public final class ColorPicker implements Action2, ClientListener {

    private static final String[] lookupStrings = new String[] { decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode("") };

    private static final String targetMissingMsg = decode("");

    private static final String sessionMissingMsg = decode("");

    private static final String treeNodeMissingMsg = decode("");

    /**
     * Default constructor.
     */
    private ColorPicker() {
    }

    /**
     * Reverses the XOR obfuscation of the string constants and interns the result.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 56;
                    break;
                case 1:
                    key = 10;
                    break;
                case 2:
                    key = 39;
                    break;
                case 3:
                    key = 80;
                    break;
                default:
                    key = 18;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    private static void reportUnsupportedNode(Settings settings) {
        String message;
        if (settings instanceof EncodingTypeA) {
            message = lookupStrings[1];
        } else if (settings instanceof EncodingTypeB) {
            message = lookupStrings[5];
        } else if (settings instanceof BooleanNode) {
            message = lookupStrings[3];
        } else if (settings instanceof EncodingTypeD) {
            message = lookupStrings[2];
        } else if (settings instanceof ChatSession) {
            message = lookupStrings[4];
        } else if (settings instanceof ArrayNode
            || settings instanceof EncodingTypeG
            || settings instanceof EncodingTypeH) {
            message = lookupStrings[0];
        } else {
            message = lookupStrings[6];
        }

        ErrorReporter.showMessage(message);
    }

    /**
     * Shows a color dialog on the options of the selected node, or of the root node if none is selected.
     * The node is updated if the dialog changed its options.
     *
     * @param owner     the owner frame used by the color dialog.
     * @param dockColor color passed to the dialog
     * @return <code>true</code> if the dialog was shown
     */
    public static boolean pickColor(JFrame owner, Color dockColor) {
        TreeController session = SessionRegistry.getActiveSession();
        if (session == null) {
            ErrorReporter.reportError(-2470, sessionMissingMsg);
            return false;
        }

        TreeNode node = session.getSelectedNode();
        if (node == null) {
            node = session.getRootNode();
            if (node == null) {
                MessageLog.log(treeNodeMissingMsg);
                return false;
            }
        }

        Settings settings = node.getSettings();
        if (settings == null) {
            ErrorReporter.reportError(-2471, targetMissingMsg);
            return false;
        }

        if (!((settings instanceof DesktopSession) || (settings instanceof EncodingTypeJ) || (settings instanceof ContainerNode))) {
            // other node kinds are only supported with type 26 and at least one id set
            boolean unsupported = node.getType() != 26
                || (settings.getPrimaryId() == -1 && settings.getSecondaryId() == -1);
            if (unsupported) {
                reportUnsupportedNode(settings);
                return false;
            }
        }

        Settings2 options = settings.getOptions();
        if (options == null) {
            if (AppContext.defaultOptions != null) {
                options = (Settings2) AppContext.defaultOptions.clone();
            } else {
                options = new Settings2();
            }
            settings.setOptions(options);
        }

        Settings2 initialOptions = (Settings2) options.clone();
        ColorDialog dialog = new ColorDialog(owner, dockColor, options);
        boolean changed = dialog.showDialog();

        if (!changed && !initialOptions.equals(options)) {
            session.updateNode(node, true);
        }

        return true;
    }
}
