package com.zaltavia.tvncpro.nodegui;

import java.awt.FlowLayout;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * An option with a list of patterns: the box picks a pattern, its field edits it while
 * Edit is ticked (unticking keeps the edit), Enabled turns the option on or off.
 */
class OptionsPanel3 extends JPanel {

    private final String[] patterns;
    private final JComboBox indexBox;
    private final JCheckBox checkBox = new JCheckBox("Enabled");
    private final JCheckBox toggleBox = new JCheckBox("Edit");
    private final JTextField editField = new JTextField(20);

    OptionsPanel3(String[] patterns, boolean checked) {
        super(new FlowLayout(FlowLayout.LEFT));
        this.patterns = patterns;
        indexBox = new JComboBox(patterns);
        add(checkBox);
        add(indexBox);
        add(editField);
        add(toggleBox);
        checkBox.setSelected(checked);
        editField.setEditable(false);
        editField.setEnabled(false);
        checkBox.addActionListener(new CheckboxListener(this));
        toggleBox.addActionListener(new EditToggleListener(this));
        indexBox.addActionListener(new RefreshActionListener2(this));
        applyChecked(checked);
        applyIndex(this, getCurrentIndex());
    }

    int getCurrentIndex() {
        return indexBox.getSelectedIndex();
    }

    void applyChecked(boolean checked) {
        indexBox.setEnabled(checked);
        toggleBox.setEnabled(checked);
        if (!checked && toggleBox.isSelected()) {
            toggleBox.doClick();
        }
    }

    static JCheckBox getCheckBox(OptionsPanel3 panel) {
        return panel.checkBox;
    }

    static JCheckBox toggleBox(OptionsPanel3 panel) {
        return panel.toggleBox;
    }

    static JTextField editField(OptionsPanel3 panel) {
        return panel.editField;
    }

    static void setEditState(OptionsPanel3 panel, boolean editing) {
        int index = panel.getCurrentIndex();
        if (!editing && index >= 0) {
            panel.patterns[index] = panel.editField.getText();
            panel.indexBox.insertItemAt(panel.patterns[index], index);
            panel.indexBox.removeItemAt(index + 1);
            panel.indexBox.setSelectedIndex(index);
        }
    }

    static void applyIndex(OptionsPanel3 panel, int index) {
        if (index >= 0 && index < panel.patterns.length) {
            panel.editField.setText(panel.patterns[index]);
        }
    }
}
