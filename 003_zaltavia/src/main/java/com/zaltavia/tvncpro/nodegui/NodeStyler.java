/*
 * Opens a color picker for the style of the selected tree node, falling back to the root when
 * nothing is selected. showColorDialog checks the session, node and state, then decides whether
 * the state's type is supported. Unsupported states go to reportUnsupportedType, which picks one
 * of seven decoded messages by state class. A missing style is created, or cloned from
 * AppContext.defaultStyle, and stored on the state before the dialog receives it.
 * ErrorReporter.resultCode is read as a shared flag that changes both the message choice and the
 * style fallback.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;

import javax.swing.JFrame;

import com.zaltavia.tvncpro.message.ViewerCallback;

public final class NodeStyler implements Launchable, ViewerCallback {

    private static final String errNoRootMessage;
    private static final String errNoTreeMessage;

    private static final String errNoElementMessage;
    /**
     * The seven messages are indexed by reportUnsupportedType, and the slot order does not follow
     * the order of its instanceof checks.
     */
    private static final String[] typeMessages = new String[7];

    static {
        errNoElementMessage = decode("");
        errNoTreeMessage = decode("");
        errNoRootMessage = decode("");
        typeMessages[0] = decode("");
        typeMessages[1] = decode("");
        typeMessages[2] = decode("");
        typeMessages[3] = decode("");
        typeMessages[4] = decode("");
        typeMessages[5] = decode("");
        typeMessages[6] = decode("");
    }

    // XOR-decodes a stored constant; the first character is always processed
    private static String decode(String encoded) {
        char[] buf = encoded.toCharArray();
        int i = 0;
        do {
            int mask;
            // The masks cycle by index modulo 5; for example, index 8 gives 8 % 5 = 3 and uses
            // mask 114.
            switch (i % 5) {
                case 0:
                    mask = 18;
                    break;
                case 1:
                    mask = 85;
                    break;
                case 2:
                    mask = 55;
                    break;
                case 3:
                    mask = 114;
                    break;
                default:
                    mask = 92;
                    break;
            }
            buf[i] = (char) (buf[i] ^ mask);
            i++;
        } while (i < buf.length);
        return new String(buf).intern();
    }


    /**
     * The private constructor leaves the static methods as the only way to use this class.
     */
    private NodeStyler() {
    }

    /**
     * Shows one message chosen by the state's class. The checks run in order, so a state matching
     * several types gets the first match, and an unmatched state uses typeMessages[5].
     */
    private static void reportUnsupportedType(ConnectionState state) {
        // shared control flag; a non-zero value always selects the generic message
        int flowFlag = ErrorReporter.resultCode;

        byte b1;
        if (flowFlag != 0) {
            b1 = -1;
        } else if (state instanceof ReadOnlyState) {
            b1 = 1;
        } else if (state instanceof ConnectedState) {
            b1 = 2;
        } else if (state instanceof DisconnectedState) {
            b1 = 3;
        } else if (state instanceof ServerState) {
            b1 = 4;
        } else if (state instanceof ScalingState) {
            b1 = 5;
        } else if ((state instanceof PendingState) || (state instanceof AuthState) || (state instanceof TunnelState)) {
            b1 = 6;
        } else {
            b1 = -1;
        }

        // Case to array slot: 1→0, 2→3, 3→1, 4→4, 5→2, 6→6, and the default (including -1)→5. For
        // example, a ScalingState gives case 5 and typeMessages[2].
        switch (b1) {
            case 1:
                ErrorReporter.showMessage(typeMessages[0]);
                break;
            case 2:
                ErrorReporter.showMessage(typeMessages[3]);
                break;
            case 3:
                ErrorReporter.showMessage(typeMessages[1]);
                break;
            case 4:
                ErrorReporter.showMessage(typeMessages[4]);
                break;
            case 5:
                ErrorReporter.showMessage(typeMessages[2]);
                break;
            case 6:
                ErrorReporter.showMessage(typeMessages[6]);
                break;
            default:
                ErrorReporter.showMessage(typeMessages[5]);
                break;
        }
    }


    /**
     * Returns false when the session, node or state is missing or the state is unsupported. Once
     * the dialog has been shown it returns true, whatever showDialog returned.
     */
    public static boolean showColorDialog(JFrame parent, Color titleColor) {
        // shared control flag; a non-zero value bypasses the new-style fallback below
        int flowFlag = ErrorReporter.resultCode;

        TreeController sesh = ConnectionRegistry.get();
        byte b1 = (sesh == null) ? (byte) 1 : (byte) 2;

        switch (b1) {
            case 1:
                ErrorReporter.report(-2470, errNoRootMessage);
                return false;
            default:
                // First: current selection
                TreeNode node = sesh.getSelected();

                // If no selection, fallback to root
                b1 = (node == null) ? (byte) 3 : (byte) 4;

                switch (b1) {
                    case 3:
                        // Only the root is tried as a fallback, and a null root ends in a warning
                        // rather than an error code.
                        node = sesh.getRoot();

                        b1 = (node == null) ? (byte) 5 : (byte) 6;

                        switch (b1) {
                            case 5:
                                MessageReporter.warn(errNoTreeMessage);
                                return false;
                            default:
                                break;
                        }
                        break;
                    default:
                        // selection present → keep node
                        break;
                }

                // node is non-null here on both branches: either the selection or a root already
                // checked.
                ConnectionState state = node.getState();

                // Verify node has a state
                b1 = (state == null) ? (byte) 7 : (byte) 8;

                switch (b1) {
                    case 7:
                        ErrorReporter.report(-2471, errNoElementMessage);
                        return false;
                    default:
                        break;
                }

                // Screen, local and hidden states are always supported; any other
                // state needs node type 26 and at least one code other than -1
                boolean unsupported = false;

                if (!(state instanceof ScreenState)
                        && !(state instanceof LocalTarget) && !(state instanceof HiddenElement)) {
                    // For example, type 26 with first code -1 and second code 4 is supported,
                    // while type 26 with both codes -1, or any other type, is not.
                    boolean typeIs26 = (node.getType() == 26);

                    if (typeIs26) {
                        boolean firstIsNeg1 = (state.getFirstCode() == -1);
                        unsupported = firstIsNeg1 && state.getSecondCode() == -1;
                    } else {
                        unsupported = true;
                    }
                }

                // If unsupported, bail
                b1 = unsupported ? (byte) 12 : (byte) 13;

                switch (b1) {
                    case 12:
                        reportUnsupportedType(state);
                        return false;
                    default:
                        break;
                }

                // Get or create style
                ElementStyle style = state.getStyle();
                // A null style is replaced before the dialog opens, so the dialog always gets a
                // style already stored on state.
                byte b2 = (style == null) ? (byte) 17 : (byte) 18;

                switch (b2) {
                    case 17: {
                        // A new ElementStyle is built only when no default exists and resultCode
                        // is 0; otherwise a clone of AppContext.defaultStyle is stored.
                        b2 = (AppContext.defaultStyle == null && flowFlag == 0) ? (byte) 20 : (byte) 21;

                        switch (b2) {
                            case 20:
                                style = new ElementStyle();
                                break;
                            default:
                                style = (ElementStyle) AppContext.defaultStyle.clone();
                                break;
                        }
                        state.setStyle(style);
                        break;
                    }
                    default:
                        break;
                }

                // The copy is taken before the dialog runs, and the change test below compares it
                // to style with ElementStyle.equals.
                ElementStyle preStyle = (ElementStyle) style.clone();

                // The dialog receives the style object stored on state, not the copy.
                ColorPickerDialog dialog = new ColorPickerDialog(parent, titleColor, style);
                boolean dialogResult = dialog.showDialog();

                // When showDialog returns true, the method returns at once and updateInfo is not
                // called.
                if (dialogResult) {
                    return true;
                }

                // Only update the node if the style was changed
                try {
                    if (!preStyle.equals(style)) {
                        // updateInfo runs with true only when a change is detected. A
                        // NullPointerException from the comparison or the update is caught and
                        // ignored, and the method still returns true.
                        sesh.updateInfo(node, true);
                    }
                } catch (NullPointerException ignored) {
                }
                return true;
        }
    }

}
