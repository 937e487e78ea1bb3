package com.zaltavia.tvncpro.nodegui;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * Picks values from a list: Add moves the value at the number under the left list to the
 * chosen values on the right, Remove moves the one at the number under the right list back;
 * Sorted keeps both lists in order. The numbers count from 1.
 */
class ListSelector extends JPanel {

    private final DefaultListModel values = new DefaultListModel();
    private final DefaultListModel chosen = new DefaultListModel();
    private final JList firstView = new JList(values);
    private final JList secondView = new JList(chosen);
    private final JCheckBox checkBox = new JCheckBox("Sorted");
    private final PatternTextField valueField = new PatternTextField(1, 4);
    private final PatternTextField editableField = new PatternTextField(1, 4);
    private boolean checked;

    ListSelector(List<String> available, List<String> selected) {
        super(new BorderLayout());
        for (String value : available) {
            if (!selected.contains(value)) {
                values.addElement(value);
            }
        }
        for (String value : selected) {
            chosen.addElement(value);
        }
        JButton addButton = new JButton("Add");
        JButton removeButton = new JButton("Remove");
        addButton.addActionListener(new ApplyListener(this));
        removeButton.addActionListener(new ResetListener(this));
        checkBox.addActionListener(new CheckBoxListener(this));
        valueField.setInputVerifier(new ValueFieldVerifier(this));
        editableField.setInputVerifier(new EditableFieldVerifier(this));
        JPanel lists = new JPanel(new GridLayout(1, 2, 4, 0));
        lists.add(new JScrollPane(firstView));
        lists.add(new JScrollPane(secondView));
        JPanel numbers = new JPanel(new GridLayout(1, 2, 4, 0));
        numbers.add(valueField);
        numbers.add(editableField);
        JPanel buttons = new JPanel();
        buttons.add(addButton);
        buttons.add(removeButton);
        buttons.add(checkBox);
        JPanel bottom = new JPanel(new BorderLayout());
        bottom.add(numbers, BorderLayout.NORTH);
        bottom.add(buttons, BorderLayout.SOUTH);
        add(lists, BorderLayout.CENTER);
        add(bottom, BorderLayout.SOUTH);
    }

    int getValueIndex() {
        return indexIn(valueField);
    }

    int getEditableIndex() {
        return indexIn(editableField);
    }

    private static int indexIn(PatternTextField field) {
        try {
            return field.intValue2() - 1;
        } catch (ParseException e) {
            return -1;
        }
    }

    static PatternTextField getValueField(ListSelector selector) {
        return selector.valueField;
    }

    static PatternTextField getEditableField(ListSelector selector) {
        return selector.editableField;
    }

    static void select(ListSelector selector, int index) {
        pick(selector.firstView, index);
    }

    static void selectIndex(ListSelector selector, int index) {
        pick(selector.secondView, index);
    }

    private static void pick(JList view, int index) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                if (index >= 0 && index < view.getModel().getSize()) {
                    view.setSelectedIndex(index);
                    view.ensureIndexIsVisible(index);
                } else {
                    view.clearSelection();
                }
            }
        });
    }

    static JCheckBox getCheckBox(ListSelector selector) {
        return selector.checkBox;
    }

    static JList getFirstView(ListSelector selector) {
        return selector.firstView;
    }

    static JList getSecondView(ListSelector selector) {
        return selector.secondView;
    }

    static void setChecked(ListSelector selector, boolean checked) {
        selector.checked = checked;
    }

    static boolean getChecked(ListSelector selector) {
        return selector.checked;
    }

    static void applyChecked(ListSelector selector, boolean checked) {
        if (checked) {
            sort(selector.values);
            sort(selector.chosen);
        }
    }

    static void applyIndex(ListSelector selector, int index) {
        move(selector, selector.values, selector.chosen, index);
    }

    static void resetIndex(ListSelector selector, int index) {
        move(selector, selector.chosen, selector.values, index);
    }

    private static void move(ListSelector selector, DefaultListModel from, DefaultListModel to, int index) {
        if (index < 0 || index >= from.size()) {
            return;
        }
        to.addElement(from.remove(index));
        applyChecked(selector, selector.checked);
    }

    private static void sort(DefaultListModel model) {
        List<String> items = new ArrayList<String>();
        for (int i = 0; i < model.size(); i++) {
            items.add((String) model.get(i));
        }
        Collections.sort(items);
        model.clear();
        for (String item : items) {
            model.addElement(item);
        }
    }
}
