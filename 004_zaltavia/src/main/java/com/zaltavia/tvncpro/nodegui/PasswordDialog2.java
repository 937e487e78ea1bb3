/*
 * Shows a modal Swing password prompt and reports whether the typed password was accepted. The
 * constructor only stores settings, while show() builds a fresh JDialog, password field, buttons
 * and layout on every call, attaches the OkAction and CancelAction listeners and changes the
 * shared tooltip delays. OkAction calls checkPassword, which defers to a PasswordValidator when
 * one is set and otherwise compares against the expected password, and then calls dismiss. dismiss
 * restores the tooltip delays, closes the dialog and sets the volatile dismissed flag that callers
 * read through isDismissed. show() has to run first, because until then the field and buttons are
 * null.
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

/**
 * <p>
 * <code>PasswordDialog2</code> defines a Swing dialog box which displays a
 * title, a prompt, password text field and OK and Cancel buttons.
 * </p>
 */

public final class PasswordDialog2 implements Action2, WindowConstants {

    /**
     * Decoded once at class load. Index 0 prefixes the error text when the field cannot be built,
     * indexes 1 and 2 are the UIManager keys for the Cancel and OK labels, and index 3 is the
     * fallback prompt.
     */
    private static final String[] strings = new String[]{
            decode(""), decode(""),
            decode(""), decode("")
    };

    private String prompt = null;
    private String expectedPassword = null;
    /**
     * Package-visible so OkAction can return focus to it after a rejected password.
     */
    PasswordField passwordField = null;
    private JFrame owner = null;
    private String title = null;
    private Color background = null;
    private JDialog dialog = null;
    private JButton cancelButton = null;
    private String cancelText = null;
    /**
     * Also read by OkAction, which ignores any event whose action command differs from this text.
     */
    String okText = null;
    private JButton okButton = null;
    /**
     * Package-visible so OkAction can write it; callers read it through isConfirmed.
     */
    boolean confirmed = false;
    /**
     * Volatile because a thread other than the one that closes the dialog may poll isDismissed,
     * and it must see the latest write.
     */
    private volatile boolean dismissed = false;
    /**
     * A value of -1 means nothing was saved, so restoreTooltipDelays leaves that delay unchanged.
     */
    private int savedInitialDelay = -1;
    private int savedReshowDelay = -1;
    /**
     * When non-null, this takes over the whole check in checkPassword, including the
     * empty-password case.
     */
    private PasswordValidator validator = null;

    /**
     * <p>
     * The icon displayed in the dialog. It is loaded once and shared by all
     * instances.
     * </p>
     */

    private static Icon icon = null;

    /**
     * The same value serves as the field's focus accelerator and the label's displayed mnemonic,
     * so the two stay in step.
     */
    private static final char mnemonic = 80;
    /**
     * Passed twice to the PasswordField constructor; show() later widens the field to one more
     * column, 16.
     */
    private static final int defaultColumns = 15;

    private static final String lookupKey = decode("");
    private static final String messagePrefix = decode("");
    private static final String okTooltip = decode("");
    private static final String passwordHint = decode("");
    private static final String defaultTitle = decode("");
    private static final String fieldTooltip = decode("");
    private static final String cancelTooltip = decode("");
    private static final String iconResource = decode("");
    private static final String passwordLabelText = decode("");

    /**
     * <p>
     * Constructs a <code>PasswordDialog2</code>.
     * </p>
     *
     * @param owner      the owning <code>Frame</code> of this dialog.
     * @param background the background color of the dialog, or null.
     * @param title      an optional title for this dialog; a default title is
     *                   used if it is null.
     * @param prompt     the prompt displayed above the text entry field.
     * @param password   the password used for authentication.
     */

    public PasswordDialog2(JFrame owner, Color background, String title,
                           String prompt, String password) {
        super();

        this.owner = owner;
        this.background = background;
        this.title = title;
        this.prompt = prompt;
        this.expectedPassword = password;

        // The normalized prompt replaces the raw one only when normalize returns non-null;
        // otherwise the raw prompt, possibly null, is kept.
        String pr = TextCodec.normalize(prompt);

        if (pr != null) {
            this.prompt = pr;
        }

        // Only null gets the default; an empty title is kept as given.
        if (this.title == null) {
            this.title = defaultTitle;
        }
    }

