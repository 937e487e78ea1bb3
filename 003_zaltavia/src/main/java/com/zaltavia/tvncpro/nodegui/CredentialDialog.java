/*
 * Builds a modal Swing dialog that asks for a user name and password, and can also ask for a
 * domain, an extra length-checked text entry and a check box; callers then read back what was
 * entered. The longest constructor creates each field, replaces null labels and non-positive
 * widths, lays out the rows with buildLayout, adds window and mouse listeners, packs the dialog,
 * places it over the parent and can show it at once. The shorter constructors fill in default
 * labels, widths and flags and pass them on to it. Typing and mouse activity restart a one-shot
 * idle Swing Timer, so activity keeps pushing back its action. The static access methods give
 * package code the private fields and operations, and the listener objects built here are each
 * handed this instance.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.text.JTextComponent;

/**
 * The dialog instance is itself the key and mouse listener for its fields and window, so every
 * listened event reaches the timer-restart methods below. Implementing WindowConstants brings the
 * close-operation constants into scope.
 */
public final class CredentialDialog implements KeyListener, MouseListener, WindowConstants
{
    /**
     * Filled once by the static block below and read only by index afterwards. Index 1 is the
     * default title and index 0 the default message; the other indexes give tooltips, resource
     * keys, a font name and the label suffixes used in length warnings.
     */
    private static final String[] strings;

