package com.zaltavia.tvncpro.nodegui;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Picks values from a list: Add moves the value picked on the left to the chosen values
 * on the right, Remove moves one back; Sorted keeps both lists in order.
 */
class ListSelector extends JPanel {

    private final DefaultListModel values = new DefaultListModel();
    private final DefaultListModel chosen = new DefaultListModel();
    private final JList firstView = new JList(values);
    private final JList secondView = new JList(chosen);
    private final JCheckBox checkBox = new JCheckBox("Sorted");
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
        JPanel lists = new JPanel(new GridLayout(1, 2, 4, 0));
        lists.add(new JScrollPane(firstView));
        lists.add(new JScrollPane(secondView));
        JPanel buttons = new JPanel();
        buttons.add(addButton);
        buttons.add(removeButton);
        buttons.add(checkBox);
        add(lists, BorderLayout.CENTER);
        add(buttons, BorderLayout.SOUTH);
    }

    int getValueIndex() {
        return firstView.getSelectedIndex();
    }

    int getEditableIndex() {
        return secondView.getSelectedIndex();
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