    /**
     * <p>
     * Constructs a <code>PasswordDialog2</code> with the default title and
     * prompt.
     * </p>
     *
     * @param owner      the owning <code>Frame</code> of this dialog.
     * @param background the background color of the dialog, or null.
     */

    public PasswordDialog2(JFrame owner, Color background) {
        // A null prompt makes buildLayout use the fallback prompt, and a null password means
        // checkPassword, without a validator, accepts an empty entry.
        this(owner, background, defaultTitle, null, null);
    }

    /**
     * <p>
     * Creates the dialog, its components and layout, and packs it.
     * </p>
     */

    public void show() {
        // Reset first so that a dialog shown again after a dismiss reports not dismissed until it
        // is closed again.
        setDismissed(false);
        dialog = new JDialog(owner, title, true);

        if (background != null) {
            dialog.setBackground(background);
            dialog.getRootPane().setBackground(background);
            dialog.getContentPane().setBackground(background);
        }

        // If the field cannot be built, the error is reported with code -3140 and show returns
        // early, so the dialog exists but is never laid out, packed or shown, and the buttons stay
        // null.
        try {
            passwordField = new PasswordField(defaultColumns, defaultColumns);
        } catch (IllegalArgumentException iae) {
            ErrorReporter.report(-3140, strings[0] + iae);
            return;
        }

        passwordField.setEchoChar('*');
        passwordField.setScrollOffset(0);
        passwordField.setFocusAccelerator(mnemonic);
        passwordField.setEditable(true);
        passwordField.setEnabled(true);
        passwordField.setToolTipText(fieldTooltip);
        passwordField.setHorizontalAlignment(JTextField.LEFT);
        passwordField.setColumns(defaultColumns + 1);

        // Swing buttons use their text as the default action command, so storing the OK label here
        // is what lets OkAction's comparison match clicks on this button.
        okText = UIManager.getString(strings[2]);
        cancelText = UIManager.getString(strings[1]);

        okButton = new JButton(okText);
        okButton.setDefaultCapable(true);
        okButton.setToolTipText(okTooltip);
        // Making OK the default button lets Enter in the password field fire the same listener as
        // a click.
        dialog.getRootPane().setDefaultButton(okButton);

        cancelButton = new JButton(cancelText);
        cancelButton.setDefaultCapable(false);
        cancelButton.setToolTipText(cancelTooltip);

        // An empty label makes charAt(0) throw; because both calls share one try, an empty OK
        // label also leaves Cancel without a mnemonic.
        try {
            okButton.setMnemonic(okText.charAt(0));
            cancelButton.setMnemonic(cancelText.charAt(0));
        } catch (StringIndexOutOfBoundsException siobe) {
        }

        okButton.addActionListener(new OkAction(this));
        cancelButton.addActionListener(new CancelAction(this));
        // Must come after the field and both buttons are created, because buildLayout adds them to
        // the content pane.
        buildLayout(owner, background);
        applyTooltipDelays();

        dialog.setModal(true);
        dialog.setResizable(true);
        // Closing from the title bar disposes the window, and DialogCloseListener gets the close
        // events.
        dialog.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        dialog.addWindowListener(new DialogCloseListener(this));

        // Packing first gives the dialog its final size, so centring on the owner uses the real
        // dimensions.
        dialog.pack();
        dialog.setLocationRelativeTo(owner);

        // dismiss undoes this by calling setBlocking with false before closing.
        DialogUtil.setBlocking(dialog, true);
    }

    /**
     * The local passwordField is the typed text, not the component. Examples: with no validator
     * and a null expected password, "" returns true at the early check, while "abc" falls through
     * and "abc".equals(null) is false. With an expected "x" and a null entry (field not built),
     * equals throws, and the catch returns false.
     */
    boolean checkPassword() {
        String passwordField = getPassword();

        if (validator != null) {
            return validator.validate(expectedPassword, passwordField);
        } else if (expectedPassword == null) {
            if (passwordField == null || passwordField.length() == 0) {
                return true;
            }
        }

        try {
            return passwordField.equals(expectedPassword);
        } catch (NullPointerException npe) {
            return false;
        }
    }

