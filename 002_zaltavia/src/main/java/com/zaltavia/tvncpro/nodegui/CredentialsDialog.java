/*
 * Builds and runs a modal Swing log-on dialog that collects a user name, a password, an optional
 * domain, an optional short "reason" entry and an optional remember checkbox. The constructor
 * chain fills in defaults from the static string table, and the main constructor creates and
 * configures each field. layoutComponents then arranges the fields in a GridBagLayout above a
 * button bar, and the dialog is packed, centred and optionally shown. Because the dialog is modal,
 * showing it blocks the caller until close() runs; the caller then reads the trimmed values,
 * isCancelled and isRemember. Listener classes in the package receive this instance and reach its
 * private state through the static accessors at the end.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.text.JTextComponent;

/**
 * Implements WindowConstants only so DISPOSE_ON_CLOSE can be used unqualified when configuring the
 * dialog's close behaviour.
 */
public class CredentialsDialog implements WindowConstants {
    /**
     * Created once in the main constructor and reused by show() and close(); every layout step
     * adds to its content pane.
     */
    private JDialog dialog = null;

    private String	title = null;
    private String	message = null;
    private String	userLabelText = null;
    private String	passwordLabelText = null;
    private String	domainLabelText = null;

    /**
     * Column counts of 20 are also the fallback the constructor applies when a caller passes zero
     * or a negative width.
     */
    private int userColumns = 20;
    private int passwordColumns = 20;
    private int domainColumns = 20;

    private JButton cancelButton = null;
    private String cancelText = null;
    private String okText = null;
    private JButton okButton = null;
    /**
     * Set to true only through cancel() or the static setCancelled accessor; callers check it
     * after the modal dialog returns.
     */
    private boolean cancelled = false;

    private JTextField userField = null;
    private JPasswordField passwordField = null;
    private JTextField domainField = null;
    /**
     * Both rememberBox and extraField stay null unless their visibility flags are set, so every
     * accessor for them has to cope with null.
     */
    private JCheckBox rememberBox = null;
    private JTextField extraField = null;

    /**
     * Minimum character count for the extra field, checked by checkMinLength; with the default of
     * 0, any text, even empty, passes.
     */
    private int minLength = 0;

    /** Cleared on construction and set once the dialog has been closed */
    private boolean busy = false;

    /**
     * Convenience form that passes every argument through and adds visibleDialog = true, so
     * constructing with it shows the dialog and blocks until it closes.
     */
    public CredentialsDialog(JFrame parentFrame, Color bg, String title,
                             String message, String usernameValue, String passwordValue, boolean usernameVisible,
                             boolean passwordVisible, String userLabelText, String passwordLabelText,
                             int userColumns, int passwordColumns, boolean outRememberVisible,
                             boolean outRemember, String rememberText, boolean locationVisible,
                             int minLength, int encodedPasswordLength,
                             boolean outDomainEnabled, String domainLabelText,
                             int domainColumns, String domainValue) {
        this(parentFrame,
                bg,
                title,
                message,
                usernameValue,
                passwordValue,
                usernameVisible,
                passwordVisible,
                userLabelText,
                passwordLabelText,
                userColumns,
                passwordColumns,
                outRememberVisible,
                outRemember,
                rememberText,
                locationVisible,
                minLength,
                encodedPasswordLength,
                outDomainEnabled,
                domainLabelText,
                domainColumns,
                domainValue,
                true);
    }

