/*
 * Answers JSch's authentication callbacks with Swing dialogs. promptPassword shows a credentials
 * dialog and, when it is not cancelled, stores the entered password for JSch to read back through
 * getPassword. promptKeyboardInteractive builds a form with one field per server prompt and
 * returns the typed answers, or null on cancel. Both take their message text from the owning
 * session's settings identity file, falling back to JSch's text and then to the fixed title.
 * promptPassphrase always returns true and getPassphrase returns null, and both prompt methods
 * read and flip the shared flowFlag fields of NetConnectionBase and NodeState.
 */
package com.zaltavia.tvncpro.netclient;

import com.jcraft.jsch.UIKeyboardInteractive;
import com.jcraft.jsch.UserInfo;
import com.zaltavia.tvncpro.nodegui.AppContext;
import com.zaltavia.tvncpro.nodegui.LicenseKeyStore;
import com.zaltavia.tvncpro.nodegui.CredentialsDialog;
import com.zaltavia.tvncpro.nodegui.Environment;
import com.zaltavia.tvncpro.nodegui.ErrorReporter;
import com.zaltavia.tvncpro.nodegui.NodeState;

import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class SshUserInfo
implements UserInfo, UIKeyboardInteractive {
    /**
     * Null until a credentials dialog is confirmed; a later cancelled dialog keeps the previous
     * value.
     */
    protected String password;
    /**
     * Source of the settings whose identity file is shown as the prompt message.
     */
    final SSHSession session;
    private static final String[] strings;

    static {
        String[] stringArray = new String[]{"Secure Telnet", "Password:", "Remember the password", "Secure Telnet"};
        strings = stringArray;
    }

    // Undoes the XOR obfuscation of the string constants; the first character is always processed.
    private static String decode(String string) {
        char[] cArray = string.toCharArray();
        int n = 0;
        do {
            int key;
            switch (n % 5) {
                case 0: {
                    key = 95;
                    break;
                }
                case 1: {
                    key = 27;
                    break;
                }
                case 2: {
                    key = 11;
                    break;
                }
                case 3: {
                    key = 22;
                    break;
                }
                default: {
                    key = 49;
                }
            }
            cArray[n] = (char)(cArray[n] ^ key);
            ++n;
        } while (n < cArray.length);
        return new String(cArray).intern();
    }

    public SshUserInfo(SSHSession sSHSession) {
        this.session = sSHSession;
        this.password = null;
    }

    public String getPassword() {
        return this.password;
    }

    public boolean promptPassword(String string) {
        // Read once at entry; when set, NodeState.flowFlag is flipped before returning.
        boolean bl = NetConnectionBase.flowFlag;
        boolean bl2 = true;
        boolean bl3 = true;
        // Two dialog checkbox states; if AppContext.instance is null, the NullPointerException is
        // swallowed and both stay true.
        try {
            bl2 = AppContext.instance.isOptionEnabled();
            bl3 = AppContext.instance.isOptionSelected();
        }
        catch (NullPointerException nullPointerException) {
            // keep the defaults
        }
        String string2 = null;
        String string3 = null;
        // With a preset available, the dialog opens with an empty user field and the preset value
        // as the password; otherwise both start empty.
        if (AppContext.isPresetAvailable()) {
            string2 = "";
            string3 = AppContext.getPresetValue();
        }
        if (null == string2) {
            string2 = "";
        }
        if (null == string3) {
            string3 = "";
        }
        // Message priority is the identity file from the settings, then JSch's prompt, then the
        // title string.
        String string4 = this.session.settings.getIdentityFile();
        try {
            if (null == string4 || 0 >= string4.length()) {
                string4 = string;
                try {
                    if (null == string4 || 0 >= string4.length()) {
                        string4 = strings[0];
                    }
                }
                catch (NullPointerException nullPointerException) {
                    throw nullPointerException;
                }
            }
        }
        catch (NullPointerException nullPointerException) {
            throw nullPointerException;
        }
        // The outcome is read from the dialog object straight after construction, and the password
        // is copied only when the dialog was not cancelled.
        CredentialsDialog credentialsDialog = new CredentialsDialog(null, LicenseKeyStore.getBaseColor(), strings[0], string4, string2, string3, false, true, "", strings[1], 32, 32, bl2, bl3, strings[2], false, 5, 5, false, "", 5, "", true);
        try {
            if (!credentialsDialog.isCancelled()) {
                this.password = credentialsDialog.getPassword();
            }
        }
        catch (NullPointerException nullPointerException) {
            throw nullPointerException;
        }
        boolean bl4;
        try {
            // True exactly when the dialog was confirmed, which tells JSch to go on with the
            // stored password.
            bl4 = !credentialsDialog.isCancelled();
            if (!bl) return bl4;
        }
        catch (NullPointerException nullPointerException) {
            throw nullPointerException;
        }
        NodeState.flowFlag = !NodeState.flowFlag;
        return bl4;
    }

    public boolean promptYesNo(String string) {
        // Yes gives true; No or closing the dialog gives false.
        return JOptionPane.showConfirmDialog(Environment.getDialogParent(), string, strings[0], JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
    }

    public String getPassphrase() {
        return null;
    }

    public boolean promptPassphrase(String string) {
        return true;
    }

    public void showMessage(String string) {
        // Reports the text through the app's error reporter under the fixed title with level 1.
        ErrorReporter.report(strings[3], string, 1);
    }

    public String[] promptKeyboardInteractive(String destination, String name, String instruction, String[] prompts, boolean[] echo) {
        boolean bl = NetConnectionBase.flowFlag;
        String title = strings[0];
        // Message priority is the identity file, then the server's instruction, then the
        // destination, then the title.
        String message = this.session.settings.getIdentityFile();
        if (null == message || 0 >= message.length()) {
            message = instruction;
            if (null == message || 0 >= message.length()) {
                message = destination;
                if (null == message || 0 >= message.length()) {
                    message = strings[0];
                }
            }
        }
        // The form holds the message followed by a label and a field for each prompt, so 2 prompts
        // give 5 entries, with the fields at indexes 2 and 4.
        Object[] form = new Object[2 * prompts.length + 1];
        form[0] = message;
        int i = 0;
        boolean cancelled;
        while (true) {
            // The loop runs over echo, so echo and prompts must be the same length. An echoed
            // prompt gets a plain text field and a hidden one a password field, both 20 columns
            // wide.
            if (i < echo.length) {
                cancelled = echo[i];
                if (bl) break;
                form[2 * i + 1] = prompts[i];
                form[2 * i + 2] = cancelled ? new JTextField(20) : new JPasswordField(20);
                ++i;
                continue;
            }
            // Anything but OK, including closing the window, counts as cancelled.
            cancelled = JOptionPane.showConfirmDialog(Environment.getDialogParent(), form, title, JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION;
            break;
        }
        String[] responses;
        if (!cancelled) {
            responses = new String[prompts.length];
            for (int n = 0; n < prompts.length; ++n) {
                // The cast also covers JPasswordField, which extends JTextField, so hidden answers
                // are read as plain strings.
                responses[n] = ((JTextField)form[2 * n + 2]).getText();
                if (bl) break;
            }
            if (bl && prompts.length == 0) {
                responses = null;
            }
        } else {
            // Null tells JSch the user cancelled.
            responses = null;
        }
        // When NodeState.flowFlag is set, NetConnectionBase.flowFlag becomes the inverse of the
        // value read at entry.
        if (!NodeState.flowFlag) {
            return responses;
        }
        NetConnectionBase.flowFlag = !bl;
        return responses;
    }
}
