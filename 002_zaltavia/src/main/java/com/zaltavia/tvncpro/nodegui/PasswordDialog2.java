/*
 * Shows a modal password prompt over a JFrame and records whether the user entered the expected
 * password or cancelled. The caller builds the object, then calls show, which assembles the
 * JDialog, field, buttons and layout and blocks in setVisible until the modal dialog closes.
 * OkActionListener4, CancelActionListener6 and DialogWindowOpenListener reach private state
 * through the static helpers at the end, setting cancelled and calling close or cancel. Afterwards
 * isCancelled and getPassword report the outcome, and isFinished tells whether close has run. On
 * some platforms the tooltip delays are changed while the dialog is up and restored in close.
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
import javax.swing.JTextField;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.WindowConstants;


public final class PasswordDialog2 implements ErrorCodes, WindowConstants {


    private static final String titleSuffix;
    private static final String okTooltip;
    private static final String defaultTitle;
    private static final String hintText;
    private static final String fieldLabelText;
    private static final String strMessageSuffix;
    private static final String messagePrefix;
    private static final String fieldTooltip;
    private static final String cancelTooltip;


    private static final int defaultFieldWidth = 15;

    private static final char mnemonicKey = 'P';
    
    /**
     * Text appended to the prompt "Enter the password for "; when it is null or empty, the prompt
     * ends with "this item." instead.
     */
    private String message = null;

    /**
     * The password the entry must equal; null means only an empty entry is accepted.
     */
    private String expectedPassword = null;
    private PasswordField passwordField = null;
    private JFrame owner = null;

    private String title = null;
    private Color background = null;

    private JDialog dialog = null;

    private JButton cancelButton = null;
    private String cancelText = null;

    /**
     * The look-and-feel OK label, set by show; it is package-visible so OkActionListener4 can
     * match the action command against it.
     */
    String okText = null;
    private JButton okButton = null;

    /**
     * Set by cancel and cleared by the OK path; show does not reset it, so it keeps its last value
     * across repeated shows.
     */
    private boolean cancelled = false;
    /**
     * Read and written only under the instance lock, so another thread can poll isFinished while
     * the modal dialog runs.
     */
    private boolean finished = false;

    /**
     * A value of -1 means nothing was saved; restoreTooltips writes back only values of zero or
     * more.
     */
    private int savedInitialDelay = -1;
    private int savedReshowDelay = -1;

    public PasswordDialog2(JFrame owner, Color background) {
        this(owner, background, defaultTitle, null, null);
    }

    public PasswordDialog2(JFrame owner, Color background, String title,
                          String message, String expectedPassword) {
        this.owner = owner;
        this.background = background;
        this.title = title;
        this.message = message;
        this.expectedPassword = expectedPassword;

        // A non-null result from StringUtil.normalize replaces the raw message; a null result
        // keeps the value passed in.
        final String normalized = StringUtil.normalize(message);
        if (normalized != null)
            this.message = normalized;
        if (this.title == null)
            this.title = defaultTitle;
    }

    /**
     * Each call builds a new JDialog, field and buttons. Because the dialog is modal,
     * setVisible(true) at the end returns only after close hides it.
     */
    public void show() {
        setFinished(false);

        dialog
            = new JDialog(owner, title, true);

        if (background != null) {
            dialog.setBackground(background);
            dialog.getRootPane().setBackground(background);
            dialog.getContentPane().setBackground(background);
        }

        try {
            passwordField = new PasswordField(defaultFieldWidth,
                                              defaultFieldWidth);
        } catch (IllegalArgumentException iae) {
            // The error is reported with code -3140 and show returns early: nothing is displayed
            // and finished stays false.
            ErrorReporter.error(-3140, decodedStrings[2] + iae);
            return;
        }
        passwordField.setEchoChar('*');
        passwordField.setScrollOffset(0);
        passwordField.setFocusAccelerator(mnemonicKey);
        passwordField.setEditable(true);
        passwordField.setEnabled(true);
        passwordField.setToolTipText(fieldTooltip);
        passwordField.setHorizontalAlignment(JTextField.LEFT);

        passwordField.setColumns(defaultFieldWidth+1);

        // The button labels come from the UIManager keys OptionPane.okButtonText and
        // OptionPane.cancelButtonText, so they follow the current look and feel.
        okText = UIManager.getString(decodedStrings[3]);
        cancelText = UIManager.getString(decodedStrings[1]);

        okButton = new JButton(okText);
        okButton.setDefaultCapable(true);
        okButton.setToolTipText(okTooltip);
        // Making OK the root pane's default button lets Enter in the field trigger
        // OkActionListener4.
        dialog.getRootPane().setDefaultButton(okButton);

        cancelButton = new JButton(cancelText);
        cancelButton.setDefaultCapable(false);
        cancelButton.setToolTipText(cancelTooltip);

        // An empty label makes charAt(0) throw, and the exception is swallowed. If the OK label is
        // empty, both mnemonics are skipped; if only the cancel label is empty, only its mnemonic
        // is skipped.
        try {
            okButton
                .setMnemonic(okText.charAt(0));
            cancelButton
                .setMnemonic(cancelText.charAt(0));
        } catch (StringIndexOutOfBoundsException e) {
        }
            
        // Both listeners compare the event's action command with okText or cancelText; for these
        // buttons the command defaults to the button label.
        okButton.addActionListener(new OkActionListener4(this));
        cancelButton.addActionListener(new CancelActionListener6(this));

        // buildLayout must run after the field and buttons exist, because it adds them to the
        // content pane.
        buildLayout(owner, background);
    
        configureTooltips();

        dialog.setModal(true);
        dialog.setResizable(true);

        // A close from the title bar also reaches DialogWindowOpenListener.windowClosing, which
        // cancels, so closing the window counts as a cancel.
        dialog.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        
        dialog.addWindowListener(new DialogWindowOpenListener(this));

        dialog.pack();

        dialog.setLocationRelativeTo(owner);
        dialog.setVisible(true);
    }

    /**
     * Examples: with expected null and entry "", it returns true. With expected null and entry
     * "abc", it reaches equals(null) and returns false. With expected "abc" and no field yet, the
     * entry is null, and the NullPointerException is caught as false.
     */
    private boolean validatePassword() {
        final String pw = getPassword();
        // Without an expected password only an empty entry is accepted.
        if (expectedPassword == null) {
            if (pw == null || pw.length() == 0)
                return true;
        }
        try {
            return pw.equals(expectedPassword);
        } catch (NullPointerException npe) {
            return false;
        }
    }

    /**
     * Lays out four grid rows: row 0 is the prompt across the full width, row 1 the field label
     * and field, row 2 the case hint, and row 3 the optional key icon in column 0 beside the
     * button panel.
     */
    private void buildLayout(JFrame owner, Color background) {
        final boolean hasMessage = (this.message != null
                                    && this.message.length() > 0);

        final JLabel topLabel = new JLabel(messagePrefix
                                           + (hasMessage ? this.message
                                              : decodedStrings[0]));

        final JLabel fieldLabel = new JLabel(fieldLabelText);
        fieldLabel.setDisplayedMnemonic(mnemonicKey);

        final JLabel bottomLabel = new JLabel(hintText);

        final GridBagLayout gbl = new GridBagLayout();
        final GridBagConstraints c = new GridBagConstraints();

        final Container cp = dialog.getContentPane();
        cp.setLayout(gbl);

        final int defaultInteriorSpace = 5;
        final int marginSpace = 15;

        final int defaultTopSpace = defaultInteriorSpace;
        final int defaultLeftSpace = marginSpace;
        final int defaultBottomSpace = 0;
        final int defaultRightSpace = marginSpace;

        // The prompt gets 5 * 3 = 15 pixels above it and 15 on each side; the field row gets 5
        // above.
        final Insets topLabelInsets
            = new Insets(defaultTopSpace * 3,
                         defaultLeftSpace,
                         defaultBottomSpace,
                         defaultRightSpace);
        final Insets fieldLabelInsets
            = new Insets(defaultTopSpace,
                         defaultLeftSpace,
                         defaultBottomSpace,
                         defaultRightSpace);
        final Insets iconInsets
            = new Insets(0,
                         0,
                         0,
                         0);
        final Insets buttonPanelInsets
            = new Insets(defaultInteriorSpace,
                         0,
                         marginSpace,
                         0);

        
        c.anchor = GridBagConstraints.WEST;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.fill = GridBagConstraints.HORIZONTAL;;
        c.gridx = 0;
        c.gridy = 0;
        c.gridheight = 1;
        c.insets = topLabelInsets;
        cp.add(topLabel, c);

        c.gridy = c.gridy+1;


        c.anchor = GridBagConstraints.WEST;
        c.gridwidth = 1;
        c.fill = GridBagConstraints.BOTH;
        c.gridx = 0;
        c.gridheight = 1;
        // weightx stays 0.5 for every later component, because c is reused and GridBagLayout
        // copies the constraints at each add.
        c.weightx = 0.5;
        c.insets = fieldLabelInsets;
        cp.add(fieldLabel, c);

        c.gridx += 1;
        c.gridwidth = GridBagConstraints.REMAINDER;
        cp.add(passwordField, c);

        c.gridy = c.gridy+1;


        c.anchor = GridBagConstraints.NORTHWEST;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridx = 0;
        c.gridheight = 1;
        cp.add(bottomLabel, c);

        c.gridy += 1;

        // The icon is loaded once into a static field and shared by all dialogs; an
        // IllegalArgumentException from loading propagates out of show.
        try {
            if (icon == null)
                icon = DialogUtil.loadImageIcon(strMessageSuffix);
        } catch (IllegalArgumentException iae) {
            throw iae;
        }

        if (icon != null) {
            c.anchor = GridBagConstraints.SOUTHWEST;
            c.gridwidth = 1;
            c.fill = GridBagConstraints.BOTH;
            c.gridx = 0;
            c.gridheight = 1;
            c.insets = iconInsets;
            cp.add(new JLabel(icon), c);
        }


        c.anchor = GridBagConstraints.SOUTHWEST;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.fill = GridBagConstraints.BOTH;
        // gridx is 0 here whether or not the icon was added, so the button panel starts in column
        // 1 of row 3.
        c.gridx = c.gridx+1;
        c.gridheight = 1;
        c.insets = buttonPanelInsets;
        ButtonPanel buttonPanel = new ButtonPanel(background);
        buttonPanel.addButton(okButton);
        buttonPanel.addButton(cancelButton);
        cp.add(buttonPanel, c);
    }

    /**
     * Creates the platform detector in AppContext on first use. When it reports
     * isKnownPlatformSetB, the shared ToolTipManager delays are saved and changed to a 750 ms
     * initial delay and no reshow delay. This change affects the whole application until close
     * restores the delays.
     */
    private void configureTooltips() {
        if (AppContext.platformDetector == null)
            AppContext.platformDetector = new PlatformDetector();
        if (AppContext.platformDetector == null
            || AppContext.platformDetector.isKnownPlatformSetB()) {
            final ToolTipManager tm = ToolTipManager.sharedInstance();
            if (tm == null) return;
            savedInitialDelay = tm.getInitialDelay();
            savedReshowDelay = tm.getReshowDelay();
            tm.setInitialDelay(750);
            tm.setReshowDelay(0);
        }
    }

    private void restoreTooltips() { 
        final ToolTipManager tm = ToolTipManager.sharedInstance();
        if (tm == null) return;
        if (savedInitialDelay >= 0)
            tm.setInitialDelay(savedInitialDelay);
        if (savedReshowDelay >= 0)
            tm.setReshowDelay(savedReshowDelay);
    }

    /**
     * Before show, dialog is null, so only the tooltip restore and the finished flag take effect.
     * Close leaves cancelled unchanged, so cancel and the OK listener set it before calling here.
     */
    public void close() {

        restoreTooltips();

        if (dialog != null) {
            dialog.setVisible(false);
            dialog.dispose();
        }

        setFinished(true);
    }

    private void cancel() {
        cancelled = true;                   
        close();
    }

    public void setExpectedPassword(String pw) {
        expectedPassword = pw;
    }

    /**
     * Returns null while no field exists, such as before show, by catching the
     * NullPointerException from the null field.
     */
    public String getPassword() {
        try {
            return new String(passwordField.getPassword());
        } catch (NullPointerException npe) {
            return null;
        }
    }

    private boolean isCancelPressed() {
        try {
            return cancelButton.getModel().isPressed();
        } catch (NullPointerException npe) {
            return false;
        }
    }

    public boolean isCancelled() {
        return cancelled;
    }

    private void setFinished(boolean finished) {
        synchronized (this) {
            this.finished = finished;
        }
    }

    public boolean isFinished() {
        synchronized (this) {
            return finished;
        }
    }


    /**
     * Index 0 ends the prompt when there is no message, indexes 1 and 3 are the UIManager label
     * keys, and index 2 starts the field-creation error.
     */
    private static final String decodedStrings[];

    private static Icon icon;

    static {
        titleSuffix = "Password";
        okTooltip = "Accept the password";
        defaultTitle = "Enter Password";
        hintText = "Passwords are case sensitive.";
        fieldLabelText = "Password:";
        strMessageSuffix = "key.gif";
        messagePrefix = "Enter the password for ";
        fieldTooltip = "Enter the password";
        cancelTooltip = "Close without entering the password";

        final String[] strings = new String[4];
        strings[0] = "this item.";
        strings[1] = "OptionPane.cancelButtonText";
        strings[2] = "The password field cannot be created: ";
        strings[3] = "OptionPane.okButtonText";
        decodedStrings = strings;
        icon = null;
    }

    // Decodes an obfuscated string constant.
    private static String decode(String encoded) {
        final char[] chars = encoded.toCharArray();
        int index = 0;
        do {
            final int position = index % 5;
            final int key = position == 0 ? 21 : position == 1 ? 64
                    : position == 2 ? 19 : position == 3 ? 78 : 102;
            chars[index] = (char) (chars[index] ^ key);
        } while (++index < chars.length);
        return new String(chars).intern();
    }

    /**
     * These package-level helpers give the listener classes access to private fields and methods
     * of a given dialog.
     */
    static boolean validateFor(PasswordDialog2 dialog) {
        return dialog.validatePassword();
    }

    static PasswordField getPasswordField(PasswordDialog2 dialog) {
        return dialog.passwordField;
    }

    static boolean setCancelledFor(PasswordDialog2 dialog, boolean cancelled) {
        dialog.cancelled = cancelled;
        return cancelled;
    }

    static String getCancelText(PasswordDialog2 dialog) {
        return dialog.cancelText;
    }

    static void cancelFor(PasswordDialog2 dialog) {
        dialog.cancel();
    }
}
