package com.zaltavia.tvncpro.nodegui;

import java.awt.FlowLayout;
import java.text.ParseException;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * An option with a list of numbers: the box picks one, its number field edits it while
 * Edit is ticked (the pick stays put meanwhile), Enabled turns the option on or off.
 */
class OptionsPanel3 extends JPanel {

    private final int[] values;
    private final JComboBox indexBox = new JComboBox();
    private final JCheckBox checkBox = new JCheckBox("Enabled");
    private final JCheckBox toggleBox = new JCheckBox("Edit");
    private final PatternTextField editField = new PatternTextField(0, 6);

    OptionsPanel3(int[] values, boolean checked) {
        super(new FlowLayout(FlowLayout.LEFT));
        this.values = values;
        for (int i = 0; i < values.length; i++) {
            indexBox.addItem(Integer.valueOf(values[i]));
        }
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
        editField.setInputVerifier(new ThreadedInputVerifier(this));
        applyChecked(checked);
        applyIndex(this, getCurrentIndex());
    }

    int getCurrentIndex() {
        return indexBox.getSelectedIndex();
    }

    int currentIndex() {
        return getCurrentIndex();
    }

    void applyChecked(boolean checked) {
        if (!checked && toggleBox.isSelected()) {
            toggleBox.doClick();
        }
        indexBox.setEnabled(checked && !toggleBox.isSelected());
        toggleBox.setEnabled(checked);
    }

    static JCheckBox getCheckBox(OptionsPanel3 panel) {
        return panel.checkBox;
    }

    static JCheckBox toggleBox(OptionsPanel3 panel) {
        return panel.toggleBox;
    }

    static PatternTextField editField(OptionsPanel3 panel) {
        return panel.editField;
    }

    static void setEditState(OptionsPanel3 panel, boolean editing) {
        panel.indexBox.setEnabled(!editing && panel.checkBox.isSelected());
    }

    static void applyIndex(OptionsPanel3 panel, int index) {
        if (index >= 0 && index < panel.values.length) {
            panel.editField.setText(Integer.toString(panel.values[index]));
        }
    }

    /** Takes the number in the field as the value at the index. */
    static void setIndex(OptionsPanel3 panel, int index) {
        if (index < 0 || index >= panel.values.length) {
            return;
        }
        try {
            panel.values[index] = panel.editField.intValue2();
        } catch (ParseException e) {
            return;
        }
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                panel.indexBox.insertItemAt(Integer.valueOf(panel.values[index]), index);
                panel.indexBox.removeItemAt(index + 1);
                panel.indexBox.setSelectedIndex(index);
            }
        });
    }
}