    // Decodes the string table; every entry is decoded at least once.
    static {
        final String[] encoded = { "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "" };
        // Sized to match the encoded table, so each index of the encoded table maps to the same
        // index here.
        final String[] decoded = new String[18];
        for (int index = 0; index < encoded.length; index++) {
            final char[] chars = encoded[index].toCharArray();
            int position = 0;
            do {
                int key;
                // The key depends only on the character's position modulo 5, so the five keys
                // repeat along the string. For example, position 7 gives 7 % 5 = 2, which selects
                // 82, and position 10 wraps back to 17.
                switch (position % 5) {
                    case 0: {
                        key = 17;
                        break;
                    }
                    case 1: {
                        key = 99;
                        break;
                    }
                    case 2: {
                        key = 82;
                        break;
                    }
                    case 3: {
                        key = 94;
                        break;
                    }
                    default: {
                        key = 91;
                        break;
                    }
                }
                // XOR with the same key is its own inverse, so applying it to the stored character
                // gives back the text character.
                chars[position] = (char)(chars[position] ^ key);
                position++;
            } while (position < chars.length);
            // Interning makes equal decoded strings share one instance across the JVM.
            decoded[index] = new String(chars).intern();
        }
        strings = decoded;
    }
    
    private JDialog dialog;
    private String title;
    private String messageText;
    private String userLabelText;
    private String passwordLabelText;
    private String domainLabelText;
    private int userColumns;
    private int passwordColumns;
    private int domainColumns;
    private JButton cancelButton;
    private String cancelText;
    private String okText;
    private JButton okButton;
    private boolean cancelled;
    private JTextField userField;
    private JPasswordField passwordField;
    private JTextField domainField;
    private JCheckBox checkBox;
    private JTextField extraField;
    private int maxLength;
    private volatile boolean dismissed;
    private Timer idleTimer;
    private int timeoutSeconds;
    private AtomicBoolean submitted;
    
    /**
     * Every other constructor ends up here. The flags choose which rows exist, the column counts
     * set field widths, and maxLength and extraLimit control the extra entry; visible decides
     * whether the dialog is shown before the constructor returns.
     */
    public CredentialDialog(final JFrame parent, final Color background, String title, String message, final String userName, final String password, final boolean showUser, final boolean showPassword, final String userLabelText, final String passwordLabelText, final int userColumns, final int passwordColumns, final boolean showCheckBox, final boolean checked, final String checkBoxText, final boolean showExtra, final int maxLength, final int extraLimit, final boolean showDomain, final String domainLabelText, final int domainFieldColumns, final String domain, final boolean visible) {
        // These assignments restate the field defaults before any argument is applied. Among them,
        // the idle timeout starts at 300 seconds and the submitted flag starts false.
        this.dialog = null;
        this.title = null;
        this.messageText = null;
        this.userLabelText = null;
        this.passwordLabelText = null;
        this.domainLabelText = null;
        this.userColumns = 20;
        this.passwordColumns = 20;
        this.domainColumns = 20;
        this.cancelButton = null;
        this.cancelText = null;
        this.okText = null;
        this.okButton = null;
        this.cancelled = false;
        this.userField = null;
        this.passwordField = null;
        this.domainField = null;
        this.checkBox = null;
        this.extraField = null;
        this.maxLength = 0;
        this.dismissed = false;
        this.idleTimer = null;
        this.timeoutSeconds = 300;
        this.submitted = new AtomicBoolean(false);
        // A null title or message falls back to entries 1 and 0 of the decoded table, before
        // either value is stored or used to build the window.
        if (null == title) {
            title = CredentialDialog.strings[1];
        }
        this.title = title;
        if (null == message) {
            message = CredentialDialog.strings[0];
        }
        try {
            this.messageText = message;
            this.userLabelText = userLabelText;
            this.passwordLabelText = passwordLabelText;
            this.domainLabelText = domainLabelText;
            this.userColumns = userColumns;
            this.passwordColumns = passwordColumns;
            this.setDismissed(false);
            // The third argument makes the dialog modal and owned by the parent frame. It is
            // created before the fields because buildLayout and the listeners work on its root and
            // content panes.
            this.dialog = new JDialog(parent, this.title, true);
            // The background is set on the dialog, its root pane and its content pane so that no
            // layer shows a different colour behind the components.
            if (background != null) {
                this.dialog.setBackground(background);
                this.dialog.getRootPane().setBackground(background);
                this.dialog.getContentPane().setBackground(background);
            }
            try {
                if (this.messageText == null) {
                    this.messageText = "";
                }
                try {
                    if (this.userLabelText == null) {
                        this.userLabelText = "";
                    }
                    try {
                        // A zero or negative width falls back to 20 columns. For example, a caller
                        // passing -3 gets a 20-column user field; the password width gets the same
                        // treatment below.
                        if (this.userColumns <= 0) {
                            this.userColumns = 20;
                        }
                        try {
                            if (this.passwordLabelText == null) {
                                this.passwordLabelText = "";
                            }
                            try {
                                if (this.passwordColumns <= 0) {
                                    this.passwordColumns = 20;
                                }
                                try {
                                    // Stored for checkLength, which treats it as the minimum
                                    // length of the extra entry; 0 lets any length through.
                                    this.maxLength = maxLength;
                                    this.userField = new JTextField(this.userColumns);
                                    if (userName != null) {
                                        this.userField.setText(userName);
                                    }
                                    try {
                                        // Alignment 2 is LEFT, and a scroll offset of 0 keeps the
                                        // start of the text in view. The accelerator 'u' matches
                                        // the mnemonic shown on the user label in buildLayout.
                                        this.userField.setHorizontalAlignment(2);
                                        this.userField.setScrollOffset(0);
                                        this.userField.setFocusAccelerator('u');
                                        this.userField.setEditable(true);
                                        this.userField.setEnabled(true);
                                        this.userField.setToolTipText(CredentialDialog.strings[11]);
                                        // Each field gets its own focus listener bound to that
                                        // field. It also gets this dialog as its key listener, so
                                        // typing reaches keyTyped and restarts the idle timer.
                                        this.userField.addFocusListener(this.createFocusListener(this.userField));
                                        this.userField.addKeyListener(this);
                                        this.passwordField = new JPasswordField(this.passwordColumns);
                                        if (password != null) {
                                            this.passwordField.setText(password);
                                        }
                                        try {
                                            // Typed password characters are displayed as
                                            // asterisks.
                                            this.passwordField.setEchoChar('*');
                                            this.passwordField.setScrollOffset(0);
                                            this.passwordField.setFocusAccelerator('p');
                                            this.passwordField.setEditable(true);
                                            this.passwordField.setEnabled(true);
                                            this.passwordField.setToolTipText(CredentialDialog.strings[9]);
                                            this.passwordField.addFocusListener(this.createFocusListener(this.passwordField));
                                            this.passwordField.addKeyListener(this);
                                            // The domain field exists only when requested;
                                            // otherwise domainField stays null and the domain
                                            // getters and setters fall back to empty or no-op. The
                                            // application-wide default domain is applied first,
                                            // then a non-null domain argument overwrites it.
                                            if (showDomain) {
                                                try {
                                                    this.domainField = new JTextField(this.domainColumns);
                                                    if (AppContext.instance != null) {
                                                        this.setDomain(AppContext.instance.getDefaultDomain());
                                                    }
                                                    if (domain != null) {
                                                        this.domainField.setText(domain);
                                                    }
                                                }
                                                catch (StringIndexOutOfBoundsException ex) {
                                                    throw ex;
                                                }
                                                this.domainField.setHorizontalAlignment(2);
                                                this.domainField.setScrollOffset(0);
                                                this.domainField.setFocusAccelerator('d');
                                                this.domainField.setEditable(true);
                                                this.domainField.setEnabled(true);
                                                this.domainField.setToolTipText(CredentialDialog.strings[12]);
                                                this.domainField.addFocusListener(this.createFocusListener(this.domainField));
                                                this.domainField.addKeyListener(this);
                                            }
                                            try {
                                                if (showCheckBox) {
                                                    try {
                                                        // The check box exists only when requested, so
                                                        // setChecked and isChecked must cope with a null
                                                        // checkBox.
                                                        this.checkBox = new JCheckBox(checkBoxText);
                                                        if (background != null) {
                                                            this.checkBox.setBackground(background);
                                                        }
                                                    }
                                                    catch (StringIndexOutOfBoundsException ex) {
                                                        throw ex;
                                                    }
                                                    this.checkBox.setSelected(checked);
                                                    this.checkBox.setMnemonic('s');
                                                    this.checkBox.setToolTipText(CredentialDialog.strings[13]);
                                                    this.checkBox.addActionListener(new CheckBoxListener(this));
                                                }
                                                try {
                                                    if (showExtra) {
                                                        try {
                                                            // A non-positive limit first creates a plain
                                                            // two-column field.
                                                            if (extraLimit <= 0) {
                                                                this.extraField = new JTextField(2);
                                                            }
                                                            // A positive limit, or a set result code, gives a length-limited field.
                                                            if (extraLimit > 0 || ErrorReporter.resultCode != 0) {
                                                                // The limit is the larger of the two values. For
                                                                // example, maxLength 8 with extraLimit 4 gives a
                                                                // limit of 8. When extraLimit is 0 but the result
                                                                // code is set, this replaces the plain field created
                                                                // just above, with limit max(maxLength, 0).
                                                                this.extraField = new LimitedTextField(2, Math.max(maxLength, extraLimit));
                                                            }
                                                            this.extraField.setHorizontalAlignment(2);
                                                            this.extraField.setScrollOffset(0);
                                                            this.extraField.setFocusAccelerator('r');
                                                            this.extraField.setEditable(true);
                                                            this.extraField.setEnabled(true);
                                                            this.extraField.setToolTipText(CredentialDialog.strings[10]);
                                                            this.extraField.addFocusListener(this.createFocusListener(this.extraField));
                                                            this.extraField.addKeyListener(this);
                                                        }
                                                        catch (StringIndexOutOfBoundsException ex) {
                                                            throw ex;
                                                        }
                                                    }
                                                    // Runs only after every optional component exists,
                                                    // because it adds them to the content pane by field.
                                                    this.buildLayout(showUser, showPassword, showCheckBox, showExtra, showDomain, background);
                                                    this.dialog.setModal(true);
                                                    this.dialog.setResizable(true);
                                                    // Close operation 2 is DISPOSE_ON_CLOSE, so closing
                                                    // the window from its frame releases it as well as
                                                    // hiding it.
                                                    this.dialog.setDefaultCloseOperation(2);
                                                    // The window listener is given the same show flags
                                                    // used for layout, so it knows which fields are
                                                    // present.
                                                    this.dialog.addWindowListener(new FormWindowListener(this, showUser, showPassword, showDomain, showExtra));
                                                    this.dialog.addMouseListener(this);
                                                    // Packing first gives the dialog its final size,
                                                    // which setLocationRelativeTo needs to centre it on
                                                    // the parent.
                                                    this.dialog.pack();
                                                    this.dialog.setLocationRelativeTo(parent);
                                                    // With visible false the dialog is fully built but
                                                    // hidden, and the caller shows it later through
                                                    // show().
                                                    if (visible) {
                                                        Log.setVisible(this.dialog, true);
                                                    }
                                                    return;
                                                }
                                                catch (StringIndexOutOfBoundsException ex) {
                                                    throw ex;
                                                }
                                            }
                                            catch (StringIndexOutOfBoundsException ex) {
                                                throw ex;
                                            }
                                        }
                                        catch (StringIndexOutOfBoundsException ex) {
                                            throw ex;
                                        }
                                    }
                                    catch (StringIndexOutOfBoundsException ex) {
                                        throw ex;
                                    }
                                }
                                catch (StringIndexOutOfBoundsException ex) {
                                    throw ex;
                                }
                            }
                            catch (StringIndexOutOfBoundsException ex) {
                                throw ex;
                            }
                        }
                        catch (StringIndexOutOfBoundsException ex) {
                            throw ex;
                        }
                    }
                    catch (StringIndexOutOfBoundsException ex) {
                        throw ex;
                    }
                }
                catch (StringIndexOutOfBoundsException ex) {
                    throw ex;
                }
            }
            catch (StringIndexOutOfBoundsException ex) {
                throw ex;
            }
        }
        catch (StringIndexOutOfBoundsException ex) {
            throw ex;
        }
    }
    
    /**
     * Same as the full constructor, but always shows the dialog on construction.
     */
    public CredentialDialog(final JFrame parent, final Color background, final String title, final String message, final String userName, final String password, final boolean showUser, final boolean showPassword, final String userLabelText, final String passwordLabelText, final int userColumns, final int passwordColumns, final boolean showCheckBox, final boolean checked, final String checkBoxText, final boolean showExtra, final int maxLength, final int extraLimit, final boolean showDomain, final String domainLabelText, final int domainFieldColumns, final String domain) {
        this(parent, background, title, message, userName, password, showUser, showPassword, userLabelText, passwordLabelText, userColumns, passwordColumns, showCheckBox, checked, checkBoxText, showExtra, maxLength, extraLimit, showDomain, domainLabelText, domainFieldColumns, domain, true);
    }
    
    /**
     * Supplies default user and password labels from the decoded table, 20-column widths, and the
     * domain label from DialogResources.
     */
    public CredentialDialog(final JFrame parent, final Color background, final String title, final String message, final String userName, final String password, final boolean showUser, final boolean showPassword, final boolean showCheckBox, final boolean checked, final String checkBoxText, final boolean showExtra, final int maxLength, final int extraLimit, final boolean showDomain, final String domain, final boolean visible) {
        this(parent, background, title, message, userName, password, showUser, showPassword, CredentialDialog.strings[14], CredentialDialog.strings[15], 20, 20, showCheckBox, checked, checkBoxText, showExtra, maxLength, extraLimit, showDomain, DialogResources.getDomainLabel(), 20, domain, visible);
    }
    
    /**
     * Same as the constructor above but with no check box: it is off, unchecked and has no text.
     */
    public CredentialDialog(final JFrame parent, final Color background, final String title, final String message, final String userName, final String password, final boolean showUser, final boolean showPassword, final boolean showExtra, final int maxLength, final int extraLimit, final boolean showDomain, final String domain, final boolean visible) {
        this(parent, background, title, message, userName, password, showUser, showPassword, false, false, null, showExtra, maxLength, extraLimit, showDomain, domain, visible);
    }
    
    /**
     * Uses the default title and message. It shows the user, password, extra and domain rows with
     * no starting values, and shows the dialog at once. With maxLength 0, checkLength can never
     * reject the extra entry.
     */
    public CredentialDialog(final JFrame parent, final Color background) {
        this(parent, background, CredentialDialog.strings[1], CredentialDialog.strings[0], null, null, true, true, true, 0, 0, true, null, true);
    }
    
    /**
     * A new listener is made for each component, so every field's focus handling is tied to that
     * field alone.
     */
    private FocusListener createFocusListener(final JTextComponent textComponent) {
        return new TextSelectionFocusListener(this, textComponent);
    }
    
    public void show() {
        Log.setVisible(this.dialog, true);
    }
    
    /**
     * Builds the rows top to bottom on one shared GridBagConstraints, so any setting not reset
     * carries into later rows. Each row is a label, a 10-pixel strut and a field whose gridwidth 0
     * (REMAINDER) ends the row.
     */
    private void buildLayout(final boolean showUser, final boolean showPassword, final boolean showCheckBox, final boolean showExtra, final boolean showDomain, final Color color) {
        final JSeparator separator = new JSeparator();
        final JLabel messageLabel = new JLabel(this.messageText);
        final JLabel userLabel = new JLabel(this.userLabelText);
        userLabel.setDisplayedMnemonic('u');
        final JLabel passwordLabel = new JLabel(this.passwordLabelText);
        passwordLabel.setDisplayedMnemonic('p');
        final JLabel domainLabel = new JLabel(this.domainLabelText);
        domainLabel.setDisplayedMnemonic('d');
        // The extra label's text comes from a settings lookup, with a decoded default when the key
        // has no value.
        final JLabel extraLabel = new JLabel(SettingsLookup.lookupOrDefault(CredentialDialog.strings[4], CredentialDialog.strings[8]));
        extraLabel.setDisplayedMnemonic('r');
        // The OK and Cancel captions come from the look-and-feel defaults, so they follow the
        // installed locale and theme.
        this.okText = UIManager.getString(CredentialDialog.strings[5]);
        this.cancelText = UIManager.getString(CredentialDialog.strings[3]);
        this.okButton = new JButton(this.okText);
        this.okButton.setDefaultCapable(true);
        this.okButton.setToolTipText(CredentialDialog.strings[2]);
        // Making OK the root pane's default button lets Enter trigger it from any field.
        this.dialog.getRootPane().setDefaultButton(this.okButton);
        this.cancelButton = new JButton(this.cancelText);
        this.cancelButton.setDefaultCapable(false);
        this.cancelButton.setToolTipText(CredentialDialog.strings[6]);
        // Each button's mnemonic is the first letter of its caption. An empty OK caption throws
        // here, which skips both mnemonics because they share this try.
        try {
            this.okButton.setMnemonic(this.okText.charAt(0));
            this.cancelButton.setMnemonic(this.cancelText.charAt(0));
        }
        catch (StringIndexOutOfBoundsException ex) {}
        this.okButton.addActionListener(new OkButtonListener(this));
        this.cancelButton.addActionListener(new ActionCommandListener(this));
        final GridBagLayout gridBagLayout = new GridBagLayout();
        final GridBagConstraints gridBagConstraints = new GridBagConstraints();
        final Container contentPane = this.dialog.getContentPane();
        contentPane.setLayout(gridBagLayout);
        // Style 1 is BOLD at 16 points; only the heading message uses this font.
        final Font font = new Font(CredentialDialog.strings[7], 1, 16);
        try {
            if (font != null) {
                messageLabel.setFont(font);
            }
            try {
                // Anchor 18 is NORTHWEST and gridwidth 0 is REMAINDER, so the message takes the
                // whole first row.
                gridBagConstraints.anchor = 18;
                gridBagConstraints.gridwidth = 0;
                gridBagConstraints.insets = new Insets(20, 15, 0, 15);
                contentPane.add(messageLabel, gridBagConstraints);
                // Anchor 11 is NORTH and fill 2 is HORIZONTAL, so the separator stretches across
                // the dialog. That fill stays in force for all field rows until it is reset
                // further down.
                gridBagConstraints.anchor = 11;
                gridBagConstraints.fill = 2;
                gridBagConstraints.insets = new Insets(0, 15, 10, 15);
                contentPane.add(separator, gridBagConstraints);
                try {
                    if (showUser) {
                        // Anchor 17 is WEST. The strut is added without constraints, so
                        // GridBagLayout gives it default constraints.
                        gridBagConstraints.anchor = 17;
                        gridBagConstraints.gridwidth = 1;
                        gridBagConstraints.insets = new Insets(0, 15, 0, 15);
                        contentPane.add(userLabel, gridBagConstraints);
                        contentPane.add(Box.createHorizontalStrut(10));
                        gridBagConstraints.gridwidth = 0;
                        contentPane.add(this.userField, gridBagConstraints);
                    }
                }
                catch (StringIndexOutOfBoundsException ex) {
                    throw ex;
                }
                try {
                    // The password row reuses anchor and insets from whatever row came before.
                    // With the user row hidden, it keeps the separator's NORTH anchor and its
                    // 10-pixel bottom inset.
                    if (showPassword) {
                        gridBagConstraints.gridwidth = 1;
                        contentPane.add(passwordLabel, gridBagConstraints);
                        contentPane.add(Box.createHorizontalStrut(10));
                        gridBagConstraints.gridwidth = 0;
                        contentPane.add(this.passwordField, gridBagConstraints);
                    }
                }
                catch (StringIndexOutOfBoundsException ex) {
                    throw ex;
                }
                try {
                    if (showDomain) {
                        gridBagConstraints.gridwidth = 1;
                        contentPane.add(domainLabel, gridBagConstraints);
                        contentPane.add(Box.createHorizontalStrut(10));
                        gridBagConstraints.gridwidth = 0;
                        contentPane.add(this.domainField, gridBagConstraints);
                    }
                }
                catch (StringIndexOutOfBoundsException ex) {
                    throw ex;
                }
                try {
                    if (showExtra) {
                        gridBagConstraints.anchor = 17;
                        gridBagConstraints.gridwidth = 1;
                        // The extra row gets a 10-pixel top inset to set it apart from the
                        // credential rows.
                        gridBagConstraints.insets = new Insets(10, 15, 0, 15);
                        contentPane.add(extraLabel, gridBagConstraints);
                        contentPane.add(Box.createHorizontalStrut(10));
                        gridBagConstraints.gridwidth = 0;
                        contentPane.add(this.extraField, gridBagConstraints);
                    }
                }
                catch (StringIndexOutOfBoundsException ex) {
                    throw ex;
                }
                try {
                    if (showCheckBox) {
                        // The check box takes a full row, with 10 pixels of space above and below.
                        gridBagConstraints.insets = new Insets(10, 15, 10, 15);
                        gridBagConstraints.gridwidth = 0;
                        contentPane.add(this.checkBox, gridBagConstraints);
                    }
                }
                catch (StringIndexOutOfBoundsException ex) {
                    throw ex;
                }
                // These struts take default constraints. The fill is reset to 0 (NONE) before the
                // button area.
                gridBagConstraints.gridwidth = 1;
                contentPane.add(Box.createHorizontalStrut(10));
                gridBagConstraints.gridwidth = 0;
                gridBagConstraints.fill = 0;
                gridBagConstraints.gridwidth = 1;
                gridBagConstraints.insets = new Insets(5, 0, 5, 15);
                contentPane.add(Box.createHorizontalStrut(10));
                gridBagConstraints.gridwidth = 0;
                gridBagConstraints.fill = 0;
                // The bar holds OK and then Cancel, in the order they are added.
                final ButtonBar buttonBar = new ButtonBar(this, color);
                try {
                    buttonBar.addButton(this.okButton);
                    buttonBar.addButton(this.cancelButton);
                    gridBagConstraints.anchor = 16;
                    gridBagConstraints.insets = new Insets(0, 0, 0, 0);
                    gridBagConstraints.gridwidth = 1;
                    gridBagConstraints.fill = 1;
                    // The icon is loaded once and stored in DialogResources, so later dialogs
                    // reuse it instead of loading it again.
                    if (DialogResources.getIcon() == null) {
                        DialogResources.setIcon(Log.loadIcon(AppContext.getIconPath()));
                    }
                }
                catch (StringIndexOutOfBoundsException ex) {
                    throw ex;
                }
                // The icon sits at anchor 16 (SOUTHWEST) with fill 1 (BOTH) in one cell. The
                // button bar then spans seven columns at anchor 15 (SOUTH), stretched
                // horizontally.
                contentPane.add(new JLabel(DialogResources.getIcon()), gridBagConstraints);
                gridBagConstraints.anchor = 15;
                gridBagConstraints.insets = new Insets(15, 0, 30, 15);
                gridBagConstraints.fill = 2;
                gridBagConstraints.gridwidth = 7;
                contentPane.add(buttonBar, gridBagConstraints);
            }
            catch (StringIndexOutOfBoundsException ex) {
                throw ex;
            }
        }
        catch (StringIndexOutOfBoundsException ex) {
            throw ex;
        }
    }
    
    /**
     * The timer is stopped first so its action cannot fire on a closed dialog. The dismissed flag
     * is set last, so a reader sees true only after the window is hidden and disposed.
     */
    private void dismiss() {
        this.stopTimer();
        Log.setVisible(this.dialog, false);
        Log.dispose(this.dialog);
        this.setDismissed(true);
    }
    
    /**
     * The flag is set before dismissing, so isCancelled already reports true once isDismissed
     * does.
     */
    private void cancel() {
        this.cancelled = true;
        this.dismiss();
    }
    
    /**
     * Passes when there is no extra field. Otherwise the text from getExtra must be at least
     * maxLength long. For example, maxLength 6 and "abc" gives 3 < 6, so a warning is shown and
     * false is returned. Newlines count, because getExtra turns them into spaces.
     */
    private boolean checkLength() {
        if (this.extraField != null) {
            final String extra = this.getExtra();
            int length = 0;
            if (extra != null) {
                length = extra.length();
            }
            try {
                if (length < this.maxLength) {
                    this.showLengthWarning(length, this.maxLength);
                    return false;
                }
            }
            catch (StringIndexOutOfBoundsException ex) {
                throw ex;
            }
        }
        return true;
    }
    
    private void startTimer() {
        // Seconds are converted to milliseconds, so the default 300 gives 300000. The product is
        // int arithmetic, so values above 2147483 seconds wrap around.
        final int delay = this.getTimeout() * 1000;
        try {
            // A zero or negative delay stops any running timer and starts none.
            if (delay <= 0) {
                this.stopTimer();
                return;
            }
        }
        catch (IllegalThreadStateException ex) {
            throw ex;
        }
        // The timer fires once after the delay. Coalescing merges queued events into one if the
        // event thread falls behind.
        this.idleTimer = new Timer(delay, new OnceActionListener(this));
        this.idleTimer.setRepeats(false);
        this.idleTimer.setCoalesce(true);
        try {
            this.idleTimer.start();
        }
        catch (IllegalThreadStateException ex) {}
        catch (SecurityException ex) {}
    }
    
    /**
     * Before any timer is created, idleTimer is null and synchronized throws NullPointerException.
     * That exception is caught, so the call does nothing.
     */
    private void stopTimer() {
        try {
            synchronized (this.idleTimer) {
                this.idleTimer.stop();
            }
        }
        catch (NullPointerException ex) {}
    }
    
    /**
     * restart resets the full delay, so each listened event gives another whole timeout period.
     * With no timer yet, the call does nothing, the same way as stopTimer.
     */
    private void restartTimer() {
        try {
            synchronized (this.idleTimer) {
                this.idleTimer.restart();
            }
        }
        catch (NullPointerException ex) {}
    }
    
    /**
     * Shows the cancel notice under the default title, then cancels and dismisses the dialog.
     */
    private void reportCancel() {
        ErrorReporter.showMessage(CredentialDialog.strings[1], DialogResources.getCancelMessage());
        this.cancel();
    }
    
    /**
     * Empty input gets the empty-input warning. Otherwise the short-input lines are cloned, so
     * appending counts leaves the shared array unchanged.
     */
    private void showLengthWarning(final int length, final int required) {
        String[] lines;
        if (length <= 0) {
            lines = DialogResources.getEmptyWarning();
        }
        else {
            lines = (String[])DialogResources.getShortWarning().clone();
            try {
                lines[2] = lines[2] + required + CredentialDialog.strings[16];
                lines[3] = lines[3] + length + CredentialDialog.strings[17];
            }
            catch (NullPointerException ex) {}
            catch (ArrayIndexOutOfBoundsException ex) {}
        }
        ErrorReporter.showLines(lines);
    }
    
    /**
     * Only typed keys count as activity; presses and releases alone do not restart the timer.
     */
    public void keyTyped(final KeyEvent keyEvent) {
        this.restartTimer();
    }
    
    public void keyPressed(final KeyEvent keyEvent) {
    }
    
    public void keyReleased(final KeyEvent keyEvent) {
    }
    
    /**
     * Clicks, and the pointer entering or leaving the dialog, count as activity; presses and
     * releases alone do not.
     */
    public void mouseClicked(final MouseEvent mouseEvent) {
        this.restartTimer();
    }
    
    public void mousePressed(final MouseEvent mouseEvent) {
    }
    
    public void mouseReleased(final MouseEvent mouseEvent) {
    }
    
    public void mouseEntered(final MouseEvent mouseEvent) {
        this.restartTimer();
    }
    
    public void mouseExited(final MouseEvent mouseEvent) {
        this.restartTimer();
    }
    
    public boolean isCancelled() {
        return this.cancelled;
    }
    
    /**
     * Null becomes empty and the value is trimmed before it is stored. The same pattern is used by
     * the password and domain setters.
     */
    public void setUserName(final String s) {
        String value = s;
        if (s == null) {
            value = "";
        }
        try {
            this.userField.setText(value.trim());
        }
        catch (NullPointerException ex) {}
    }
    
    /**
     * Returns the trimmed text, or an empty string when the field does not exist or reports null
     * text.
     */
    public String getUserName() {
        try {
            if (this.userField == null) {
                return "";
            }
        }
        catch (NullPointerException ex) {
            throw ex;
        }
        String text = null;
        try {
            text = this.userField.getText();
        }
        catch (NullPointerException ex) {}
        String s;
        if ((s = text) == null) {
            s = "";
        }
        return s.trim();
    }
    
    public void setPassword(final String s) {
        String value = s;
        if (s == null) {
            value = "";
        }
        try {
            this.passwordField.setText(value.trim());
        }
        catch (NullPointerException ex) {}
    }
    
    /**
     * The password characters are copied into a String and trimmed, so leading and trailing spaces
     * typed in a password are not returned.
     */
    public String getPassword() {
        try {
            if (this.passwordField == null) {
                return "";
            }
        }
        catch (NullPointerException ex) {
            throw ex;
        }
        String password = null;
        try {
            password = new String(this.passwordField.getPassword());
        }
        catch (NullPointerException ex) {}
        String s;
        if ((s = password) == null) {
            s = "";
        }
        return s.trim();
    }
    
    /**
     * Does nothing when the domain row was not requested, because domainField is null and the
     * NullPointerException is caught.
     */
    public void setDomain(final String s) {
        String value = s;
        if (s == null) {
            value = "";
        }
        try {
            this.domainField.setText(value.trim());
        }
        catch (NullPointerException ex) {}
    }
    
    public String getDomain() {
        try {
            if (this.domainField == null) {
                return "";
            }
        }
        catch (NullPointerException ex) {
            throw ex;
        }
        String text = null;
        try {
            text = this.domainField.getText();
        }
        catch (NullPointerException ex) {}
        String s;
        if ((s = text) == null) {
            s = "";
        }
        return s.trim();
    }
    
    /**
     * Unlike the other setters, this one does not trim, so spaces are kept.
     */
    public void setExtra(final String s) {
        String value = s;
        if (s == null) {
            value = "";
        }
        try {
            this.extraField.setText(value);
        }
        catch (NullPointerException ex) {}
    }
    
    /**
     * Newlines are replaced with spaces and the result is not trimmed, so checkLength counts every
     * character, spaces included.
     */
    public String getExtra() {
        try {
            if (this.extraField == null) {
                return "";
            }
        }
        catch (NullPointerException ex) {
            throw ex;
        }
        String replaced = null;
        try {
            replaced = Log.replace(new String(this.extraField.getText()), '\n', ' ');
        }
        catch (NullPointerException ex) {}
        String s;
        if ((s = replaced) == null) {
            s = "";
        }
        return s;
    }
    
    public void setChecked(final boolean selected) {
        try {
            this.checkBox.setSelected(selected);
        }
        catch (NullPointerException ex) {}
    }
    
    /**
     * Returns false when no check box was created.
     */
    public boolean isChecked() {
        try {
            return this.checkBox.isSelected();
        }
        catch (NullPointerException ex) {
            return false;
        }
    }
    
    /**
     * dismissed is volatile, so a thread other than the event thread sees the latest value.
     */
    public void setDismissed(final boolean dismissed) {
        this.dismissed = dismissed;
    }
    
    public boolean isDismissed() {
        return this.dismissed;
    }
    
    public JButton getOkButton() {
        return this.okButton;
    }
    
    public JButton getCancelButton() {
        return this.cancelButton;
    }
    
    /**
     * Read only by startTimer, so a new value takes effect the next time the timer starts, not on
     * a timer already running.
     */
    public void setTimeout(final int timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
    }
    
    public int getTimeout() {
        return this.timeoutSeconds;
    }
    
    /**
     * When the object is garbage-collected, any running timer is stopped and the reference is
     * cleared.
     */
    protected void finalize() {
        try {
            super.finalize();
        }
        catch (Throwable t) {}
        this.stopTimer();
        this.idleTimer = null;
    }
    
    /**
     * These static methods expose private fields and operations to package code that holds a
     * dialog reference.
     */
    static void accessRestartTimer(final CredentialDialog dialog) {
        dialog.restartTimer();
    }
    
    static void accessStartTimer(final CredentialDialog dialog) {
        dialog.startTimer();
    }
    
    static JTextField accessUserField(final CredentialDialog dialog) {
        return dialog.userField;
    }
    
    static JPasswordField accessPasswordField(final CredentialDialog dialog) {
        return dialog.passwordField;
    }
    
    static JTextField accessDomainField(final CredentialDialog dialog) {
        return dialog.domainField;
    }
    
    static JTextField accessExtraField(final CredentialDialog dialog) {
        return dialog.extraField;
    }
    
    static JButton accessOkButton(final CredentialDialog dialog) {
        return dialog.okButton;
    }
    
    static void accessCancel(final CredentialDialog dialog) {
        dialog.cancel();
    }
    
    static boolean accessCheckLength(final CredentialDialog dialog) {
        return dialog.checkLength();
    }
    
    static String accessOkText(final CredentialDialog dialog) {
        return dialog.okText;
    }
    
    /**
     * Stores the flag and returns the value that was passed in.
     */
    static boolean accessSetCancelled(final CredentialDialog dialog, final boolean cancelled) {
        dialog.cancelled = cancelled;
        return cancelled;
    }
    
    static void accessDismiss(final CredentialDialog dialog) {
        dialog.dismiss();
    }
    
    static String accessCancelText(final CredentialDialog dialog) {
        return dialog.cancelText;
    }
    
    /**
     * Returns the shared flag object itself, so changes made through it are seen by every holder
     * of this dialog.
     */
    static AtomicBoolean accessSubmitted(final CredentialDialog dialog) {
        return dialog.submitted;
    }
    
    static void accessReportCancel(final CredentialDialog dialog) {
        dialog.reportCancel();
    }
}
