package com.zaltavia.tvncpro.nodegui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.InputVerifier;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.text.JTextComponent;

/**
 * The options of a group of the options tree, one row each; a row edits its node's value, the line
 * below tells what the option in focus is for.
 */
class OptionsPanel extends JPanel {

    /** A row's editing component; it takes input while enabled (and editable, for a text). */
    static final class Field {
        final JComponent component;

        Field(JComponent component) {
            this.component = component;
        }

        boolean isEditable() {
            if (component instanceof JTextComponent && !((JTextComponent) component).isEditable()) {
                return false;
            }
            return component.isEnabled();
        }
    }

    private final List<Field> fields = new ArrayList<Field>();
    private final List<TreeNodeData> nodes = new ArrayList<TreeNodeData>();
    private final JLabel description = new JLabel(" ");
    private boolean loading;

    OptionsPanel(TreeNodeData group) {
        super(new BorderLayout());
        JPanel rows = new JPanel(new GridLayout(0, 1));
        loading = true;
        for (int i = 0; i < group.getChildCount(); i++) {
            TreeNodeData node = (TreeNodeData) group.getChildAt(i);
            if (node.isExpandable()) {
                continue;
            }
            node.panel = this;
            JComponent field = createField(node, fields.size());
            fields.add(new Field(field));
            nodes.add(node);
            field.setToolTipText(node.getToolTip());
            JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT));
            if (node.getKind() != TreeNodeData.CHECK) {
                row.add(new JLabel(node.getTitle()));
            }
            row.add(field);
            rows.add(row);
        }
        loading = false;
        add(rows, BorderLayout.CENTER);
        add(description, BorderLayout.SOUTH);
    }

    private JComponent createField(TreeNodeData node, int index) {
        NodeFocusListener focusListener = new NodeFocusListener(this, node);
        String[] options = node.getOptions();
        switch (node.getKind()) {
        case TreeNodeData.CHECK:
            JCheckBox checkBox = new JCheckBox(node.getTitle(), node.getBooleanValue());
            checkBox.addItemListener(new CheckBoxItemListener(this, index, node));
            checkBox.addFocusListener(focusListener);
            return checkBox;
        case TreeNodeData.NUMBER:
            JSpinner spinner = new JSpinner(new SpinnerNumberModel(Integer.valueOf(node.getIntValue()), null, null,
                    Integer.valueOf(1)));
            spinner.setEditor(new JSpinner.NumberEditor(spinner, "#"));
            JTextField spinnerText = ((JSpinner.DefaultEditor) spinner.getEditor()).getTextField();
            spinnerText.setInputVerifier(new SpinnerVerifier(this, index, node));
            spinnerText.addFocusListener(focusListener);
            return spinner;
        case TreeNodeData.COMBO:
            JComboBox comboBox = new JComboBox(options);
            comboBox.setSelectedItem(node.getValue());
            comboBox.addItemListener(new ComboItemListener(this, node));
            comboBox.addFocusListener(focusListener);
            return comboBox;
        case TreeNodeData.RADIO:
            JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
            ButtonGroup group = new ButtonGroup();
            for (int i = 0; i < options.length; i++) {
                JRadioButton button = new JRadioButton(options[i], options[i].equals(node.getValue()));
                group.add(button);
                buttons.add(button);
                button.addActionListener(new RadioButtonListener(this, node));
                button.addFocusListener(focusListener);
            }
            return buttons;
        case TreeNodeData.LIST:
        case TreeNodeData.CHECK_LIST:
            boolean useList = node.getKind() == TreeNodeData.LIST;
            JList list = useList ? new JList(options) : new CheckBoxList(options);
            if (useList) {
                list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            }
            list.getSelectionModel().setValueIsAdjusting(true);
            for (int i = 0; i < options.length; i++) {
                if (node.isChosen(i)) {
                    list.addSelectionInterval(i, i);
                    if (!useList) {
                        ((CheckBoxList) list).setSelectedAt(i, true);
                    }
                }
            }
            list.getSelectionModel().setValueIsAdjusting(false);
            list.addListSelectionListener(new ListSelectionHandler(this, useList, node));
            list.addFocusListener(focusListener);
            return list;
        default:
            JTextField textField = new JTextField(node.getValue(), 20);
            textField.setInputVerifier(new TextFieldVerifier(this, index, node));
            textField.addFocusListener(focusListener);
            return textField;
        }
    }

    boolean isLoading() {
        return loading;
    }

    Field getField(int index) {
        return fields.get(index);
    }

    boolean isCheckedAt(int index) {
        return ((JCheckBox) getField(index).component).isSelected();
    }

    String getTextAt(int index) {
        return ((JTextField) getField(index).component).getText();
    }

    int getNumberAt(int index) throws NoSuchFieldException, ParseException {
        JComponent field = getField(index).component;
        if (!(field instanceof JSpinner)) {
            throw new NoSuchFieldException(nodes.get(index).getKey());
        }
        ((JSpinner) field).commitEdit();
        return ((Number) ((JSpinner) field).getValue()).intValue();
    }

    /** Tells what the option under the key is for. */
    void showKey(String key) {
        for (int i = 0; i < nodes.size(); i++) {
            if (nodes.get(i).getKey().equals(key)) {
                String toolTip = nodes.get(i).getToolTip();
                description.setText(toolTip == null || toolTip.length() == 0 ? " " : toolTip);
            }
        }
    }

    /** Takes what the number and text rows hold into their nodes. */
    void commitEdit() {
        for (int i = 0; i < fields.size(); i++) {
            JComponent field = fields.get(i).component;
            if (field instanceof JSpinner) {
                field = ((JSpinner.DefaultEditor) ((JSpinner) field).getEditor()).getTextField();
            }
            InputVerifier verifier = field.getInputVerifier();
            if (verifier != null) {
                verifier.verify(field);
            }
        }
    }

    static void applySelection(OptionsPanel panel, TreeNodeData node, JList list) {
        if (panel.isLoading()) {
            return;
        }
        node.setChosen(list.getSelectedIndices());
    }
}
