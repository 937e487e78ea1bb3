/*
 * Builds and drives a progress dialog around a JOptionPane that holds text labels, a status label,
 * a progress bar and one cancel button. showWithLabels stacks several labels, while
 * showWithMessage uses a single message label with a fixed size. Both must run before display(),
 * setProgress(), setMessage() or the other setters have any visible effect. Each show method wires
 * a repeating 500 ms Swing timer to a ProgressUpdater that is bound to the owning
 * ProgressController and to this dialog. finish() and the cancel path mark the pane's value with
 * the cancel text, which isCancelled() tests. dispose() tears the dialog down and stops the timer.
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

class ProgressDialog implements WindowConstants
{
    /**
     * Index 0 is the initial status-label text, 1 the cancel-button tooltip, and 2 the UIManager
     * key for the cancel-button caption.
     */
    private static final String[] STRINGS = { decode(""), decode(""), decode("") };
    private JOptionPane optionPane;
    private JDialog dialog;
    private JProgressBar progressBar;
    private JLabel messageLabel;
    private JLabel statusLabel;
    private JButton cancelButton;
    /**
     * Always a one-element array holding the cancel button; isCancelled() returns true only when
     * its length is exactly 1.
     */
    private Object[] options;
    /**
     * Serves as the button caption and also as the pane value that finish() writes and
     * isCancelled() compares.
     */
    private String cancelText;
    private Timer timer;
    /**
     * Handed to each ProgressUpdater and flagged as cancelled by finish().
     */
    final ProgressController owner;

    public ProgressDialog(final ProgressController owner) {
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
     * Unmasks a string constant stored XOR-ed with a repeating five-value mask.
     */
    private static String decode(final String masked) {
        final char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] ^= maskAt(i);
        }
        return new String(chars).intern();
    }
    
    /**
     * Index 12 gives 12 % 5 = 2 and so 12; the five values repeat every five characters.
     */
    private static int maskAt(final int index) {
        switch (index % 5) {
            case 0:
                return 64;
            case 1:
                return 60;
            case 2:
                return 12;
            case 3:
                return 80;
            default:
                return 112;
        }
    }
    
    public void showWithLabels(final Component component, final Color background, final String iconName, final String title, String[] labels, final int minimum, final int maximum) {
        // Read once, so the label handling below stays consistent even if the shared mode changes
        // during setup.
        final int mode = ErrorReporter.mode;
        try {
            this.cancelText = UIManager.getString(STRINGS[2]);
            (this.cancelButton = new JButton(this.cancelText)).setDefaultCapable(true);
            this.cancelButton.setToolTipText(STRINGS[1]);
            if (background != null) {
                this.cancelButton.setBackground(background);
            }
        }
        catch (IllegalThreadStateException ex) {
            throw ex;
        }
        try {
            this.cancelButton.addActionListener(new LabelsCancelListener(this));
            this.options = new Object[] { this.cancelButton };
            (this.progressBar = new JProgressBar()).setMinimum(minimum);
            this.progressBar.setMaximum(maximum);
            // The bar starts at its minimum; later values come through setProgress().
            this.progressBar.setValue(minimum);
            this.progressBar.setBorder(BorderFactory.createRaisedBevelBorder());
            this.statusLabel = new JLabel(STRINGS[0]);
            // with a non-zero mode the given labels are kept even when missing
            if ((labels == null || labels[0].equals("")) && mode == 0) {
                // In mode 0, a null array or a blank first label leaves the title as the only
                // label line.
                labels = new String[] { title };
            }
        }
        catch (IllegalThreadStateException ex2) {
            throw ex2;
        }
        // In mode 0 this gets one JLabel per entry; otherwise the loop exits on its first pass,
        // leaving every slot null.
        final JLabel[] array = new JLabel[labels.length];
        Object[] message = null;
        int i = 0;
        while (i < labels.length) {
            try {
                // with a non-zero mode the bare label array becomes the message
                if (mode != 0) {
                    message = array;
                    break;
                }
                array[i] = new JLabel(labels[i]);
                ++i;
            }
            catch (IllegalThreadStateException ex3) {
                throw ex3;
            }
            if (mode != 0) {
                break;
            }
        }
        if (message == null) {
            // JOptionPane stacks the elements of an Object[] message vertically: the labels first,
            // then the status line, then the bar.
            message = new Object[] { array, this.statusLabel, this.progressBar };
        }
        ImageIcon icon = null;
        try {
            if (iconName != null) {
                if (!iconName.equals("")) {
                    icon = DialogUtil.loadIcon(iconName);
                }
            }
            // 1 is INFORMATION_MESSAGE and -1 DEFAULT_OPTION; the custom options array replaces
            // the standard buttons, and null leaves no initial selection.
            this.optionPane = new JOptionPane(message, 1, -1, icon, this.options, null);
            this.dialog = this.optionPane.createDialog(component, title);
            if (background != null) {
                this.dialog.setBackground(background);
                this.dialog.getRootPane().setBackground(background);
                this.dialog.getContentPane().setBackground(background);
            }
        }
        catch (IllegalThreadStateException ex4) {
            throw ex4;
        }
        this.dialog.pack();
        // 2 is DISPOSE_ON_CLOSE from WindowConstants, which this class implements.
        this.dialog.setDefaultCloseOperation(2);
        this.dialog.addWindowListener(new LabelsWindowListener(this));
        // The updater gets the owner plus null, and is then bound back to this dialog so that its
        // ticks can update the bar and labels.
        final ProgressUpdater updater = new ProgressUpdater(this.owner, null);
        updater.setDialog(this);
        // The first tick comes after 500 ms and then every 500 ms until dispose() stops the timer.
        this.timer = new Timer(500, new LabelsTimerListener(this, updater));
        try {
            this.timer.setInitialDelay(500);
            this.timer.setRepeats(true);
            this.timer.start();
        }
        catch (IllegalThreadStateException ex5) {}
        catch (IllegalArgumentException ex6) {}
    }
    
    /**
     * The message argument becomes the dialog title and is also the fallback label text when text
     * is blank in mode 0.
     */
    public void showWithMessage(final Component component, final Color background, final String iconName, String message, String text, final int minimum, final int maximum) {
        try {
            this.cancelText = UIManager.getString(STRINGS[2]);
            (this.cancelButton = new JButton(this.cancelText)).setDefaultCapable(true);
            this.cancelButton.setToolTipText(STRINGS[1]);
            if (background != null) {
                this.cancelButton.setBackground(background);
            }
        }
        catch (IllegalThreadStateException ex) {
            throw ex;
        }
        try {
            this.cancelButton.addActionListener(new MessageCancelListener(this));
            this.options = new Object[] { this.cancelButton };
            (this.progressBar = new JProgressBar()).setMinimum(minimum);
            this.progressBar.setMaximum(maximum);
            this.progressBar.setValue(minimum);
            this.progressBar.setBorder(BorderFactory.createRaisedBevelBorder());
            this.statusLabel = new JLabel(STRINGS[0]);
            // with a non-zero mode the given text is kept even when missing
            if ((text == null || text.equals("")) && ErrorReporter.mode == 0) {
                text = message;
            }
        }
        catch (IllegalThreadStateException ex2) {
            throw ex2;
        }
        // This label is what setMessage() later changes; the labels variant never sets it, so
        // setMessage() does nothing there.
        this.messageLabel = new JLabel(text);
        final Object[] content = { this.messageLabel, this.statusLabel, this.progressBar };
        ImageIcon icon = null;
        try {
            if (iconName != null) {
                if (!iconName.equals("")) {
                    icon = DialogUtil.loadIcon(iconName);
                }
            }
            this.optionPane = new JOptionPane(content, 1, -1, icon, this.options, null);
            this.dialog = this.optionPane.createDialog(component, message);
            // Set before pack() so that packing keeps the 285 by 135 size regardless of the text
            // length.
            this.dialog.getRootPane().setPreferredSize(new Dimension(285, 135));
            if (background != null) {
                this.dialog.setBackground(background);
                this.dialog.getRootPane().setBackground(background);
                this.dialog.getContentPane().setBackground(background);
            }
        }
        catch (IllegalThreadStateException ex3) {
            throw ex3;
        }
        this.dialog.pack();
        this.dialog.setDefaultCloseOperation(2);
        this.dialog.addWindowListener(new MessageWindowListener(this));
        final ProgressUpdater updater = new ProgressUpdater(this.owner, null);
        updater.setDialog(this);
        this.timer = new Timer(500, new MessageTimerListener(this, updater));
        try {
            this.timer.setInitialDelay(500);
            this.timer.setRepeats(true);
            this.timer.start();
        }
        catch (IllegalThreadStateException ex4) {}
        catch (IllegalArgumentException ex5) {}
    }
    
    /**
     * Setting the pane's value to the cancel text makes isCancelled() return true from then on;
     * the owner is flagged as well.
     */
    public void finish() {
        try {
            if (this.optionPane != null) {
                this.optionPane.setValue(this.cancelText);
            }
        }
        catch (IllegalThreadStateException ex) {
            throw ex;
        }
        ProgressController.setCancelled(this.owner, true);
    }
    
    /**
     * Hides and disposes first, then nulls the components so that later setters become no-ops, and
     * finally stops the timer so the updater stops ticking.
     */
    public void dispose() {
        try {
            DialogUtil.setVisible(this.dialog, false);
            DialogUtil.dispose(this.dialog);
            this.messageLabel = null;
            this.statusLabel = null;
            this.progressBar = null;
            this.optionPane = null;
            this.dialog = null;
            if (this.timer != null) {
                this.timer.stop();
            }
        }
        catch (IllegalThreadStateException ex) {
            throw ex;
        }
    }
    
    public void display() {
        DialogUtil.setVisible(this.dialog, true);
    }
    
    /**
     * True only when a pane exists, its value is non-null, there is exactly one option, and the
     * value equals the cancel text; for example, after finish() it returns true.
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
            }
            catch (IllegalThreadStateException ex3) {
                throw ex3;
            }
        }
        catch (IllegalThreadStateException ex4) {
            throw ex4;
        }
        return false;
    }
    
    /**
     * Before a show method runs or after dispose(), the bar is null and the NullPointerException
     * is swallowed.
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
    
    public int getMaximum() {
        try {
            if (this.progressBar == null) {
                // With no progress bar the reported maximum is 0.
                return 0;
            }
        }
        catch (IllegalThreadStateException ex) {
            throw ex;
        }
        return this.progressBar.getMaximum();
    }
    
    /**
     * Package-level accessors for the listener classes, which need the caption and the pane.
     */
    static String getCancelText(final ProgressDialog progressDialog) {
        return progressDialog.cancelText;
    }
    
    static JOptionPane getOptionPane(final ProgressDialog progressDialog) {
        return progressDialog.optionPane;
    }
}
