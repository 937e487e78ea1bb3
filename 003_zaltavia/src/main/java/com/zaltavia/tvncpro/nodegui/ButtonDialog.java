/*
 * Builds a node properties dialog on top of BaseDialog: showLayout loads a shared icon, lays out a
 * fixed set of labelled text rows, creates the OK and cancel listeners and then the buttons that
 * use them. The row index returned for each field is kept in an instance field, and the public
 * setters write text into those rows, so they only reach real rows after showLayout has run. Two
 * flags, domainEnabled and secondButtonEnabled, are read during layout and must be set beforehand.
 * onClose, reached through closeDialog, marks the dialog confirmed, closes it and runs the
 * optional close callback.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.WindowConstants;

import com.zaltavia.tvncpro.records.ActionHost;

public final class ButtonDialog extends BaseDialog implements ActionHost, WindowConstants {
    /**
     * Also the action command that ButtonActionListener matches to tell an OK click from other
     * events.
     */
    protected String okLabel = textTable[0];
    protected String cancelLabel = textTable[1];
    protected JButton okButton = null;
    protected JButton cancelButton = null;
    protected ActionListener cancelListener = null;
    protected ActionListener okListener = null;
    protected String cancelTooltipText = cancelTooltip;
    protected String okTooltipText = okTooltip;
    /**
     * Row indices stay -1 until buildLabels assigns them; domainIndex stays -1 when the domain row
     * is disabled.
     */
    private int hostIndex = -1;
    private int portIndex = -1;
    private int userIndex = -1;
    private int passwordIndex = -1;
    private int domainIndex = -1;
    private int sizeIndex = -1;
    private int extraIndex = -1;
    private boolean domainEnabled = true;
    private boolean secondButtonEnabled = true;
    private ActionHandler closeCallback = null;
    /**
     * Becomes true only in onClose and is never reset, so callers can poll isConfirmed after the
     * dialog closes.
     */
    private boolean confirmed = false;
    private static final boolean debugMode = false;
    private static final int fieldGap = 9;
    private static Icon dialogIcon;
    private static final String[] textTable;
    private static final String titlePrefix;
    private static final String cancelTooltip;
    private static final String okTooltip;
    private static final String hostPrompt;
    private static final String hostLabel;
    private static final String portPrompt;
    private static final String portLabel;
    private static final String userPrompt;
    private static final String userLabel;
    private static final String passwordPrompt;
    private static final String passwordLabel;
    private static final String domainPrompt;
    private static final String sessionLabel;
    private static final String scalePrompt;
    private static final String encryptionLabel;
    private static final String extraPrompt;
    private static final String optionalPrompt;

    public ButtonDialog(JFrame parent, Color color, String header, String title, String name) {
        // The window title is the fixed prefix plus the name, e.g. name "n7" gives "Properties -
        // n7".
        super(parent, color, titlePrefix + name, null, true, true);
        this.headerText = header;
        this.subHeaderText = title;
    }

    public ButtonDialog(JFrame parent, Color color, String name) {
        // Empty header and subheader have length zero, so buildLabels adds neither row nor the
        // spacer after them.
        this(parent, color, "", "", name);
    }

    @Override
    public void showLayout(boolean resizable) {
        if (this.font == null) {
            // Style 1 is Font.BOLD; the family comes from the fourth textTable entry.
            this.font = new Font(textTable[3], 1, 16);
        }
        loadIcon();
        buildLabels();
        // Listeners must exist before createButtons, which attaches them only when they are
        // non-null; swapping these calls would leave both buttons without listeners.
        createListeners();
        createButtons();
        setResizable(resizable);
        // When ErrorReporter.code is zero the OK button is added and the method returns;
        // otherwise, or when the second button is disabled, the cancel button is added instead.
        if (isSecondButtonEnabled()) {
            addButton(this.okButton);
            if (ErrorReporter.code == 0) {
                return;
            }
        }
        addButton(this.cancelButton);
    }

    @Override
    public void refresh() {
        initialize();
    }

    private void buildLabels() {
        try {
            this.columnIndex = 0;
            this.rowIndex = 0;
            // Eighteen slots cover the most rows this method can use: header, subheader and
            // spacer, three fields, a spacer, up to five more fields and a final spacer make
            // twelve.
            int neededRows = 18;
            if (18 < 0) {
                neededRows = 0;
            }
            this.rows = new FieldRow[neededRows];
            if (this.headerText != null) {
                try {
                    if (this.headerText.length() > 0) {
                        setXOffset(20);
                        setYOffset(0);
                        // The header takes the current row and rowIndex moves on, so later rows
                        // shift down by one for each non-empty heading.
                        addLabel(this.rowIndex, this.headerText);
                        this.rowIndex++;
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    throw e;
                }
            }
            if (this.subHeaderText != null) {
                try {
                    if (this.subHeaderText.length() > 0) {
                        setXOffset(0);
                        setYOffset(0);
                        addLabel(this.rowIndex, this.subHeaderText);
                        this.rowIndex++;
                    }
                } catch (ArrayIndexOutOfBoundsException e2) {
                    throw e2;
                }
            }
            try {
                setXOffset(5);
                setYOffset(10);
                // The spacer separating headings from fields is added only when at least one
                // heading row was written.
                if (this.rowIndex > 0) {
                    addSpacer(this.rowIndex);
                    this.rowIndex++;
                }
                setXOffset(20);
                setYOffset(0);
                // addField returns the index of the new field, kept so the setters can reach it
                // later; here the row prompted "Agent:" lands in hostIndex.
                this.hostIndex = addField(this.rowIndex, hostPrompt, 128);
                this.rowIndex++;
                setXOffset(0);
                this.portIndex = addField(this.rowIndex, portPrompt, 128);
                this.rowIndex++;
                this.userIndex = addField(this.rowIndex, userPrompt, 128);
                this.rowIndex++;
                addSpacer(this.rowIndex);
                this.rowIndex++;
                this.passwordIndex = addField(this.rowIndex, passwordPrompt, 128);
                this.rowIndex++;
                // Read at build time, so setDomainEnabled has no effect once the layout exists.
                if (isDomainEnabled()) {
                    this.domainIndex = addField(this.rowIndex, domainPrompt, 128);
                    this.rowIndex++;
                }
                this.sizeIndex = addField(this.rowIndex, scalePrompt, 128);
                this.rowIndex++;
                this.extraIndex = addField(this.rowIndex, extraPrompt, 128);
                this.rowIndex++;
                // The closing spacer does not advance rowIndex because nothing follows it.
                addSpacer(this.rowIndex);
            } catch (ArrayIndexOutOfBoundsException e3) {
                throw e3;
            }
        } catch (ArrayIndexOutOfBoundsException e4) {
            // On a failure while laying out, the row array is dropped rather than left half
            // filled.
            this.rows = null;
        } catch (NullPointerException e5) {
            this.rows = null;
        }
        // Each field also gets a descriptive label; the domain row is given none here.
        setLabel(this.hostIndex, hostLabel);
        setLabel(this.portIndex, portLabel);
        setLabel(this.userIndex, userLabel);
        setLabel(this.passwordIndex, passwordLabel);
        setLabel(this.sizeIndex, sessionLabel);
        setLabel(this.extraIndex, encryptionLabel);
    }

    private void createButtons() {
        try {
            this.cancelButton = new JButton(this.cancelLabel);
            // Only the OK button may become the default button, so Enter is not routed to cancel.
            this.cancelButton.setDefaultCapable(false);
            if (this.cancelListener != null) {
                this.cancelButton.addActionListener(this.cancelListener);
            }
        } catch (StringIndexOutOfBoundsException e) {
            throw e;
        }
        try {
            this.okButton = new JButton(this.okLabel);
            this.okButton.setDefaultCapable(true);
            addButton(this.okButton);
            if (this.okListener != null) {
                this.okButton.addActionListener(this.okListener);
            }
        } catch (StringIndexOutOfBoundsException e2) {
            throw e2;
        }
        try {
            // showTooltips comes from the base class; tooltips are the static texts, not the
            // per-instance fields.
            if (this.showTooltips) {
                this.cancelButton.setToolTipText(cancelTooltip);
                this.okButton.setToolTipText(okTooltip);
            }
        } catch (StringIndexOutOfBoundsException e3) {
            throw e3;
        }
        try {
            // Mnemonics use the first letter of each label, e.g. "Update" gives U and "Close"
            // gives C; an empty label throws here and simply leaves both buttons without
            // mnemonics.
            this.cancelButton.setMnemonic(this.cancelLabel.charAt(0));
            this.okButton.setMnemonic(this.okLabel.charAt(0));
        } catch (StringIndexOutOfBoundsException e4) {
        }
        // With the second button enabled and ErrorReporter.code zero both buttons are passed in
        // OK-then-cancel order; any other case passes only cancel.
        if (isSecondButtonEnabled()) {
            JButton[] tmp = {this.okButton, this.cancelButton};
            if (ErrorReporter.code != 0) {
                tmp = new JButton[]{this.cancelButton};
            }
            addButtons(tmp);
            return;
        }
        JButton[] tmp2 = {this.cancelButton};
        addButtons(tmp2);
    }

    private void createListeners() {
        this.cancelListener = new CancelListener(this);
        this.okListener = new ButtonActionListener(this);
    }

    private void onClose() {
        try {
            // confirmed is set before close() and the callback so anything reacting to the close
            // already sees it as true.
            this.closed = false;
            this.confirmed = true;
            close();
            DebugLog.flush();
            if (this.closeCallback != null) {
                // The callback receives this dialog and two nulls, and only when one was
                // registered.
                this.closeCallback.check(this, null, null);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            throw e;
        }
    }

    private void loadIcon() {
        try {
            // The icon is loaded once and cached in a static field shared by every dialog
            // instance.
            if (dialogIcon == null) {
                dialogIcon = DialogUtil.getIcon(AppContext.getIconImage());
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            throw e;
        }
        setIcon(dialogIcon);
    }

    public void setHost(String temp) {
        setFieldText(this.hostIndex, temp);
    }

    public void setPort(String temp) {
        setFieldText(this.portIndex, temp);
    }

    public void setUser(String temp) {
        setFieldText(this.userIndex, temp);
    }

    public void setPassword(String temp) {
        setFieldText(this.passwordIndex, temp);
    }

    /**
     * Zero or a negative value shows the placeholder text from textTable; a positive value is
     * written as a number, e.g. setDomain(3) stores 3 and setDomain(0) shows "None" when
     * ErrorReporter.code is zero.
     */
    public void setDomain(int i) {
        try {
            if (i <= 0) {
                try {
                    setFieldText(this.domainIndex, textTable[2]);
                    // When ErrorReporter.code is non-zero the placeholder is written and then
                    // overwritten by the numeric value.
                    if (ErrorReporter.code == 0) {
                        return;
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    throw e;
                }
            }
            setFieldValue(this.domainIndex, i);
        } catch (ArrayIndexOutOfBoundsException e2) {
            throw e2;
        }
    }

    public void setSize(String temp) {
        setFieldText(this.sizeIndex, temp);
    }

    /**
     * Enables or disables only the row held in sizeIndex, the one prompted "Status:".
     */
    public void setSizeEnabled(boolean tmp) {
        setFieldEnabled(this.sizeIndex, tmp);
    }

    public void setExtra(String i) {
        setFieldText(this.extraIndex, i);
    }

    public void setDomainEnabled(boolean enabled) {
        this.domainEnabled = enabled;
    }

    public boolean isDomainEnabled() {
        return this.domainEnabled;
    }

    public void setSecondButtonEnabled(boolean enabled) {
        this.secondButtonEnabled = enabled;
    }

    public boolean isSecondButtonEnabled() {
        return this.secondButtonEnabled;
    }

    public void setCloseCallback(ActionHandler cb) {
        this.closeCallback = cb;
    }

    public ActionHandler getCloseCallback() {
        return this.closeCallback;
    }

    public boolean isConfirmed() {
        return this.confirmed;
    }

    /**
     * Lets other classes in this package trigger the private onClose path.
     */
    static void closeDialog(ButtonDialog d) {
        d.onClose();
    }

    static {
        // textTable holds, in order, the OK label, the cancel label, the placeholder used by
        // setDomain and the font family used by showLayout.
        String[] table = new String[4];
        hostLabel = "The agent of the node";
        scalePrompt = "Status:";
        titlePrefix = "Properties - ";
        domainPrompt = "Details:";
        optionalPrompt = "Optional:";
        portPrompt = "Locked by:";
        sessionLabel = "Whether the node can be updated";
        okTooltip = "Update the agent of the node";
        extraPrompt = "Comment:";
        userPrompt = "Host:";
        encryptionLabel = "The comment stored with the node";
        passwordLabel = "Where the node comes from";
        userLabel = "The host the node belongs to";
        hostPrompt = "Agent:";
        cancelTooltip = "Close this window";
        passwordPrompt = "Origin:";
        portLabel = "The user who holds the lock on the node";
        table[0] = "Update";
        table[1] = "Close";
        table[2] = "None";
        table[3] = "Dialog";
        textTable = table;
        dialogIcon = null;
    }

    // XOR-decodes a stored string with a five-step rolling key
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int pos = 0;
        do {
            int key;
            switch (pos % 5) {
                case 0:
                    key = 117;
                    break;
                case 1:
                    key = 119;
                    break;
                case 2:
                    key = 54;
                    break;
                case 3:
                    key = 40;
                    break;
                default:
                    key = 13;
                    break;
            }
            chars[pos] = (char) (chars[pos] ^ key);
            pos++;
        } while (pos < chars.length);
        return new String(chars).intern();
    }
}