    /**
     * CredentialsDialog Constructor
     */
    public CredentialsDialog(JFrame parentFrame, Color bg, String title,
                             String message, String usernameValue, String passwordValue, boolean usernameVisible,
                             boolean passwordVisible, String userLabelText, String passwordLabelText,
                             int userColumns, int passwordColumns, boolean outRememberVisible,
                             boolean outRemember, String rememberText, boolean locationVisible,
                             int minLength, int encodedPasswordLength,
                             boolean outDomainEnabled, String domainLabelText,
                             int domainColumns, String domainValue,
                             boolean visibleDialog) {
        // A null title falls back to table entry 4 ("Log On") and a null message to entry 3
        // ("Enter your user name and password.").
        if (null == title) title = strings[4];
        this.title = title;

        if (null == message) message = strings[3];

        try {
            this.message = message;
            this.userLabelText = userLabelText;
            this.passwordLabelText = passwordLabelText;

            this.domainLabelText = domainLabelText;

            this.userColumns = userColumns;
            this.passwordColumns = passwordColumns;

            // Marks the instance as not yet closed; close() flips this to true, so isBusy reports
            // whether the dialog has finished.
            setBusy(false);

            // The third argument makes the dialog modal and owned by parentFrame, which later also
            // anchors its on-screen position.
            dialog = new JDialog(parentFrame, this.title, true);
            // The colour is applied to the dialog, its root pane and its content pane so no layer
            // shows the look-and-feel default behind the components.
            if (bg != null) {
                dialog.setBackground(bg);
                dialog.getRootPane().setBackground(bg);
                dialog.getContentPane().setBackground(bg);
            }
        } catch (NullPointerException nlpe) {
            throw nlpe;
        }

        try {
            if (this.message == null) this.message = "";
        } catch (NullPointerException nlpe) {
            throw nlpe;
        }

        try {
            if (this.userLabelText == null) this.userLabelText = "";
        } catch (NullPointerException nlpe) {
            throw nlpe;
        }

        try {
            // A non-positive width such as 0 or -5 is replaced by 20 so the text field never gets
            // a zero preferred width.
            if (this.userColumns <= 0) {
                this.userColumns = 20;
            }
        } catch (NullPointerException nlpe) {
            throw nlpe;
        }

        try {
            if (this.passwordLabelText == null) this.passwordLabelText = "";
        } catch (NullPointerException nlpe) {
            throw nlpe;
        }

        try {
            if (this.passwordColumns <= 0) {
                this.passwordColumns = 20;
            }
        } catch (NullPointerException nlpe) {
            throw nlpe;
        }

        try {
            this.minLength = minLength;
            // The field is built with the already validated column count; a supplied starting user
            // name is copied in only when it is not null.
            userField = new JTextField(this.userColumns);
            if (usernameValue != null) userField.setText(usernameValue);
        } catch (NullPointerException nlpe) {
            throw nlpe;
        }

        try {
            userField.setHorizontalAlignment(JTextField.LEFT);
            userField.setScrollOffset(0);
            // Alt+U moves focus here; the label's displayed mnemonic 'u' set in layoutComponents
            // only underlines the letter, so this accelerator does the focusing.
            userField.setFocusAccelerator('u');
            userField.setEditable(true);
            userField.setEnabled(true);
            userField.setToolTipText(strings[5]);
            // Each field gets its own listener from createFocusListener, bound to this dialog and
            // to that field.
            userField.addFocusListener(createFocusListener(userField));

            passwordField = new JPasswordField(this.passwordColumns);
            if (passwordValue != null) passwordField.setText(passwordValue);
        } catch (NullPointerException nlpe) {
            throw nlpe;
        }

        try {
            // Typed password characters are echoed as '*', and the 'p' accelerator matches the
            // underlined letter on the password label.
            passwordField.setEchoChar('*');
            passwordField.setScrollOffset(0);
            passwordField.setFocusAccelerator('p');
            passwordField.setEditable(true);
            passwordField.setEnabled(true);
            passwordField.setToolTipText(strings[7]);
            passwordField.addFocusListener(createFocusListener(passwordField));

            // The domain field exists only when outDomainEnabled is true; otherwise it stays null
            // and the domain setters and getters degrade to no-ops or "".
            if (outDomainEnabled) {
                try {
                    domainField = new JTextField(this.domainColumns);
                    if (domainValue != null) domainField.setText(domainValue);
                } catch (NullPointerException nlpe) {
                    throw nlpe;
                }

                domainField.setHorizontalAlignment(JTextField.LEFT);
                domainField.setScrollOffset(0);
                domainField.setFocusAccelerator('d');
                domainField.setEditable(true);
                domainField.setEnabled(true);
                domainField.setToolTipText(strings[6]);
                domainField.addFocusListener(createFocusListener(domainField));
            }
        } catch (NullPointerException nlpe) {
            throw nlpe;
        }

        try {
            // The remember checkbox takes the background colour so it blends with the dialog, and
            // its initial state is the caller's outRemember value.
            if (outRememberVisible) {
                try {
                    rememberBox = new JCheckBox(rememberText);
                    if (bg != null) rememberBox.setBackground(bg);
                } catch (NullPointerException nlpe) {
                    throw nlpe;
                }
                rememberBox.setSelected(outRemember);
                rememberBox.setMnemonic('s');
                rememberBox.setToolTipText(strings[9]);
            }
        } catch (NullPointerException nlpe) {
            throw nlpe;
        }

        try {
            if (locationVisible) {
                try {
                    // Field choice by example: encodedPasswordLength 0 with
                    // ErrorReporter.controlFlag 0 gives a plain 2-column JTextField. With
                    // minLength 4 and encodedPasswordLength 10, a LimitedTextField built with 10,
                    // the larger of the two, is used. A non-zero controlFlag with
                    // encodedPasswordLength 0 first builds the plain field and then replaces it
                    // with a LimitedTextField built with minLength.
                    if (encodedPasswordLength <= 0)
                        extraField = new JTextField(2);
                    if (encodedPasswordLength > 0 || ErrorReporter.controlFlag != 0) {
                        extraField = new LimitedTextField(2, Math.max(minLength, encodedPasswordLength));
                    }
                } catch (NullPointerException nlpe) {
                    throw nlpe;
                }
                // The same setup as the other fields; the 'r' accelerator matches the mnemonic
                // shown on the location label.
                extraField.setHorizontalAlignment(JTextField.LEFT);
                extraField.setScrollOffset(0);
                extraField.setFocusAccelerator('r');
                extraField.setEditable(true);
                extraField.setEnabled(true);
                extraField.setToolTipText( strings[8]);
                extraField.addFocusListener(createFocusListener(extraField));
            }
        } catch (NullPointerException nlpe) {
            throw nlpe;
        }

        try {
            // Layout must run after all fields exist, because it adds them to the pane and reads
            // the visibility flags again to decide which rows appear.
            layoutComponents(usernameVisible, passwordVisible, outRememberVisible, locationVisible,
                    outDomainEnabled, bg);

            dialog.setModal(true);
            dialog.setResizable(true);

            // Closing from the title bar disposes the window. This path does not go through
            // cancel(), so cancelled keeps whatever value it already had.
            dialog.setDefaultCloseOperation(DISPOSE_ON_CLOSE);

            // The window listener receives the same visibility flags, so it knows which of the
            // optional fields were actually created.
            dialog.addWindowListener(new FocusOnOpenListener(this, usernameVisible,
                    passwordVisible, outDomainEnabled, locationVisible));
            // pack() must come before setLocationRelativeTo so the dialog has its final size when
            // it is centred over the parent frame.
            dialog.pack();

            dialog.setLocationRelativeTo(parentFrame);

            // Because the dialog is modal, setVisible(true) blocks here until the dialog is
            // hidden. With visibleDialog false, the caller must call show() later.
            if (visibleDialog) dialog.setVisible(true);
        } catch (NullPointerException nlpe) {
            throw nlpe;
        }
    }