    /**
     * <p>
     * Builds the GridBag layout of the dialog: the prompt, the password label
     * and field, a hint line, then the optional icon followed by the OK and
     * Cancel buttons.
     * </p>
     */

    private void buildLayout(JFrame parent, Color background) {
        // A null or empty prompt falls back to strings[3], and both cases get messagePrefix in
        // front.
        String finalPrompt = (prompt != null && prompt.length() > 0)
                ? messagePrefix + prompt : messagePrefix + strings[3];

        JLabel messageLabel = new JLabel(
                finalPrompt);
        JLabel passwordLabel = new JLabel(passwordLabelText);
        passwordLabel.setDisplayedMnemonic(mnemonic);
        JLabel hintLabel = new JLabel(passwordHint);
        GridBagLayout layout = new GridBagLayout();
        GridBagConstraints gridConstraints = new GridBagConstraints();
        Container contentPane = dialog.getContentPane();
        // Rows: 0 is the prompt across the full width, 1 is the label and the field, 2 is the
        // hint, and 3 is the optional icon in column 0 followed by the buttons.
        int padding = 10 + 5;
        int upperPadding = 5;
        int lowerPadding = 15;
        Insets spacingInsets = gridConstraints.insets;

        contentPane.setLayout(layout);
        gridConstraints.anchor = GridBagConstraints.WEST;
        gridConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridConstraints.gridx = 0;
        gridConstraints.gridy = 0;
        gridConstraints.gridheight = 1;
        // Top 15, left 15, bottom 0, right 15, for the first row only.
        gridConstraints.insets = new Insets(lowerPadding, padding, 0,
                lowerPadding);
        contentPane.add(messageLabel, gridConstraints);
        ++gridConstraints.gridy;
        gridConstraints.anchor = GridBagConstraints.WEST;
        gridConstraints.gridwidth = 1;
        gridConstraints.fill = GridBagConstraints.BOTH;
        gridConstraints.gridx = 0;
        gridConstraints.gridheight = 1;
        // The constraints object is reused, so this weight and these insets stay in force for
        // every later cell until they are reassigned.
        gridConstraints.weightx = 0.5;
        int top = upperPadding;
        gridConstraints.insets = new Insets(top, padding, 0, lowerPadding);
        contentPane.add(passwordLabel, gridConstraints);
        // The field sits in column 1 and takes the rest of the row.
        ++gridConstraints.gridx;
        gridConstraints.gridwidth = GridBagConstraints.REMAINDER;
        contentPane.add(passwordField, gridConstraints);
        // The hint row keeps the insets from row 1, because they are not reassigned here.
        ++gridConstraints.gridy;
        gridConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridConstraints.gridx = 0;
        gridConstraints.gridheight = 1;
        contentPane.add(hintLabel, gridConstraints);
        ++gridConstraints.gridy;

        // The icon is static and loaded lazily; a null result leaves it null, so the next show
        // tries the load again.
        if (icon == null) {
            icon = DialogUtil.loadIcon(iconResource);
        }

        if (icon != null) {
            gridConstraints.anchor = GridBagConstraints.SOUTHWEST;
            gridConstraints.gridwidth = 1;
            gridConstraints.fill = GridBagConstraints.BOTH;
            gridConstraints.gridx = 0;
            gridConstraints.gridheight = 1;
            gridConstraints.insets = new Insets(0, 0, 0, 0);
            JLabel iconLabel = new JLabel(icon);
            contentPane.add(iconLabel, gridConstraints);
        }

        // gridx is 0 here whether or not the icon was added, so the increment always puts the
        // button bar at column 1, to the right of the icon's column.
        gridConstraints.anchor = GridBagConstraints.SOUTHWEST;
        gridConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridConstraints.fill = GridBagConstraints.BOTH;
        ++gridConstraints.gridx;
        gridConstraints.gridheight = 1;
        // Top 5 and bottom 15 separate the buttons from the hint and from the dialog's lower edge.
        gridConstraints.insets = new Insets(upperPadding, 0, lowerPadding,
                0);

        ButtonBar buttonBar = new ButtonBar(background);

        buttonBar.addButton(okButton);
        buttonBar.addButton(cancelButton);
        contentPane.add(buttonBar, gridConstraints);
    }

