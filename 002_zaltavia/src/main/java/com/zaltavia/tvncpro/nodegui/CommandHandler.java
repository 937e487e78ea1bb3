package com.zaltavia.tvncpro.nodegui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A modal dialog that asks for one value: its command (the OK button, or Enter in the field) keeps the
 * trimmed value and closes it; closing the window drops it.
 */
public class CommandHandler {

    private final JDialog dialog;
    private final JTextField field = new JTextField(25);
    private final String commandText;
    private boolean updating;
    private boolean closing;
    private String value;

    public CommandHandler(JFrame owner, String title, String label, String commandText, String initialValue) {
        this.commandText = commandText;
        dialog = new JDialog(owner, title, true);
        JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT));
        row.add(new JLabel(label));
        field.setText(initialValue);
        field.setActionCommand(commandText);
        field.addActionListener(new CommandMatchListener2(this, commandText));
        field.setInputVerifier(new TextFieldVerifier2(this));
        row.add(field);
        JButton ok = new JButton(commandText);
        ok.addActionListener(new CommandHandlerListener(this));
        JPanel buttons = new JPanel();
        buttons.add(ok);
        dialog.getContentPane().add(row, BorderLayout.CENTER);
        dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
        dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        dialog.addWindowListener(new OwnerWindowListener(this));
        dialog.pack();
        dialog.setLocationRelativeTo(owner);
    }

    /** Shows the dialog; the value entered, or null when it was closed without its command. */
    public String show() {
        closing = false;
        value = null;
        dialog.setVisible(true);
        return value;
    }

    public boolean isClosing() {
        return closing;
    }

    /** Puts a value into the field (as the field's verifier hands it back, trimmed). */
    public void applyValue(String text) {
        updating = true;
        field.setText(text);
        updating = false;
    }

    static String getCommandText(CommandHandler h) {
        return h.commandText;
    }

    static void runCommand(CommandHandler h) {
        h.value = h.field.getText().trim();
        h.closing = true;
        h.dialog.setVisible(false);
    }

    static void onOpened(CommandHandler h) {
        h.field.requestFocus();
    }

    static void onClosing(CommandHandler h) {
        h.closing = true;
        h.value = null;
        h.dialog.setVisible(false);
    }

    static boolean isUpdating(CommandHandler h) {
        return h.updating;
    }
}