    /**
     * Uses the default labels from the table (entry 0 "User name:", entry 2 "Password:", entry 1
     * "Domain:") and 20 columns for every field.
     */
    public CredentialsDialog(JFrame parentFrame, Color bg, String title,
                             String message, String usernameValue, String passwordValue, boolean usernameVisible,
                             boolean passwordVisible, boolean outRememberVisible, boolean outRemember,
                             String rememberText, boolean locationVisible,
                             int minLength, int encodedPasswordLength,
                             boolean outDomainEnabled, String domainValue,
                             boolean visibleDialog) {
        this(parentFrame,
                bg,
                title,
                message,
                usernameValue,
                passwordValue,
                usernameVisible,
                passwordVisible,
                strings[0],
                strings[2],
                20,
                20,
                outRememberVisible,
                outRemember,
                rememberText,
                locationVisible,
                minLength,
                encodedPasswordLength,
                outDomainEnabled,
                strings[1],
                20,
                domainValue,
                visibleDialog);
    }

    /**
     * Variant without a remember checkbox: it is hidden and unchecked, and has no text.
     */
    public CredentialsDialog(JFrame parentFrame, Color bg, String title,
                             String message, String usernameValue, String passwordValue, boolean usernameVisible,
                             boolean passwordVisible, boolean locationVisible,
                             int minLength, int encodedPasswordLength,
                             boolean outDomainEnabled, String domainValue,
                             boolean visibleDialog) {
        this(parentFrame,
                bg,
                title,
                message,
                usernameValue,
                passwordValue,
                usernameVisible,
                passwordVisible,
                false,
                false,
                null,
                locationVisible,
                minLength,
                encodedPasswordLength,
                outDomainEnabled,
                domainValue,
                visibleDialog);
    }

