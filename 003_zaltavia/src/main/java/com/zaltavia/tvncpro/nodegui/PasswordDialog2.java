/*
 * Builds a modal password prompt over an owner frame and records whether the user confirmed or
 * cancelled. show creates the field, the OK and Cancel buttons and their listeners, lays them out
 * through buildLayout and makes the dialog visible. The listener classes call back through the
 * static accessors to validate the entry, set the cancelled flag and close the dialog. hideDialog
 * puts back the shared tooltip delays that show changed and marks the prompt finished. Validation
 * uses an optional PairMatcher and otherwise compares the entry with the expected password.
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
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

public final class PasswordDialog2 implements Launchable, WindowConstants {
    private static final String[] strings;

    /**
     * Pixel padding used for the layout's outer insets.
     */
    private static final int gap = 15;
    private static final String defaultTitle;
    private static final char mnemonicKey = 'P';

    private static final String messagePrefix;
    private static final String passwordLabelText;
    private static final String statusText;

    private static final String okTooltip;
    private static final String cancelTooltip;
    private static final String fieldTooltip;
    private static final String resourceKey;
    private static final String iconName;

    private static Icon icon = null;

    /**
     * Text placed in the prompt message, which the constructor may replace with its AppPaths
     * translation.
     */
    private String password = null;
    /**
     * Value the entry must equal when no validator is set; null means only an empty entry is
     * accepted.
     */
    private String expectedPassword = null;
    private PasswordField passwordField = null;
    private JFrame owner = null;
    private String title = null;
    private Color background = null;
    private JDialog dialog = null;
    private JButton cancelButton = null;
    private String cancelText = null;
    String okText = null;  // accessed from OkButtonListener
    private JButton okButton = null;
    /**
     * Set true by cancel and cleared by the OK listener after a valid entry.
     */
    private boolean cancelled = false;
    /**
     * Reset to false at the start of show and set true only by hideDialog, so it reports that the
     * prompt has closed. It is volatile so another thread polling isShown sees the change.
     */
    private volatile boolean shown = false;
    /**
     * -1 means nothing was saved, and restoreTooltipDelays then leaves that setting alone.
     */
    private int savedInitialDelay = -1;
    private int savedReshowDelay = -1;
    /**
     * When set, this replaces the built-in comparison completely.
     */
    private PairMatcher validator = null;

    public PasswordDialog2(JFrame frame, Color color) {
        this(frame, color, defaultTitle, null, null);
    }

    public PasswordDialog2(
        JFrame frame,
        Color color,
        String title,
        String password,
        String expectedPassword
    ) {
        this.owner = frame;
        this.background = color;
        this.title = title;
        this.password = password;
        this.expectedPassword = expectedPassword;

        // A non-null translation replaces the stored password; a null result keeps the argument.
        String clientPassword = AppPaths.translate(password);
        if (clientPassword != null) this.password = clientPassword;

        // The five-argument constructor can receive a null title, so the default title is used
        // instead.
        if (this.title == null) this.title = defaultTitle;
    }

    public void show() {
        // Reset first, so isShown reports false until this showing is closed through hideDialog.
        setShown(false);
        this.dialog = new JDialog(owner, title, true);
        if (background != null) {
            dialog.setBackground(background);
            dialog.getRootPane().setBackground(background);
            dialog.getContentPane().setBackground(background);
        }
        try {
            this.passwordField = new PasswordField(15, 15);
        }
        catch (IllegalArgumentException ex) {
            ErrorReporter.report(-3140, strings[2] + ex);
            return;
        }
        passwordField.setEchoChar('*');
        passwordField.setScrollOffset(0);
        passwordField.setFocusAccelerator('P');
        passwordField.setEditable(true);
        passwordField.setEnabled(true);
        passwordField.setToolTipText(fieldTooltip);
        passwordField.setHorizontalAlignment(SwingConstants.LEFT);
        passwordField.setColumns(16);
        // The button labels come from UIManager defaults, and okText also serves as the action
        // command that OkButtonListener2 compares against.
        okText = UIManager.getString(strings[1]);
        cancelText = UIManager.getString(strings[3]);
        this.okButton = new JButton(okText);
        this.okButton.setDefaultCapable(true);
        this.okButton.setToolTipText(okTooltip);
        // Pressing Enter in the dialog triggers OK.
        dialog.getRootPane().setDefaultButton(okButton);
        this.cancelButton = new JButton(cancelText);
        this.cancelButton.setDefaultCapable(false);
        this.cancelButton.setToolTipText(cancelTooltip);
        // An empty label has no first character; the exception is swallowed and the buttons simply
        // get no mnemonic.
        try {
            okButton.setMnemonic(okText.charAt(0));
            cancelButton.setMnemonic(cancelText.charAt(0));
        } catch (StringIndexOutOfBoundsException e) {
        }

        okButton.addActionListener(new OkButtonListener2(this));
        cancelButton.addActionListener(new CancelButtonListener2(this));

        // The layout places the field and both buttons, so it must run after they are created
        // above.
        buildLayout(owner, background);

        // This changes delays shared by the whole application, and only hideDialog restores them,
        // so every close path should go through it.
        installTooltipDelays();

        dialog.setModal(true);
        dialog.setResizable(true);
        dialog.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        dialog.addWindowListener(new DialogWindowListener2(this));
        // pack sizes the dialog from its layout before it is centered over the owner.
        dialog.pack();
        dialog.setLocationRelativeTo(owner);
        Log.setVisible(dialog, true);
    }

    private void installTooltipDelays() {
        // Creates the shared connection cache on first use; while it reports disabled, the tooltip
        // delays are left untouched.
        if (AppContext.connectionCache == null) AppContext.connectionCache = new ConnectionCache();
        if (AppContext.connectionCache != null && !AppContext.connectionCache.isEnabled()) return;
        ToolTipManager tm = ToolTipManager.sharedInstance();
        if (tm == null) return;
        // The current values are saved for restoreTooltipDelays. Tooltips then appear after 750 ms
        // and show again at once when the pointer moves between components.
        savedInitialDelay = tm.getInitialDelay();
        savedReshowDelay = tm.getReshowDelay();
        tm.setInitialDelay(750);
        tm.setReshowDelay(0);
    }

    private void restoreTooltipDelays() {
        ToolTipManager tm = ToolTipManager.sharedInstance();
        if (tm == null) return;
        // Only values saved earlier (non-negative) are written back.
        if (savedInitialDelay >= 0) tm.setInitialDelay(savedInitialDelay);
        if (savedReshowDelay >= 0) tm.setReshowDelay(savedReshowDelay);
    }

    public void hideDialog() {
        restoreTooltipDelays();

        Log.setVisible(dialog, false);

        Log.dispose(dialog);

        // Callers polling isShown learn here that the prompt has closed.
        setShown(true);
    }

    private void cancel() {
        // Set before hiding, so the flag is already true by the time isShown turns true.
        this.cancelled = true;

        hideDialog();  // restores tooltip delays
    }

    private boolean validatePassword() {
        String pw = getPassword();
        // The validator gets the expected value first and the entry second, and its answer is
        // final.
        if (validator != null) return validator.matches(this.expectedPassword, pw);
        try {
            // With no expected password only a missing or empty entry passes, so an entry of ""
            // gives true and "a" gives false.
            if (expectedPassword == null)
                return (pw == null || pw.length() == 0);
            // pw is null when the field was never created; the resulting NullPointerException is
            // caught and counts as a failed match.
            return pw.equals(expectedPassword);
        } catch (NullPointerException ex) {
            return false;
        }
    }

    private void buildLayout(JFrame owner, Color background) {
        JLabel label;
        JLabel tLabel;
        String message;
        boolean hasPassword = (this.password != null && this.password.length() > 0);

        // The message shows the password text when it is non-empty and a fixed fallback string
        // otherwise.
        message = messagePrefix + (hasPassword ? this.password : strings[0]);

        label = new JLabel(message);
        tLabel = new JLabel(passwordLabelText);
        tLabel.setDisplayedMnemonic(mnemonicKey);

        JLabel label2 = new JLabel(statusText);

        GridBagLayout gbl = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();

        final Container cp = dialog.getContentPane();
        cp.setLayout(gbl);

        final int ipadx1 = gap;
        final int ipadx2 = gap;
        final int ipady2 = gap;
        final int ipady1 = 0;

        Insets insets = c.insets;

        c.anchor = GridBagConstraints.WEST;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridx = 0;
        c.gridy = 0;
        c.gridheight = 1;
        // Insets are top, left, bottom, right, so the message row gets gap padding on the top and
        // sides and none below.
        c.insets = new Insets(ipadx1, gap, ipady1, ipadx2);
        cp.add(label, c);

        c.gridy++;
        c.anchor = GridBagConstraints.WEST;
        c.gridwidth = 1;
        c.fill = GridBagConstraints.BOTH;
        c.gridx = 0;
        c.gridheight = 1;
        c.weightx = 0.5;
        c.insets = new Insets(5, gap, ipady1, ipadx2);
        // The constraints object is reused row by row, so each later row inherits any inset and
        // weight not set again.
        cp.add(tLabel, c);

        c.gridx++;
        c.gridwidth = GridBagConstraints.REMAINDER;
        // The field takes the rest of row 1 beside its label, with the same weightx 0.5 and
        // insets.
        cp.add(passwordField, c);

        c.gridy++;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridx = 0;
        c.gridheight = 1;
        // The status text spans row 2 and keeps the insets of row 1.
        cp.add(label2, c);

        c.gridy++;

        // The icon is cached in a static field and loaded once for all dialogs; a null load is
        // tried again by the next dialog.
        if (icon == null)
            icon = Log.loadIcon(iconName);

        if (icon != null) {
            c.anchor = GridBagConstraints.SOUTHWEST;
            c.gridwidth = 1;
            c.fill = GridBagConstraints.BOTH;
            c.gridx = 0;
            c.gridheight = 1;
            c.insets = new Insets(0, 0, 0, 0);
            cp.add(new JLabel(icon), c);
        }

        // Button bar in the bottom row, next to the icon
        c.anchor = GridBagConstraints.SOUTHWEST;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.fill = GridBagConstraints.BOTH;
        // gridx is 0 whether or not the icon was added, so the button bar always starts in column
        // 1 of the bottom row.
        c.gridx++;
        c.gridheight = 1;
        c.insets = new Insets(5, 0, gap, 0);

        ButtonBar2 bb = new ButtonBar2(background);
        bb.addButton(okButton);
        bb.addButton(cancelButton);
        cp.add(bb, c);
    }

    public void setValidator(PairMatcher matcher) {
        this.validator = matcher;
    }

    public PairMatcher getValidator() {
        return this.validator;
    }

    public void setExpectedPassword(String password) {
        this.expectedPassword = password;
    }

    public String getPassword() {
        String password = null;
        try {
            // Returns null before show has created the field, because the NullPointerException is
            // caught.
            password = new String(passwordField.getPassword());
        }
        catch (NullPointerException ex) { }
        return password;
    }

    private boolean isCancelPressed() {
        boolean value = false;
        try {
            value = cancelButton.getModel().isPressed();
        } catch (NullPointerException ex) {
        }
        return value;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    private void setShown(boolean shown) {
        this.shown = shown;
    }

    public boolean isShown() {
        return shown;
    }

    // Accessors used by the listener classes.
    static boolean checkPassword(PasswordDialog2 dialog) {
        return dialog.validatePassword();
    }

    static PasswordField getPasswordField(PasswordDialog2 dialog) {
        return dialog.passwordField;
    }

    /**
     * Returns the value it was given, not the previous one.
     */
    static boolean setCancelled(PasswordDialog2 dialog, boolean cancelled) {
        dialog.cancelled = cancelled;
        return cancelled;
    }

    static String getCancelText(PasswordDialog2 dialog) {
        return dialog.cancelText;
    }

    static void cancelDialog(PasswordDialog2 dialog) {
        dialog.cancel();
    }

    static {
        // Values are unmasked once when the class loads. strings[0] is the message fallback,
        // strings[1] and strings[3] are the UIManager keys for the button labels, and strings[2]
        // prefixes the field-creation error.
        messagePrefix = decode("");
        passwordLabelText = decode("");
        defaultTitle = decode("");
        okTooltip = decode("");
        iconName = decode("");
        cancelTooltip = decode("");
        resourceKey = decode("");
        fieldTooltip = decode("");
        statusText = decode("");

        String[] result = new String[4];
        result[0] = decode("");
        result[1] = decode("");
        result[2] = decode("");
        result[3] = decode("");

        strings = result;
    }

    // Strings are stored XOR-masked with a five-value key.
    private static String decode(String value) {
        char[] buf = value.toCharArray();
        for (int i = 0; i < buf.length; i++) {
            int key;
            // The key cycles every five characters, so index 6 gives 6 % 5 = 1 and uses 97.
            switch (i % 5) {
                case 0: key = 92; break;
                case 1: key = 97; break;
                case 2: key = 3; break;
                case 3: key = 56; break;
                default: key = 44;
            }
            buf[i] = (char) (buf[i] ^ key);
        }
        return new String(buf).intern();
    }
}
