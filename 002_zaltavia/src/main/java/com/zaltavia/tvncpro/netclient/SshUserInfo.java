package com.zaltavia.tvncpro.netclient;

import com.jcraft.jsch.UIKeyboardInteractive;
import com.jcraft.jsch.UserInfo;
import com.zaltavia.tvncpro.nodegui.AppContext;
import com.zaltavia.tvncpro.nodegui.BaseItem;
import com.zaltavia.tvncpro.nodegui.ButtonDialog;
import com.zaltavia.tvncpro.nodegui.CredentialsDialog;
import com.zaltavia.tvncpro.nodegui.Environment;
import com.zaltavia.tvncpro.nodegui.ErrorReporter;
import com.zaltavia.tvncpro.nodegui.FormDialog;

import java.util.Vector;

public class SshUserInfo
implements UserInfo, UIKeyboardInteractive {
    protected String password;
    final SSHSession session;
    private static final String[] strings;

    static {
        String[] stringArray = new String[]{"", "", "", ""};
        for (int index = 0; index < stringArray.length; ++index) {
            stringArray[index] = decode(stringArray[index]);
        }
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
        boolean bl = SmConfigTask.flowFlag;
        boolean bl2 = true;
        boolean bl3 = true;
        try {
            bl2 = AppContext.instance.isOptionEnabled();
            bl3 = AppContext.instance.isOptionSelected();
        }
        catch (NullPointerException nullPointerException) {
            // keep the defaults
        }
        String string2 = null;
        String string3 = null;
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
        String string4 = this.session.settings.getPromptText();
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
        CredentialsDialog credentialsDialog = new CredentialsDialog(null, Environment.getDialogParent(), strings[0], string4, string2, string3, false, true, "", strings[1], 32, 32, bl2, bl3, strings[2], false, 5, 5, false, "", 5, "", true);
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
            bl4 = !credentialsDialog.isCancelled();
            if (!bl) return bl4;
        }
        catch (NullPointerException nullPointerException) {
            throw nullPointerException;
        }
        BaseItem.flowFlag = !BaseItem.flowFlag;
        return bl4;
    }

    public boolean promptYesNo(String string) {
        ButtonDialog buttonDialog = new ButtonDialog(null, Environment.getDialogParent(), null, string, null);
        boolean bl = false;
        try {
            buttonDialog.display(true);
            bl = !buttonDialog.isCancelled();
        }
        catch (NullPointerException nullPointerException) {
            throw nullPointerException;
        }
        boolean bl2 = bl;
        buttonDialog.close();
        return bl2;
    }

    public String getPassphrase() {
        return null;
    }

    public boolean promptPassphrase(String string) {
        return true;
    }

    public void showMessage(String string) {
        ErrorReporter.report(strings[3], string, 1);
    }

    public String[] promptKeyboardInteractive(String destination, String name, String instruction, String[] prompts, boolean[] echo) {
        boolean bl = SmConfigTask.flowFlag;
        String title = strings[0];
        String message = this.session.settings.getPromptText();
        if (null == message || 0 >= message.length()) {
            message = instruction;
            if (null == message || 0 >= message.length()) {
                message = destination;
                if (null == message || 0 >= message.length()) {
                    message = strings[0];
                }
            }
        }
        FormDialog formDialog = new FormDialog(null, Environment.getDialogParent(), title, message);
        // 0 = echoed input, 1 = hidden input
        int[] fieldTypes = new int[echo.length];
        int i = 0;
        boolean cancelled;
        while (true) {
            if (i < echo.length) {
                cancelled = echo[i];
                if (bl) break;
                fieldTypes[i] = cancelled ? 0 : 1;
                ++i;
                continue;
            }
            formDialog.setPrompts(prompts);
            formDialog.setFieldTypes(fieldTypes);
            formDialog.showDialog();
            cancelled = formDialog.isCancelled();
            break;
        }
        String[] responses;
        if (!cancelled) {
            Vector vector = formDialog.getResponses();
            responses = new String[prompts.length];
            for (int n = 0; n < prompts.length; ++n) {
                responses[n] = (String)vector.elementAt(n);
                if (bl) break;
            }
            if (bl && prompts.length == 0) {
                responses = null;
            }
        } else {
            responses = null;
        }
        if (!BaseItem.flowFlag) {
            return responses;
        }
        SmConfigTask.flowFlag = !bl;
        return responses;
    }
}