    /**
     * Shortest form: default title and message, user, password, reason and domain fields all
     * enabled, no minimum length, and the dialog shown at once.
     */
    public CredentialsDialog(JFrame parentFrame, Color bg) {
        this(parentFrame, bg, strings[4], strings[3], null, null, true, true, true, 0, 0, true, null, true);
    }

    private FocusListener createFocusListener(JTextComponent tr){
        return new ComponentFocusListener(this, tr);
    }

    /**
     * Used after constructing with visibleDialog false; the call blocks until the modal dialog is
     * closed.
     */
    public void show() {
        try {
            dialog.setVisible(true);
        } catch (NullPointerException nlpe) {
        }
    }

    /**
     * Builds a GridBagLayout where each row ends with a component whose gridwidth is REMAINDER.
     * The label, a 10-pixel strut and the field make up one row. The gbc object is reused and
     * mutated, so each block inherits anchor, fill and insets from the block before it unless it
     * resets them.
     */
    private void layoutComponents(boolean usernameVisible,
                                  boolean passwordVisible, boolean outRemember, boolean locationVisible,
                                  boolean outDomainEnabled, Color bg) {
        JSeparator separator = new JSeparator();

        JLabel messageLabel = new JLabel(message);
        JLabel userLabel = new JLabel(userLabelText);
        userLabel.setDisplayedMnemonic('u');
        JLabel passwordLabel = new JLabel(passwordLabelText);
        passwordLabel.setDisplayedMnemonic('p');

        JLabel domainLabel = new JLabel(domainLabelText);
        domainLabel.setDisplayedMnemonic('d');

        // The label text is whatever ConfigResolver.resolve returns for table entry 12
        // ("ReasonLabel") and entry 10 ("Reason:").
        String locationText =
                ConfigResolver.resolve(strings[12], strings[10]);
        JLabel locationLabel = new JLabel(locationText);
        locationLabel.setDisplayedMnemonic('r');

        // Button captions come from the look-and-feel's option-pane keys, so they follow the
        // platform's localisation rather than the string table.
        okText = UIManager.getString(strings[14]);
        cancelText = UIManager.getString(strings[16]);
        okButton = new JButton(okText);
        okButton.setDefaultCapable(true);
        okButton.setToolTipText(strings[17]);
        // Registering OK as the root pane's default button lets Enter in any field trigger it.
        dialog.getRootPane().setDefaultButton(okButton);

        cancelButton = new JButton(cancelText);
        cancelButton.setDefaultCapable(false);
        cancelButton.setToolTipText(strings[13]);

        // Each button's mnemonic is the first letter of its caption. An empty caption throws
        // StringIndexOutOfBoundsException, which is swallowed. If the OK caption is empty, the
        // cancel mnemonic is skipped too, since both calls share this try.
        try {
            okButton.setMnemonic(okText.charAt(0));
            cancelButton.setMnemonic(cancelText.charAt(0));
        } catch (StringIndexOutOfBoundsException sioob) {
        }

        // OK goes through OkListener and Cancel through ActionCommandListener2; both receive this
        // instance and act on it through the static accessors.
        okButton.addActionListener(new OkListener(this));
        cancelButton.addActionListener(new ActionCommandListener2(this));

        GridBagLayout gbl = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        Container pane = dialog.getContentPane();

        pane.setLayout(gbl);

        // The message heading uses the logical "Dialog" font family, bold, at 16 points.
        Font fontBold = new Font(strings[15], Font.BOLD, 16);

        try {
            if (fontBold != null) {
                messageLabel.setFont(fontBold);
            }
        } catch (StringIndexOutOfBoundsException sioob) {
            throw sioob;
        }
        // Pixel insets: a 15-pixel margin on both sides, 20 pixels above the heading, and 10-pixel
        // gaps between a label and its field and below the separator.
        final int initialLeftInset = 15;
        final int initialRightInset = 15;
        final int initialTopInset   = 20;
        final int initialBottomInset = 0;
        final int gapLabel = 10;
        final int gapSep = 10;

        try {
            gbc.anchor = GridBagConstraints.NORTHWEST;
            // REMAINDER makes the heading fill a whole row; the separator below also spans the row
            // and stretches horizontally because of the HORIZONTAL fill.
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbc.insets = new Insets(initialTopInset, initialLeftInset, initialBottomInset, initialRightInset);
            pane.add(messageLabel, gbc);

            gbc.anchor = GridBagConstraints.NORTH;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.insets = new Insets(initialBottomInset, initialLeftInset, gapSep, initialRightInset);
            pane.add(separator, gbc);

            if (usernameVisible) {
                gbc.anchor = GridBagConstraints.WEST;
                gbc.gridwidth = 1;
                gbc.insets = new Insets(initialBottomInset, initialLeftInset, initialBottomInset, initialRightInset);
                pane.add(userLabel, gbc);
                // Components added without constraints, such as this strut, get GridBagLayout's
                // default constraints and take the next cell in the current row.
                pane.add(Box.createHorizontalStrut(gapLabel));
                gbc.gridwidth = GridBagConstraints.REMAINDER;
                pane.add(userField, gbc);
            }
        } catch (StringIndexOutOfBoundsException sioob) {
            throw sioob;
        }

        try {
            if (passwordVisible) {
                gbc.gridwidth = 1;
                pane.add(passwordLabel, gbc);
                pane.add(Box.createHorizontalStrut(gapLabel));
                gbc.gridwidth = GridBagConstraints.REMAINDER;
                pane.add(passwordField, gbc);
            }
        } catch (StringIndexOutOfBoundsException sioob) {
            throw sioob;
        }

        try {
            if (outDomainEnabled) {
                gbc.gridwidth = 1;
                pane.add(domainLabel, gbc);
                pane.add(Box.createHorizontalStrut(gapLabel));
                gbc.gridwidth = GridBagConstraints.REMAINDER;
                pane.add(domainField, gbc);
            }
        } catch (StringIndexOutOfBoundsException sioob) {
            throw sioob;
        }

        try {
            if (locationVisible) {
                gbc.anchor = GridBagConstraints.WEST;
                gbc.gridwidth = 1;
                // The reason row gets a 10-pixel top gap to separate it from the credential rows
                // above.
                gbc.insets = new Insets(gapLabel, initialLeftInset, initialBottomInset, initialRightInset);
                pane.add(locationLabel, gbc);
                pane.add(Box.createHorizontalStrut(gapLabel));
                gbc.gridwidth = GridBagConstraints.REMAINDER;
                pane.add(extraField, gbc);
            }
        } catch (StringIndexOutOfBoundsException sioob) {
            throw sioob;
        }

        try {
            if (outRemember) {
                // The checkbox has 10 pixels above and below and fills its own row.
                gbc.insets = new Insets(10, initialLeftInset, 10, initialRightInset);
                gbc.gridwidth = GridBagConstraints.REMAINDER;
                pane.add(rememberBox, gbc);
            }
        } catch (StringIndexOutOfBoundsException sioob) {
            throw sioob;
        }

        gbc.gridwidth = 1;

        // These extra struts and gbc changes take up cells before the bottom row; the later
        // constraints for the icon and button bar set every value they rely on again.
        pane.add(Box.createHorizontalStrut(10));
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.NONE;

        gbc.gridwidth = 1;
        gbc.insets = new Insets(5, 0, 5, initialRightInset);

        pane.add(Box.createHorizontalStrut(10));
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.NONE;

        ButtonBarPanel buttonBar = new ButtonBarPanel(this, bg);
        try {
            buttonBar.addButton(okButton);
            buttonBar.addButton(cancelButton);
            gbc.anchor = GridBagConstraints.SOUTHWEST;
            gbc.insets = new Insets(0, 0, 0, 0);
            gbc.gridwidth = 1;
            gbc.fill = GridBagConstraints.BOTH;
            // The icon is loaded from "key.gif" through DialogUtil only the first time. It is then
            // cached in SharedResources and shared by every later dialog.
            if (SharedResources.getIcon() == null) {
                SharedResources.setIcon(DialogUtil.loadImageIcon(strings[11]));
            }
        } catch (StringIndexOutOfBoundsException sioob) {
            throw sioob;
        }
        // The icon sits in the bottom-left cell; the button bar placed after it spans 7 columns
        // and is pushed toward the bottom.
        pane.add(new JLabel(SharedResources.getIcon()), gbc);

        gbc.anchor = GridBagConstraints.SOUTH;
        gbc.insets = new Insets(15, 0, 30, initialRightInset);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth = 7;
        pane.add(buttonBar, gbc);
    }

