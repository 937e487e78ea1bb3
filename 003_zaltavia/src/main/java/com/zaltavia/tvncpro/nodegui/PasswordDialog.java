/*
 * Builds and shows a modal dialog with three masked entry fields (current password, new password,
 * confirmation), a text block, an optional icon and OK and Cancel buttons. show creates every
 * component, wires ConnectActionListener3, CancelActionListener2 and WindowCloseListener2, then
 * displays the dialog. Those listeners reach private state through the static helpers. dispose
 * restores tooltip delays, hides and disposes the window and then sets the ready flag. Callers
 * then read isDismissed, getPassword and getConfirmedPassword, and call setExpectedPassword before
 * OK is validated.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

public final class PasswordDialog implements ErrorCodes, WindowConstants {
    private static final String extraText = decode("");
    private static final String iconName = decode("");
    private static final String promptText = decode("");
    private static final String promptLabelText = decode("");
    private static final String hintLabelText = decode("");
    private static final String defaultTitle = decode("");
    private static final String firstLabelText = decode("");
    private static final String secondLabelText = decode("");
    private static final String thirdLabelText = decode("");
    private static final String footerLabelText = decode("");
    private static final int margin = 15;
    private static final char firstAccelerator = 'O';
    private static final char secondAccelerator = 'N';
    private static final char thirdAccelerator = 'C';
    private static final String okTooltip = decode("");
    private static final String cancelTooltip = decode("");
    private static final String passwordTooltip = decode("");
    private static final String confirmTooltip = decode("");
    private static final String verifyTooltip = decode("");
    /**
     * Index 0 is the UIManager key for the Cancel label, 1 is the prefix for field-creation
     * errors, and 2 is the UIManager key for the OK label.
     */
    private static final String[] messages = {decode(""), decode(""), decode("")};
    /**
     * Static, so the icon is shared by all dialogs and looked up at most once after a successful
     * lookup; a null result is retried on the next layout.
     */
    private static Icon icon = null;
    /**
     * Compared with the first field by isPasswordValid; set through setExpectedPassword.
     */
    private String expectedPassword = null;
    private PasswordInputField passwordField = null;
    private PasswordInputField newPasswordField = null;
    private PasswordInputField confirmPasswordField = null;
    private JFrame owner = null;
    private String title = null;
    private Color background = null;
    private JDialog dialog = null;
    private JButton cancelButton = null;
    private String cancelText = null;
    String okText = null;
    private JButton okButton = null;
    /**
     * Becomes true through cancel or setDismissed, letting the caller tell an aborted dialog from
     * a confirmed one.
     */
    private boolean dismissed = false;
    /**
     * Volatile so another thread polling isReady sees the value written by show (false) and
     * dispose (true).
     */
    private volatile boolean ready = false;
    /**
     * -1 means nothing was saved; restoreTooltipDelays then leaves the shared ToolTipManager
     * untouched.
     */
    private int savedInitialDelay = -1;
    private int savedReshowDelay = -1;

    // Stored strings are masked character by character with a five-value XOR key.
    private static String decode(String masked) {
        char[] chars = masked.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            // Same scheme as PasswordCheckTask with a different key, e.g. index 6 gives 6 % 5 = 1
            // and uses 116.
            switch (index % 5) {
                case 0:
                    key = 75;
                    break;
                case 1:
                    key = 116;
                    break;
                case 2:
                    key = 63;
                    break;
                case 3:
                    key = 42;
                    break;
                default:
                    key = 96;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * These static helpers let the listener classes in this package reach private members and
     * methods.
     */
    static boolean checkPassword(PasswordDialog d) {
        return d.isPasswordValid();
    }

    static boolean checkConfirmation(PasswordDialog d) {
        return d.confirmationMatches();
    }

    /**
     * Returns its argument so a caller can set the flag and test it in one expression.
     */
    static boolean setDismissed(PasswordDialog d, boolean z) {
        d.dismissed = z;
        return z;
    }

    static String getCancelLabel(PasswordDialog d) {
        return d.cancelText;
    }

    static void dismiss(PasswordDialog d) {
        d.cancel();
    }

    static PasswordInputField getPrimaryField(PasswordDialog d) {
        return d.passwordField;
    }

    public PasswordDialog(JFrame ownerFrame, Color backgroundColor, String title2) {
        this.owner = ownerFrame;
        this.background = backgroundColor;
        this.title = title2;
    }

    public PasswordDialog(JFrame ownerParam, Color backgroundColor) {
        this(ownerParam, backgroundColor, defaultTitle);
    }

    public void show() {
        // Cleared first so pollers see the dialog as in progress until dispose sets it again.
        setReady(false);
        this.dialog = new JDialog(this.owner, this.title, true);
        if (this.background != null) {
            this.dialog.setBackground(this.background);
            this.dialog.getRootPane().setBackground(this.background);
            this.dialog.getContentPane().setBackground(this.background);
        }
        // If a field constructor throws IllegalArgumentException, error -3130 is reported and show
        // returns before any window appears, leaving ready false.
        try {
            this.passwordField = new PasswordInputField(15, 15);
        } catch (IllegalArgumentException e) {
            ErrorReporter.reportException(-3130, messages[1] + e);
            return;
        }
        this.passwordField.setEchoChar('*');
        this.passwordField.setScrollOffset(0);
        this.passwordField.setFocusAccelerator(firstAccelerator);
        this.passwordField.setEditable(true);
        this.passwordField.setEnabled(true);
        this.passwordField.setToolTipText(passwordTooltip);
        // 2 is SwingConstants.LEFT, so entered text starts at the left edge.
        this.passwordField.setHorizontalAlignment(2);
        this.passwordField.setColumns(16);
        try {
            this.newPasswordField = new PasswordInputField(15, 15);
        } catch (IllegalArgumentException e) {
            ErrorReporter.reportException(-3130, messages[1] + e);
            return;
        }
        this.newPasswordField.setEchoChar('*');
        this.newPasswordField.setScrollOffset(0);
        this.newPasswordField.setFocusAccelerator('N');
        this.newPasswordField.setEditable(true);
        this.newPasswordField.setEnabled(true);
        this.newPasswordField.setToolTipText(confirmTooltip);
        this.newPasswordField.setHorizontalAlignment(2);
        this.newPasswordField.setColumns(16);
        try {
            this.confirmPasswordField = new PasswordInputField(15, 15);
        } catch (IllegalArgumentException e) {
            ErrorReporter.reportException(-3130, messages[1] + e);
            return;
        }
        this.confirmPasswordField.setEchoChar('*');
        this.confirmPasswordField.setScrollOffset(0);
        this.confirmPasswordField.setFocusAccelerator('C');
        this.confirmPasswordField.setEditable(true);
        this.confirmPasswordField.setEnabled(true);
        this.confirmPasswordField.setToolTipText(verifyTooltip);
        this.confirmPasswordField.setHorizontalAlignment(2);
        this.confirmPasswordField.setColumns(16);
        this.okText = UIManager.getString(messages[2]);
        this.cancelText = UIManager.getString(messages[0]);
        this.okButton = new JButton(this.okText);
        this.okButton.setDefaultCapable(true);
        this.okButton.setToolTipText(okTooltip);
        // Making OK the root pane's default button lets Enter trigger it from any field.
        this.dialog.getRootPane().setDefaultButton(this.okButton);
        this.cancelButton = new JButton(this.cancelText);
        this.cancelButton.setDefaultCapable(false);
        this.cancelButton.setToolTipText(cancelTooltip);
        // An empty label makes charAt(0) throw StringIndexOutOfBoundsException, which is caught so
        // the button simply gets no mnemonic.
        try {
            this.okButton.setMnemonic(this.okText.charAt(0));
            this.cancelButton.setMnemonic(this.cancelText.charAt(0));
        } catch (StringIndexOutOfBoundsException e2) {
        }
        this.okButton.addActionListener(new ConnectActionListener3(this));
        this.cancelButton.addActionListener(new CancelActionListener2(this));
        layoutComponents(this.owner, this.background);
        installTooltipDelays();
        this.dialog.setModal(true);
        this.dialog.setResizable(true);
        // 2 is WindowConstants.DISPOSE_ON_CLOSE; WindowCloseListener2 is registered to react to
        // the window closing.
        this.dialog.setDefaultCloseOperation(2);
        this.dialog.addWindowListener(new WindowCloseListener2(this));
        // pack must come before setLocationRelativeTo so the final size is known when the dialog
        // is centred on the owner.
        this.dialog.pack();
        this.dialog.setLocationRelativeTo(this.owner);
        DialogUtil.setVisibleModal(this.dialog, true);
    }

    // With no expected password, only an empty entry is accepted.
    private boolean isPasswordValid() {
        // Traces: no expected password and empty entry gives true; no expected password and "a"
        // reaches equals on null, the NullPointerException is caught and the result is false;
        // expected "x" and entry "x" gives true.
        String pwd = getPassword();
        if (this.expectedPassword == null) {
            if (pwd == null) {
                return true;
            }
            if (pwd.length() <= 0) {
                return true;
            }
        }
        try {
            return this.expectedPassword.equals(pwd);
        } catch (NullPointerException e) {
            return false;
        }
    }

    private boolean confirmationMatches() {
        try {
            // A NullPointerException here, e.g. when show never created the fields, yields false;
            // two empty fields compare equal and yield true.
            String pw1 = new String(this.newPasswordField.getPassword());
            String pw2 = new String(this.confirmPasswordField.getPassword());
            if (pw1 == null) {
                pw1 = "";
            }
            if (pw2 == null) {
                pw2 = "";
            }
            return pw1.equals(pw2);
        } catch (NullPointerException e) {
            return false;
        }
    }

    /**
     * Lays out a GridBagLayout where gridwidth 0 (REMAINDER) ends a row, anchor 17 is WEST, 18
     * NORTHWEST, 16 SOUTHWEST and 15 SOUTH, and fill 1 is BOTH and 2 HORIZONTAL. Rows 0 to 2 hold
     * a label and its field, each label using the same mnemonic letter as its field's focus
     * accelerator.
     */
    private void layoutComponents(JFrame parent, Color background2) {
        JLabel firstLabel = new JLabel(firstLabelText);
        firstLabel.setDisplayedMnemonic('O');
        JLabel secondLabel = new JLabel(secondLabelText);
        secondLabel.setDisplayedMnemonic('N');
        JLabel thirdLabel = new JLabel(thirdLabelText);
        thirdLabel.setDisplayedMnemonic('C');
        JLabel promptLabel = new JLabel(promptLabelText);
        JLabel hintLabel = new JLabel(hintLabelText);
        JLabel footerLabel = new JLabel(footerLabelText);
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints gc = new GridBagConstraints();
        Container cp = this.dialog.getContentPane();
        cp.setLayout(gridbag);
        gc.anchor = 17;
        gc.gridwidth = 1;
        gc.fill = 1;
        gc.gridx = 0;
        gc.gridy = 0;
        gc.gridheight = 1;
        gc.weightx = 0.5d;
        gc.insets = new Insets(15, 15, 0, 15);
        cp.add(firstLabel, gc);
        gc.gridx++;
        gc.gridwidth = 0;
        cp.add(this.passwordField, gc);
        gc.gridy++;
        gc.gridwidth = 1;
        gc.gridx = 0;
        gc.gridheight = 1;
        gc.insets = new Insets(0, 15, 0, 15);
        cp.add(secondLabel, gc);
        gc.gridx++;
        gc.gridwidth = 0;
        cp.add(this.newPasswordField, gc);
        gc.gridy++;
        gc.gridwidth = 1;
        gc.gridx = 0;
        cp.add(thirdLabel, gc);
        gc.gridx++;
        gc.gridwidth = 0;
        cp.add(this.confirmPasswordField, gc);
        // gridy is advanced here and again below, so row 3 stays empty and the prompt lands on row
        // 4; hint and footer follow on rows 5 and 6.
        gc.gridy++;
        gc.anchor = 18;
        gc.gridwidth = 0;
        gc.fill = 2;
        gc.gridx = 0;
        gc.gridy++;
        gc.gridheight = 1;
        gc.insets = new Insets(5, 15, 0, 15);
        cp.add(promptLabel, gc);
        gc.anchor = 18;
        gc.gridwidth = 0;
        gc.fill = 2;
        gc.gridx = 0;
        gc.gridy++;
        gc.gridheight = 1;
        // The larger left inset of 20 indents the hint and footer against the 15 used elsewhere.
        gc.insets = new Insets(0, 20, 0, 15);
        cp.add(hintLabel, gc);
        gc.anchor = 18;
        gc.gridwidth = 0;
        gc.fill = 2;
        gc.gridx = 0;
        gc.gridy++;
        gc.gridheight = 1;
        gc.insets = new Insets(0, 20, 5, 15);
        cp.add(footerLabel, gc);
        // Separator goes on row 7; the icon and button bar share row 8.
        gc.gridy++;
        gc.anchor = 15;
        gc.gridwidth = 0;
        gc.fill = 2;
        gc.gridx = 0;
        gc.gridheight = 1;
        gc.insets = new Insets(5, 15, 0, 15);
        cp.add(new JSeparator(), gc);
        gc.gridy++;
        if (icon == null) {
            icon = DialogUtil.lookupIcon(iconName);
        }
        // The icon takes column 0; in both cases gridx is still 0 here, so the gridx++ below puts
        // the button bar at column 1 and without an icon column 0 is empty.
        if (icon != null) {
            gc.anchor = 16;
            gc.gridwidth = 1;
            gc.fill = 1;
            gc.gridx = 0;
            gc.gridheight = 1;
            gc.insets = new Insets(0, 0, 0, 0);
            cp.add(new JLabel(icon), gc);
        }
        gc.anchor = 16;
        gc.gridwidth = 0;
        gc.fill = 1;
        gc.gridx++;
        gc.gridheight = 1;
        gc.insets = new Insets(5, 0, 15, 0);
        ButtonBar2 buttonBar = new ButtonBar2(background2);
        buttonBar.addButton(this.okButton);
        buttonBar.addButton(this.cancelButton);
        cp.add(buttonBar, gc);
    }

    // Shortens tooltip delays while the dialog is open; restoreTooltipDelays undoes it.
    private void installTooltipDelays() {
        // The lazily created LicenseCheck gates this step: when it is not valid, nothing is saved
        // or changed and the -1 markers keep restoreTooltipDelays from acting.
        if (AppContext.licenseCheck == null) {
            AppContext.licenseCheck = new LicenseCheck();
        }
        if (AppContext.licenseCheck != null) {
            if (!AppContext.licenseCheck.isValid()) {
                return;
            }
        }
        ToolTipManager ttm = ToolTipManager.sharedInstance();
        if (ttm != null) {
            this.savedInitialDelay = ttm.getInitialDelay();
            this.savedReshowDelay = ttm.getReshowDelay();
            // Tooltips appear after 750 ms and move between components with no reshow delay; the
            // previous values are saved first so dispose can put them back.
            ttm.setInitialDelay(750);
            ttm.setReshowDelay(0);
        }
    }

    private void restoreTooltipDelays() {
        ToolTipManager ttm = ToolTipManager.sharedInstance();
        if (ttm != null) {
            if (this.savedInitialDelay >= 0) {
                ttm.setInitialDelay(this.savedInitialDelay);
            }
            if (this.savedReshowDelay >= 0) {
                ttm.setReshowDelay(this.savedReshowDelay);
            }
        }
    }

    /**
     * Delays are restored before the window is torn down, and ready is set last so pollers see
     * completion only after disposal.
     */
    public void dispose() {
        restoreTooltipDelays();
        DialogUtil.setVisibleModal(this.dialog, false);
        DialogUtil.disposeDialog(this.dialog);
        setReady(true);
    }

    /**
     * dismissed is set before dispose so it is already true by the time isReady reports true.
     */
    private void cancel() {
        this.dismissed = true;
        dispose();
    }

    public void setExpectedPassword(String pwd) {
        this.expectedPassword = pwd;
    }

    /**
     * Returns null when the first field does not exist, e.g. if show failed or never ran.
     */
    public String getPassword() {
        String pwd;
        try {
            pwd = new String(this.passwordField.getPassword());
        } catch (NullPointerException e) {
            pwd = null;
        }
        return pwd;
    }

    /**
     * Yields the new password only when both fields hold the same text: "abc" and "abc" gives
     * "abc", "abc" and "abd" gives null, and missing fields also give null.
     */
    public String getConfirmedPassword() {
        try {
            String pw1 = new String(this.newPasswordField.getPassword());
            if (pw1.equals(new String(this.confirmPasswordField.getPassword()))) {
                return pw1;
            }
            return null;
        } catch (NullPointerException e) {
            return null;
        }
    }

    private boolean isCancelPressed() {
        try {
            return this.cancelButton.getModel().isPressed();
        } catch (NullPointerException e) {
            return false;
        }
    }

    public boolean isDismissed() {
        return this.dismissed;
    }

    private void setReady(boolean flag) {
        this.ready = flag;
    }

    /**
     * True only after dispose has finished; false from the start of show onward.
     */
    public boolean isReady() {
        return this.ready;
    }
}
