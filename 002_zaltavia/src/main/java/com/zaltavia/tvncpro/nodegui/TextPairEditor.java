package com.zaltavia.tvncpro.nodegui;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Edits a pair of texts: Enter trims each field, and the second is trimmed again when its field is left.
 */
public class TextPairEditor extends JPanel {

    private final JTextField firstField = new JTextField(20);
    private final JTextField secondField = new JTextField(20);
    private boolean suspended;

    public TextPairEditor(String firstLabel, String secondLabel) {
        super(new GridLayout(0, 2, 5, 5));
        add(new JLabel(firstLabel));
        add(firstField);
        add(new JLabel(secondLabel));
        add(secondField);
        firstField.addActionListener(new FirstFieldActionListener(this));
        secondField.addActionListener(new SecondFieldActionListener(this));
        secondField.setInputVerifier(new TextFieldVerifier4(this));
    }

    public boolean isLocked() {
        return !firstField.isEditable();
    }

    public void setLocked(boolean locked) {
        firstField.setEditable(!locked);
        secondField.setEditable(!locked);
    }

    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }

    public String getFirstText() {
        return firstField.getText();
    }

    public void setFirstValue(String value) {
        firstField.setText(value);
    }

    public String getSecondText() {
        return secondField.getText();
    }

    public void setSecondValue(String value) {
        secondField.setText(value);
    }

    public void send(String value) {
        setSecondValue(value);
    }

    static boolean isSuspended(TextPairEditor t) {
        return t.suspended;
    }
}
