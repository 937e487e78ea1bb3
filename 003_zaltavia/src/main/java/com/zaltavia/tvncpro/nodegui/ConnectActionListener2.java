/*
 * Reacts to the LicenseCheck dialog's OK action. Events that are null, or whose command differs
 * from owner.okLabel, are ignored. If the owner reports it should close, fireOk runs first, and
 * handling stops when ErrorReporter.resultCode is then 0. In every other case a new non-daemon
 * thread runs a ConnectTask that holds this listener.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConnectActionListener2
implements ActionListener {
    /**
     * Computed once when the class loads, and given to each worker thread as its name.
     */
    private static final String threadName = decode("");
    final LicenseCheck owner;

    ConnectActionListener2(LicenseCheck licenseCheck) {
        this.owner = licenseCheck;
    }

    // XOR-decodes an obfuscated string constant with a repeating five-value key.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The key cycles with the index modulo 5; for example index 7 gives 7 % 5 = 2, key 21.
            switch (i % 5) {
                case 0:
                    key = 3;
                    break;
                case 1:
                    key = 108;
                    break;
                case 2:
                    key = 21;
                    break;
                case 3:
                    key = 39;
                    break;
                default:
                    key = 68;
                    break;
            }
            // XOR with the same key is its own inverse, so each char maps back and forth by one
            // rule.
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
            if (!actionEvent.getActionCommand().equals(this.owner.okLabel)) {
                return;
            }
        }
        catch (SecurityException securityException) {
            throw securityException;
        }
        try {
            if (this.owner.getShouldClose()) {
                LicenseCheck.fireOk(this.owner);
                // Any non-zero result code falls through and starts the worker thread after
                // fireOk.
                if (ErrorReporter.resultCode == 0) {
                    return;
                }
            }
        }
        catch (SecurityException securityException) {
            throw securityException;
        }
        Thread thread = new Thread(new ConnectTask(this));
        try {
            thread.setName(threadName);
        }
        catch (SecurityException securityException) {
            // empty catch block
        }
        try {
            // Non-daemon, so the JVM keeps running until the task ends. A failure to start is
            // swallowed, and the click then has no further effect.
            thread.setDaemon(false);
            thread.start();
        }
        catch (SecurityException | IllegalThreadStateException throwable) {
            // empty catch block
        }
    }
}
