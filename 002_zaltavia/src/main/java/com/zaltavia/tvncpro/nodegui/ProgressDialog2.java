/*
 * Builds a progress dialog from a JOptionPane that stacks text labels, a status label and a
 * progress bar, with a single cancel button as its only option, then shows it. Either show
 * overload creates all the components, attaches listeners and starts a 500 ms repeating Swing
 * Timer whose listener drives a ProgressUpdater bound to this dialog and to the shared
 * ProgressState owner. JOptionPane.createDialog returns a modal dialog, so when the dialog is
 * shown, show returns only after it is hidden. After dismiss every setter does nothing, getMaximum
 * returns 0 and isCancelled returns false, because the component fields are null by then.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

class ProgressDialog2 implements WindowConstants {

    private JOptionPane optionPane;
    private JDialog dialog;
    private JProgressBar progressBar;
    private JLabel messageLabel;
    private JLabel statusLabel;
    private JButton cancelButton;
    /**
     * Holds exactly the cancel button once show has run; isCancelled returns true only when this
     * array has one entry.
     */
    private Object[] options;
    /**
     * Button caption read from UIManager, which is also the value complete() writes into the pane
     * and the value isCancelled compares against.
     */
    private String cancelText;
    /**
     * Created by show and stopped only by dismiss; the reference is never cleared, so a second
     * dismiss just stops it again.
     */
    private Timer timer;

    /**
     * Shared progress state: show reads its stopped flag before displaying, complete sets that
     * flag, and the updater advances its value on each tick.
     */
    final ProgressState owner;

    /**
     * Three entries filled by the static block: slot 1 is the UIManager key for the button
     * caption, slot 0 the button tooltip and slot 2 the initial status label text.
     */
    private static final String[] strings;

    // Decodes the masked string table one character at a time.
    static {
        // The three slots are filled in the order 0, 2, 1: nextCase starts at -1, so the default
        // branch writes slot 0 first, case 0 then writes slot 2, and case 1 writes slot 1 and
        // publishes the table.
        String[] table = new String[3];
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
            // ready selects the phase of the inner loop: 0 transforms the character at pos, 1
            // checks whether pos has reached limit and the string is complete.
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
                        // The key cycles with period five over pos, 30, 122, 30, 70, 111, so
                        // characters 0 and 5 both use 30 and character 3 uses 70.
                        switch (pos % 5) {
                            case 0: {
                                key = 30;
                                break;
                            }
                            case 1: {
                                key = 122;
                                break;
                            }
                            case 2: {
                                key = 30;
                                break;
                            }
                            case 3: {
                                key = 70;
                                break;
                            }
                            default: {
                                key = 111;
                                break;
                            }
                        }
                        work[at] = (char)(c ^ key);
                        ++pos;
                        // Whenever limit is non-zero this leaves after one character, so every
                        // character is followed by the end check before the next is transformed.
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
                    // Interning makes each entry share the single canonical String instance for
                    // its text.
                    String decoded = new String(buffer).intern();
                    switch (currentCase) {
                        case 0: {
                            target[slot] = decoded;
                            target = table;
                            slot = 2;
                            encoded = "";
                            nextCase = 1;
                            continue decode;
                        }
                        case 1: {
                            target[slot] = decoded;
                            // The static final field is assigned only here, after all three slots
                            // hold their strings.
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

    public ProgressDialog2(final ProgressState owner) {
        this.owner = owner;
        this.optionPane = null;
        this.dialog = null;
        this.progressBar = null;
        this.messageLabel = null;
        this.statusLabel = null;
        this.cancelButton = null;
        this.options = null;
        this.cancelText = null;
        this.timer = null;
    }
    
    /**
     * Builds the dialog with one label per entry of lines and, if the owner is not stopped, blocks
     * while it is visible. A non-null lines array needs at least one element because lines[0] is
     * read; when lines is null or its first entry is empty and ErrorReporter.mode is 0, a
     * one-element array holding the title is used instead, so the dialog shows just the title as
     * its text.
     */
    public void show(final Component parentComponent, final Color color, final String iconName, final String title, final String[] lines, final int minimum, final int maximum) {
        // Read once, so every branch below sees the same mode value.
        final int flag = ErrorReporter.mode;
        try {
            // UIManager.getString returns null for a key with no entry, which leaves the button
            // without a caption and cancelText null.
            this.cancelText = UIManager.getString(ProgressDialog2.strings[1]);
            this.cancelButton = new JButton(this.cancelText);
            this.cancelButton.setDefaultCapable(true);
            this.cancelButton.setToolTipText(ProgressDialog2.strings[0]);
            if (color != null) {
                this.cancelButton.setBackground(color);
            }
        }
        catch (IllegalThreadStateException ex) {
            throw ex;
        }
        String[] texts;
        chooseText: {
            useLines: {
                try {
                    this.cancelButton.addActionListener(new ActionCommandListener4(this));
                    (this.options = new Object[1])[0] = this.cancelButton;
                    this.progressBar = new JProgressBar();
                    this.progressBar.setMinimum(minimum);
                    this.progressBar.setMaximum(maximum);
                    // The bar starts at minimum; the updater later pushes the owner's value into
                    // it on each timer tick.
                    this.progressBar.setValue(minimum);
                    this.progressBar.setBorder(BorderFactory.createRaisedBevelBorder());
                    this.statusLabel = new JLabel(ProgressDialog2.strings[2]);
                    if (lines != null && !lines[0].equals("")) {
                        break useLines;
                    }
                }
                catch (IllegalThreadStateException ex2) {
                    throw ex2;
                }
                texts = new String[] { title };
                if (flag == 0) {
                    break chooseText;
                }
            }
            texts = lines;
        }
        // With mode 0 the loop builds one JLabel per text, so two lines give two labels; the label
        // array is then nested in contents, and the pane stacks the labels above the status label
        // and the bar.
        final JLabel[] labels = new JLabel[texts.length];
        int index = 0;
        Object[] contents;
        while (true) {
            if (index < texts.length) {
                try {
                    contents = labels;
                    if (flag != 0) {
                        break;
                    }
                    contents[index] = new JLabel(texts[index]);
                    index++;
                    if (flag == 0) {
                        continue;
                    }
                }
                catch (IllegalThreadStateException ex3) {
                    throw ex3;
                }
            }
            contents = new Object[] { labels, this.statusLabel, this.progressBar };
            break;
        }
        // A null or empty icon name leaves the icon null, so the pane uses the look-and-feel icon
        // for an information message.
        ImageIcon loadImage = null;
        loadIcon: {
            try {
                if (iconName == null || iconName.equals("")) {
                    break loadIcon;
                }
            }
            catch (IllegalThreadStateException ex4) {
                throw ex4;
            }
            loadImage = DialogUtil.loadImageIcon(iconName);
        }
        try {
            // 1 is JOptionPane.INFORMATION_MESSAGE and -1 is DEFAULT_OPTION; passing this.options
            // replaces the standard buttons with the cancel button, and a null initial value
            // selects none of them.
            this.optionPane = new JOptionPane(contents, 1, -1, loadImage, this.options, null);
            this.dialog = this.optionPane.createDialog(parentComponent, title);
            // The colour goes to the dialog, its root pane and its content pane; the option pane
            // itself is not recoloured here.
            if (color != null) {
                this.dialog.setBackground(color);
                this.dialog.getRootPane().setBackground(color);
                this.dialog.getContentPane().setBackground(color);
            }
        }
        catch (IllegalThreadStateException ex5) {
            throw ex5;
        }
        // Sizes the dialog to the stacked labels, status label and bar before it is shown.
        this.dialog.pack();
        // 2 is DISPOSE_ON_CLOSE, so closing the window disposes it; the window listener added next
        // receives the window events.
        this.dialog.setDefaultCloseOperation(2);
        this.dialog.addWindowListener(new ActivationFocusListener(this));
        // The updater shares the owner with this dialog and points back at it, so each tick can
        // read isCancelled and push progress here.
        final ProgressUpdater updater = new ProgressUpdater(this.owner, null);
        updater.setDialog(this);
        // Swing timers fire on the event thread; this one first fires after 500 ms and then every
        // 500 ms until dismiss stops it.
        this.timer = new Timer(500, new DeferredActionListener(this, updater));
        try {
            this.timer.setInitialDelay(500);
            this.timer.setRepeats(true);
            // Started before setVisible because the modal setVisible blocks this thread; the timer
            // must already be running to move the bar while the dialog is up.
            this.timer.start();
        }
        catch (IllegalThreadStateException ex6) {}
        catch (IllegalArgumentException ex7) {}
        try {
            // If the owner is already marked stopped, the dialog is built and the timer runs, but
            // the dialog is never shown and show returns at once.
            if (!ProgressState.isStopped(this.owner)) {
                // Blocks until the dialog is hidden or disposed.
                this.dialog.setVisible(true);
            }
        }
        catch (IllegalThreadStateException ex8) {
            throw ex8;
        }
    }

    /**
     * Same flow as the array overload, but with one message label, which is the only label
     * setMessage can change later. The root pane gets a fixed preferred size of 285 by 135 before
     * packing. A null or empty text falls back to the title when ErrorReporter.mode is 0.
     */
    public void show(final Component parentComponent, final Color color, final String iconName, final String title, final String text, final int minimum, final int maximum) {
        try {
            this.cancelText = UIManager.getString(ProgressDialog2.strings[1]);
            this.cancelButton = new JButton(this.cancelText);
            this.cancelButton.setDefaultCapable(true);
            this.cancelButton.setToolTipText(ProgressDialog2.strings[0]);
            if (color != null) {
                this.cancelButton.setBackground(color);
            }
        }
        catch (IllegalThreadStateException ex) {
            throw ex;
        }
        String message;
        chooseText: {
            useText: {
                try {
                    this.cancelButton.addActionListener(new ButtonListenerAlt(this));
                    (this.options = new Object[1])[0] = this.cancelButton;
                    this.progressBar = new JProgressBar();
                    this.progressBar.setMinimum(minimum);
                    this.progressBar.setMaximum(maximum);
                    this.progressBar.setValue(minimum);
                    this.progressBar.setBorder(BorderFactory.createRaisedBevelBorder());
                    this.statusLabel = new JLabel(ProgressDialog2.strings[2]);
                    if (text != null && !text.equals("")) {
                        break useText;
                    }
                }
                catch (IllegalThreadStateException ex2) {
                    throw ex2;
                }
                message = title;
                if (ErrorReporter.mode == 0) {
                    break chooseText;
                }
            }
            message = text;
        }
        // messageLabel is assigned only here; after the array overload it stays null and
        // setMessage does nothing.
        this.messageLabel = new JLabel(message);
        final Object[] contents = { this.messageLabel, this.statusLabel, this.progressBar };
        ImageIcon loadImage = null;
        loadIcon: {
            try {
                if (iconName == null || iconName.equals("")) {
                    break loadIcon;
                }
            }
            catch (IllegalThreadStateException ex3) {
                throw ex3;
            }
            loadImage = DialogUtil.loadImageIcon(iconName);
        }
        try {
            this.optionPane = new JOptionPane(contents, 1, -1, loadImage, this.options, null);
            this.dialog = this.optionPane.createDialog(parentComponent, title);
            // With a preferred size on the root pane, pack sizes the window around 285 by 135
            // instead of around the length of the message.
            this.dialog.getRootPane().setPreferredSize(new Dimension(285, 135));
            if (color != null) {
                this.dialog.setBackground(color);
                this.dialog.getRootPane().setBackground(color);
                this.dialog.getContentPane().setBackground(color);
            }
        }
        catch (IllegalThreadStateException ex4) {
            throw ex4;
        }
        this.dialog.pack();
        this.dialog.setDefaultCloseOperation(2);
        this.dialog.addWindowListener(new DialogWindowAdapter4(this));
        final ProgressUpdater updater = new ProgressUpdater(this.owner, null);
        updater.setDialog(this);
        // Different listener classes from the array overload, with the same 500 ms repeat and the
        // same updater wiring.
        this.timer = new Timer(500, new TimerTickAlt(this, updater));
        try {
            this.timer.setInitialDelay(500);
            this.timer.setRepeats(true);
            this.timer.start();
        }
        catch (IllegalThreadStateException ex5) {}
        catch (IllegalArgumentException ex6) {}
        try {
            if (!ProgressState.isStopped(this.owner)) {
                this.dialog.setVisible(true);
            }
        }
        catch (IllegalThreadStateException ex7) {
            throw ex7;
        }
    }
    
    /**
     * Writes cancelText into the pane's value, so isCancelled returns true from then on, and marks
     * the owner stopped, so a later show on the same owner skips setVisible while the flag stays
     * set. When the dialog is visible and cancelText is not null, the value change also makes the
     * listener installed by createDialog hide the dialog, which lets a blocked show return.
     */
    public void complete() {
        try {
            if (this.optionPane != null) {
                this.optionPane.setValue(this.cancelText);
            }
        }
        catch (IllegalThreadStateException ex) {
            throw ex;
        }
        ProgressState.setStopped(this.owner, true);
    }
    
    /**
     * Hides and disposes the dialog, ignoring the NullPointerException raised when show never
     * built one or dismiss already cleared it, then drops the component references and stops the
     * timer if one was created.
     */
    public void dismiss() {
        try {
            this.dialog.setVisible(false);
            this.dialog.dispose();
        }
        catch (NullPointerException ex) {}
        try {
            this.messageLabel = null;
            this.statusLabel = null;
            this.progressBar = null;
            this.optionPane = null;
            this.dialog = null;
            if (this.timer != null) {
                this.timer.stop();
            }
        }
        catch (NullPointerException ex2) {
            throw ex2;
        }
    }
    
    /**
     * Returns true only when the pane exists, its value is non-null, options has exactly one entry
     * and the value equals cancelText; before show or after dismiss it returns false.
     */
    public boolean isCancelled() {
        try {
            if (this.optionPane == null) {
                return false;
            }
        }
        catch (IllegalThreadStateException ex) {
            throw ex;
        }
        final Object value = this.optionPane.getValue();
        try {
            if (value == null) {
                return false;
            }
        }
        catch (IllegalThreadStateException ex2) {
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
            catch (IllegalThreadStateException ex3) {
                throw ex3;
            }
        }
        catch (IllegalThreadStateException ex4) {
            try {
                throw ex4;
            }
            catch (IllegalThreadStateException ex5) {
                throw ex5;
            }
        }
    }
    
    /**
     * Before show or after dismiss the bar is null and the NullPointerException is ignored, so
     * late timer ticks do nothing. The bar's model clamps values to its range: 120 on a 0..100 bar
     * shows 100.
     */
    public void setProgress(final int value) {
        try {
            this.progressBar.setValue(value);
            this.progressBar.repaint();
        }
        catch (NullPointerException ex) {}
    }
    
    public void setMessage(final String text) {
        try {
            if (this.messageLabel != null) {
                this.messageLabel.setText(text);
            }
        }
        catch (IllegalThreadStateException ex) {
            throw ex;
        }
    }
    
    public void setStatus(final String text) {
        try {
            if (this.statusLabel != null) {
                this.statusLabel.setText(text);
            }
        }
        catch (IllegalThreadStateException ex) {
            throw ex;
        }
    }
    
    /**
     * Ignored while there is no bar, that is before show and after dismiss.
     */
    public void setMaximum(final int maximum) {
        try {
            if (this.progressBar != null) {
                this.progressBar.setMaximum(maximum);
            }
        }
        catch (IllegalThreadStateException ex) {
            throw ex;
        }
    }
    
    /**
     * Returns 0 when there is no bar, the same result as a bar whose maximum is 0.
     */
    public int getMaximum() {
        try {
            if (this.progressBar == null) {
                return 0;
            }
        }
        catch (IllegalThreadStateException ex) {
            throw ex;
        }
        return this.progressBar.getMaximum();
    }

    /**
     * These static accessors let other classes in the package read the private cancelText and
     * optionPane fields.
     */
    static String getCancelText(final ProgressDialog2 progressDialog2) {
        return progressDialog2.cancelText;
    }
    
    static JOptionPane getOptionPane(final ProgressDialog2 progressDialog2) {
        return progressDialog2.optionPane;
    }
}
