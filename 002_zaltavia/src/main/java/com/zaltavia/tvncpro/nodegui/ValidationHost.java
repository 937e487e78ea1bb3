package com.zaltavia.tvncpro.nodegui;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A modal search form: a value and a search text, each trimmed of leading and trailing spaces on Enter and
 * when its field is left (Enter in the search field submits it); the command button accepts both.
 */
public class ValidationHost {

    private final JDialog dialog;
    private final JTextField valueField = new JTextField(20);
    private final JTextField searchField = new JTextField(20);
    private final String commandName;
    private boolean busy;
    private boolean verifying;
    private boolean closed;
    private boolean accepted;
    private String submitted;

    public ValidationHost(JFrame owner, String title, String valueLabel, String searchLabel, String commandName) {
        this.commandName = commandName;
        dialog = new JDialog(owner, title, true);
        JPanel fields = new JPanel(new GridLayout(0, 2, 5, 5));
        fields.add(new JLabel(valueLabel));
        fields.add(valueField);
        fields.add(new JLabel(searchLabel));
        fields.add(searchField);
        valueField.addActionListener(new PaddingActionListener(this));
        valueField.setInputVerifier(new TextFieldVerifier3(this));
        searchField.addActionListener(new TextSubmitListener(this));
        searchField.setInputVerifier(new SearchFieldInputVerifier(this));
        JButton button = new JButton(commandName);
        button.addActionListener(new CommandActionListener3(this));
        JPanel buttons = new JPanel();
        buttons.add(button);
        dialog.getContentPane().add(fields, BorderLayout.CENTER);
        dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
        dialog.pack();
        dialog.setLocationRelativeTo(owner);
    }

    /** Shows the form; true when its command accepted it. */
    public boolean show() {
        closed = false;
        accepted = false;
        dialog.setVisible(true);
        return accepted;
    }

    public boolean isBusy() {
        return busy;
    }

    public boolean isVerifying() {
        return verifying;
    }

    public boolean isClosed() {
        return closed;
    }

    public String getValue() {
        return valueField.getText();
    }

    public void setValue(String value) {
        valueField.setText(value);
    }

    /** Puts the verified value back into its field. */
    public void setText(String value) {
        verifying = true;
        valueField.setText(value);
        verifying = false;
    }

    public String getInputText() {
        return searchField.getText();
    }

    public void applyText(String text) {
        busy = true;
        searchField.setText(text);
        busy = false;
    }

    public void submit(String text) {
        submitted = text;
        applyText(text);
    }

    public String getSubmitted() {
        return submitted;
    }

    static String getCommandName(ValidationHost h) {
        return h.commandName;
    }

    static void handleCommand(ValidationHost h) {
        h.accepted = true;
        h.closed = true;
        h.dialog.setVisible(false);
    }

    static boolean isBusy(ValidationHost h) {
        return h.busy;
    }

    static boolean isLocked(ValidationHost h) {
        return !h.dialog.isEnabled();
    }

    static boolean isUpdating(ValidationHost h) {
        return h.busy;
    }
}
