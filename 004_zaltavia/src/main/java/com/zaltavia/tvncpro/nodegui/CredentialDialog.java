/*
 * Builds and runs a modal Swing dialog that asks for a username and password, with an optional
 * extra text row, an optional check box and an optional notes row that must reach a minimum
 * length. The constructor creates each field, lays the fields out in a GridBagLayout, attaches
 * listener objects and may show the dialog at once. An inactivity timer, once started through
 * beginTimeout, is restarted by key and mouse activity and, if it fires, leads to reportAndCancel.
 * close stops the timer, hides and disposes the dialog and sets finished last, after which callers
 * read the results through the getters and isCancelled. Package-level static methods at the end
 * give the separate listener classes access to this dialog's private fields and actions.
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

public final class CredentialDialog implements KeyListener,
                                MouseListener, WindowConstants
{
    /**
     * Created in the main constructor with the caller's frame as owner; close hides and disposes
     * it.
     */
    private JDialog dialog = null;
    private String title = null;
    private String message = null;
    private String userLabelText = null;
    private String passwordLabelText = null;
    private String extraLabelText = null;
    private int textFieldColumns = 20;
    private int passwordFieldColumns = 20;
    private int notesColumns = 20;
    private JButton cancelButton = null;
    private String cancelText = null;
    private String okText = null;
    private JButton okButton = null;
    /**
     * Set to true by cancel, or to any value by markCancelled; callers read it with isCancelled
     * once finished is true.
     */
    private boolean cancelled = false;

    private JTextField userField = null;
    private JPasswordField passwordField = null;
    private JTextField extraField = null;
    private JCheckBox checkBox = null;
    private JTextField notesField = null;

    /**
     * Compared with the notes length in validateInput, and only when a notes field was built.
     */
    private int minLength = 0;
    /**
     * Volatile, so a thread that polls isFinished sees the value close writes on the event thread.
     */
    private volatile boolean finished = false;

    /**
     * Stays null until startTimeout runs; stopTimer and restartTimer do nothing while it is null.
     */
    private Timer timer = null;
    /**
     * Default of 300 seconds, replaced by AppContext's dialog timeout when a current context
     * exists.
     */
    private int timeoutSeconds = 5 * 60;

    /**
     * Starts false and is handed to listener classes through pendingOf.
     */
    private AtomicBoolean pending = new AtomicBoolean(false);

    /**
     * Filled once in the static block below; the constructors and layout read it by fixed index,
     * from 0 up to 17.
     */
    private static final String[] strings;

    // Texts are stored encoded and decoded once at class load
    static
    {
        String[] encoded = {
            "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", ""
        };
        // The decoded table has the same length as the encoded one, 18 entries, so every index
        // read below falls inside it.
        strings = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++)
            strings[index] = decode(encoded[index]);
    }

    /**
     * Each character is XORed with a mask chosen by its position, so the result has the same
     * length as the input; the string is interned before it is returned.
     */
    private static String decode(String encoded)
    {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++)
            chars[index] = (char) (chars[index] ^ decodeMask(index));
        return new String(chars).intern();
    }

    /**
     * The mask cycles through five values by index modulo 5. For example, index 7 gives 7 % 5 = 2
     * and mask 37, and index 5 wraps back to mask 6.
     */
    private static int decodeMask(int index)
    {
        switch (index % 5)
        {
            case 0:
                return 6;
            case 1:
                return 118;
            case 2:
                return 37;
            case 3:
                return 59;
            default:
                return 102;
        }
    }

    public CredentialDialog(JFrame frame, Color background, String title,
                            String message,
                            String username, String password,
                            boolean usernamePasswordTrimmable,
                            boolean passwordVisible,
                            String userLabelText, String passwordLabelText,
                            int textFieldColumns, int passwordFieldColumns,
                            boolean checkBoxVisible, boolean checkBoxSelected,
                            String checkBoxMessage, boolean enforceMinLength,
                            int minLength, int notesColumns,
                            boolean extraVisible, String extraLabelText,
                            int extraFieldColumns,
                            String extra, boolean makeVisible)
    {
        // Without a current AppContext the timeout keeps its 300-second default.
        if (null != AppContext.current)
            setTimeoutSeconds(AppContext.current.getDialogTimeout());
        // A null title or message falls back to an entry from the table before it is stored in the
        // fields.
        title = (null == title) ? strings[8] : title;
        message = (null == message) ? strings[7] : message;
        this.title = title;
        this.message = message;
        this.userLabelText = userLabelText;
        this.passwordLabelText = passwordLabelText;
        this.extraLabelText = extraLabelText;
        this.textFieldColumns = textFieldColumns;
        this.passwordFieldColumns = passwordFieldColumns;
        setFinished(false); // should be already false
        // The third argument makes the dialog modal, and the frame owns it.
        dialog = new JDialog(frame, this.title, true);
        if (null != background)
        {
            dialog.setBackground(background);
            dialog.getRootPane().setBackground(background);
            dialog.getContentPane().setBackground(background);
        }
        if (null == this.message)
            this.message = "";
        if (null == this.userLabelText)
            this.userLabelText = "";
        // Column counts of zero or less fall back to 20. For example, 0 becomes 20, and 35 stays
        // 35.
        if (this.textFieldColumns <= 0)
            this.textFieldColumns = 20;
        if (null == this.passwordLabelText)
            this.passwordLabelText = "";
        if (this.passwordFieldColumns <= 0)
            this.passwordFieldColumns = 20;
        // Stored as given, with no range check; a value of 0 or less lets any notes text pass
        // validateInput.
        this.minLength = minLength;
        // Can't create it any earlier, because we don't know values above.
        userField = new JTextField(this.textFieldColumns);
        if (null != username)
            userField.setText(username);
        userField.setHorizontalAlignment(JTextField.LEFT);
        userField.setScrollOffset(0);
        // Alt+U moves focus here, which matches the mnemonic underlined on the username label in
        // layoutComponents.
        userField.setFocusAccelerator('u');
        userField.setEditable(true);
        userField.setEnabled(true);
        userField.setToolTipText(strings[17]);
        // The key listener is this dialog, so typing in the field restarts the inactivity timer.
        userField.addFocusListener(createFocusListener(userField));
        userField.addKeyListener(this);
        passwordField = new JPasswordField(this.passwordFieldColumns);
        if (null != password)
            passwordField.setText(password);
        // Characters show as '*' while the real text stays in the field.
        passwordField.setEchoChar('*');
        passwordField.setScrollOffset(0);
        passwordField.setFocusAccelerator('p');
        passwordField.setEditable(true);
        passwordField.setEnabled(true);
        passwordField.setToolTipText(strings[14]);
        passwordField.addFocusListener(createFocusListener(passwordField));
        passwordField.addKeyListener(this);
        // The extra field takes its width from the notesColumns field, which is 20 at this point.
        if (extraVisible) {
            extraField = new JTextField(this.notesColumns);
            if (null != extra)
                extraField.setText(extra);
            extraField.setHorizontalAlignment(JTextField.LEFT);
            extraField.setScrollOffset(0);
            extraField.setFocusAccelerator('d');
            extraField.setEditable(true);
            extraField.setEnabled(true);
            extraField.setToolTipText(strings[16]);
            extraField.addFocusListener(createFocusListener(extraField));
            extraField.addKeyListener(this);
        }
        // When no check box is built, checkBox stays null, so setCheckBoxSelected does nothing and
        // isCheckBoxSelected returns false.
        if (checkBoxVisible)
        {
            checkBox = new JCheckBox(checkBoxMessage);
            if (null != background)
                checkBox.setBackground(background);
            checkBox.setSelected(checkBoxSelected);
            checkBox.setMnemonic('s');
            checkBox.setToolTipText(strings[13]);
            checkBox.addActionListener(new iconPathJ(this));
        }
        // The notes field exists only when enforceMinLength is set, and validateInput checks its
        // length only then.
        if (enforceMinLength) {
            // A positive width is raised to at least minLength. For example, minLength 8 with
            // notesColumns 5 gives 8, and minLength 4 with 12 gives 12.
            if (notesColumns > 0) {
                notesColumns = Math.max(minLength, notesColumns);
                notesField = new LimitedTextField(2, notesColumns);
            } else
                notesField = new JTextField(2);
            notesField.setHorizontalAlignment(JTextField.LEFT);
            notesField.setScrollOffset(0);
            notesField.setFocusAccelerator('r');
            notesField.setEditable(true);
            notesField.setEnabled(true);
            notesField.setToolTipText(strings[15]);
            notesField.addFocusListener(createFocusListener(notesField));
            notesField.addKeyListener(this);
        }
        // Runs after every field is created, because it adds those fields to the content pane.
        layoutComponents(usernamePasswordTrimmable, passwordVisible,
                         checkBoxVisible, enforceMinLength, extraVisible,
                         background);
        dialog.setModal(true);
        dialog.setResizable(true);
        dialog.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        // The window listener is given the same row-visibility flags used in the layout.
        dialog.addWindowListener(new iconPathTable(this,
                                          usernamePasswordTrimmable,
                                          passwordVisible, extraVisible,
                                          enforceMinLength));
        dialog.addMouseListener(this);
        // pack comes before setLocationRelativeTo so that the centring uses the final size.
        dialog.pack();
        dialog.setLocationRelativeTo(frame);
        // With makeVisible false, the caller shows the dialog later through show.
        if (makeVisible)
            DialogUtil.setVisible(dialog, true);
    }

    /**
     * Same as the main constructor, but always shows the dialog at once.
     */
    public CredentialDialog(JFrame frame, Color background, String title,
                            String message,
                            String username, String password,
                            boolean usernamePasswordTrimmable,
                            boolean passwordVisible,
                            String userLabelText, String passwordLabelText,
                            int textFieldColumns, int passwordFieldColumns,
                            boolean checkBoxVisible, boolean checkBoxSelected,
                            String checkBoxMessage, boolean enforceMinLength,
                            int minLength, int notesColumns,
                            boolean extraVisible, String extraLabelText,
                            int extraColumns,
                            String extra)
    {
        this(frame, background, title, message,
             username, password,
             usernamePasswordTrimmable, passwordVisible,
             userLabelText, passwordLabelText,
             textFieldColumns, passwordFieldColumns,
             checkBoxVisible, checkBoxSelected, checkBoxMessage,
             enforceMinLength, minLength, notesColumns,
             extraVisible, extraLabelText, extraColumns, extra, true);
    }

    /**
     * Uses the table's username and password labels, the extra label from DialogTexts and 20
     * columns for each field.
     */
    public CredentialDialog(JFrame frame, Color background, String title,
                            String message,
                            String username, String password,
                            boolean usernamePasswordTrimmable,
                            boolean passwordVisible,
                            boolean checkBoxVisible, boolean checkBoxSelected,
                            String checkBoxMessage, boolean enforceMinLength,
                            int minLength, int notesColumns, boolean
                            extraVisible, String extra, boolean makeVisible)
    {
        this(frame, background, title, message,
             username, password,
             usernamePasswordTrimmable, passwordVisible,
             strings[12], strings[11], 
             20, 20,
             checkBoxVisible, checkBoxSelected, checkBoxMessage,
             enforceMinLength, minLength, notesColumns, extraVisible,
             DialogTexts.extraLabel(), 
             20, extra, makeVisible);
    }

    /**
     * The same as the constructor above with no check box: it is not visible, not selected and has
     * no text.
     */
    public CredentialDialog(JFrame frame, Color background, String title,
                            String message,
                            String username, String password,
                            boolean usernamePasswordTrimmable,
                            boolean passwordVisible,
                            boolean enforceMinLength,
                            int minLength, int notesColumns, boolean
                            extraVisible, String extra, boolean makeVisible)
    {
        this(frame, background, title, message,
             username, password,
             usernamePasswordTrimmable, passwordVisible,
             false, false, null, enforceMinLength, minLength, notesColumns,
             extraVisible, extra, makeVisible);
    }

    /**
     * Shows the username, password, extra and notes rows, with minLength 0 and notesColumns 0, so
     * the notes field is a plain 2-column JTextField; the dialog is shown at once.
     */
    public CredentialDialog(JFrame frame, Color background)
    {
        this(frame, background, strings[8], strings[7],
             null, null, true, true, true, 0, 0, true, null, true);
    }

    /**
     * Each field gets its own listener instance, bound to this dialog and to that field.
     */
    private FocusListener createFocusListener(JTextComponent field)
    {
        return new FieldFocusListener(this, field);
    }

    public void show()
    {
        DialogUtil.setVisible(dialog, true);
    }

    /**
     * Each input row is a label, a 10-pixel strut and a field. The field's gridwidth of REMAINDER
     * ends the row, so the next component starts a new one.
     */
    private void layoutComponents(boolean usernamePasswordTrimmable,
                                  boolean passwordVisible,
                                  boolean checkBoxVisible,
                                  boolean enforceMinLength,
                                  boolean extraVisible, Color background)
    {
        JSeparator jsep = new JSeparator();

        JLabel jl = new JLabel(message);
        JLabel usernameLabel = new JLabel(userLabelText);
        usernameLabel.setDisplayedMnemonic('u');
        JLabel passwordLabel = new JLabel(passwordLabelText);
        passwordLabel.setDisplayedMnemonic('p');
        JLabel extraLabel = new JLabel(extraLabelText);
        extraLabel.setDisplayedMnemonic('d');
        // The notes label text comes from Messages.lookup, given two entries of the table.
        String notesText = strings[3];
        String notesMessage = strings[0];
        String formattedMessage = Messages.lookup(notesText, notesMessage);
        JLabel notesLabel = new JLabel(formattedMessage);
        notesLabel.setDisplayedMnemonic('r');
    
        // Button texts are looked up as UIManager keys, so they follow the installed look and
        // feel.
        okText = UIManager.getString(strings[2]);
        cancelText = UIManager.getString(strings[5]);
        okButton = new JButton(okText);
        okButton.setDefaultCapable(true);
        okButton.setToolTipText(strings[6]);
        // As the root pane's default button, OK is triggered when Enter is pressed in a field.
        dialog.getRootPane().setDefaultButton(okButton);
        cancelButton = new JButton(cancelText);
        cancelButton.setDefaultCapable(false);
        cancelButton.setToolTipText(strings[4]);
        try
        {
            // An empty button text makes charAt(0) throw StringIndexOutOfBoundsException; it is
            // caught below, and the buttons simply get no mnemonic.
            okButton.setMnemonic(okText.charAt(0));
            cancelButton.setMnemonic(cancelText.charAt(0));
        } catch (StringIndexOutOfBoundsException e9) {
            ;
        }
        okButton.addActionListener(new OkListener(this));
        cancelButton.addActionListener(new CommandListener2(this));

        GridBagLayout gbl = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        Container cp = dialog.getContentPane();
        cp.setLayout(gbl);

        // Set up grid of components

        // Message text
        Font defaultFont = null;
        // Sets the message label to bold, 16 point.
        defaultFont = new Font(strings[1], Font.BOLD, 16);
        if (null != defaultFont)
            jl.setFont(defaultFont);
        int left = 15, right = 15, top = 10;
        // The message spans the full width at the top, with 20 pixels above it.
        gbc.anchor = gbc.NORTHWEST;
        gbc.gridwidth = gbc.REMAINDER;
        gbc.insets = new Insets(20, left, 0, right);
        cp.add(jl, gbc);


        // The separator stretches across the row under the message.
        gbc.anchor = gbc.NORTH;
        gbc.fill = gbc.HORIZONTAL;
        gbc.insets = new Insets(0, left, top, right);
        cp.add(jsep, gbc);

        // The usernamePasswordTrimmable flag decides whether the username row is added at all.
        if (usernamePasswordTrimmable) {
            // Username label and text fields
            gbc.anchor = gbc.WEST;
            gbc.gridwidth = 1;
            gbc.insets = new Insets(0, left, 0, right);
            cp.add(usernameLabel, gbc);
            // The strut is added with no constraints, so GridBagLayout gives it its default
            // constraints, which put it in a single cell between the label and the field.
            cp.add(Box.createHorizontalStrut(10));
            gbc.gridwidth = gbc.REMAINDER;
            cp.add(userField, gbc);
        }

        // Password label and text fields
        if (passwordVisible) {
            gbc.gridwidth = 1;
            cp.add(passwordLabel, gbc);
            cp.add(Box.createHorizontalStrut(10));
            gbc.gridwidth = gbc.REMAINDER;
            cp.add(passwordField, gbc);
        }
        
        if (extraVisible) {
            gbc.gridwidth = 1;
            cp.add(extraLabel, gbc);
            cp.add(Box.createHorizontalStrut(10));
            gbc.gridwidth = gbc.REMAINDER;
            cp.add(extraField, gbc);
        }
        
        // Password notes label and text field
        if (enforceMinLength) {
            gbc.anchor = gbc.WEST;
            gbc.gridwidth = 1;
            // The top inset leaves a 10-pixel gap above the notes row.
            gbc.insets = new Insets(top, left, 0, right);
            cp.add(notesLabel, gbc);
            cp.add(Box.createHorizontalStrut(10));
            gbc.gridwidth = gbc.REMAINDER;
            cp.add(notesField, gbc);
        }

        // Check box
        if (checkBoxVisible) {
            // The check box takes a full row, with 10 pixels above and below it.
            gbc.insets = new Insets(10, left, 10, right);
            gbc.gridwidth = gbc.REMAINDER;
            cp.add(checkBox, gbc);
        }

        // Now place buttons in a line
        gbc.gridwidth = 1;
        // Two spacer struts come before the button row; the gbc changes between them are
        // overwritten before the panel is added.
        cp.add(Box.createHorizontalStrut(10));
        gbc.gridwidth = gbc.REMAINDER;
        gbc.fill = gbc.NONE;
        gbc.gridwidth = 1;
        gbc.insets = new Insets(5, 0, 5, right);
        cp.add(Box.createHorizontalStrut(10));
        gbc.gridwidth = gbc.REMAINDER;
        gbc.fill = gbc.NONE;

        // Create a panel for the buttons
        ButtonPanel buttonPanel = new ButtonPanel(this, background);
        try {
            buttonPanel.addButton(okButton);
            buttonPanel.addButton(cancelButton);
            // Footer label of the dialog
            gbc.anchor = gbc.SOUTHWEST;
            gbc.insets = new Insets(0, 0, 0, 0);
            gbc.gridwidth = 1;
            gbc.fill = gbc.BOTH;
    
            // The footer text is built once and cached in DialogTexts, so later dialogs reuse it.
            if (DialogTexts.footer() == null)
            {
                String name = DialogUtil.toFooterText(AppContext.getFooterSource());
                DialogTexts.setFooter(name);
            }
    
            cp.add(new JLabel(DialogTexts.footer()), gbc);
    
            gbc.anchor = gbc.SOUTH;
            gbc.insets = new Insets(15, 0, 30, right);
            gbc.fill = gbc.HORIZONTAL;
            // The button panel is added last, spanning 7 columns, with 15 pixels above it and 30
            // below.
            gbc.gridwidth = 7;
        } catch (StringIndexOutOfBoundsException e9) {
            throw e9;
        }
        cp.add(buttonPanel, gbc);
    }

    /**
     * The timer stops first so that no timeout fires on a closing dialog; finished is set only
     * after hide and dispose, so a poller never sees it early.
     */
    private void close()
    {
        stopTimer();
        DialogUtil.setVisible(dialog, false);
        DialogUtil.dispose(dialog);
        setFinished(true);
    }

    private void cancel()
    {
        // cancelled is written before close sets the volatile finished field, so a thread that
        // reads finished as true also sees cancelled.
        cancelled = true;
        close();
    }

    /**
     * Passes when no notes field exists. Otherwise the notes text, with newlines turned into
     * spaces and not trimmed, must have at least minLength characters. For example, minLength 8
     * with "abc" gives 3 < 8, so the error is reported and false is returned.
     */
    private boolean validateInput()
    {
        if (notesField != null)
        {
            String notes = getNotes();
            int length = (null != notes ? notes.length() : 0);
            try {
                if (length < minLength) {
                    reportLengthError(length, minLength);
                    return false;
                }
            } catch (StringIndexOutOfBoundsException e12) {
                throw e12;
            } 
        }
        return true;
    }

    private void startTimeout()
    {
        // A value of zero or less disables the timeout and stops any existing timer. Very large
        // values overflow: 3,000,000 seconds times 1000 wraps to -1,294,967,296, which is also
        // treated as disabled.
        int millis = getTimeoutSeconds() * 1000;
        try {
            if (millis <= 0)
            {
                stopTimer();
                return;
            }
        } catch (IllegalThreadStateException e0) {
            throw e0;
        }
        // A single-shot timer: it fires its TimeoutListener once, after millis milliseconds,
        // unless it is restarted or stopped first.
        timer = new Timer(millis, new TimeoutListener(this));
        timer.setRepeats(false);
        timer.setCoalesce(true);
        try
        {
            timer.start();
        } catch (IllegalThreadStateException e1) {
            ;
        } catch (SecurityException e2) {
            ;
        }
    }

    private void stopTimer()
    {
        try
        {
            // When timer is null, the synchronized statement throws NullPointerException, which is
            // caught, so the call does nothing.
            synchronized (timer)
            {
                timer.stop();
            }
        } catch (NullPointerException e3) {
            ; // The timer can be null
        }
    }

    private void restartTimer()
    {
        try
        {
            synchronized (timer)
            {
                // A restart resets the countdown to the full delay, so each bit of user activity
                // puts off the timeout.
                timer.restart();
            }
        } catch (NullPointerException e4) {
            ; // The timer can be null
        }
    }

    private void reportAndCancel()
    {
        // Shows the cancel message under the title taken from the table, then cancels; it is
        // reached through timeoutDialog.
        String[] rptStrings = DialogTexts.cancelMessage();
        ErrorReporter.reportWithTitle(strings[8],
                                     rptStrings);
        cancel();
    }

    private void reportLengthError(int currentLength, int minLength)
    {
        String[] rptStrings = null;
        // Empty notes get their own message. Otherwise the shared short-notes array is cloned, so
        // the appends below change only this copy.
        if (currentLength <= 0)
            rptStrings = DialogTexts.emptyNotesMessage();
        else
        {
            rptStrings = DialogTexts.shortNotesMessage().clone();
            try
            {
                // Appends the required length and the actual length to entries 2 and 3. For
                // example, with minLength 8 and current length 3, 8 goes into entry 2 and 3 into
                // entry 3. An array that is shorter, or that has null entries, skips the appends.
                rptStrings[2] += minLength + strings[9];
                rptStrings[3] += currentLength + strings[10];
            } catch (ArrayIndexOutOfBoundsException e6) {
                ;
            } catch (NullPointerException e7) {
                ;
            }
        }
        ErrorReporter.report(rptStrings);
    }

    // Handle keyboard events
    @Override
    public void keyTyped(KeyEvent e)
    {
        // Only keyTyped counts as activity; key presses and releases are ignored.
        restartTimer();
    }
    
    @Override
    public void keyPressed(KeyEvent e) {}
    @Override
    public void keyReleased(KeyEvent e) {}

    // Handle mouse events
    @Override
    public void mouseClicked(MouseEvent e)
    {
        // Clicks, and the pointer entering or leaving the dialog, restart the timer, but button
        // presses and releases do not.
        restartTimer();
    }

    @Override
    public void mousePressed(MouseEvent e) {}
    @Override
    public void mouseReleased(MouseEvent e) {}

    @Override
    public void mouseEntered(MouseEvent e)
    {
        restartTimer();
    }
    
    @Override
    public void mouseExited(MouseEvent e)
    {
        restartTimer();
    }

    // Get & set methods
    public boolean isCancelled()
    {
        return cancelled;
    }

    public void setUsername(String username)
    {
        try {
            if (username == null) {
                // A null username is stored as empty text, and the value is trimmed before it is
                // set.
                username = "";
            }
            userField.setText(username.trim());
        } catch (NullPointerException e) {
            // ignore
        }
    }

    public String getUsername()
    {
        try {
            // Returns "" when there is no field; otherwise the trimmed text. For example, "  bob "
            // gives "bob".
            if (userField == null) return "";
            String u = null;
            try {
                u = userField.getText();
            } catch (NullPointerException ex) {
                u = null;
            }
            if (u == null) u = "";
            return u.trim();
        } catch (NullPointerException e) {
            // ignore
        }
        return null;
    }

    public void setPassword(String password)
    {
        try {
            if (password == null) {
                password = "";
            }
            passwordField.setText(password.trim());
        } catch (NullPointerException e) {
            // ignore
        }
    }

    public String getPassword()
    {
        try {
            if (passwordField == null) return "";
            String pw = null;
            try {
                // The char array is copied into a String and trimmed, so leading and trailing
                // spaces in a password are dropped.
                pw = new String(passwordField.getPassword());
            } catch (NullPointerException ex) {
                pw = null;
            }
            if (pw == null) pw = "";
            return pw.trim();
        } catch (NullPointerException e) {
            // ignore
        }
        return null;
    }

    public void setExtraField(String extra)
    {
        try {
            if (extra == null) {
                extra = "";
            }
            // When the extra row was not built, extraField is null and the call does nothing.
            extraField.setText(extra.trim());
        } catch (NullPointerException e) {
            // ignore
        }
    }

    public String getExtraField()
    {
        try {
            if (extraField == null) return "";
            String e1 = null;
            try {
                e1 = extraField.getText();
            } catch (NullPointerException ex) {
                e1 = null;
            }
            if (e1 == null) e1 = "";
            return e1.trim();
        } catch (NullPointerException e) {
            // ignore
        }
        return null;
    }

    public void setNotes(String notes)
    {
        try {
            if (notes == null)
                notes = "";
            // Unlike the other setters, the notes text is stored without trimming.
            notesField.setText(notes);
        } catch (NullPointerException e) {
            // ignore
        }
    }

    public String getNotes()
    {
        try {
            if (notesField == null) return "";
            String n = null;
            try {
                n = new String(notesField.getText());
                // Newlines are mapped to spaces through DialogUtil.replace, and the result is not
                // trimmed, so the length checked in validateInput counts every character.
                n = DialogUtil.replace(n, '\n', ' ');
            } catch (NullPointerException ex) {
                n = null;
            }
            if (n == null) n = "";
            return n;
        } catch (NullPointerException e) {
            // ignore
        }
        return null;
    }

    public void setCheckBoxSelected(boolean selected)
    {
        try {
            // Does nothing when no check box was built.
            checkBox.setSelected(selected);
        } catch (NullPointerException e) {
            // ignore
        }
    }

    public boolean isCheckBoxSelected()
    {
        try {
            return checkBox.isSelected();
        } catch (NullPointerException e) {
            // ignore
        }
        return false;
    }

    public void setFinished(boolean finished)
    {
        // This field is public, so code outside the dialog can reset it as well as close.
        this.finished = finished;
    }

    public boolean isFinished()
    {
        return finished;
    }

    // Get methods
    public JButton getOkButton()
    {
        return okButton;
    }

    public JButton getCancelButton()
    {
        return cancelButton;
    }

    public void setTimeoutSeconds(int seconds)
    {
        // Takes effect only for a timer started after the call, since startTimeout reads the value
        // when it runs.
        timeoutSeconds = seconds;
    }

    public int getTimeoutSeconds()
    {
        return timeoutSeconds;
    }

    @Override
    protected void finalize()
    {
        try {
            // After the superclass finalizer, the timer is stopped and dropped.
            super.finalize();
        } catch (Throwable t) {
            // ignore
        }
        stopTimer();
        timer = null;
    }

    // Access for the listener classes of this dialog
    static void onActivity(CredentialDialog owner)
    {
        // These static bridges give listener classes in this package access to private state and
        // actions; each one only forwards to the matching member.
        owner.restartTimer();
    }

    static void beginTimeout(CredentialDialog owner)
    {
        owner.startTimeout();
    }

    static JTextField userFieldOf(CredentialDialog owner)
    {
        return owner.userField;
    }

    static JPasswordField passwordFieldOf(CredentialDialog owner)
    {
        return owner.passwordField;
    }

    static JTextField extraFieldOf(CredentialDialog owner)
    {
        return owner.extraField;
    }

    static JTextField notesFieldOf(CredentialDialog owner)
    {
        return owner.notesField;
    }

    static JButton okButtonOf(CredentialDialog owner)
    {
        return owner.okButton;
    }

    static void cancelDialog(CredentialDialog owner)
    {
        owner.cancel();
    }

    static boolean inputValid(CredentialDialog owner)
    {
        return owner.validateInput();
    }

    static String okTextOf(CredentialDialog owner)
    {
        return owner.okText;
    }

    static boolean markCancelled(CredentialDialog owner, boolean cancelled)
    {
        owner.cancelled = cancelled;
        // Returns the value it stores, so a listener can set the flag and use it in one
        // expression.
        return cancelled;
    }

    static void closeDialog(CredentialDialog owner)
    {
        owner.close();
    }

    static String cancelTextOf(CredentialDialog owner)
    {
        return owner.cancelText;
    }

    static AtomicBoolean pendingOf(CredentialDialog owner)
    {
        return owner.pending;
    }

    static void timeoutDialog(CredentialDialog owner)
    {
        // When the inactivity timer fires, the dialog reports the cancel message and then cancels.
        owner.reportAndCancel();
    }
}
