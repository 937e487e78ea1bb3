package com.zaltavia.tvncpro.nodegui;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A labelled command field: Enter trims its text, leaving the field hands the trimmed text back as the command.
 */
public class ExHandler extends JPanel {

    private final JTextField field = new JTextField(30);
    private String command;

    public ExHandler(String label, String text) {
        super(new FlowLayout(FlowLayout.LEFT));
        add(new JLabel(label));
        field.setText(text);
        field.addActionListener(new ExCommitListener(this));
        field.setInputVerifier(new ExTextFieldVerifier(this));
        add(field);
    }

    public boolean isLocked() {
        return !isEnabled();
    }

    public void setReadOnly(boolean readOnly) {
        field.setEditable(!readOnly);
    }

    public String getText() {
        return field.getText();
    }

    public void setText(String text) {
        field.setText(text);
    }

    public void applyCommand(String text) {
        command = text;
        field.setText(text);
    }

    public String getCommand() {
        return command;
    }

    static boolean isReadOnly(ExHandler h) {
        return !h.field.isEditable();
    }
}
