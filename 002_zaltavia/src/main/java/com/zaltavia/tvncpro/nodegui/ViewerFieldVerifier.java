/*
 * Always lets focus leave a viewer input field. Every path returns true, and NullPointerExceptions
 * are rethrown as they are. It acts only when the dialog is not locked, updating or closing and
 * the component is a SafeTextField. It reads that field's text and passes it to a
 * ConditionalHideRunnable on a new thread, so the work does not run on the thread calling verify.
 */
package com.zaltavia.tvncpro.nodegui;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

class ViewerFieldVerifier extends InputVerifier {
    final InputDialog2 dialog;

    ViewerFieldVerifier(InputDialog2 dialog) {
        super();
        this.dialog = dialog;
    }

    /**
     * Unlike the host and port verifiers, the text comes from the component being verified, not
     * from a fixed dialog field.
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
                                        if (!(c instanceof SafeTextField)) {
                                            return true;
                                        }
                                        SafeTextField field = (SafeTextField) c;
                                        // The value stays null if getSafeText returns null,
                                        // because building the String then throws and the
                                        // exception is caught.
                                        String str = null;
                                        try {
                                            str = new String(field.getSafeText());
                                        } catch (NullPointerException ignored) {
                                        }
                                        ConditionalHideRunnable hideRunnable = new ConditionalHideRunnable(this, str);
                                        Thread thread = new Thread(hideRunnable);
                                        try {
                                            // The non-daemon thread keeps running even if it is
                                            // the only thread left.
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
