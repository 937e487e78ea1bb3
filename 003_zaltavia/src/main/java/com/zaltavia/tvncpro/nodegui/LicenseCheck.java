/*
 * Builds a dialog on BaseDialog that shows an optional header and sub text above OK and Cancel
 * buttons, and sends button presses to pluggable ActionHandler objects. show lays things out in a
 * fixed order: font, shared icon, text slots, listeners, then buttons, before the base class
 * displays the dialog. The package-level handleOk and handleCancel run the OK or Cancel path. That
 * path sets the cancelling flag and calls the handler given to setOkHandler or setCancelHandler,
 * or defaultOk or defaultCancel when none is set. The icon and its path are static, so every
 * instance shares them.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

public class LicenseCheck extends BaseDialog implements WindowConstants {

    private static final boolean debugMode = false;
    private static final String defaultTitle;
    private static final int margin = 4;
    private static final String footerText;
    private static final String helpText;
    private static final boolean enabledFlag = true;
    private static Icon icon;
    private static String iconPath;
    /**
     * Starts true and is only stored and returned here, through its getter and setter.
     */
    private boolean shouldClose = true;

    public LicenseCheck(JFrame frame, Color color, String title, String headerText, String subText) {
        // A null title falls back to defaultTitle; the header and sub text are kept for initSlots,
        // which runs only when the dialog is shown.
        super(frame, color, title == null ? defaultTitle : title, null, true, true);
        this.headerText = headerText;
        this.subText = subText;
    }

    public LicenseCheck(JFrame frame, Color color, String title) {
        this(frame, color, title, "", "");
    }

    /**
     * Uses no owner frame, the theme's panel color, the default title and empty texts, so
     * initSlots places no text rows.
     */
    public LicenseCheck() {
        this(null, ColorTheme.getPanelColor(), (String) null);
    }

    @Override
    public void show(boolean visible) {
        // The font is created on the first show and reused on later calls.
        if (font == null) {
            font = new Font(stringTable[0], 1, 12);
        }
        loadIcon();
        initSlots();
        // createListeners must run before createButtons, which attaches okListener and
        // cancelListener only when they are non-null; in the other order, both buttons would get
        // no listener on the first show.
        createListeners();
        createButtons();
        super.show(visible);
        addButton(this.okButton);
    }

    @Override
    public void display() {
        show(true);
    }

    private void initSlots() {
        try {
            this.rowCount = 0;
            this.fieldIndex = 0;
            int i = 8;
            if (i < 0) {
                i = 0;
            }
            // Each call starts fresh: both counters reset and the field array is replaced with
            // eight empty slots.
            this.fields = new FieldRow[i];
            // The header takes slot 0 with width 20 and the sub text takes the next free slot with
            // width 0, so with both set they land in slots 0 and 1.
            if (this.headerText != null && this.headerText.length() > 0) {
                setWidth(20);
                setGap(0);
                setText(this.fieldIndex, this.headerText);
                this.fieldIndex++;
            }
            if (this.subText != null && this.subText.length() > 0) {
                setWidth(0);
                setGap(0);
                setText(this.fieldIndex, this.subText);
                this.fieldIndex++;
            }
            setWidth(5);
            setGap(10);
            // A row is added only when some text was placed: with both texts fieldIndex is 2, so
            // addRow(2) runs and fieldIndex ends at 3; with neither text it stays 0.
            if (this.fieldIndex > 0) {
                addRow(this.fieldIndex);
                this.fieldIndex++;
            }
        } catch (ArrayIndexOutOfBoundsException | NullPointerException e) {
            // If any slot call fails this way, fields is set to null rather than left partly
            // filled.
            this.fields = null;
        }
    }

    protected String okLabel = stringTable[3];
    protected String cancelLabel = stringTable[4];
    protected static String okToolTip;
    protected static String cancelToolTip;

    protected void createButtons() {
        // Labels are looked up in UIManager by key, replacing the values set when the instance was
        // built.
        this.okLabel = UIManager.getString(stringTable[2]);
        this.cancelLabel = UIManager.getString(stringTable[1]);
        this.okButton = new JButton(this.okLabel);
        this.okButton.setDefaultCapable(true);
        addButton(this.okButton);
        if (this.okListener != null) {
            this.okButton.addActionListener(this.okListener);
        }
        this.cancelButton = new JButton(this.cancelLabel);
        this.cancelButton.setDefaultCapable(false);
        if (this.cancelListener != null) {
            this.cancelButton.addActionListener(this.cancelListener);
        }
        if (showToolTips) {
            this.okButton.setToolTipText(okToolTip);
            this.cancelButton.setToolTipText(cancelToolTip);
        }
        // An empty OK label throws before either mnemonic is set, so both buttons are left without
        // one.
        try {
            this.okButton.setMnemonic(this.okLabel.charAt(0));
            this.cancelButton.setMnemonic(this.cancelLabel.charAt(0));
        } catch (StringIndexOutOfBoundsException e) {
        }
        addButtons(new JButton[] {this.okButton, this.cancelButton});
    }

    protected JButton okButton = null;
    protected JButton cancelButton = null;
    protected ActionListener okListener = null;
    protected ActionListener cancelListener = null;
    protected String okToolTipText = okToolTip;
    protected String cancelToolTipText = cancelToolTip;

    private void createListeners() {
        // New listener objects are made on every show, each holding this dialog.
        this.okListener = new ConnectActionListener2(this);
        this.cancelListener = new DisconnectActionListener(this);
    }

    private void runOkHandler() {
        // Records which path is running; runCancelHandler sets it to true.
        this.cancelling = false;
        // Without a handler, defaultOk runs and the method returns while ErrorReporter.resultCode
        // is 0; with a handler, only confirm is called, with this dialog and two null arguments.
        if (this.okHandler == null) {
            defaultOk();
            if (ErrorReporter.resultCode == 0) {
                return;
            }
        }
        this.okHandler.confirm(this, null, null);
    }

    private void runCancelHandler() {
        this.cancelling = true;
        if (this.cancelHandler == null) {
            defaultCancel();
            if (ErrorReporter.resultCode == 0) {
                return;
            }
        }
        this.cancelHandler.confirm(this, null, null);
    }

    private void loadIcon() {
        // The icon is loaded once per class and shared; once it is loaded, a later setIconPath has
        // no effect on it.
        if (icon == null) {
            icon = DialogUtil.loadIcon(getIconPath());
        }
        setIcon(icon);
    }

    public boolean getShouldClose() {
        return this.shouldClose;
    }

    public void setShouldClose(boolean shouldClose) {
        this.shouldClose = shouldClose;
    }

    private ActionHandler okHandler = null;
    private ActionHandler cancelHandler = null;

    public void setOkHandler(ActionHandler actionHandler) {
        this.okHandler = actionHandler;
    }

    public ActionHandler getOkHandler() {
        return this.okHandler;
    }

    public void setCancelHandler(ActionHandler actionHandler) {
        this.cancelHandler = actionHandler;
    }

    public ActionHandler getCancelHandler() {
        return this.cancelHandler;
    }

    public void setIconPath(String iconPath) {
        // Writes a static field, so the path changes for every instance.
        LicenseCheck.iconPath = iconPath;
    }

    public String getIconPath() {
        return iconPath;
    }

    /**
     * Static entry points that take the dialog, so other code in the package can run its private
     * OK and Cancel paths.
     */
    static void handleOk(LicenseCheck dialog) {
        dialog.runOkHandler();
    }

    static void handleCancel(LicenseCheck dialog) {
        dialog.runCancelHandler();
    }

    private static final String[] stringTable;

    static {
        // Fills every string constant before any instance exists; instance initializers such as
        // okLabel read stringTable, so it must already be set.
        helpText = decode("");
        defaultTitle = decode("");
        footerText = decode("");
        String[] table = new String[5];
        table[0] = decode("");
        table[1] = decode("");
        table[2] = decode("");
        table[3] = decode("");
        table[4] = decode("");
        stringTable = table;
        okToolTip = decode("");
        cancelToolTip = decode("");
        icon = null;
        iconPath = null;
    }

    // Reverses the XOR obfuscation of the string constants.
    private static String decode(String s) {
        // The key cycles with the position mod 5, and XOR is its own inverse, so decode(decode(s))
        // gives back s; interning makes equal results one shared instance.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 66;
                    break;
                case 1:
                    key = 40;
                    break;
                case 2:
                    key = 73;
                    break;
                case 3:
                    key = 58;
                    break;
                default:
                    key = 9;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
