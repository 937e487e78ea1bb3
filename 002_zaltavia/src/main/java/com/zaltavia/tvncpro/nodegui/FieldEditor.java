package com.zaltavia.tvncpro.nodegui;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Edits a command, its item and the session name: Enter in the first two fields trims their text, the session
 * name is kept trimmed when its field is left.
 */
public class FieldEditor extends JPanel {

    private final JTextField firstField = new JTextField(20);
    private final JTextField secondField = new JTextField(20);
    private final JTextField nameField = new JTextField(20);
    private boolean updating;
    private boolean locked;
    private String sessionName;

    public FieldEditor(String firstLabel, String secondLabel, String nameLabel) {
        super(new GridLayout(0, 2, 5, 5));
        add(new JLabel(firstLabel));
        add(firstField);
        add(new JLabel(secondLabel));
        add(secondField);
        add(new JLabel(nameLabel));
        add(nameField);
        firstField.addActionListener(new SplitCommandListener(this));
        secondField.addActionListener(new SplitItemListener(this));
        nameField.addActionListener(new BlankFieldEditorListener(this));
        nameField.setInputVerifier(new TextFieldVerifier5(this));
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        firstField.setEditable(!locked);
        secondField.setEditable(!locked);
        nameField.setEditable(!locked);
    }

    public boolean isUpdating() {
        return updating;
    }

    public String getFirstText() {
        return firstField.getText();
    }

    public void setFirstText(String text) {
        updating = true;
        firstField.setText(text);
        updating = false;
    }

    public String getSecondText() {
        return secondField.getText();
    }

    public void setSecondText(String text) {
        updating = true;
        secondField.setText(text);
        updating = false;
    }

    public String getSessionName() {
        return sessionName;
    }

    public void setSessionName(String name) {
        sessionName = name;
        updating = true;
        nameField.setText(name);
        updating = false;
    }

    static boolean isLocked(FieldEditor f) {
        return f.locked;
    }
}