    /**
     * Hides and disposes the window, which releases a caller blocked in setVisible(true). Marking
     * the instance busy afterwards signals that the dialog has finished; the field values stay
     * readable through the getters.
     */
    public void close() {
        try {
            if (dialog != null) {
                dialog.setVisible(false);
                dialog.dispose();
            }
        } catch (NullPointerException nlpe) {
            throw nlpe;
        }
        setBusy(true);
    }

    /**
     * The flag is set before close() so anything woken by the modal dialog returning already sees
     * cancelled as true.
     */
    private void cancel() {
        this.cancelled = true;
        this.close();
    }

    /**
     * Returns true when no extra field exists. Otherwise it compares the field's text length with
     * minLength; for example, "abc" against a minimum of 5 reports the error for 3 and 5 and
     * returns false.
     */
    private boolean checkMinLength() {
        if (extraField != null) {
            String extra = getExtra();
            int length = (extra != null) ? extra.length() : 0;
            try {
                if (length < this.minLength) {
                    showLengthError(length, this.minLength);
                    return false;
                }
            } catch (NullPointerException nlpe) {
                throw nlpe;
            }
        }
        return true;
    }

    private void showLengthError(int currentLength, int minLength) {
        String[] message;
        if (currentLength <= 0) message = SharedResources.getMissingValueMessage();
        else {
            message = SharedResources.getTooShortMessage().clone();
            try {
                message[2] += minLength + strings[19];
                message[3] += currentLength + strings[18];
            } catch (ArrayIndexOutOfBoundsException aioob) {
            } catch (NullPointerException ne) {
            }
        }

        ErrorReporter.showError(message);
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Input is trimmed before storing, and null becomes ""; without a user field, the exception is
     * swallowed and the call does nothing.
     */
    public void setUsername(String val) {
        if (val == null) val = "";
        try {
            userField.setText(val.trim());
        } catch (NullPointerException nlpe) {
        }
    }

    /**
     * Returns "" when the field was never created; otherwise the current text with leading and
     * trailing whitespace removed.
     */
    public String getUsername() {
        try {
            if (userField == null) return "";
        } catch (NullPointerException nlpe) {
            throw nlpe;
        }
        Object ret = null;
        try {
            ret = userField.getText();
        } catch (NullPointerException nlpe) {
        }
        if (ret == null) ret = "";
        return ((String)ret).trim();
    }

    public void setPassword(String val) {
        if (val == null) val = "";
        try {
            passwordField.setText(val.trim());
        } catch (NullPointerException nlpe) {
        }
    }

    /**
     * The password is read from the field's char array and trimmed like the other values, so
     * leading or trailing spaces in a password are lost.
     */
    public String getPassword() {
        try {
            if (passwordField == null) return "";
        } catch (NullPointerException nlpe) {
            throw nlpe;
        }
        Object ret = null;
        try {
            ret = new String(passwordField.getPassword());
        } catch (NullPointerException nlpe) {
        }
        if (ret == null) ret = "";
        return ((String)ret).trim();
    }

    /**
     * When the domain field is disabled, domainField is null and the call quietly does nothing.
     */
    public void setDomain(String val) {
        if (val == null) val = "";
        try {
            domainField.setText(val.trim());
        } catch (NullPointerException nlpe) {
        }
    }

    public String getDomain() {
        try {
            if (domainField == null) return "";
        } catch (NullPointerException nlpe) {
            throw nlpe;
        }
        Object ret = null;
        try {
            ret = domainField.getText();
        } catch (NullPointerException nlpe) {
        }
        if (ret == null) ret = "";
        return ((String)ret).trim();
    }

    /**
     * Unlike the other setters, the extra text is stored without trimming.
     */
    public void setExtra(String val) {
        if (val == null) val = "";
        try {
            extraField.setText(val);
        } catch (NullPointerException nlpe) {
        }
    }

    /**
     * Newlines are passed to DialogUtil.replace to be swapped for spaces, and the result is not
     * trimmed; checkMinLength measures the length of this returned value.
     */
    public String getExtra() {
        try {
            if (extraField == null) return "";
        } catch (NullPointerException nlpe) {
            throw nlpe;
        }
        Object ret = null;
        try {
            ret = DialogUtil.replace( new String(extraField.getText()), '\n', ' ');
        } catch (NullPointerException nlpe) {
        }
        if (ret == null) ret = "";
        return (String)ret;
    }

    /**
     * Without a checkbox, setRemember does nothing and isRemember reports false.
     */
    public void setRemember(boolean yes) {
        try {
            rememberBox.setSelected(yes);
        } catch (NullPointerException nlpe) {
        }
    }

    public boolean isRemember() {
        try {
            return rememberBox.isSelected();
        } catch (NullPointerException nlpe) {
            return false;
        }
    }

    /**
     * Both accessors lock on the instance, so a thread polling isBusy sees the value written by
     * close() on the event thread.
     */
    public void setBusy(boolean busy) {
        synchronized (this) {
            this.busy = busy;
        }
    }

    public boolean isBusy() {
        synchronized (this) {
            return busy;
        }
    }

    public JButton getOkButton() {
        return okButton;
    }

    public JButton getCancelButton() {
        return cancelButton;
    }

    /**
     * These package-private static accessors expose private fields and actions to the listener
     * classes, which only hold a reference to the dialog.
     */
    static JTextField getUserField(CredentialsDialog obj) {
        return obj.userField;
    }
    static JPasswordField getPasswordField(CredentialsDialog obj){
        return obj.passwordField;
    }
    static JTextField getDomainField(CredentialsDialog obj){
        return obj.domainField;
    }
    static JTextField getExtraField(CredentialsDialog obj){
        return obj.extraField;
    }
    static JButton getOkButton(CredentialsDialog obj){
        return obj.okButton;
    }
    static void doCancel(CredentialsDialog obj){
        obj.cancel();
    }
    static boolean validateExtra(CredentialsDialog obj){
        return obj.checkMinLength();
    }
    static String getOkText(CredentialsDialog obj){
        return obj.okText;
    }
    static String getCancelText(CredentialsDialog obj){
        return obj.cancelText;
    }
    /**
     * Returns the value it stored, so a caller can set the flag and use the result in a single
     * expression.
     */
    static boolean setCancelled(CredentialsDialog obj, boolean val){
        obj.cancelled = val;
        return val;
    }

    /**
     * Table of UI texts, tooltips, the icon file name, look-and-feel keys and the font name,
     * indexed 0 to 19 by the constructors and the layout.
     */
    private final static String[] strings;
    static{
        // Twenty slots, filled one per loop pass; the value stored in each pass is the interned
        // data string.
        String[] temp = new String[20];
        String data = "User name:";
        int offset = -1;
        String decrypted = null;

        char[] tempA = null;
        int decryptStart = 0;
        int len = 0;

        // The state machine starts at offset -1, which hits the default case and stores entry 0.
        // Each case then stores its entry, loads the next literal and advances offset by one, so
        // entry k holds the literal set in the case before it. Offset 18 stores entry 19 and
        // leaves the loop.
        do_loop:
        do {
            tempA = data.toCharArray();
            decryptStart = 0;
            len = tempA.length;
            // each character is XORed with a rolling five-value key
            do {
                int key;
                switch (decryptStart % 5) {
                    case 0:
                        key = 20;
                        break;
                    case 1:
                        key = 118;
                        break;
                    case 2:
                        key = 35;
                        break;
                    case 3:
                        key = 52;
                        break;
                    default:
                        key = 29;
                        break;
                }
                tempA[decryptStart] ^= key;
                decryptStart++;
            } while (decryptStart < len);
            // Interning means entries 18 and 19, which hold equal literals, refer to the same
            // String instance.
            decrypted = data.intern();
            switch (offset) {
                case 0:
                    temp[1] = decrypted;
                    data = "Password:";
                    offset = 1;
                    break;
                case 1:
                    temp[2] = decrypted;
                    data = "Enter your user name and password.";
                    offset = 2;
                    break;
                case 2:
                    temp[3] = decrypted;
                    data = "Log On";
                    offset = 3;
                    break;
                case 3:
                    temp[4] = decrypted;
                    data = "Enter your user name";
                    offset = 4;
                    break;
                case 4:
                    temp[5] = decrypted;
                    data = "Enter your Windows domain";
                    offset = 5;
                    break;
                case 5:
                    temp[6] = decrypted;
                    data = "Enter your password";
                    offset = 6;
                    break;
                case 6:
                    temp[7] = decrypted;
                    data = "Enter the reason for this connection";
                    offset = 7;
                    break;
                case 7:
                    temp[8] = decrypted;
                    data = "Save the user name and password on this computer";
                    offset = 8;
                    break;
                case 8:
                    temp[9] = decrypted;
                    data = "Reason:";
                    offset = 9;
                    break;
                case 9:
                    temp[10] = decrypted;
                    data = "key.gif";
                    offset = 10;
                    break;
                case 10:
                    temp[11] = decrypted;
                    data = "ReasonLabel";
                    offset = 11;
                    break;
                case 11:
                    temp[12] = decrypted;
                    data = "Close this dialog without logging on";
                    offset = 12;
                    break;
                case 12:
                    temp[13] = decrypted;
                    data = "OptionPane.okButtonText";
                    offset = 13;
                    break;
                case 13:
                    temp[14] = decrypted;
                    data = "Dialog";
                    offset = 14;
                    break;
                case 14:
                    temp[15] = decrypted;
                    data = "OptionPane.cancelButtonText";
                    offset = 15;
                    break;
                case 15:
                    temp[16] = decrypted;
                    data = "Log on with this user name and password";
                    offset = 16;
                    break;
                case 16:
                    temp[17] = decrypted;
                    data = " characters.";
                    offset = 17;
                    break;
                case 17:
                    temp[18] = decrypted;
                    data = " characters.";
                    offset = 18;
                    break;
                case 18:
                    temp[19] = decrypted;
                    break do_loop;
                default:
                    temp[0] = decrypted;
                    data = "Domain:";
                    offset = 0;
                    break;
            }
        } while(true);

        // Assigning the finished table to the final field only once, after every slot is filled,
        // means code outside the initializer never sees a partly built array.
        strings = temp;
    }}
