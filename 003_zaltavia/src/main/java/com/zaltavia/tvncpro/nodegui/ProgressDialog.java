/*
 * A progress window built on a JOptionPane whose only option is a cancel button labelled from
 * UIManager defaults. The two show methods differ in how they build the text area (one label per
 * message line, or a single label that can be updated later) and in which listener classes they
 * attach. Each show starts a repeating 500 ms Swing Timer that runs a ProgressTicker bound to this
 * dialog, and the ticker pushes the owner's position into setProgress. Cancellation is detected by
 * comparing the pane's value with the cancel text. complete sets that value and clears the owner's
 * state, while close disposes the window and stops the timer.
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

final class ProgressDialog implements WindowConstants {
    /**
     * Four strings from the static initializer, by index: 0 is dispatched by complete, 1 is the
     * initial status label text, 2 is the UIManager key for the cancel label, and 3 is the cancel
     * tooltip.
     */
    private static final String[] textKeys;

    final ConnectDialog owner;
    private JOptionPane optionPane;
    private JDialog dialog;
    private JProgressBar progressBar;
    private JLabel messageLabel;
    private JLabel statusLabel;
    private JButton cancelButton;
    /**
     * The options array handed to the pane. isCancelled treats only a one-button array as
     * cancelable.
     */
    private Object[] buttons;
    /**
     * The cancel button's label, which is also the value isCancelled looks for.
     */
    private String cancelText;
    /**
     * Created by a show method and null until then, which close tolerates.
     */
    private Timer pollTimer;

    public ProgressDialog(ConnectDialog owner) {
        this.owner = owner;
        optionPane = null;
        dialog = null;
        progressBar = null;
        messageLabel = null;
        statusLabel = null;
        cancelButton = null;
        buttons = null;
        cancelText = null;
        pollTimer = null;
    }

    public void showWithLabels(Component parent, Color background, String icon, String message, String messages[], int progress, int maximum)
    {
        cancelText = UIManager.getString(textKeys[2]);
        cancelButton = new JButton(cancelText);
        cancelButton.setDefaultCapable(true);
        cancelButton.setToolTipText(textKeys[3]);
        if(background != null)
            cancelButton.setBackground(background);
        cancelButton.addActionListener(new CancelListener(this));
        buttons = (new Object[] {
            cancelButton
        });
        progressBar = new JProgressBar();
        // The minimum and the starting value both come from progress, so the bar starts empty and
        // fills toward maximum. Example: progress 0 and maximum 100 show 0 of 100.
        progressBar.setMinimum(progress);
        progressBar.setMaximum(maximum);
        progressBar.setValue(progress);
        progressBar.setBorder(BorderFactory.createRaisedBevelBorder());
        statusLabel = new JLabel(textKeys[1]);
        String lines[] = messages;
        // If there is no message array, or its first entry is empty, a single line holding message
        // is used instead.
        if(messages == null || messages[0].equals(""))
            lines = (new String[] {
                        message
            });
        JLabel contents[] = new JLabel[lines.length];
        for(int i = 0; i < lines.length; i++)
        {
            contents[i] = new JLabel(lines[i]);
        }
        // The pane's contents, top to bottom: the line labels, the status label, then the bar.
        Object aobj[] = {
            contents, statusLabel, progressBar
        };
        ImageIcon imageicon = null;
        if(icon != null && !icon.equals(""))
            imageicon = DialogUtil.loadIcon(icon);
        // INFORMATION_MESSAGE with DEFAULT_OPTION, the cancel button as the only option, and no
        // initial selection.
        optionPane = new JOptionPane(aobj, 1, -1, imageicon, buttons, null);
        dialog = optionPane.createDialog(parent, message);
        if(background != null)
        {
            dialog.setBackground(background);
            dialog.getRootPane().setBackground(background);
            dialog.getContentPane().setBackground(background);
        }
        dialog.pack();
        // 2 is DISPOSE_ON_CLOSE.
        dialog.setDefaultCloseOperation(2);
        dialog.addWindowListener(new WindowCloseListener(this));
        // After an initial 500 ms delay, the ticker runs every 500 ms on the Swing event thread,
        // advancing the bar or noting a cancel.
        ProgressTicker ticker = new ProgressTicker(owner, null);
        ticker.setDialog(this);
        pollTimer = new Timer(500, new StatusTicker(this, ticker));
        // If starting the timer throws one of these exceptions, it is swallowed and the dialog
        // receives no progress ticks.
        try {
            pollTimer.setInitialDelay(500);
            pollTimer.setRepeats(true);
            pollTimer.start();
        } catch(IllegalThreadStateException e) {
            // timer start problems are ignored
        } catch(IllegalArgumentException e) {
            // timer start problems are ignored
        }

        // In silent mode the dialog is built and polled but never made visible.
        if(!ConnectDialog.isSilent(owner))
            DialogUtil.setVisible(dialog, true);
    }

    /**
     * Variant with a single message label that setMessage can change later, a fixed 285 by 135
     * root size, and different cancel and window listeners. A null or empty status falls back to
     * message.
     */
    public void showWithMessage(Component parent, Color background,
                                String icon, String message, String status, int progress, int maximum)
    {
        cancelText = UIManager.getString(textKeys[2]);
        cancelButton = new JButton(cancelText);
        cancelButton.setDefaultCapable(true);
        cancelButton.setToolTipText(textKeys[3]);
        if(background != null)
            cancelButton.setBackground(background);
        cancelButton.addActionListener(new OkListener2(this));
        buttons = (new Object[] {
            cancelButton
        });
        progressBar = new JProgressBar();
        progressBar.setMinimum(progress);
        progressBar.setMaximum(maximum);
        progressBar.setValue(progress);
        progressBar.setBorder(BorderFactory.createRaisedBevelBorder());
        statusLabel = new JLabel(textKeys[1]);
        String s = status;
        if(status == null || s.equals(""))
            s = message;
        messageLabel = new JLabel(s);
        Object aobj[] = {
            messageLabel, statusLabel, progressBar
        };
        ImageIcon imageicon = null;
        if(icon != null && !icon.equals(""))
            imageicon = DialogUtil.loadIcon(icon);
        optionPane = new JOptionPane(aobj, 1, -1, imageicon, buttons, null);
        dialog = optionPane.createDialog(parent, message);
        dialog.getRootPane().setPreferredSize(new Dimension(285, 135));
        if(background != null)
        {
            dialog.setBackground(background);
            dialog.getRootPane().setBackground(background);
            dialog.getContentPane().setBackground(background);
        }
        dialog.pack();
        dialog.setDefaultCloseOperation(2);
        dialog.addWindowListener(new DialogWindowListener2(this));
        ProgressTicker ticker = new ProgressTicker(owner, null);
        ticker.setDialog(this);
        pollTimer = new Timer(500, new ProgressTimerTask(this, ticker));
        try {
            pollTimer.setInitialDelay(500);
            pollTimer.setRepeats(true);
            pollTimer.start();
        } catch(IllegalThreadStateException e) {
            // timer start problems are ignored
        } catch(IllegalArgumentException e) {
            // timer start problems are ignored
        }

        if(!ConnectDialog.isSilent(owner))
            DialogUtil.setVisible(dialog, true);
    }

    /**
     * Sets the pane's value to the cancel text so that isCancelled becomes true. It then flags the
     * owner as cancelled, dispatches the first text key, stops progress, updates the controls (the
     * first flag is false for a persistent owner) and resets the owner's action. It does not close
     * the window.
     */
    public void complete()
    {
        if(optionPane != null)
            optionPane.setValue(cancelText);
        ConnectDialog.setCancelled(owner, true);
        ActionDispatcher.dispatch(textKeys[0]);
        ConnectDialog.stopProgress(owner);
        ConnectDialog.updateControls(owner, !ConnectDialog.isPersistent(owner), true);
        ConnectDialog.resetAction(owner);
    }

    /**
     * Hides and disposes the window and drops the widget references, so later setters do nothing.
     * The caught NullPointerException covers the case where no show method ever created a timer.
     */
    public void close()
    {
        DialogUtil.setVisible(dialog, false);
        DialogUtil.dispose(dialog);
        messageLabel = null;
        statusLabel = null;
        progressBar = null;
        optionPane = null;
        dialog = null;
        try {
            pollTimer.stop();
        } catch(NullPointerException e) {
            // no timer was started
        }
    }

    /**
     * Returns true only when the pane's value equals the cancel text and there is exactly one
     * button. A missing pane or an unset value counts as not cancelled.
     */
    public boolean isCancelled()
    {
        if(optionPane == null)
        {
            return false;
        } else
        {
            Object obj = optionPane.getValue();
            if(obj == null)
                return false;
            if(buttons.length == 1 && obj.equals(cancelText))
                return true;
            else
                return false;
        }
    }

    /**
     * After close the bar is null, and the exception this raises is caught, so late ticks are
     * ignored.
     */
    public void setProgress(int i)
    {
        try {
            progressBar.setValue(i);
            progressBar.repaint();
        } catch(NullPointerException e) {
            // dialog already closed
        }
    }

    public void setMessage(String s)
    {
        if(messageLabel != null)
            messageLabel.setText(s);
    }

    public void setStatus(String s)
    {
        if(statusLabel != null)
            statusLabel.setText(s);
    }

    public void setMaximum(int i)
    {
        if(progressBar != null)
            progressBar.setMaximum(i);
    }

    /**
     * Returns 0 when no bar exists.
     */
    public int getMaximum()
    {
        return progressBar != null ? progressBar.getMaximum() : 0;
    }

    static String cancelTextOf(ProgressDialog progressDialog)
    {
        return progressDialog.cancelText;
    }

    static JOptionPane optionPaneOf(ProgressDialog progressDialog)
    {
        return progressDialog.optionPane;
    }

    // XOR-decoded at class load
    static
    {
        // Each of the four strings is XORed character by character with keys that cycle through
        // five values by index. The results are interned into textKeys in the same order.
        String encoded[] = { "", "", "", "" };
        String as_31_[] = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            char[] ac = encoded[i].toCharArray();
            for (int i_33_ = 0; i_33_ < ac.length; i_33_++) {
                int c_36_;
                switch (i_33_ % 5) {
                    case 0:
                        c_36_ = 77;
                        break;
                    case 1:
                        c_36_ = 85;
                        break;
                    case 2:
                        c_36_ = 59;
                        break;
                    case 3:
                        c_36_ = 78;
                        break;
                    default:
                        c_36_ = 5;
                        break;
                }
                ac[i_33_] = (char) (ac[i_33_] ^ c_36_);
            }
            as_31_[i] = new String(ac).intern();
        }
        textKeys = as_31_;
    }
}
