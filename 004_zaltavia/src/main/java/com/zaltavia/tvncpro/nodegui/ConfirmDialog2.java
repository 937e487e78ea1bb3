/*
 * Builds and shows an OK/Cancel confirmation dialog over a parent frame, then records how it
 * ended. show() creates a fresh dialog, both buttons and their listeners, lays out the content,
 * adjusts the shared tooltip delays, then packs and centers the dialog. close() restores those
 * delays, hides and disposes the dialog, and marks it dismissed. The confirmed flag is set only by
 * confirm() or setConfirmed(), and the static accessors at the end let package code reach the
 * private state. The dismissed flag is read and written under this object's lock.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

/* Handler for confirmation dialog. */
public final class ConfirmDialog2 implements WindowConstants {
    /**
     * These constants are assigned once, in the static initializer, from decode().
     */
    private static final String iconPath;
    private static final String message;
    private static final String okText;
    private static final String defaultTitle;
    private static final String cancelTooltip;
    private static final String okTooltip;
    private static final String cancelKey;

    /* Instance variables. */
    private JFrame owner = null;                             /* the parent frame */
    /**
     * The constructor replaces a null title with defaultTitle.
     */
    private String title = null;                             /* the dialog title */

    /**
     * When non-null, this colour is applied to the dialog, its root pane and its content pane, and
     * is also passed to the button bar.
     */
    private Color background = null;                         /* the background color, if any */

    private JDialog dialog = null;                           /* the dialog */

    /**
     * Both buttons are recreated on each call to show().
     */
    private JButton cancelButton = null;
    private String cancelText = null;
    private JButton okButton = null;

    /**
     * show() never resets this flag, so a second show() keeps the value from the earlier one.
     */
    private boolean confirmed = false;
    /**
     * Set to false at the start of show() and to true at the end of close().
     */
    private boolean dismissed = false;

    /**
     * A value of -1 means nothing was captured, and restoreTooltipDelays() skips negative values.
     */
    private int savedInitialDelay = -1;
    private int savedReshowDelay = -1;

    /* Static variables. */
    private static Icon icon;


    /* Constructor. */
    public ConfirmDialog2(JFrame owner, Color background, String title) {
        this.owner = owner;
        this.background = background;
        this.title = title;
        if (this.title == null)
            this.title = defaultTitle;
    }

    /* Method used to show popup window. */
    public void show() {
        
            // This is reset first, so isDismissed() reports false while the dialog is being built
            // and shown.
            setDismissed(false);
            
            /* build dialog, specifying owner and title */
            dialog = new JDialog(owner, title, true);
            // The colour is set on all three layers, so the same colour shows wherever one layer
            // covers another.
            if (background != null) {
                dialog.setBackground(background);
                dialog.getRootPane().setBackground(background);
                dialog.getContentPane().setBackground(background);
            }

            // The Cancel label comes from a look-and-feel key, while the OK label is a fixed
            // constant.
            cancelText = UIManager.getString(cancelKey);
            okButton = new JButton(okText);
            okButton.setDefaultCapable(true);
            okButton.setToolTipText(okTooltip);
            // As the default button, OK is activated when Enter is pressed.
            dialog.getRootPane().setDefaultButton(okButton);

            cancelButton = new JButton(cancelText);
            cancelButton.setDefaultCapable(false);
            cancelButton.setToolTipText(cancelTooltip);

            // Each mnemonic is the first character of its label. An empty okText throws before the
            // cancel mnemonic is set, so neither button gets one.
            try {
                okButton.setMnemonic(okText.charAt(0));
                cancelButton.setMnemonic(cancelText.charAt(0));
            } catch (StringIndexOutOfBoundsException e) {
            }

            okButton.addActionListener(new OkActionListener2(this));
            cancelButton.addActionListener(new ConfirmCancelActionListener(this));

            // This must follow button creation, because the button bar adds okButton and
            // cancelButton.
            buildContent(owner, background);
            applyTooltipDelays();

            dialog.setModal(true);
            dialog.setResizable(true);
            // Closing the window disposes it, and the added listener receives this object.
            dialog.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
            dialog.addWindowListener(new ConfirmCloseListener(this));

            /* layout frame prior to display so that it will appear centered */
            dialog.pack();
            // This comes after pack(), so the final size is known when the dialog is centered.
            dialog.setLocationRelativeTo(owner);
            DialogUtil.setDialogVisible(dialog, true);
        
    }

