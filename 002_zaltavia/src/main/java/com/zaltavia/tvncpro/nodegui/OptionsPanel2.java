package com.zaltavia.tvncpro.nodegui;

import java.awt.GridLayout;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * An options panel: four exclusive choices (the first apart from the other three), a switch that enables its
 * text field, and a switch that makes its text field editable.
 */
public class OptionsPanel2 extends JPanel {

    private final JRadioButton[] choices = new JRadioButton[4];
    private final JCheckBox toggleBox;
    private final JTextField field = new JTextField(20);
    private final JLabel fieldLabel;
    private final JCheckBox editableBox;
    private final JTextField editableField = new JTextField(20);
    private final JLabel editableLabel;
    private boolean choiceMade;
    private boolean firstChoiceMade;
    private boolean fieldEnabled;
    private boolean editableFlag;

    public OptionsPanel2(String[] choiceLabels, String toggleText, String fieldText, String editableText, String editableFieldText) {
        super(new GridLayout(0, 2, 5, 5));
        ButtonGroup group = new ButtonGroup();
        SourceSelectionListener selection = new SourceSelectionListener(this);
        for (int i = 0; i < choices.length; i++) {
            choices[i] = new JRadioButton(choiceLabels[i]);
            choices[i].addActionListener(selection);
            group.add(choices[i]);
            add(choices[i]);
        }
        toggleBox = new JCheckBox(toggleText);
        toggleBox.addActionListener(new ToggleFieldListener(this));
        toggleBox.addActionListener(new ToggleListener(this));
        add(toggleBox);
        add(new JLabel());
        fieldLabel = new JLabel(fieldText);
        add(fieldLabel);
        add(field);
        editableBox = new JCheckBox(editableText);
        editableBox.addActionListener(new EditableToggleListener(this));
        add(editableBox);
        add(new JLabel());
        editableLabel = new JLabel(editableFieldText);
        add(editableLabel);
        add(editableField);
        setToggleState(false);
        editableField.setEditable(false);
        editableField.setEnabled(false);
        applyEditableFlag(this, false);
    }

    /** Turns the switch on or off, with its text field. */
    public void setToggleState(boolean state) {
        toggleBox.setSelected(state);
        fieldEnabled = state;
        field.setEditable(state);
        field.setEnabled(state);
        applyFieldState(this, state);
    }

    public boolean isChoiceMade() {
        return choiceMade;
    }

    public boolean isFirstChoiceMade() {
        return firstChoiceMade;
    }

    static JRadioButton getFirstChoice(OptionsPanel2 p) {
        return p.choices[0];
    }

    static JRadioButton getSecondChoice(OptionsPanel2 p) {
        return p.choices[1];
    }

    static JRadioButton getThirdChoice(OptionsPanel2 p) {
        return p.choices[2];
    }

    static JRadioButton getFourthChoice(OptionsPanel2 p) {
        return p.choices[3];
    }

    static void setChoiceMade(OptionsPanel2 p, boolean made) {
        p.choiceMade = made;
    }

    static void setFirstChoiceMade(OptionsPanel2 p, boolean made) {
        p.firstChoiceMade = made;
    }

    static JCheckBox getToggleBox(OptionsPanel2 p) {
        return p.toggleBox;
    }

    static JTextField getField(OptionsPanel2 p) {
        return p.field;
    }

    static void setFieldEnabled(OptionsPanel2 p, boolean enabled) {
        p.fieldEnabled = enabled;
    }

    static boolean isFieldEnabled(OptionsPanel2 p) {
        return p.fieldEnabled;
    }

    static void applyFieldState(OptionsPanel2 p, boolean enabled) {
        p.fieldLabel.setEnabled(enabled);
    }

    static JCheckBox getEditableBox(OptionsPanel2 p) {
        return p.editableBox;
    }

    static JTextField getEditableField(OptionsPanel2 p) {
        return p.editableField;
    }

    static void setEditableFlag(OptionsPanel2 p, boolean flag) {
        p.editableFlag = flag;
    }

    static boolean getEditableFlag(OptionsPanel2 p) {
        return p.editableFlag;
    }

    static void applyEditableFlag(OptionsPanel2 p, boolean flag) {
        p.editableLabel.setEnabled(flag);
    }
}
