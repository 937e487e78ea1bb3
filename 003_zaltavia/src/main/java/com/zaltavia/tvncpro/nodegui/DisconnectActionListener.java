/*
 * Reacts to the LicenseCheck dialog's cancel action. Events that are null, or whose command
 * differs from owner.cancelLabel, are dropped. When the owner should close, fireCancel runs first,
 * and handling stops if ErrorReporter.resultCode is then 0. Otherwise a new non-daemon thread runs
 * a DisconnectTask holding this listener.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DisconnectActionListener
implements ActionListener {
    /**
     * Decoded once when the class loads, and used as the name of every disconnect thread.
     */
    private static final String threadName = decode("");
    final LicenseCheck owner;

    DisconnectActionListener(LicenseCheck licenseCheck) {
        this.owner = licenseCheck;
    }

    // XOR-decodes an obfuscated string constant with a repeating five-value key.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The key cycles with the index modulo 5; for example index 7 gives 7 % 5 = 2, key 73.
            switch (i % 5) {
                case 0:
                    key = 57;
                    break;
                case 1:
                    key = 123;
                    break;
                case 2:
                    key = 73;
                    break;
                case 3:
                    key = 47;
                    break;
                default:
                    key = 30;
                    break;
            }
            // Applying the same XOR key again restores the char.
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        try {
            if (actionEvent == null) {
                return;
            }
        }
        catch (SecurityException securityException) {
            throw securityException;
        }
        try {
            if (!actionEvent.getActionCommand().equals(this.owner.cancelLabel)) {
                return;
            }
        }
        catch (SecurityException securityException) {
            throw securityException;
        }
        try {
            if (this.owner.getShouldClose()) {
                LicenseCheck.fireCancel(this.owner);
                // A non-zero result code after fireCancel still leads on to the disconnect thread.
                if (ErrorReporter.resultCode == 0) {
                    return;
                }
            }
        }
        catch (SecurityException securityException) {
            throw securityException;
        }
        Thread thread = new Thread(new DisconnectTask(this));
        try {
            thread.setName(threadName);
        }
        catch (SecurityException securityException) {
            // empty catch block
        }
        try {
            // Non-daemon, so the JVM waits for the task to finish. Start failures are swallowed,
            // so nothing further happens for that click.
            thread.setDaemon(false);
            thread.start();
        }
        catch (SecurityException | IllegalThreadStateException throwable) {
            // empty catch block
        }
    }
}
