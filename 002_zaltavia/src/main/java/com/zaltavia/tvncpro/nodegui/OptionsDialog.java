package com.zaltavia.tvncpro.nodegui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.KeyEvent;

import javax.swing.InputVerifier;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * A modal dialog around an options panel: OK (or Enter) applies the options and closes, Apply applies them on
 * a work thread and leaves the dialog open, Cancel (or closing the window) closes without applying.
 */
public class OptionsDialog {

    private final JDialog dialog;
    private final Runnable apply;
    private final String command = "OK";
    private final String altCommand = "Cancel";
    private final String threadCommand = "Apply";
    private final JButton okButton = new JButton(command);
    private final JButton applyButton = new JButton(threadCommand);
    private volatile boolean busy;
    private volatile boolean blocked;
    private boolean applied;

    public OptionsDialog(JFrame owner, String title, JComponent content, Runnable apply) {
        this.apply = apply;
        dialog = new JDialog(owner, title, true);
        okButton.addActionListener(new DismissListener4(this));
        applyButton.addActionListener(new ThreadLaunchListener4(this));
        JButton cancelButton = new JButton(altCommand);
        cancelButton.addActionListener(new AltCommandListener(this));
        dialog.getRootPane().registerKeyboardAction(new CommandListener5(this), command,
                KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
        JPanel buttons = new JPanel();
        buttons.add(okButton);
        buttons.add(applyButton);
        buttons.add(cancelButton);
        dialog.getContentPane().add(content, BorderLayout.CENTER);
        dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
        dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        dialog.addWindowListener(new WindowEventForwarder(this));
        dialog.pack();
        dialog.setLocationRelativeTo(owner);
    }

    /** Shows the dialog; true when the options were applied (by OK or Apply). */
    public boolean show() {
        applied = false;
        dialog.setVisible(true);
        return applied;
    }

    /** True while the field being edited holds a value its verifier refuses. */
    public boolean isEditing() {
        Component focus = dialog.getFocusOwner();
        if (!(focus instanceof JComponent)) {
            return false;
        }
        InputVerifier verifier = ((JComponent) focus).getInputVerifier();
        return verifier != null && !verifier.verify((JComponent) focus);
    }

    static String getCommand(OptionsDialog o) {
        return o.command;
    }

    static String getAltCommand(OptionsDialog o) {
        return o.altCommand;
    }

    static String getThreadCommand(OptionsDialog o) {
        return o.threadCommand;
    }

    static boolean isBusy(OptionsDialog o) {
        return o.busy;
    }

    static boolean isBlocked(OptionsDialog o) {
        return o.blocked;
    }

    static void runCommand(OptionsDialog o) {
        if (o.busy) {
            return;
        }
        o.busy = true;
        try {
            o.apply.run();
            o.applied = true;
        } finally {
            o.busy = false;
        }
        o.dialog.setVisible(false);
    }

    static void runAltCommand(OptionsDialog o) {
        o.dialog.setVisible(false);
    }

    /** Applies the options off the event thread, then lets the buttons work again. */
    static void update(OptionsDialog o) {
        o.blocked = true;
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                o.okButton.setEnabled(false);
                o.applyButton.setEnabled(false);
            }
        });
        try {
            o.apply.run();
            o.applied = true;
        } finally {
            SwingUtilities.invokeLater(new OptionsDialogRunnable(o));
        }
    }

    static void updateState(OptionsDialog o) {
        o.blocked = false;
        o.okButton.setEnabled(true);
        o.applyButton.setEnabled(true);
    }

    static void onWindowOpened(OptionsDialog o) {
        o.okButton.requestFocus();
    }

    static void onWindowClosing(OptionsDialog o) {
        runAltCommand(o);
    }
}
