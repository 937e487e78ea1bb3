/*
 * Decides whether focus may leave a port text field, and always permits it. Each return is true,
 * and NullPointerExceptions are passed through unchanged. Nothing happens while the dialog is
 * locked, updating or closing, or for a null or non-JTextField component. In the remaining case
 * the port text is handed to a ConditionalFlushRunnable started on its own thread, so the flush
 * does not run on the thread calling verify.
 */
package com.zaltavia.tvncpro.nodegui;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;

class PortFieldVerifier extends InputVerifier {
    final InputDialog2 dialog;

    PortFieldVerifier(InputDialog2 dialog) {
        super();
        this.dialog = dialog;
    }

    /**
     * Only the component's type is checked; the text always comes from the dialog's port field,
     * not from the component.
     */
    @Override
    public boolean verify(JComponent c) {
        try {
            if (!this.dialog.isLocked()) {
                try {
                    if (!InputDialog2.isUpdating(this.dialog)) {
                        try {
                            if (!InputDialog2.isClosing(this.dialog)) {
                                try {
                                    if (c == null) {
                                        return true;
                                    }
                                    try {
                                        if (!(c instanceof JTextField)) {
                                            return true;
                                        }
                                        // The string stays null when the port field or its text is
                                        // null, because the NullPointerException from either is
                                        // caught.
                                        String str = null;
                                        try {
                                            str = new String(InputDialog2.portField(this.dialog).getText());
                                        } catch (NullPointerException ignored) {
                                        }
                                        ConditionalFlushRunnable flushRunnable = new ConditionalFlushRunnable(this, str);
                                        Thread thread = new Thread(flushRunnable);
                                        try {
                                            // Non-daemon, so a pending flush is not cut off when
                                            // other threads end.
                                            thread.setDaemon(false);
                                            thread.start();
                                            return true;
                                        } catch (IllegalThreadStateException | SecurityException ignored) {
                                            return true;
                                        }
                                    } catch (NullPointerException e) {
                                        throw e;
                                    }
                                } catch (NullPointerException e) {
                                    throw e;
                                }
                            }
                            return true;
                        } catch (NullPointerException e) {
                            throw e;
                        }
                    }
                    return true;
                } catch (NullPointerException e) {
                    throw e;
                }
            }
            return true;
        } catch (NullPointerException e) {
            throw e;
        }
    }
}
