/*
 * Builds and runs a modal change-password dialog with fields for the old, new and confirmed
 * password, three hint lines, an optional icon and OK/Cancel buttons. show() creates the fields
 * and buttons and attaches listeners constructed with this instance. It lays the components out,
 * changes the shared tooltip delays when the platform detector reports debug mode, and then blocks
 * in setVisible until the modal dialog is hidden. close() restores the delays, disposes the window
 * and sets the finished flag. Afterwards callers read isCancelled(), getPassword() or
 * getConfirmedPassword(), and the static helpers at the end forward the private checks and state
 * to other classes in the package.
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

public final class PasswordDialog implements Marker, WindowConstants {
    private static final String ICON_NAME;
    private static final String HINT_LINE_1;
    private static final String HINT_LINE_2;
    private static final String HINT_LINE_3;
    private static final String DEFAULT_TITLE;
    private static final String CURRENT_PASSWORD_LABEL;
    private static final String NEW_PASSWORD_LABEL;
    private static final String CONFIRM_PASSWORD_LABEL;
    private static final int FIELD_LENGTH = 15;
    private static final char CURRENT_MNEMONIC = 'O';
    private static final char NEW_MNEMONIC = 'N';
    private static final char CONFIRM_MNEMONIC = 'C';
    private static final String OK_TOOLTIP;
    private static final String CANCEL_TOOLTIP;
    private static final String CURRENT_PASSWORD_TOOLTIP;
    private static final String NEW_PASSWORD_TOOLTIP;
    private static final String CONFIRM_PASSWORD_TOOLTIP;
    private static final String EXTRA_TEXT_1;
    private static final String EXTRA_TEXT_2;
    /**
     * Shared by all instances and loaded by the first buildLayout call; while it is null the
     * layout leaves out the icon cell and the next build tries the load again.
     */
    private static Icon icon;
    /**
     * Value the old-password entry is compared with in matchesExpectedPassword; null stands for no
     * password having been set.
     */
    private String expectedPassword = null;
    private PasswordField currentPasswordField = null;
    private PasswordField newPasswordField = null;
    private PasswordField confirmPasswordField = null;
    private JFrame owner = null;
    private String title = null;
    private Color background = null;
    private JDialog dialog = null;
    private JButton cancelButton = null;
    private String cancelLabel = null;
    String okLabel = null;
    private JButton okButton = null;
    /**
     * Set by cancelAndClose and setCancelled; PasswordDialogLauncher treats false after show()
     * returns as acceptance of the new password.
     */
    private boolean cancelled = false;
    /**
     * Read and written only inside blocks synchronized on this instance, so a reader on another
     * thread sees the latest value.
     */
    private boolean finished = false;
    /**
     * A value of -1 means installTooltipDelays did not capture the delay, so restoreTooltipDelays
     * leaves that delay untouched.
     */
    private int savedInitialDelay = -1;
    private int savedReshowDelay = -1;
    /**
     * Indices 0 and 2 are UIManager keys for the OK and Cancel labels; index 1 is the prefix of
     * the error text used when a PasswordField cannot be built.
     */
    private static final String[] RESOURCE_TEXTS;

    static {
        NEW_PASSWORD_LABEL = "New password:";
        CURRENT_PASSWORD_TOOLTIP = "Enter the current password";
        OK_TOOLTIP = "Change the password";
        DEFAULT_TITLE = "Change Password";
        EXTRA_TEXT_2 = "The passwords do not match.";
        CONFIRM_PASSWORD_LABEL = "Confirm new password:";
        CONFIRM_PASSWORD_TOOLTIP = "Enter the new password again";
        NEW_PASSWORD_TOOLTIP = "Enter the new password";
        CANCEL_TOOLTIP = "Close without changing the password";
        CURRENT_PASSWORD_LABEL = "Old password:";
        ICON_NAME = "key.gif";
        HINT_LINE_2 = "Leave the old password empty if none has been set.";
        EXTRA_TEXT_1 = "The old password is not correct.";
        HINT_LINE_1 = "Passwords are case sensitive.";
        HINT_LINE_3 = "Enter the new password twice to confirm it.";
        final String[] texts = new String[3];
        texts[0] = "OptionPane.okButtonText";
        texts[1] = "The password field cannot be created: ";
        texts[2] = "OptionPane.cancelButtonText";
        RESOURCE_TEXTS = texts;
        // Starting as null makes the first buildLayout attempt the icon load.
        PasswordDialog.icon = null;
    }

    // Strings are stored XOR-encoded with a five-value rolling key.
    private static String decode(final String encoded) {
        final char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 86;
                    break;
                case 1:
                    key = 39;
                    break;
                case 2:
                    key = 100;
                    break;
                case 3:
                    key = 109;
                    break;
                default:
                    key = 20;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        // intern() returns the pooled canonical instance, so equal decoded texts share one String
        // object.
        return new String(chars).intern();
    }

    /**
     * Only stores the arguments; no Swing component exists until show() runs, and a null
     * background leaves the look-and-feel colors in place.
     */
    public PasswordDialog(final JFrame owner, final Color background, final String title) {
        this.owner = owner;
        this.background = background;
        this.title = title;
    }

    /**
     * The title falls back to DEFAULT_TITLE.
     */
    public PasswordDialog(final JFrame jFrame, final Color color) {
        this(jFrame, color, PasswordDialog.DEFAULT_TITLE);
    }

    /**
     * Must run before the getters return any entry, since the password fields are null until here.
     * Because the dialog is modal, the call returns only after the dialog is hidden or disposed.
     */
    public void show() {
        try {
            // Resets finished, so an instance that is shown again reports false while it is open.
            this.setFinished(false);
            // The true argument makes the dialog modal from construction; setModal(true) further
            // down repeats this.
            this.dialog = new JDialog(this.owner, this.title, true);
            // The color goes to the dialog, the root pane and the content pane, so none of these
            // layers keeps the default color.
            if (this.background != null) {
                this.dialog.setBackground(this.background);
                this.dialog.getRootPane().setBackground(this.background);
                this.dialog.getContentPane().setBackground(this.background);
            }
        }
        catch (IllegalArgumentException ex) {
            throw ex;
        }
        try {
            this.currentPasswordField = new PasswordField(15, 15);
        }
        catch (IllegalArgumentException ex2) {
            // A constructor failure reports error -3130 with the exception text and leaves show()
            // before anything is displayed; the JDialog created above is left unshown. The same
            // handling follows for the other two fields.
            ErrorReporter.error(-3130, PasswordDialog.RESOURCE_TEXTS[1] + ex2);
            return;
        }
        // Echo character '*' hides the input. The accelerator 'O' matches the label mnemonic set
        // in buildLayout, so Alt+O focuses this field. Alignment 2 is SwingConstants.LEFT.
        this.currentPasswordField.setEchoChar('*');
        this.currentPasswordField.setScrollOffset(0);
        this.currentPasswordField.setFocusAccelerator('O');
        this.currentPasswordField.setEditable(true);
        this.currentPasswordField.setEnabled(true);
        this.currentPasswordField.setToolTipText(PasswordDialog.CURRENT_PASSWORD_TOOLTIP);
        this.currentPasswordField.setHorizontalAlignment(2);
        this.currentPasswordField.setColumns(16);
        try {
            this.newPasswordField = new PasswordField(15, 15);
        }
        catch (IllegalArgumentException ex3) {
            ErrorReporter.error(-3130, PasswordDialog.RESOURCE_TEXTS[1] + ex3);
            return;
        }
        this.newPasswordField.setEchoChar('*');
        this.newPasswordField.setScrollOffset(0);
        this.newPasswordField.setFocusAccelerator('N');
        this.newPasswordField.setEditable(true);
        this.newPasswordField.setEnabled(true);
        this.newPasswordField.setToolTipText(PasswordDialog.NEW_PASSWORD_TOOLTIP);
        this.newPasswordField.setHorizontalAlignment(2);
        this.newPasswordField.setColumns(16);
        try {
            this.confirmPasswordField = new PasswordField(15, 15);
        }
        catch (IllegalArgumentException ex4) {
            ErrorReporter.error(-3130, PasswordDialog.RESOURCE_TEXTS[1] + ex4);
            return;
        }
        this.confirmPasswordField.setEchoChar('*');
        this.confirmPasswordField.setScrollOffset(0);
        this.confirmPasswordField.setFocusAccelerator('C');
        this.confirmPasswordField.setEditable(true);
        this.confirmPasswordField.setEnabled(true);
        this.confirmPasswordField.setToolTipText(PasswordDialog.CONFIRM_PASSWORD_TOOLTIP);
        this.confirmPasswordField.setHorizontalAlignment(2);
        this.confirmPasswordField.setColumns(16);
        // Button labels come from the OptionPane defaults of the installed look and feel, not from
        // this class.
        this.okLabel = UIManager.getString(PasswordDialog.RESOURCE_TEXTS[0]);
        this.cancelLabel = UIManager.getString(PasswordDialog.RESOURCE_TEXTS[2]);
        (this.okButton = new JButton(this.okLabel)).setDefaultCapable(true);
        this.okButton.setToolTipText(PasswordDialog.OK_TOOLTIP);
        // As the root pane's default button, OK is triggered by Enter in any of the fields.
        this.dialog.getRootPane().setDefaultButton(this.okButton);
        (this.cancelButton = new JButton(this.cancelLabel)).setDefaultCapable(false);
        this.cancelButton.setToolTipText(PasswordDialog.CANCEL_TOOLTIP);
        try {
            // If the OK label is empty, charAt(0) throws before either mnemonic is set. If only
            // the Cancel label is empty, OK keeps its mnemonic.
            this.okButton.setMnemonic(this.okLabel.charAt(0));
            this.cancelButton.setMnemonic(this.cancelLabel.charAt(0));
        }
        catch (StringIndexOutOfBoundsException ex5) {}
        // Both listeners are constructed with this instance, which the static helpers at the end
        // of the class expose.
        this.okButton.addActionListener(new ApplyActionListener3(this));
        this.cancelButton.addActionListener(new CancelActionListener5(this));
        // Layout must come after all fields and buttons exist, because buildLayout adds them to
        // the content pane.
        this.buildLayout(this.owner, this.background);
        // Delays change only after the layout is built; close() puts them back.
        this.installTooltipDelays();
        this.dialog.setModal(true);
        this.dialog.setResizable(true);
        // 2 is WindowConstants.DISPOSE_ON_CLOSE.
        this.dialog.setDefaultCloseOperation(2);
        this.dialog.addWindowListener(new FocusWindowListener(this));
        // pack() sizes the window from the finished layout before it is centered on the owner;
        // setVisible(true) on the modal dialog then blocks.
        this.dialog.pack();
        this.dialog.setLocationRelativeTo(this.owner);
        this.dialog.setVisible(true);
    }

    /**
     * Example: expected "abc" and entry "abc" give true, while entry "ab" gives false. With no
     * expected password, a non-empty entry makes equals run on null, and the caught
     * NullPointerException turns that into false.
     */
    private boolean matchesExpectedPassword() {
        final String password = this.getPassword();
        try {
            // Without an expected password only an empty entry is accepted.
            if (this.expectedPassword == null && (password == null || password.length() <= 0)) {
                return true;
            }
            return this.expectedPassword.equals(password);
        }
        catch (NullPointerException ex) {
            return false;
        }
    }

    /**
     * Compares the new and confirm entries exactly, case included: "Pw1" and "pw1" give false.
     * Before show() builds the fields, the caught NullPointerException makes the result false.
     */
    private boolean newPasswordsMatch() {
        try {
            String newPassword = new String(this.newPasswordField.getPassword());
            String confirmation = new String(this.confirmPasswordField.getPassword());
            if (newPassword == null) {
                newPassword = "";
            }
            if (confirmation == null) {
                confirmation = "";
            }
            return newPassword.equals(confirmation);
        }
        catch (NullPointerException ex) {
            return false;
        }
    }

    /**
     * Fills a GridBagLayout: three label/field rows, three hint rows, a separator, then an
     * optional icon and the button panel on the last row. gridwidth 0 is
     * GridBagConstraints.REMAINDER, so each field and each full-width component ends its grid row.
     */
    private void buildLayout(final JFrame frame, final Color color) {
        final JLabel label = new JLabel(PasswordDialog.CURRENT_PASSWORD_LABEL);
        label.setDisplayedMnemonic('O');
        final JLabel label2 = new JLabel(PasswordDialog.NEW_PASSWORD_LABEL);
        label2.setDisplayedMnemonic('N');
        final JLabel label3 = new JLabel(PasswordDialog.CONFIRM_PASSWORD_LABEL);
        label3.setDisplayedMnemonic('C');
        final JLabel label4 = new JLabel(PasswordDialog.HINT_LINE_1);
        final JLabel label5 = new JLabel(PasswordDialog.HINT_LINE_2);
        final JLabel label6 = new JLabel(PasswordDialog.HINT_LINE_3);
        final GridBagLayout gridBagLayout = new GridBagLayout();
        final GridBagConstraints gridBagConstraints = new GridBagConstraints();
        final Container contentPane = this.dialog.getContentPane();
        contentPane.setLayout(gridBagLayout);
        final int leftInset = 15;
        final int rightInset = 15;
        // anchor 17 is WEST and fill 1 is BOTH; weightx 0.5 lets both columns share extra width.
        gridBagConstraints.anchor = 17;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.fill = 1;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.weightx = 0.5;
        // Only the first row gets a 15-pixel top inset, which separates it from the window edge.
        gridBagConstraints.insets = new Insets(15, leftInset, 0, rightInset);
        contentPane.add(label, gridBagConstraints);
        ++gridBagConstraints.gridx;
        gridBagConstraints.gridwidth = 0;
        contentPane.add(this.currentPasswordField, gridBagConstraints);
        ++gridBagConstraints.gridy;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.insets = new Insets(0, leftInset, 0, rightInset);
        contentPane.add(label2, gridBagConstraints);
        ++gridBagConstraints.gridx;
        gridBagConstraints.gridwidth = 0;
        contentPane.add(this.newPasswordField, gridBagConstraints);
        ++gridBagConstraints.gridy;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridx = 0;
        contentPane.add(label3, gridBagConstraints);
        ++gridBagConstraints.gridx;
        gridBagConstraints.gridwidth = 0;
        contentPane.add(this.confirmPasswordField, gridBagConstraints);
        ++gridBagConstraints.gridy;
        // anchor 18 is NORTHWEST and fill 2 is HORIZONTAL for the hint lines.
        gridBagConstraints.anchor = 18;
        gridBagConstraints.gridwidth = 0;
        gridBagConstraints.fill = 2;
        gridBagConstraints.gridx = 0;
        // gridy advances a second time here; GridBagLayout gives an index with no components no
        // height, so the skipped row takes no space.
        ++gridBagConstraints.gridy;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.insets = new Insets(5, leftInset, 0, rightInset);
        contentPane.add(label4, gridBagConstraints);
        gridBagConstraints.anchor = 18;
        gridBagConstraints.gridwidth = 0;
        gridBagConstraints.fill = 2;
        gridBagConstraints.gridx = 0;
        ++gridBagConstraints.gridy;
        gridBagConstraints.gridheight = 1;
        final int hintTopInset = 0;
        // The second and third hints are indented 20 pixels against 15 for the first, which places
        // them under it.
        final int hintLeftInset = 20;
        gridBagConstraints.insets = new Insets(hintTopInset, hintLeftInset, 0, rightInset);
        contentPane.add(label5, gridBagConstraints);
        gridBagConstraints.anchor = 18;
        gridBagConstraints.gridwidth = 0;
        gridBagConstraints.fill = 2;
        gridBagConstraints.gridx = 0;
        ++gridBagConstraints.gridy;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.insets = new Insets(0, hintLeftInset, 5, rightInset);
        contentPane.add(label6, gridBagConstraints);
        ++gridBagConstraints.gridy;
        // anchor 15 is SOUTH for the separator row.
        gridBagConstraints.anchor = 15;
        gridBagConstraints.gridwidth = 0;
        gridBagConstraints.fill = 2;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridheight = 1;
        final int separatorLeft = 15;
        final int separatorRight = 15;
        final int separatorTop = 5;
        final int separatorBottom = 0;
        try {
            gridBagConstraints.insets = new Insets(separatorTop, separatorLeft, separatorBottom, separatorRight);
            contentPane.add(new JSeparator(), gridBagConstraints);
            ++gridBagConstraints.gridy;
            // The load runs once per class while it succeeds; a null result leaves the field null,
            // so the next build tries again.
            if (PasswordDialog.icon == null) {
                PasswordDialog.icon = DialogUtil.loadIcon(PasswordDialog.ICON_NAME);
            }
        }
        catch (IllegalArgumentException ex) {
            throw ex;
        }
        // anchor 16 below is SOUTHWEST. Whether or not an icon is added, gridx then advances from
        // 0 to 1, so without an icon column 0 of the last row stays empty.
        if (PasswordDialog.icon != null) {
            gridBagConstraints.anchor = 16;
            gridBagConstraints.gridwidth = 1;
            gridBagConstraints.fill = 1;
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridheight = 1;
            gridBagConstraints.insets = new Insets(0, 0, 0, 0);
            contentPane.add(new JLabel(PasswordDialog.icon), gridBagConstraints);
        }
        gridBagConstraints.anchor = 16;
        gridBagConstraints.gridwidth = 0;
        gridBagConstraints.fill = 1;
        ++gridBagConstraints.gridx;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.insets = new Insets(5, 0, 15, 0);
        // The panel receives the same background color as the dialog, and OK is added before
        // Cancel.
        final ButtonPanel buttonPanel = new ButtonPanel(color);
        buttonPanel.addButton(this.okButton);
        buttonPanel.addButton(this.cancelButton);
        contentPane.add(buttonPanel, gridBagConstraints);
    }

    /**
     * Creates AppContext.platformDetector on first use. When getDebugEnabled() returns false, the
     * shared ToolTipManager is left alone. Otherwise its delays are saved and replaced by a 750 ms
     * initial delay and no reshow delay.
     */
    private void installTooltipDelays() {
        try {
            if (AppContext.platformDetector == null) {
                AppContext.platformDetector = new PlatformDetector();
            }
        }
        catch (IllegalArgumentException ex) {
            throw ex;
        }
        if (AppContext.platformDetector != null && !AppContext.platformDetector.getDebugEnabled()) {
            return;
        }
        final ToolTipManager sharedInstance = ToolTipManager.sharedInstance();
        if (sharedInstance == null) {
            return;
        }
        // ToolTipManager.sharedInstance() is global to the application, so the old values are
        // saved here for restoreTooltipDelays to put back exactly.
        this.savedInitialDelay = sharedInstance.getInitialDelay();
        this.savedReshowDelay = sharedInstance.getReshowDelay();
        sharedInstance.setInitialDelay(750);
        sharedInstance.setReshowDelay(0);
    }

    /**
     * A negative saved value means that delay was never captured and stays as it is. The saved
     * values are not reset, so a second call applies the same numbers again.
     */
    private void restoreTooltipDelays() {
        final ToolTipManager sharedInstance = ToolTipManager.sharedInstance();
        if (sharedInstance == null) {
            return;
        }
        try {
            if (this.savedInitialDelay >= 0) {
                sharedInstance.setInitialDelay(this.savedInitialDelay);
            }
        }
        catch (IllegalArgumentException ex) {
            throw ex;
        }
        try {
            if (this.savedReshowDelay >= 0) {
                sharedInstance.setReshowDelay(this.savedReshowDelay);
            }
        }
        catch (IllegalArgumentException ex2) {
            throw ex2;
        }
    }

    /**
     * Delays are restored before the window is disposed, and finished is set last, so isFinished()
     * turning true means the dialog is already hidden and disposed. Before show(), the null check
     * skips the window steps.
     */
    public void close() {
        try {
            this.restoreTooltipDelays();
            if (this.dialog != null) {
                this.dialog.setVisible(false);
                this.dialog.dispose();
            }
        }
        catch (IllegalArgumentException ex) {
            throw ex;
        }
        this.setFinished(true);
    }

    /**
     * The flag is set before closing, so isCancelled() is already true when the blocked show()
     * call returns.
     */
    private void cancelAndClose() {
        this.cancelled = true;
        this.close();
    }

    public void setExpectedPassword(final String expectedPassword) {
        this.expectedPassword = expectedPassword;
    }

    /**
     * Returns the old-password entry as a new String, or null when show() has not created the
     * field.
     */
    public String getPassword() {
        String password;
        try {
            password = new String(this.currentPasswordField.getPassword());
        }
        catch (NullPointerException ex) {
            password = null;
        }
        return password;
    }

    /**
     * Example: entries "abc" and "abc" return "abc", while "abc" and "abd" return null. Two empty
     * entries return an empty string, not null.
     */
    public String getConfirmedPassword() {
        try {
            final String password = new String(this.newPasswordField.getPassword());
            if (password.equals(new String(this.confirmPasswordField.getPassword()))) {
                return password;
            }
            return null;
        }
        catch (NullPointerException ex) {
            return null;
        }
    }

    /**
     * Reports whether the Cancel button's model is in the pressed state; before the button exists,
     * the caught NullPointerException gives false.
     */
    private boolean isCancelPressed() {
        try {
            return this.cancelButton.getModel().isPressed();
        }
        catch (NullPointerException ex) {
            return false;
        }
    }

    public boolean isCancelled() {
        return this.cancelled;
    }

    private void setFinished(final boolean finished) {
        synchronized (this) {
            this.finished = finished;
        }
    }

    public boolean isFinished() {
        final boolean result;
        synchronized (this) {
            result = this.finished;
        }
        return result;
    }

    /**
     * These static helpers only forward to the instance, giving other classes in the package
     * access to private checks and state.
     */
    static boolean isExpectedMatch(final PasswordDialog passwordDialog) {
        return passwordDialog.matchesExpectedPassword();
    }

    static boolean arePasswordsEqual(final PasswordDialog passwordDialog) {
        return passwordDialog.newPasswordsMatch();
    }

    /**
     * Returns the value just assigned, as the assignment expression evaluates to it.
     */
    static boolean setCancelled(final PasswordDialog passwordDialog, final boolean cancelled) {
        return passwordDialog.cancelled = cancelled;
    }

    static String getCancelLabel(final PasswordDialog passwordDialog) {
        return passwordDialog.cancelLabel;
    }

    /**
     * Unlike setCancelled, this also closes the dialog.
     */
    static void cancelDialog(final PasswordDialog passwordDialog) {
        passwordDialog.cancelAndClose();
    }

    static PasswordField getPasswordField(final PasswordDialog passwordDialog) {
        return passwordDialog.currentPasswordField;
    }
}
