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
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

public final class InputDialog 
    implements WindowConstants
{
    private static final boolean debugFlag = false;
    private static final boolean verboseFlag = false;
    
    /* --- Constants -------------------------------------------------------- */
    
    /**
     * The default number of columns for the first variable data input field.
     */
    public static final int defaultFirstColumns = 20;
    
    /**
     * The default number of columns for the second variable data input field.
     */
    public static final int defaultSecondColumns = 20;
    
    /**
     * The default text of the label beside the primary input field.
     */
    private static final String firstLabelText = "";
    
    /**
     * The default text of the label beside the secondary input field.
     */
    private static final String secondLabelText = "";
    
    /**
     * The default text of the label beside the checkbox.
     */
    private static final String thirdLabelText = "";
    
    private static final String firstLabelMarkup = "";
    
    private static final String secondLabelMarkup = "";
    
    private static final String firstLabelMatch = "";
    
    private static final String secondLabelMatch = "";
    
    private static final boolean useTooltips = true;
    	    
    private static final boolean resizableFlag = false;
    
    private static final boolean wrapFlag = false;
    
    /**
     * The initial display mode.
     */
    private static final int initialMode = 1;
    
    /**
     * The mnemonic character for the primary variable data input.
     */
    private static final char firstFieldMnemonic = 's';
    
    /**
     * The mnemonic character for the secondary variable data input.
     */
    private static final char secondFieldMnemonic = 'i';
        
    /**
     * The default text of the first heading label.
     */
    private static final String defaultFirstLabel = "";
    
    /**
     * The default text of the second heading label.
     */
    private static final String defaultSecondLabel = "";
    
    /**
     * The default title of the dialog.
     */
    private static final String defaultTitle = "";
    
    private static final boolean showCheckbox = true;
    
    /**
     * The tooltip for the Ok button.
     */
    private static final String okTooltip = "";
    
    /**
     * The tooltip for the Cancel button.
     */
    private static final String cancelTooltip = "";
    
    /**
     * The tooltip for the primary input field.
     */
    private static final String firstFieldTooltip = "";
    
    /**
     * The tooltip for the secondary input field.
     */
    private static final String secondFieldTooltip = "";
    
    /**
     * The tooltip for the associated checkbox.
     */
    private static final String checkboxTooltip = "";
    
    private static final String thirdLabelMatch = "";
    
    private static final String thirdLabelMarkup = "";
    
    private static final String smallCaptionMarkup = "";
    
    private static final String captionMarkup = "";
    
    private static final String thirdLabelSmallMarkup = "";
    
    private static final String captionWord = "";
    
    /* --- Data members ----------------------------------------------------- */
    	    
    /**
     * The dialog window that hosts all visual elements.
     */
    private JDialog dialog = null;
    
    private String title = null;
    
    /**
     * The first heading label text.
     */
    private String firstLabel = null;
    
    /**
     * The second heading label text.
     */
    private String secondLabel = null;
    
    private String thirdLabel = null;
    
    private String fourthLabel = null;
    
    private String fifthLabel = null;
    
    /**
     * The dialog's local copy of the specified number of columns in the primary
     * text input field.
     */
    private int firstColumns = 20;
    
    /**
     * The dialog's local copy of the specified number of columns in the secondary
     * text input field.
     */
    private int secondColumns = 20;
    
    /**
     * The "Cancel" <tt>JButton</tt>.
     */
    private JButton cancelButton = null;
        
    /**
     * The text for the "Cancel" <tt>JButton</tt>.
     */
    private String cancelText = null;
    
    /**
     * The text for the "Ok" <tt>JButton</tt>.
     */
    String okText = null;
    
    /**
     * The "OK" <tt>JButton</tt>.
     */
    private JButton okButton = null;
    
    /**
     * A flag indicating whether (true) or not (false) the dialog was accepted.
     */
    private boolean accepted = false;
    
    /**
     * The optional control enabled or disabled by {@link #setOkEnabled}.
     */
    private ConfigButton control = null;
    
    /**
     * The <tt>JTextField</tt> for the primary input.
     */
    private JTextField firstField = null;
    
    /**
     * The <tt>JTextField</tt> for the secondary input.
     */
    private JTextField secondField = null;
    
    /**
     * The <tt>JCheckBox</tt> beside the fifth label.
     */
    private JCheckBox checkBox = null;
    
    private JRadioButton firstRadio = null;
    
    private JRadioButton secondRadio = null;
    
    private JRadioButton thirdRadio = null;
    
    /**
     * The display mode.
     */
    private int mode = initialMode;
    
    private volatile boolean shown = false;
    
    private int savedInitialDelay = -1;
    
    private int savedReshowDelay = -1;
    
    /* --- Static initializers ---------------------------------------------- */
    
    /**
     * UIManager keys for the cancel and ok texts, followed by the heading font name.
     */
    private static final String[] uiKeys = { "", "", "" };
        
	/**
     *
     * @param frame The parent <tt>JFrame</tt> of the dialog.
     * @param color The color of the dialog window.
     */
    public InputDialog(JFrame frame, Color color, String title, String firstLabel, 
            String secondLabel, String thirdLabel, String fourthLabel, String fifthLabel,
            int firstColumns, int secondColumns)
    {
        this.title = title;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
        this.firstColumns = firstColumns;
        this.secondColumns = secondColumns;
        
        setShown(false);
        
        dialog = new JDialog(frame, this.title, true);
        
        if (color != null) {
            dialog.setBackground(color);
            dialog.getRootPane().setBackground(color);
            dialog.getContentPane().setBackground(color);
        }
        
        /* Replace missing label texts with empty strings. */
        try {
            if (this.firstLabel == null) {
                this.firstLabel = "";
            }
        }
        catch (StringIndexOutOfBoundsException e) {
            throw e;
        }
        
        try {
            if (this.secondLabel == null) {
                this.secondLabel = "";
            }
        }
        catch (StringIndexOutOfBoundsException e) {
            throw e;
        }
            
        try {
            if (this.thirdLabel == null) {
                this.thirdLabel = "";
            }
        }
        catch (StringIndexOutOfBoundsException e) {
            throw e;
        }
            
        
        /* Fall back to the default numbers of text columns. */
        try {
            if (this.firstColumns <= 0) {
                this.firstColumns = 20;
            }
        }
        catch (StringIndexOutOfBoundsException e) {
            throw e;
        }
        
        try {
            if (this.fourthLabel == null) {
                this.fourthLabel = "";
            }
        }
        catch (StringIndexOutOfBoundsException e) {
            throw e;
        }
        
        try {
            if (this.secondColumns <= 0) {
                this.secondColumns = 20;
            }
        }
        catch (StringIndexOutOfBoundsException e) {
            throw e;
        }
        
        try {
            if (this.fifthLabel == null) {
                this.fifthLabel = "";
            }
        }
        catch (StringIndexOutOfBoundsException e) {
            throw e;
        }
            
        try {            
            firstField = new JTextField(this.firstColumns);
            firstField.setHorizontalAlignment(JTextField.LEFT);
            firstField.setScrollOffset(0);
            firstField.setFocusAccelerator(firstFieldMnemonic);
            firstField.setEditable(true);
            firstField.setEnabled(true);
            firstField.setToolTipText(firstFieldTooltip);
            
            secondField = new JTextField(this.secondColumns);
            secondField.setHorizontalAlignment(JTextField.LEFT);
            secondField.setScrollOffset(0);
            secondField.setFocusAccelerator(secondFieldMnemonic);
            secondField.setEditable(true);
            secondField.setEnabled(true);
            secondField.setToolTipText(secondFieldTooltip);
            
            checkBox = new JCheckBox();
            checkBox.setToolTipText(checkboxTooltip);
            checkBox.setSelected(true);
            if (color != null) {
                checkBox.setBackground(color);
            }
        }
        catch (StringIndexOutOfBoundsException e) {
            throw e;
        }
        
        firstField.addActionListener(new FirstFieldActionListener(this));
                
        FirstFieldVerifier firstVerifier = new FirstFieldVerifier(this);
        firstField.setInputVerifier(firstVerifier);        
        
        
        secondField.addActionListener(new SecondFieldActionListener(this));
        
        SecondFieldVerifier secondVerifier = new SecondFieldVerifier(this);
        secondField.setInputVerifier(secondVerifier);
            
        /* Configure and build dialog. */
        buildContent(frame, color);
        
        suppressTooltipDelay();
        
        dialog.setModal(true);
        dialog.setResizable(true);
        
        /* Install necessary listeners. */
        dialog.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        dialog.addWindowListener(new DialogWindowListener(this));
        dialog.pack();
        dialog.setLocationRelativeTo(frame);
        
        DialogUtil.setDialogVisible(dialog, true);
    }
    
    public InputDialog(JFrame frame, Color color) {
        this(frame, color, defaultTitle, defaultFirstLabel, defaultSecondLabel,
                firstLabelText, secondLabelText, thirdLabelText,
                defaultFirstColumns, defaultSecondColumns);
    }
    
    /* --- Private methods -------------------------------------------------- */
    
    /**
     * Creates all visual elements and places them in the dialog.
     *
     * @param frame The parent <tt>JFrame</tt> of the dialog.
     * @param color The color of the dialog window.
     */
    private void buildContent(JFrame frame, Color color) {
        final JLabel firstLabel = new JLabel(this.firstLabel);
        
        final JLabel secondLabel = (this.secondLabel == null) ? null
                : new JLabel(this.secondLabel);
        
        final JLabel thirdLabel = new JLabel(this.thirdLabel);
        thirdLabel.setDisplayedMnemonic(firstFieldMnemonic);
        
        final JLabel fourthLabel = new JLabel(this.fourthLabel);
        fourthLabel.setDisplayedMnemonic(secondFieldMnemonic);
        
        final JLabel fifthLabel = new JLabel(this.fifthLabel);
        okText = UIManager.getString(uiKeys[1]);
        cancelText = UIManager.getString(uiKeys[0]);
        
        /* Create buttons and add them to the dialog. */
        okButton = new JButton(okText);
        okButton.setDefaultCapable(true);
        okButton.setToolTipText(okTooltip);
        dialog.getRootPane().setDefaultButton(okButton);
        
        cancelButton = new JButton(cancelText);
        cancelButton.setDefaultCapable(false);
        cancelButton.setToolTipText(cancelTooltip);
        
        /* Assign default button mnemonics. */
        try {
            okButton.setMnemonic(okText.charAt(0));
            cancelButton.setMnemonic(cancelText.charAt(0));
        }
        catch (StringIndexOutOfBoundsException e) {
        }
        
        okButton.addActionListener(new OkActionListener(this));
        cancelButton.addActionListener(new CancelActionListener(this));
        
        final GridBagLayout layout = new GridBagLayout();
        final GridBagConstraints constraints = new GridBagConstraints();
        final Container container = dialog.getContentPane();
        container.setLayout(layout);
        
        final Font titleFont = new Font(uiKeys[2], Font.BOLD, 16);
        if (titleFont != null) {
            try {
                firstLabel.setFont(titleFont);
                if (secondLabel != null) {
                    secondLabel.setFont(titleFont);
                }
            }
            catch (StringIndexOutOfBoundsException e) {
                throw e;
            }
        }
        
        final int leftMargin = 15;
        final int rightMargin = 15;
        final int topMargin = 20;
        final int bottomMargin = 0;
                
        /* Constrain and add the heading labels. */
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.gridheight = 1;
        constraints.insets = new Insets(topMargin, leftMargin, bottomMargin,
            rightMargin);
        container.add(firstLabel, constraints);
        if (secondLabel != null) {
            constraints.insets = new Insets(bottomMargin, leftMargin,
                bottomMargin, rightMargin);
            constraints.gridy++;
            container.add(secondLabel, constraints);
            constraints.gridy++;
        }
        
        // Add separator below labels.
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridx = 0;
        constraints.gridy++;
        constraints.gridheight = 1;
        constraints.insets = new Insets(5, leftMargin, 10, rightMargin);
        final JSeparator separator = new JSeparator();
        container.add(separator, constraints);
        
        /* Constrain and add the primary label. */
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridwidth = 1;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridx = 0;
        constraints.gridheight = 1;
        constraints.weightx = 0.5;
        constraints.insets = new Insets(15, leftMargin, bottomMargin, rightMargin);
        container.add(thirdLabel, constraints);
        constraints.gridx++;

        /* Constrain and add the filler. */
        container.add(Box.createHorizontalStrut(10));
        constraints.gridx++;
        
        /* Constrain and add the primary text field. */
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        container.add(firstField, constraints);
        constraints.gridy++;
        
        /* Constrain and add the secondary label. */
        constraints.gridwidth = 1;
        constraints.gridx = 0;
        constraints.insets = new Insets(0, leftMargin, bottomMargin, rightMargin);
        container.add(fourthLabel, constraints);
        constraints.gridx++;
        
        /* Constrain and add the filler. */
        container.add(Box.createHorizontalStrut(10));
        constraints.gridx++;
        
        /* Constrain and add the secondary text field. */
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        container.add(secondField, constraints);
        constraints.gridy++;
        
        /* Constrain and add the checkbox label. */
        constraints.gridwidth = 1;
        constraints.gridx = 0;
        container.add(fifthLabel, constraints);
        constraints.gridx++;
        
        /* Constrain and add the filler. */
        container.add(Box.createHorizontalStrut(10));
        constraints.gridx++;
        
        /* Constrain and add the checkbox. */
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        container.add(checkBox, constraints);
        constraints.gridy++;
        
        // Create separator above buttons.
        constraints.anchor = GridBagConstraints.SOUTH;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridx = 0;
        constraints.gridheight = 1;
        constraints.insets = new Insets(5, 15, 0, 15);
        container.add(new JSeparator(), constraints);
        constraints.gridy++;
        
        final Icon icon = IconRegistry.getDialogIcon();
        if (icon != null) {
            constraints.anchor = GridBagConstraints.SOUTHWEST;
            constraints.gridwidth = 1;
            constraints.fill = GridBagConstraints.BOTH;
            constraints.gridx = 0;
            constraints.gridheight = 1;
            constraints.insets = new Insets(0, 0, 0, 0);
            container.add(new JLabel(icon), constraints);
        }

        constraints.anchor = GridBagConstraints.SOUTHWEST;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridx++;
        constraints.gridheight = 1;
        constraints.insets = new Insets(5, 0, 5, 0);
        final ButtonBar2 bar = new ButtonBar2(color);
        bar.addButton(okButton);
        bar.addButton(cancelButton);
        container.add(bar, constraints);
    }
    
    /**
     * Strips a trailing marker string from the secondary input.
     */
    private void submitFirstField() {
        try {
            String secondText = getSecondText();
            int length = secondText.length();
            if (length <= 0) {
                return;
            }
            if (secondText.substring(length - 1, length).equals("")) {
                secondText = secondText.substring(0, length - 1);
            }
            setSecondText(secondText);
        }
        catch (NullPointerException e) {
        }
        catch (IndexOutOfBoundsException e) {
        }
    }
    
    /**
     * Enables or disables the optional control, if one is present.
     *
     * @param okEnabled <tt>true</tt> to enable the control.
     */
    private void setOkEnabled(boolean okEnabled) {
        try {
            if (control != null) {
                control.setEnabled(okEnabled);
            } 
        }
        catch (StringIndexOutOfBoundsException e) {
            throw e;
        }
    }
        
    /**
     * Shortens the tooltip delays while the dialog is open, remembering the
     * previous values for {@link #restoreTooltipDelay}.
     */
    private void suppressTooltipDelay()    {    
        try    {
            if (AppContext.licenseCheck == null)    {
                AppContext.licenseCheck = new LicenseCheck();
            }
        }
        catch (StringIndexOutOfBoundsException e)    {
            throw e;
        }
        
        try    {
            if (AppContext.licenseCheck != null && !AppContext.licenseCheck.isEnabled())    {
                return;
            }
        }
        catch (StringIndexOutOfBoundsException e)    {
            throw e;
        }
        
        final ToolTipManager manager = ToolTipManager.sharedInstance();
        try    {
            if (manager == null)    {
                return;
            }
        }
        catch (StringIndexOutOfBoundsException e)    {
            throw e;
        }
        
        this.savedInitialDelay = manager.getInitialDelay();
        this.savedReshowDelay  = manager.getReshowDelay();
        
        manager.setInitialDelay(750);
        manager.setReshowDelay(0);
    }
    
    private void restoreTooltipDelay()    {    
        final ToolTipManager manager = ToolTipManager.sharedInstance();
        try    {
            if (manager == null)    {
                return;
            }
        }
        catch (StringIndexOutOfBoundsException e)    {
            throw e;
        }
        
        try {
            if (this.savedInitialDelay >= 0)    {
                manager.setInitialDelay(this.savedInitialDelay);
            }
        }
        catch (StringIndexOutOfBoundsException e)    {
            throw e;
        }
        
        try {
            if (this.savedReshowDelay >= 0)    {
                manager.setReshowDelay(this.savedReshowDelay);
            }
        }
        catch (StringIndexOutOfBoundsException e)    {
            throw e;
        }
    }
    
    /* --- Additional methods ----------------------------------------------- */
    
    public void dismiss() {
        restoreTooltipDelay();
                
        DialogUtil.setDialogVisible(dialog, false);
                
        DialogUtil.disposeDialog(dialog);
        
        setShown(true);
    }
    
    private void accept() {
        this.accepted = true;
        dismiss();
    }
    
    private boolean isCancelPressed() {
        try {
            return cancelButton.getModel().isPressed();
        }
        catch (NullPointerException e) {
        }
        
        return false;
    }
    
    /**
     * Queries whether the dialog was dismissed via the Ok button.
     *
     * @return <tt>true</tt> if Ok was pressed, <tt>false</tt> otherwise.
     */
    public boolean isAccepted() {
        return this.accepted;
    } 

    public void setFirstText(String text) {
        if (text == null) {
            text = "";
        }
        
        try {
            this.firstField.setText(text);
        }
        catch (NullPointerException e) {
        }
    }
    
    /**
     * Returns the text of the primary input.
     *
     * @return The text of the primary input.
     *
     * @see #setFirstText
     */
    public String getFirstText() {
        try {
            if (this.firstField == null) {
                return null;
            }
        }
        catch (NullPointerException e) {
            throw e;
        }
        
        String result = null;
        
        try {
            result = this.firstField.getText();
        }
        catch (NullPointerException e) {
        }
        
        if (result == null) {
            result = "";
        }
        
        return result;
    }
    
    /**
     * Sets the text of the secondary input.
     *
     * @param text The text of the secondary input.
     *
     * @see #setFirstText
     */
    public void setSecondText(String text) {
        if (text == null) {
            text = "";
        }
        
        this.secondField.setText(text);
    }
    
    /**
     * Returns the text of the secondary input.
     *
     * @return The text of the secondary input.
     *
     * @see #getFirstText
     */
    public String getSecondText() {
        try {
            if (this.secondField == null) {
                return null;
            }
        }
        catch (NullPointerException e) {
            throw e;
        }
        
        String result = null;
        
        try {
            result = this.secondField.getText();
        }
        catch (NullPointerException e) {
        }
        
        if (result == null) {
            result = "";
        }
        
        return result;
    }
    
    public boolean isCheckSelected() {
        try {
            if (this.checkBox == null) {
                return false;
            }
        }
        catch (StringIndexOutOfBoundsException e) {
            throw e;
        }
        
        return this.checkBox.isSelected();
    }
    
    /**
     * Sets the display mode. Mode 2 and invalid modes are ignored.
     *
     * @param mode The display mode.
     */
    public void setMode(int mode) {
        try {
            if (mode == 2) {
                return;
            }
        }
        catch (StringIndexOutOfBoundsException e) {
            throw e;
        }
        
        try {
            if (ClientOptions.isValidMode(mode)) {
                this.mode = mode;
            }
        }
        catch (StringIndexOutOfBoundsException e) {
            throw e;
        }
    }
    
    /**
     * Returns the display mode.
     *
     * @return The display mode.
     */
    public int getMode() {
        return this.mode;
    }
    
    /**
     * Returns the configuration object of the dialog; always <tt>null</tt>.
     *
     * @return <tt>null</tt>.
     */
    public com.zaltavia.tvncpro.nodegui.Config getValidator() {
        return null;
    } 
    
    private void setShown(boolean shown) {
        this.shown = shown;
    }
    
    public boolean isShown() {
        return shown;
    }
    
    /* --- Package accessors for the listener classes ----------------------- */
    
    static JRadioButton accessFirstRadio(InputDialog dialog) {
        return dialog.firstRadio;
    }
    
    static void accessSetOkEnabled(InputDialog dialog, boolean okEnabled) {
        dialog.setOkEnabled(okEnabled);
    }
    
    static JRadioButton accessSecondRadio(InputDialog dialog) {
        return dialog.secondRadio;
    }
    
    static JRadioButton accessThirdRadio(InputDialog dialog) {
        return dialog.thirdRadio;
    }
    
    static boolean accessCancelPressed(InputDialog dialog) {
        return dialog.isCancelPressed();
    }
    
    static void accessSubmitFirstField(InputDialog dialog) {
        dialog.submitFirstField();
    }
    
    static JTextField accessFirstField(InputDialog dialog) {
        return dialog.firstField;
    }
    
    static void accessAccept(InputDialog dialog) {
        dialog.accept();
    }
    
    static boolean accessSetAccepted(InputDialog dialog, boolean accepted) {
        dialog.accepted = accepted;
        return accepted;
    }
    
    static String accessCancelText(InputDialog dialog) {
        return dialog.cancelText;
    }
    
}