    /* Method used to add components to screen. */
    private void buildContent(JFrame parent, Color background) {
        /* prepare image and text components for display */
        JLabel winIconLabel = null;
        JLabel txtLabel = new JLabel(message);

        GridBagLayout layout = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        Container contentPane = dialog.getContentPane();
        contentPane.setLayout(layout);

        /* add message and separator */
        {
            final int top = 20, left = 15, bottom = 0, right = 15;
            gbc.anchor = GridBagConstraints.WEST;
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbc.fill = GridBagConstraints.BOTH;
            gbc.gridx = 0;
            gbc.gridy = 0;
            gbc.gridheight = 1;

            gbc.insets = new Insets(top, left, bottom, right);
            contentPane.add(txtLabel, gbc);

            // The rows are the message at 0, the separator at 1, and the icon and buttons at 2.
            gbc.gridy++;

            gbc.anchor = GridBagConstraints.SOUTH;
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.gridx = 0;
            gbc.gridheight = 1;
            gbc.insets = new Insets(5, 15, 0, 15);
            contentPane.add(new JSeparator(), gbc);

            gbc.gridy++;

            // The icon is loaded lazily and cached in a static field shared by every instance. If
            // loading yields null, it is tried again on the next show().
            if (icon == null)
                icon = DialogUtil.loadIcon(iconPath);
        }

        /* add image icon */
        if (icon != null) {
            // The icon takes column 0 of row 2 and spans one cell.
            gbc.anchor = GridBagConstraints.SOUTHWEST;
            gbc.gridwidth = 1;
            gbc.fill = GridBagConstraints.BOTH;
            gbc.gridx = 0;
            gbc.gridheight = 1;
            gbc.insets = new Insets(0, 0, 0, 0);

            winIconLabel = new JLabel(icon);
            contentPane.add(winIconLabel, gbc);
        }

        /* add button bar */
        {
            gbc.anchor = GridBagConstraints.SOUTHWEST;
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbc.fill = GridBagConstraints.BOTH;
            // gridx moves from 0 to 1 whether or not the icon was added, so without an icon column
            // 0 of this row stays empty.
            gbc.gridx++;
            gbc.gridheight = 1;
            gbc.insets = new Insets(5, 0, 15, 0);

            ButtonPanel buttonBar = new ButtonPanel(background);
            buttonBar.addButton(okButton);
            buttonBar.addButton(cancelButton);

            contentPane.add(buttonBar, gbc);
        }
    }

    /* Method used to adjust tooltips. */
    private void applyTooltipDelays() {
        // The delays change only when debug is enabled. Otherwise the method returns before
        // capturing anything, and the saved values stay at -1.
        if (AppContext.platformDetector == null)
            AppContext.platformDetector = new PlatformDetector();
        if (AppContext.platformDetector != null && !AppContext.platformDetector.getDebugEnabled())
            return;

        ToolTipManager tooltipManager = ToolTipManager.sharedInstance();
        if (tooltipManager == null)
            return;
        // The current delays are captured before they are overwritten, so close() can put them
        // back.
        savedInitialDelay = tooltipManager.getInitialDelay();
        savedReshowDelay = tooltipManager.getReshowDelay();

        // While the dialog is open, a tooltip first appears after 750 ms and reappears with no
        // delay.
        tooltipManager.setInitialDelay(750);
        tooltipManager.setReshowDelay(0);
    }

    /* Method used to restore tooltip settings. */
    private void restoreTooltipDelays() {
        ToolTipManager tooltipManager = ToolTipManager.sharedInstance();
        if (tooltipManager == null)
            return;
        if (savedInitialDelay >= 0)
            tooltipManager.setInitialDelay(savedInitialDelay);
        if (savedReshowDelay >= 0)
            tooltipManager.setReshowDelay(savedReshowDelay);
    }

    /* Method used to close window. */
    public void close() {
        // The shared tooltip manager is restored before the dialog is hidden.
        restoreTooltipDelays();

        /* Dispose of window. */
        DialogUtil.setDialogVisible(dialog, false);
        DialogUtil.disposeDialog(dialog);
        // Dismissed is set last, so a true value means disposal has already been requested.
        setDismissed(true);
    }

    /* Method used after OK button is pressed. */
    private void confirm() {
        // The flag is set before close(), so once isDismissed() is true, isConfirmed() already
        // reads true.
        confirmed = true;
        close();
    }

    /* Method used to determine if user pressed Cancel button. */
    private boolean isCancelPressed() {
        try {
            // This reports the model's pressed state. Before show() has run, cancelButton is null,
            // and the caught exception yields false.
            return cancelButton.getModel().isPressed();
        } catch (NullPointerException ex) {
            return false;
        }
    }

    /* Method used to determine if user pressed OK button, or not. */
    public boolean isConfirmed() {
        return confirmed;
    }

    /* Set "dismissed" flag. */
    private void setDismissed(boolean dismissed) {
        // The lock lets another thread poll isDismissed() and see the latest value.
        synchronized (this) {
            this.dismissed = dismissed;
        }
    }

    /* Get "dismissed" flag value. */
    public boolean isDismissed() {
        synchronized (this) {
            return dismissed;
        }
    }

    /* Accessors used by the dialog's listeners. */

    static boolean setConfirmed(ConfirmDialog2 dialog, boolean confirmed) {
        // The given value is returned unchanged.
        dialog.confirmed = confirmed;
        return confirmed;
    }

    static String getCancelText(ConfirmDialog2 dialog) {
        return dialog.cancelText;
    }

    static void confirmDialog(ConfirmDialog2 dialog) {
        dialog.confirm();
    }

    static JButton getOkButton(ConfirmDialog2 dialog) {
        return dialog.okButton;
    }

    /* Decodes an encoded string constant. */
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        int i = 0;
        do {
            // The XOR key cycles with the index modulo 5; for example, index 7 gives k = 2, so
            // that character is XORed with 97.
            int k = i % 5;
            chars[i] = (char) (chars[i] ^ (k == 0 ? 64 : k == 1 ? 101 : k == 2 ? 97 : k == 3 ? 6 : 1));
            i++;
        } while (i < chars.length);
        // The result is interned, so equal decoded constants share one String instance.
        return new String(chars).intern();
    }

    /* Static initializer. */
    static {
        cancelKey = decode("");
        iconPath = decode("");
        defaultTitle = decode("");
        okTooltip = decode("");
        cancelTooltip = decode("");
        okText = decode("");
        message = decode("");
        icon = null;
    }
}