    /**
     * If the cache is not ready, it returns before saving anything, so both saved delays stay -1
     * and restoreTooltipDelays changes nothing.
     */
    private void applyTooltipDelays() {
        if (AppContext.connectionCache == null) {
            AppContext.connectionCache = new ConnectionCache();
        }

        if (AppContext.connectionCache != null
                && !AppContext.connectionCache.isReady()) {
            return;
        }

        ToolTipManager ttm = ToolTipManager.sharedInstance();

        if (ttm == null) {
            return;
        }

        // The current values are saved before they change, so dismiss can put back the shared
        // manager's settings, which affect every tooltip in the application.
        savedInitialDelay = ttm.getInitialDelay();
        savedReshowDelay = ttm.getReshowDelay();
        // Tooltips appear after 750 ms, and moving to another component shows its tooltip at once.
        ttm.setInitialDelay(750);
        ttm.setReshowDelay(0);
    }

    private void restoreTooltipDelays() {
        ToolTipManager ttm = ToolTipManager.sharedInstance();

        if (ttm == null) {
            return;
        }

        // Only values that were saved, meaning 0 or more, are written back.
        if (savedInitialDelay >= 0) {
            ttm.setInitialDelay(savedInitialDelay);
        }

        if (savedReshowDelay >= 0) {
            ttm.setReshowDelay(savedReshowDelay);
        }
    }

    /**
     * <p>
     * This method restores the tooltip delays, closes the dialog and marks it
     * as dismissed.
     * </p>
     */

    public void dismiss() {
        // dismissed is set last, so a caller polling isDismissed sees true only after the delays
        // are restored and the dialog is closed.
        restoreTooltipDelays();
        DialogUtil.setBlocking(dialog, false);
        DialogUtil.close(dialog);
        setDismissed(true);
    }

    /**
     * <p>
     * This method sets the confirmed flag to true and dismisses the dialog.
     * </p>
     */

    private void confirm() {
        confirmed = true;
        dismiss();
    }

    public void setValidator(PasswordValidator v) {
        validator = v;
    }

    public PasswordValidator getValidator() {
        return validator;
    }

    public void setExpectedPassword(String password) {
        expectedPassword = password;
    }

    /**
     * Builds a new String from the field's char array; if show() has not built the field yet, the
     * caught NullPointerException makes this return null.
     */
    public String getPassword() {
        String temp = null;

        try {
            temp = new String(passwordField.getPassword());
        } catch (NullPointerException npe) {
        }

        return temp;
    }

    private boolean isCancelPressed() {
        boolean temp = false;

        try {
            temp = cancelButton.getModel().isPressed();
        } catch (NullPointerException npe) {
        }

        return temp;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    private void setDismissed(boolean flag) {
        dismissed = flag;
    }

    public boolean isDismissed() {
        return dismissed;
    }

    // The dialog's strings are stored XOR-masked; this restores them.
    private static String decode(String masked) {
        // Each char is XORed with one of five keys, chosen in turn by index mod 5, so index 5
        // reuses the key of index 0. Applying the same XOR twice returns the input, and the result
        // is interned.
        char[] chars = masked.toCharArray();

        for (int index = 0; index < chars.length; index++) {
            int key;

            switch (index % 5) {
                case 0:
                    key = 25;
                    break;
                case 1:
                    key = 29;
                    break;
                case 2:
                    key = 30;
                    break;
                case 3:
                    key = 16;
                    break;
                default:
                    key = 28;
                    break;
            }

            chars[index] = (char) (chars[index] ^ key);
        }

        return new String(chars).intern();
    }
}
