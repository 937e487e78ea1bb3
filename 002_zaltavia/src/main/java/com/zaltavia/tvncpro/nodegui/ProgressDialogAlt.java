/*
 * Builds and shows a progress dialog entirely in its constructor: a JOptionPane stacks the message
 * text, a status label and a progress bar, with a lone cancel button as its only option. Before
 * the dialog appears, it registers itself with the owner's text updater, if there is one, so that
 * updater can move the bar, rewrite the label and read isCancelled. JOptionPane.createDialog
 * returns a modal dialog, so the constructor does not return until the dialog is hidden. dismiss
 * hides and disposes the dialog and clears the label, bar and pane; after that setProgress and
 * setLabel do nothing and isCancelled returns false.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

class ProgressDialogAlt implements WindowConstants {

    private JOptionPane optionPane;
    private JDialog dialog;
    private JProgressBar progressBar;
    private JLabel label;
    private JButton button;
    private Object[] options;
    private String cancelText;

    final FlagHolder owner;

    /**
     * Two entries: slot 1 is the UIManager key for the button caption and slot 0 the initial label
     * text.
     */
    private static final String[] strings;

    // Decodes the masked string table one character at a time.
    static {
        // Slots are filled in the order 0 then 1: the default branch writes slot 0 and switches to
        // case 0, which writes slot 1 and publishes the table.
        String[] table = new String[2];
        String[] target = table;
        int slot = 0;
        String encoded = "";
        int nextCase = -1;
        decode:
        while (true) {
            int currentCase = nextCase;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int limit = length;
            char[] buffer = chars;
            int ready;
            if (length <= 1) {
                ready = 0;
            } else {
                ready = 1;
            }
            while (true) {
                if (ready == 0) {
                    char[] work = buffer;
                    int at = pos;
                    while (true) {
                        final char c = work[at];
                        int key;
                        // Keys cycle every five characters through 84, 11, 19, 63, 22.
                        switch (pos % 5) {
                            case 0: {
                                key = 84;
                                break;
                            }
                            case 1: {
                                key = 11;
                                break;
                            }
                            case 2: {
                                key = 19;
                                break;
                            }
                            case 3: {
                                key = 63;
                                break;
                            }
                            default: {
                                key = 22;
                                break;
                            }
                        }
                        work[at] = (char)(c ^ key);
                        ++pos;
                        if (limit != 0) {
                            break;
                        }
                        work = buffer;
                        at = limit;
                    }
                    ready = 1;
                    continue;
                }
                if (limit <= pos) {
                    String decoded = new String(buffer).intern();
                    switch (currentCase) {
                        case 0: {
                            target[slot] = decoded;
                            strings = table;
                            break decode;
                        }
                        default: {
                            target[slot] = decoded;
                            target = table;
                            slot = 1;
                            encoded = "";
                            nextCase = 0;
                            continue decode;
                        }
                    }
                }
                ready = 0;
            }
        }
    }
    
    /**
     * The owner is stored and also handed to the button and window listeners. The text argument
     * becomes the first row, or the title does when text is null or empty and ErrorReporter.mode
     * is 0.
     */
    public ProgressDialogAlt(final FlagHolder owner, final Component parentComponent, final Color color, final String iconName, final String title, final String text, final int minimum, final int maximum) {
        this.owner = owner;
        this.optionPane = null;
        this.dialog = null;
        this.progressBar = null;
        this.label = null;
        this.button = null;
        this.options = null;
        this.cancelText = null;
        this.cancelText = UIManager.getString(ProgressDialogAlt.strings[1]);
        this.button = new JButton(this.cancelText);
        this.button.addActionListener(new SpinnerValueListener(this, owner));
        (this.options = new Object[1])[0] = this.button;
        this.progressBar = new JProgressBar();
        this.progressBar.setMinimum(minimum);
        this.progressBar.setMaximum(maximum);
        this.progressBar.setValue(minimum);
        this.progressBar.setBorder(BorderFactory.createRaisedBevelBorder());
        this.label = new JLabel(ProgressDialogAlt.strings[0]);
        String s;
        if (text == null || text.equals("")) {
            s = title;
            if (ErrorReporter.mode != 0) {
                s = text;
            }
        }
        else {
            s = text;
        }
        final Object[] contents = { s, this.label, this.progressBar, "" };
        ImageIcon loadImage = null;
        loadIcon: {
            try {
                if (iconName == null || iconName.equals("")) {
                    break loadIcon;
                }
            }
            catch (NullPointerException ex) {
                throw ex;
            }
            loadImage = DialogUtil.loadImageIcon(iconName);
        }
        try {
            this.optionPane = new JOptionPane(contents, 1, -1, loadImage, this.options, null);
            if (color != null) {
                // Only the option pane takes the colour here, not the dialog, its root pane or its
                // content pane.
                this.optionPane.setBackground(color);
            }
        }
        catch (NullPointerException ex2) {
            throw ex2;
        }
        try {
            // Registration must come before setVisible below, because the modal dialog blocks this
            // constructor until it is hidden. If the owner has no text updater, nothing in this
            // class moves the bar.
            if (FlagHolder.getTextUpdater(owner) != null) {
                FlagHolder.getTextUpdater(owner).setDialog(this);
            }
        }
        catch (NullPointerException ex3) {
            throw ex3;
        }
        this.dialog = this.optionPane.createDialog(parentComponent, title);
        this.dialog.pack();
        // 2 is DISPOSE_ON_CLOSE, so closing the window disposes it.
        this.dialog.setDefaultCloseOperation(2);
        this.dialog.addWindowListener(new InitialValueWindowListener(this, owner));
        // Blocks until the dialog is hidden, so construction finishes only after the dialog
        // closes.
        this.dialog.setVisible(true);
    }

    /**
     * Acts only when a dialog was built. The dialog field itself is not cleared, so a second call
     * hides and disposes the same dialog again.
     */
    public void dismiss() {
        try {
            if (this.dialog != null) {
                this.dialog.setVisible(false);
                this.dialog.dispose();
                this.label = null;
                this.progressBar = null;
                this.optionPane = null;
            }
        }
        catch (NullPointerException ex) {
            throw ex;
        }
    }
    
    /**
     * True only when the pane exists, its value is non-null, options has one entry and the value
     * equals cancelText.
     */
    public boolean isCancelled() {
        try {
            if (this.optionPane == null) {
                return false;
            }
        }
        catch (NullPointerException ex) {
            throw ex;
        }
        final Object value = this.optionPane.getValue();
        try {
            if (value == null) {
                return false;
            }
        }
        catch (NullPointerException ex2) {
            throw ex2;
        }
        try {
            if (this.options.length != 1) {
                return false;
            }
            try {
                if (value.equals(this.cancelText)) {
                    return true;
                }
                return false;
            }
            catch (NullPointerException ex3) {
                throw ex3;
            }
        }
        catch (NullPointerException ex4) {
            try {
                throw ex4;
            }
            catch (NullPointerException ex5) {
                throw ex5;
            }
        }
    }
    
    /**
     * After dismiss the bar is null and the resulting NullPointerException is ignored.
     */
    public void setProgress(final int value) {
        try {
            this.progressBar.setValue(value);
            this.progressBar.repaint();
        }
        catch (NullPointerException ex) {}
    }
    
    public void setLabel(final String text) {
        try {
            if (this.label != null) {
                this.label.setText(text);
            }
        }
        catch (NullPointerException ex) {
            throw ex;
        }
    }

    /**
     * Returns 0 when the bar is null, for example after dismiss.
     */
    public int getMaximum() {
        try {
            if (this.progressBar == null) {
                return 0;
            }
        }
        catch (NullPointerException ex) {
            throw ex;
        }
        return this.progressBar.getMaximum();
    }

    /**
     * These static accessors let other classes in the package read the private cancelText and
     * optionPane fields.
     */
    static String getCancelText(final ProgressDialogAlt progressDialogAlt) {
        return progressDialogAlt.cancelText;
    }

    static JOptionPane getOptionPane(final ProgressDialogAlt progressDialogAlt) {
        return progressDialogAlt.optionPane;
    }
}
