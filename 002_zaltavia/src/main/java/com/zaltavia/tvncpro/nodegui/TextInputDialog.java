package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

/**
 * Builds and shows a modal dialog with a message, two labelled text fields, a check box, an icon,
 * and OK and Cancel buttons, then exposes the entered values. Constructors and setters only store
 * settings; show turns them into fresh Swing components. show also attaches listeners and
 * verifiers that call back through the package-level static accessors, lays out the content, and
 * blocks until the dialog is hidden. The value getters and setters tolerate components that do not
 * exist yet and return defaults instead of failing. close and cancel dispose the window and record
 * the disposed state under the instance's own monitor.
 */
public final class TextInputDialog implements WindowConstants {

    private static final boolean DEBUG_ENABLED = false;

    //
    static private final String DEFAULT_TITLE;
    static private final String DEFAULT_MESSAGE;
    static private final String DEFAULT_FIRST_LABEL;
    static private final String DEFAULT_SECOND_LABEL;
    
	static private final String ICON_NAME;
    static private final String OK_TEXT;

    //
    static private final String FIRST_TOOLTIP;
    static private final String SECOND_TOOLTIP;
    static private final String CHECKBOX_TOOLTIP;
    static private final String OK_TOOLTIP;
    static private final String CANCEL_TOOLTIP;
    /**
     * Default widths in columns. The shorter constructors use them, and show falls back to them
     * when a non-positive count was given.
     */
    public static final int DEFAULT_FIRST_COLUMNS = 20;
    public static final int DEFAULT_SECOND_COLUMNS = 20;

    static private final String DEFAULT_CHECKBOX_TEXT;
    /**
     * Each key is used both as the field's focus accelerator and as its label's displayed
     * mnemonic. The underlined label letter and the key press therefore lead to the same field.
     */
    private static final char FIRST_MNEMONIC = 'u';
    private static final char SECOND_MNEMONIC = 'd';
    private static final char CHECKBOX_MNEMONIC = 'a';

    /**
     * Static, so one loaded icon is shared by every dialog instance and loaded at most once after
     * a successful load.
     */
    private static Icon icon = null;
    /**
     * The dialog and every component below stay null until show builds them. Several accessors
     * rely on catching the resulting NullPointerException.
     */
    private JDialog dialog = null;
    private JFrame owner = null;
    private Color background = null;
    private String initialFirstText = null;
    /**
     * Read only when show creates the check box. Changing it while the dialog is showing does not
     * touch the visible box; use setCheckBoxSelected for that.
     */
    private boolean checkedByDefault = true;

    private String initialSecondText = null;
    private String title = null;
    private String message = null;
    private String firstLabel = null;
    private String secondLabel = null;
    private String checkBoxText = null;

    private int firstColumns = DEFAULT_FIRST_COLUMNS;
    private int secondColumns = DEFAULT_SECOND_COLUMNS;
    private JButton cancelButton = null;
    private String cancelText = null;
    private String okText = null;
    private JButton okButton = null;
    /**
     * Set by cancel or setCancelled. The first field's verifier and the second field's listener
     * read it to skip their work.
     */
    private boolean cancelled = false;
    private JTextField firstField = null;
    private JTextField secondField = null;
    private JCheckBox checkBox = null;
    /**
     * Accessed only inside synchronized blocks on this instance, so a thread other than the one
     * running show sees the latest value.
     */
    private boolean disposed = false;

    static {

        // Assigns each blank final display constant exactly once at class loading. Any new
        // constant of this kind needs its own assignment here, or the class does not compile.
        FIRST_TOOLTIP = decode("");         // 1
        DEFAULT_FIRST_LABEL = decode("");

        CANCEL_TOOLTIP = decode(""); // 3
        OK_TOOLTIP = decode("");  // 4
        DEFAULT_CHECKBOX_TEXT = decode("");

        DEFAULT_TITLE = decode("");

        OK_TEXT = decode("");
        CHECKBOX_TOOLTIP = decode(""); // 8
        SECOND_TOOLTIP = decode("");

        DEFAULT_MESSAGE = decode("");

        ICON_NAME = decode("");
        DEFAULT_SECOND_LABEL = decode("");
        // 12
    }

