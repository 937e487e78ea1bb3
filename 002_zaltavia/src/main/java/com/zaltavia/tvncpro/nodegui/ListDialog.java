/*
 * Shows a modal dialog listing the given items in a scrolling JList, with one OK button
 * underneath. The list can be headed by a column of text lines and a separator. The constructor
 * builds and shows the dialog, so it blocks until the dialog is hidden. DismissListener3 calls
 * close() when the OK button fires; close() puts back the shared tooltip delays changed by
 * overrideToolTipDelays and sets the closed flag. The optional background color is applied to the
 * dialog, scroll pane, labels and button panel, and other classes in the package read the list and
 * button text through the static accessors.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

public final class ListDialog
implements WindowConstants {
    private static final String[] stringTable;
    /**
     * Upper bound on the list's visible rows; the constructor compares against the same number
     * written as 10.
     */
    private static final int maxVisibleRows = 10;
    private static final String okToolTip;
    private static final String actionCommand;
    private static final boolean ENABLED = false;
    private JDialog dialog =  null;
    private String title =  null;
    private String buttonText =  null;
    private JButton okButton =  null;
    /**
     * Read and written only under this object's lock, so a thread polling isClosed sees the value
     * close() set.
     */
    private boolean closed =  false;
    /**
     * Both saved delays start at -1, meaning nothing was saved. restoreToolTipDelays skips any
     * value below zero, so a dialog that never changed the delays leaves them alone.
     */
    private int savedInitialDelay =  -1;
    private int savedReshowDelay =  -1;
    private JFrame owner =  null;
    private Color background =  null;
    private JList list =  null;
    private JScrollPane scrollPane =  null;
    static public void main(String[] array) {
    }
    /**
     * listData must not be null, since its length decides the list height. array and background
     * may be null; that drops the header rows or the custom color.
     */
    public ListDialog(final JFrame owner, final Color background, final String title, final String[] array, final Object[] listData) {
        super();
        this.owner = owner;
        this.background = background;
        this.title = title;
        this.setClosed(false);
        // Created modal with the given owner and title before anything else, because buildLayout
        // and the listeners all work on this dialog.
        this.dialog = new JDialog(owner, this.title, true);
        try {
            // The color goes on the dialog, its root pane and its content pane, so no
            // default-colored area shows between components.
            if (background != null) {
                this.dialog.setBackground(background);
                this.dialog.getRootPane().setBackground(background);
                this.dialog.getContentPane().setBackground(background);
            }
            try {
                this.list = new JList((Object[])listData);
                // 20 and 30 are the ScrollPaneConstants values for vertical and horizontal scroll
                // bars shown only as needed.
                this.scrollPane = new JScrollPane(this.list, 20, 30);
                if (background != null) {
                    this.scrollPane.setBackground(background);
                }
                try {
                    // Up to 10 items show all rows plus one spare, so 4 items give 5 rows. Longer
                    // lists show 10 rows and scroll, so 25 items give 10. With ErrorReporter.mode
                    // nonzero the spare-row rule is used for long lists too, so 25 items give 26.
                    if (listData.length > 10) {
                        this.list.setVisibleRowCount(10);
                        if (ErrorReporter.mode != 0) {
                            this.list.setVisibleRowCount(listData.length + 1);
                        }
                    }
                    else {
                        this.list.setVisibleRowCount(listData.length + 1);
                    }
                }
                catch (StringIndexOutOfBoundsException ex2) {
                    throw ex2;
                }
                // The label text comes from UIManager under the key in stringTable[0]. No action
                // command is set, so Swing sends this text as the button's command.
                this.buttonText = UIManager.getString(ListDialog.stringTable[0]);
                this.okButton = new JButton(this.buttonText);
                this.okButton.setDefaultCapable(true);
                this.okButton.setToolTipText(ListDialog.okToolTip);
                // buildLayout needs the button and scroll pane created above, since it places both
                // and hooks the button's listener.
                this.buildLayout(owner, background, array);
                // Changes the application-wide tooltip timing while this dialog is open; close()
                // puts it back.
                this.overrideToolTipDelays();
                this.dialog.setModal(true);
                this.dialog.setResizable(true);
                // 2 is DISPOSE_ON_CLOSE, so the frame's close box disposes the dialog as well as
                // hiding it.
                this.dialog.setDefaultCloseOperation(2);
                this.dialog.addWindowListener(new WindowStateListener2(this));
                // pack sizes the dialog from the preferred sizes, including the visible row count
                // set above. The null argument then centers it on the screen.
                this.dialog.pack();
                this.dialog.setLocationRelativeTo(null);
                // Showing a modal dialog blocks here until it is hidden, so the constructor
                // returns only after the user is done.
                this.dialog.setVisible(true);
            }
            catch (StringIndexOutOfBoundsException ex4) {
                throw ex4;
            }
        }
        catch (StringIndexOutOfBoundsException ex5) {
            throw ex5;
        }
    }
    /**
     * Builds the content pane as one GridBagLayout column: an optional heading, header labels and
     * a separator, then the scrolling list, then the button panel. It also makes OK the default
     * button, sets its mnemonic and attaches DismissListener3.
     */
    private void buildLayout(final JFrame frame, final Color background, final String[] array) {
        // mode is read once, so every check in this method sees the same value.
        final int d = ErrorReporter.mode;
        final JSeparator separator = new JSeparator();
        // Style 1 is Font.BOLD at 16 points; the family name is stringTable[2].
        final Font font = new Font(ListDialog.stringTable[2], 1, 16);
        JLabel[] array2 = null;
        buildLabels: {
            if (array != null) {
                array2 = new JLabel[array.length];
                int n = 0;
                while (true) {
                    try {
                        if (n >= array.length) {
                            break;
                        }
                        // Each header string becomes a label made by LabelFactory with the dialog
                        // background; with mode 0 each also gets the bold font.
                        array2[n] = LabelFactory.createColoredLabel(array[n], 0, background);
                        if (d == 0) {
                            try {
                                if (font != null) {
                                    array2[n].setFont(font);
                                }
                            }
                            catch (StringIndexOutOfBoundsException ex) {
                                throw ex;
                            }
                        }
                        ++n;
                    }
                    catch (StringIndexOutOfBoundsException ex2) {
                        throw ex2;
                    }
                    // With mode nonzero the loop ends after the first label and leaves the whole
                    // block, so the default button and mnemonic below are not set on that path.
                    if (d != 0) {
                        break buildLabels;
                    }
                }
            }
            // Making OK the default button lets Enter fire it.
            this.dialog.getRootPane().setDefaultButton(this.okButton);
            try {
                // An empty button text makes charAt throw; the exception is swallowed and the
                // button just has no mnemonic.
                this.okButton.setMnemonic(this.buttonText.charAt(0));
            }
            catch (StringIndexOutOfBoundsException ex3) {}
        }
        // Attached on every path through the block above.
        this.okButton.addActionListener(new DismissListener3(this));
        final GridBagLayout layout = new GridBagLayout();
        final GridBagConstraints gridBagConstraints = new GridBagConstraints();
        final Container contentPane = this.dialog.getContentPane();
        contentPane.setLayout(layout);
        // 15-pixel left and right margins shared by the rows below.
        final int n2 = 15;
        final int n3 = 15;
        // 18 is NORTHWEST, and a gridwidth of 0 is REMAINDER, so each added component ends its row
        // and the components stack in one column.
        gridBagConstraints.anchor = 18;
        gridBagConstraints.gridwidth = 0;
        if (array2 != null) {
            // The heading from stringTable[1] sits flush left; the labels after it get the side
            // margins.
            contentPane.add(new JLabel(ListDialog.stringTable[1]), gridBagConstraints);
            gridBagConstraints.insets = new Insets(0, n2, 0, n3);
            addLabels: {
                for (int n4 = 0; n4 < array2.length; ++n4) {
                    try {
                        contentPane.add(array2[n4], gridBagConstraints);
                        if (d != 0) {
                            break addLabels;
                        }
                    }
                    catch (StringIndexOutOfBoundsException ex4) {
                        throw ex4;
                    }
                }
                // The separator that follows is anchored NORTH (11) and stretched horizontally
                // (fill 2), with 10 pixels below it before the list.
                gridBagConstraints.anchor = 11;
                gridBagConstraints.fill = 2;
                gridBagConstraints.insets = new Insets(0, n2, 10, n3);
            }
            contentPane.add(separator, gridBagConstraints);
        }
        // The list row gets 20 pixels above it, and fill 0 (NONE) keeps the scroll pane at the
        // size the visible row count gives.
        gridBagConstraints.insets = new Insets(20, n2, 0, n3);
        gridBagConstraints.gridwidth = 1;
        contentPane.add(Box.createHorizontalStrut(10));
        gridBagConstraints.gridwidth = 0;
        gridBagConstraints.fill = 0;
        contentPane.add(this.scrollPane, gridBagConstraints);
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.insets = new Insets(5, 0, 5, n3);
        contentPane.add(Box.createHorizontalStrut(10));
        gridBagConstraints.gridwidth = 0;
        gridBagConstraints.fill = 0;
        final ButtonPanel2 buttonPanel = new ButtonPanel2(this, background);
        buttonPanel.addButton(this.okButton);
        // The button panel is anchored SOUTH (15) and stretched horizontally, with 15 pixels above
        // it and 10 below.
        gridBagConstraints.anchor = 15;
        gridBagConstraints.insets = new Insets(15, 0, 10, n3);
        gridBagConstraints.fill = 2;
        gridBagConstraints.gridwidth = 7;
        contentPane.add(buttonPanel, gridBagConstraints);
    }
    /// Shortens the tooltip delays unless the platform detector rejects the platform.
    private void overrideToolTipDelays() {
        try {
            // The detector is shared through AppContext and created on first use, so it is
            // non-null at the check. Only a false isKnownPlatformSetB ends the method early,
            // leaving the delays untouched.
            if (AppContext.platformDetector == null) {
                AppContext.platformDetector = new PlatformDetector();
            }
            try {
                if (AppContext.platformDetector != null && !AppContext.platformDetector.isKnownPlatformSetB()) {
                    return;
                }
            }
            catch (StringIndexOutOfBoundsException ex) {
                throw ex;
            }
        }
        catch (StringIndexOutOfBoundsException ex2) {
            throw ex2;
        }
        final ToolTipManager sharedInstance = ToolTipManager.sharedInstance();
        try {
            if (sharedInstance == null) {
                return;
            }
        }
        catch (StringIndexOutOfBoundsException ex3) {
            throw ex3;
        }
        // ToolTipManager is one shared instance for every component, so the old delays are saved
        // first for restoreToolTipDelays. After that, 750 ms before the first tooltip and a reshow
        // delay of 0 apply application-wide until close().
        this.savedInitialDelay = sharedInstance.getInitialDelay();
        this.savedReshowDelay = sharedInstance.getReshowDelay();
        sharedInstance.setInitialDelay(750);
        sharedInstance.setReshowDelay(0);
    }
    /**
     * Writes back each saved delay that is zero or more; a -1 left by a skipped override means
     * that delay is not touched.
     */
    private void restoreToolTipDelays() {
        final ToolTipManager sharedInstance = ToolTipManager.sharedInstance();
        try {
            if (sharedInstance == null) {
                return;
            }
        }
        catch (StringIndexOutOfBoundsException ex) {
            throw ex;
        }
        try {
            if (this.savedInitialDelay >= 0) {
                sharedInstance.setInitialDelay(this.savedInitialDelay);
            }
        }
        catch (StringIndexOutOfBoundsException ex2) {
            throw ex2;
        }
        try {
            if (this.savedReshowDelay >= 0) {
                sharedInstance.setReshowDelay(this.savedReshowDelay);
            }
        }
        catch (StringIndexOutOfBoundsException ex3) {
            throw ex3;
        }
    }
    /**
     * Restores the tooltip delays first, then hides and disposes the dialog if it exists, and sets
     * the closed flag last, so isClosed turns true only once the window is gone. A second call
     * just repeats these steps.
     */
    public void close() {
        try {
            this.restoreToolTipDelays();
            if (this.dialog != null) {
                this.dialog.setVisible(false);
                this.dialog.dispose();
            }
        }
        catch (StringIndexOutOfBoundsException ex) {
            throw ex;
        }
        this.setClosed(true);
    }
    private void setClosed(final boolean closed) {
        synchronized (this) {
            this.closed = closed;
        }
    }
    public boolean isClosed() {
        synchronized (this) {
            return this.closed;
        }
    }
    /**
     * Static accessors that let other classes in the package read the list and the button label.
     */
    static JList getList(final ListDialog listDialog) {
        return listDialog.list;
    }
    static String getButtonText(final ListDialog listDialog) {
        return listDialog.buttonText;
    }
    /// Reverses the XOR obfuscation of the string constants.
    private static String decode(final String s) {
        final char[] chars = s.toCharArray();
        for (int n = 0; n < chars.length; ++n) {
            int k;
            switch (n % 5) {
                case 0:
                    k = 89;
                    break;
                case 1:
                    k = 2;
                    break;
                case 2:
                    k = 10;
                    break;
                case 3:
                    k = 85;
                    break;
                default:
                    k = 95;
                    break;
            }
            // Each character is XORed with a key chosen by its position modulo 5, so index 7 uses
            // the case-2 key; equal results share one interned instance.
            chars[n] = (char)(chars[n] ^ k);
        }
        return new String(chars).intern();
    }
    static {
        // All constant strings are computed once when the class loads; okToolTip becomes the OK
        // button's tooltip.
        okToolTip = decode("");
        actionCommand = decode("");
        final String[] t = new String[3];
        t[0] = decode("");
        t[1] = decode("");
        t[2] = decode("");
        stringTable = t;
    }
}
