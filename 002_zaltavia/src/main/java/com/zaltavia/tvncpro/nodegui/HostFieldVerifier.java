/*
 * Decides whether focus may leave a host text field, and always allows it. Every path returns
 * true, and any NullPointerException is rethrown. It has no effect while the dialog is locked,
 * updating or closing, or when the component is null or not a JTextField. Otherwise it reads the
 * host text and hands it to a ConditionalCopyRunnable on a new thread, so that work runs off the
 * calling thread.
 */
package com.zaltavia.tvncpro.nodegui;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;

class HostFieldVerifier extends InputVerifier {
    final InputDialog2 dialog;

    HostFieldVerifier(InputDialog2 dialog) {
        super();
        this.dialog = dialog;
    }

    /**
     * The component passed in only decides whether to act; the text always comes from the dialog's
     * own host field.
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
                                        // If the host field or its text is null, the
                                        // NullPointerException is swallowed and the runnable
                                        // receives null instead.
                                        String str = null;
                                        try {
                                            str = new String(InputDialog2.hostField(this.dialog).getText());
                                        } catch (NullPointerException ignored) {
                                        }
                                        ConditionalCopyRunnable copyRunnable = new ConditionalCopyRunnable(this, str);
                                        Thread thread = new Thread(copyRunnable);
                                        try {
                                            // A non-daemon thread keeps the JVM alive until the
                                            // runnable finishes.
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