    // Reverses the XOR encoding of the string constants
    private static String decode(String s) {
        // XORs each character with a key chosen by its index modulo 5 from the cycle 93, 21, 106,
        // 125, 71. For example, index 7 gives 7 % 5 = 2 and so key 106. The result is interned, so
        // equal constants share one String instance.
        char[] chars = s.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 93;
                    break;
                case 1:
                    key = 21;
                    break;
                case 2:
                    key = 106;
                    break;
                case 3:
                    key = 125;
                    break;
                default:
                    key = 71;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Only stores the arguments. Nulls and non-positive column counts are accepted here and
     * replaced with empty text or the default widths when show runs.
     */
    public TextInputDialog(JFrame owner, Color background, String title, String message, String firstText, String secondText, String firstLabel, String secondLabel, int firstColumns, int secondColumns, String checkBoxText) {
        this.owner = owner;
        this.background = background;
        this.initialFirstText = firstText;
        this.initialSecondText = secondText;

        this.title = title;
        this.message = message;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.checkBoxText = checkBoxText;
        this.firstColumns = firstColumns;
        this.secondColumns = secondColumns;
    }

    /**
     * Fills in the default title, field labels and column widths, and keeps the caller's message,
     * initial texts and check box text.
     */
    public TextInputDialog(JFrame owner, Color background, String message, String firstText, String secondText, String checkBoxText) {
        this(owner, background, DEFAULT_TITLE, message, firstText, secondText, DEFAULT_FIRST_LABEL, DEFAULT_SECOND_LABEL, DEFAULT_FIRST_COLUMNS, DEFAULT_SECOND_COLUMNS, checkBoxText);
    }

    public TextInputDialog(JFrame owner, Color background, String message, String firstText, String secondText) {
        this(owner, background, DEFAULT_TITLE, message, firstText, secondText, DEFAULT_FIRST_LABEL, DEFAULT_SECOND_LABEL, DEFAULT_FIRST_COLUMNS, DEFAULT_SECOND_COLUMNS, DEFAULT_CHECKBOX_TEXT);
    }

    /**
     * Chains through the five-argument constructor, so the dialog also gets the default message
     * and check box text. Both initial texts are null, which leaves the fields empty.
     */
    public TextInputDialog(JFrame owner, Color background) {
        this(owner, background, DEFAULT_MESSAGE, null, null);
    }

    /**
     * Builds a new JDialog and new components on each call, replacing any from an earlier show.
     * Because the dialog is modal, the final setVisible(true) does not return until the dialog is
     * hidden. The disposed flag is cleared first, so isDisposed reports false while the dialog is
     * up.
     */
    public void show() {

        // 0. Setup dialog
        setDisposed(false);

        try {

            // The background is applied to the window, root pane and content pane, so the whole
            // dialog area takes the color rather than only the window frame.
            dialog = new JDialog(owner, title, true);
            if (background != null) {
            	dialog.setBackground(background);
                dialog.getRootPane().setBackground(background);
                dialog.getContentPane().setBackground(background);

            }
        } catch (StringIndexOutOfBoundsException exc) {
            throw exc;
        }

        try {
            // Null settings are normalized here rather than in the constructors. These writes
            // replace the stored fields, so a later show sees the normalized values.
            if (message == null) {
                message = "";
            }
        } catch (StringIndexOutOfBoundsException exc) {
            throw exc;
        }

        // 1. Inputs
        try {
            if (firstLabel == null) {
                firstLabel = "";
            }
        } catch (StringIndexOutOfBoundsException exc) {
            throw exc;
        }

        try {
            // A width of 0 or -5, for example, becomes DEFAULT_FIRST_COLUMNS (20). The JTextField
            // constructor rejects negative counts.
            if (firstColumns <= 0) {
                firstColumns = DEFAULT_FIRST_COLUMNS;
            }
        } catch (StringIndexOutOfBoundsException exc) {
            throw exc;
        }

        try {
            if (secondLabel == null) {
                secondLabel = "";
            }
        } catch (StringIndexOutOfBoundsException exc) {
            throw exc;
        }

        try {
            if (secondColumns <= 0) {
                secondColumns = DEFAULT_SECOND_COLUMNS;
            }
        } catch (StringIndexOutOfBoundsException exc) {
            throw exc;
        }

        try {
            if (checkBoxText == null) {
                checkBoxText = "";
            }
        } catch (StringIndexOutOfBoundsException exc) {
            throw exc;
        }

        try {

            firstField = new JTextField(firstColumns);
            // Initial text is applied only when non-null; otherwise the new field starts empty.
            if (initialFirstText != null) {
                firstField.setText(initialFirstText);
            }
        } catch (StringIndexOutOfBoundsException exc) {
            throw exc;
        }

        try {
            firstField.setHorizontalAlignment(JTextField.LEFT);

            firstField.setScrollOffset(0);
            firstField.setFocusAccelerator(FIRST_MNEMONIC);
            firstField.setEditable(true);
            firstField.setEnabled(true);

            firstField.setToolTipText(FIRST_TOOLTIP);

            // Second field
            secondField = new JTextField(secondColumns);
            if (initialSecondText != null) {
                secondField.setText(initialSecondText);
            }
        } catch (StringIndexOutOfBoundsException exc) {
            throw exc;
        }

        try {
            secondField.setHorizontalAlignment(JTextField.LEFT);
            secondField.setScrollOffset(0);
            secondField.setFocusAccelerator(SECOND_MNEMONIC);
            secondField.setEditable(true);
            secondField.setEnabled(true);
            secondField.setToolTipText(SECOND_TOOLTIP);

            // Check box
            checkBox = new JCheckBox(checkBoxText);
            if (background != null) {
                checkBox.setBackground(background);
            }
        } catch (StringIndexOutOfBoundsException exc) {
            throw exc;
        }

        // Set after the box is created, so each show reflects the current checkedByDefault rather
        // than any earlier box's state.
        checkBox.setSelected(checkedByDefault);
        checkBox.setMnemonic(CHECKBOX_MNEMONIC);
        checkBox.setToolTipText(CHECKBOX_TOOLTIP);

        // 2. Action listeners and verifiers
        firstField.addActionListener(new AutoCompleteActionListener(this));

        // Every listener and verifier receives this dialog and reads its state through the static
        // accessors. The first field's verifier runs when focus leaves that field, and the second
        // field reformats on Enter and has its own TextInputFieldVerifier.
        FirstFieldVerifier firstFieldVerifier = new FirstFieldVerifier(this);
        firstField.setInputVerifier(firstFieldVerifier);
        secondField.addActionListener(new SecondFieldListener(this));
        TextInputFieldVerifier secondFieldVerifier = new TextInputFieldVerifier(this);
        secondField.setInputVerifier(secondFieldVerifier);

        // 3. Layout
        buildLayout(background);

        // 4. Display
        dialog.setModal(true);
        // buildLayout must already have filled the content pane so that pack sizes the window to
        // the finished content. The window listener is added before setVisible because the modal
        // call blocks until the dialog closes, including through DISPOSE_ON_CLOSE from the title
        // bar.
        dialog.setResizable(true);
        dialog.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        dialog.addWindowListener(new TextInputWindowListener(this));
        dialog.pack();
        dialog.setLocationRelativeTo(owner);
        dialog.setVisible(true);
    }

    /**
     * Creates the labels and buttons and places everything on one GridBagLayout. Each row ends at
     * the component added with gridwidth REMAINDER. The rows are the message, the separator, each
     * label-strut-field triple, the check box, and a bottom row of struts, icon and button panel.
     * It expects show to have created the dialog, both fields and the check box already.
     */
    private void buildLayout(Color background) {
        try {

            JSeparator separator = new JSeparator();
            JLabel messageLabel = new JLabel(message);
            JLabel myFirstLabel = new JLabel(firstLabel);
            myFirstLabel.setDisplayedMnemonic(FIRST_MNEMONIC);
            JLabel mySecondLabel = new JLabel(secondLabel);
            mySecondLabel.setDisplayedMnemonic(SECOND_MNEMONIC);

            okText = OK_TEXT;

            // The Cancel text comes from the UIManager defaults under the key held in strings[0],
            // so it follows the installed look and feel; the OK text is a fixed constant.
            cancelText = UIManager.getString(strings[0]);

            okButton = new JButton(okText);
            okButton.setDefaultCapable(true);
            okButton.setToolTipText(OK_TOOLTIP);
            // Registering OK as the root pane's default button makes it the button the look and
            // feel activates for its default-button key.
            dialog.getRootPane().setDefaultButton(okButton);
            cancelButton = new JButton(cancelText);
            cancelButton.setDefaultCapable(false);
            cancelButton.setToolTipText(CANCEL_TOOLTIP);

            try {
                // Each mnemonic is the first character of its button's text. An empty text makes
                // charAt(0) throw, and the catch absorbs it. Because OK is set first, an empty OK
                // text also skips the Cancel mnemonic.
                okButton.setMnemonic(okText.charAt(0));
                cancelButton.setMnemonic(cancelText.charAt(0));
            } catch (StringIndexOutOfBoundsException exc) {
                // empty button text has no mnemonic
            }
            // These listeners are registered only after okText and cancelText are set, because
            // they read them back through getOkText and getCancelText.
            okButton.addActionListener(new TextInputOkListener(this));
            cancelButton.addActionListener(new TextInputCancelListener(this));

            // Main panel
            GridBagLayout l = new GridBagLayout();
            GridBagConstraints c = new GridBagConstraints();

            Container contentPane = dialog.getContentPane();
            contentPane.setLayout(l);

            // A bold 16-point font in the family named by strings[1]. Font accepts an unknown
            // family name and substitutes a default font, so this does not fail.
            Font font = new Font(strings[1], Font.BOLD, 16);

            try {
                if (font != null) {
                    messageLabel.setFont(font);
                }
            } catch (StringIndexOutOfBoundsException exc) {
                throw exc;
            }
            // Left and right insets in pixels, shared by most rows.
            int horizontalSeparator = 15;
            int horizontalSeparator2 = 15;

            // Main label
            c.anchor = GridBagConstraints.NORTHWEST;
            c.gridwidth = GridBagConstraints.REMAINDER;
            // The message sits alone on the first row, with 20 px above it and 15 px on each side.
            c.insets = new Insets(20, horizontalSeparator, 0, horizontalSeparator2);
            contentPane.add(messageLabel, c);

            c.anchor = GridBagConstraints.NORTH;
            c.fill = GridBagConstraints.HORIZONTAL;
            c.insets = new Insets(0, horizontalSeparator, 10, horizontalSeparator2);
            // The separator inherits gridwidth REMAINDER from the message, so it gets its own row,
            // stretched horizontally, with 10 px below.
            contentPane.add(separator, c);

            // First entry field
            c.anchor = GridBagConstraints.WEST;
            c.gridwidth = 1;
            c.insets = new Insets(0, horizontalSeparator, 0, horizontalSeparator2);
            contentPane.add(myFirstLabel, c);
            // The strut is added without constraints, so GridBagLayout gives it default
            // constraints: one cell and no fill, between the label and the field.
            contentPane.add(Box.createHorizontalStrut(10));
            c.gridwidth = GridBagConstraints.REMAINDER;
            contentPane.add(firstField, c);

            // Second entry
            c.gridwidth = 1;
            contentPane.add(mySecondLabel, c);
            contentPane.add(Box.createHorizontalStrut(10));
            c.gridwidth = GridBagConstraints.REMAINDER;
            contentPane.add(secondField, c);

            // Checkbox entry
            c.gridwidth = GridBagConstraints.REMAINDER;
            // The check box takes its own row and keeps the WEST anchor, horizontal fill and side
            // insets from the field rows.
            contentPane.add(checkBox, c);

            // Field for Ok, cancel
            c.gridwidth = 1;
            contentPane.add(Box.createHorizontalStrut(10));
            c.gridwidth = GridBagConstraints.REMAINDER;
            c.fill = GridBagConstraints.NONE;
            c.gridwidth = 1;
            c.insets = new Insets(5, 0, 5, horizontalSeparator2);
            // The two unconstrained struts open the bottom row, ahead of the icon and the button
            // panel.
            contentPane.add(Box.createHorizontalStrut(10));
            c.gridwidth = GridBagConstraints.REMAINDER;
            c.fill = GridBagConstraints.NONE;
            ButtonPanel buttonPanel = new ButtonPanel(background);

            try {
	            buttonPanel.addButton(okButton);
	            buttonPanel.addButton(cancelButton);
	
	            // Icon
	            c.anchor = GridBagConstraints.SOUTHWEST;
	            c.insets = new Insets(0, 0, 0, 0);
	            c.gridwidth = 1;
	            c.fill = GridBagConstraints.BOTH;
	            // The shared icon is loaded only while it is still null. If
	            // DialogUtil.loadImageIcon returns null, the next show tries again, and
	            // JLabel(null) shows no image.
	            if (icon == null) {
	                icon = DialogUtil.loadImageIcon(ICON_NAME);
	            }
            } catch (StringIndexOutOfBoundsException exc) {
            	throw exc;
            }
            contentPane.add(new JLabel(icon), c);

            c.anchor = GridBagConstraints.SOUTH;
            c.insets = new Insets(15, 0, 30, horizontalSeparator2);
            c.fill = GridBagConstraints.HORIZONTAL;
            // The button panel spans 7 cells to the right of the icon, anchored south, with 15 px
            // above and 30 px below.
            c.gridwidth = 7;

            contentPane.add(buttonPanel, c);
        } catch (StringIndexOutOfBoundsException exc) {
            throw exc;
        }
    }

    /**
     * Hides and disposes the window only if show created one, but sets the disposed flag either
     * way. So close before any show still makes isDisposed return true.
     */
    public void close() {
        try {
            try {
                if (dialog != null) {
                    dialog.setVisible(false);
                    dialog.dispose();
                }
            } catch (StringIndexOutOfBoundsException exc) {
                throw exc;
            }

            setDisposed(true);
        } catch (StringIndexOutOfBoundsException exc) {
            throw exc;
        }
    }

    /**
     * cancelled is set before close and stays true afterwards, so isCancelled can still be read
     * after show returns.
     */
    private void cancel() {
        cancelled = true;
        close();
    }

    /**
     * Only changes the text that the next show applies. A field already on screen keeps its text;
     * use setFirstValue for that.
     */
    public void setFirstText(String s) {
        initialFirstText = s;
    }

    public void setSecondText(String s) {
        initialSecondText = s;
    }

    public void setCheckedByDefault(boolean f) {
        checkedByDefault = f;
    }

    public boolean isCheckedByDefault() {
        return checkedByDefault;
    }

    /**
     * True only while the Cancel button's model reports pressed. This lets the verifier and
     * listeners notice the press that moves focus toward Cancel. Before buildLayout creates the
     * button, the null dereference is caught and false is returned.
     */
    private boolean isCancelPressed() {
        boolean cancelPressed = false;
        try {
            if (((((cancelButton).getModel()).isPressed()))) {
                cancelPressed = true;
            }
        } catch (NullPointerException exc) {
            // button not created yet
        }
        return cancelPressed;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Before show creates the field, the caught NullPointerException makes this call do nothing;
     * setFirstText sets text for the next show instead.
     */
    public void setFirstValue(String value) {
        try {
            firstField.setText(value);
        } catch (NullPointerException exc) {
            // field not created yet
        }
    }

    /**
     * Returns null before show, and afterwards the field's text with null mapped to "". The field
     * reference survives close, so the entered value can still be read after show returns.
     */
    public String getFirstValue() {
        String value = null;
        try {
            if (firstField == null) {
                value = null;
            } else {
                value = null;
                try {

                    value = firstField.getText();
                } catch (NullPointerException exc) {
                    value = null;
                }
                if (value == null) {
                    value = "";
                }
            }
        } catch (NullPointerException exc) {
            throw exc;
        }

        return value;
    }

    public void setSecondValue(String value) {
        try {
            secondField.setText(value);
        } catch (NullPointerException nullEx) {
            // field not created yet
        }
    }

    /**
     * Same as setSecondValue.
     */
    public void setCommandText(String value) {
        setSecondValue(value);
    }

    /**
     * Unlike getFirstValue, this never returns null: it gives "" before show and otherwise a copy
     * of the field's text. It also keeps working after close.
     */
    public String getSecondValue() {
        String value = "";
        try {
            if (secondField == null) {
                value = "";
            } else {
                value = null;
                try {
                    value = new String(secondField.getText());

                } catch (NullPointerException nullEx) {
                    value = null;
                }
                if (value == null) {
                    value = "";
                }
            }
        } catch (NullPointerException exc) {
            throw exc;
        }

        return value;
    }

    /**
     * Before show this does nothing; the starting state is controlled by setCheckedByDefault.
     */
    public void setCheckBoxSelected(boolean f) {
        try {
            checkBox.setSelected(f);
        } catch (NullPointerException nullEx) {
            // check box not created yet
        }
    }

    /**
     * Returns false before show. After close it still reports the last state of the disposed box,
     * so the choice can be read once show returns.
     */
    public boolean isCheckBoxSelected() {
        boolean isSelected = false;
        try {
            isSelected = checkBox.isSelected();
        } catch (NullPointerException exc) {
            // check box not created yet
        }

        return isSelected;
    }

    private void setDisposed(boolean d) {
        // Synchronize on individual object
        synchronized (this) {
            disposed = d;
        }
    }

    public boolean isDisposed() {
        boolean disposedValue = false;
        // Synchronize on individual object
        synchronized (this) {
            disposedValue = disposed;
        }
        return disposedValue;
    }

    // Accessors for the dialog's listeners and verifiers
    static boolean checkCancelPressed(TextInputDialog dialog) {
        // checkCancelPressed and wasCancelPressed both forward to the private isCancelPressed and
        // give the same result.
        return dialog.isCancelPressed();
    }

    static boolean wasCancelPressed(TextInputDialog dialog) {
        return dialog.isCancelPressed();
    }

    static JTextField getFirstField(TextInputDialog dialog) {
        return dialog.firstField;
    }

    static JTextField getSecondField(TextInputDialog dialog) {
        return dialog.secondField;
    }

    static JButton getOkButton(TextInputDialog dialog) {
        return dialog.okButton;
    }

    static void cancelDialog(TextInputDialog dialog) {
        dialog.cancel();
    }

    static String getOkText(TextInputDialog dialog) {
        return dialog.okText;
    }

    /**
     * Returns its argument, so a caller can set the flag and test it in one expression.
     */
    static boolean setCancelled(TextInputDialog dialog, boolean cancelled) {
        dialog.cancelled = cancelled;
        return cancelled;
    }

    static String getCancelText(TextInputDialog dialog) {
        return dialog.cancelText;
    }

    /**
     * Declared after the static block, so it is assigned after those constants. Only buildLayout
     * reads it: [0] as the UIManager key for the Cancel text and [1] as the message font family.
     */
    private static final String[] strings = new String[]{decode("")   // 0
		    		, decode("")   // 1
		};    
}
