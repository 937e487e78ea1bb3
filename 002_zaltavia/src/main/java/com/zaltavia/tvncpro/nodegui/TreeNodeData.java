package com.zaltavia.tvncpro.nodegui;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A node of the options tree: a group of options, or one option under a settings key with its
 * value kept as text (a flag, a number, a text, one choice of several or a set of choices).
 */
class TreeNodeData extends DefaultMutableTreeNode {

    static final long serialVersionUID = 1L;

    static final int GROUP = 0;
    static final int CHECK = 1;
    static final int NUMBER = 2;
    static final int TEXT = 3;
    static final int COMBO = 4;
    static final int RADIO = 5;
    static final int LIST = 6;
    static final int CHECK_LIST = 7;

    private final int kind;
    private final String key;
    private final String toolTip;
    private final String[] options;
    private String value;
    OptionsPanel panel;

    TreeNodeData(int kind, String key, String title, String toolTip, String[] options, String value) {
        super(title, kind == GROUP);
        this.kind = kind;
        this.key = key;
        this.toolTip = toolTip;
        this.options = options == null ? new String[0] : options;
        this.value = value == null ? "" : value;
    }

    int getKind() {
        return kind;
    }

    String getKey() {
        return key;
    }

    String getTitle() {
        return (String) getUserObject();
    }

    String getLabel() {
        return getTitle();
    }

    String getToolTip() {
        return toolTip;
    }

    String[] getOptions() {
        return options;
    }

    boolean isExpandable() {
        return kind == GROUP;
    }

    OptionsPanel optionsPanel() {
        return panel;
    }

    String getValue() {
        return value;
    }

    String getValueText() {
        return value;
    }

    boolean getBooleanValue() {
        return Boolean.valueOf(value).booleanValue();
    }

    void setBooleanValue(boolean flag) {
        value = String.valueOf(flag);
    }

    int getIntValue() {
        return Integer.parseInt(value.trim());
    }

    void setIntValue(int number) {
        value = Integer.toString(number);
    }

    void setTextValue(String text) {
        value = text;
    }

    /** The index of the option named text; a text no option has leaves the current value's index. */
    int indexOfOption(String current, String text) {
        for (int i = 0; i < options.length; i++) {
            if (options[i].equals(text)) {
                return i;
            }
        }
        for (int i = 0; i < options.length; i++) {
            if (options[i].equals(current)) {
                return i;
            }
        }
        return -1;
    }

    void setChoiceIndex(int index) {
        if (index >= 0 && index < options.length) {
            value = options[index];
        }
    }

    /** The options of a set of choices that the value names (comma separated). */
    boolean isChosen(int index) {
        String[] chosen = value.split(",");
        for (int i = 0; i < chosen.length; i++) {
            if (chosen[i].equals(options[index])) {
                return true;
            }
        }
        return false;
    }

    void setChosen(int[] indices) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < indices.length; i++) {
            if (indices[i] >= 0 && indices[i] < options.length) {
                text.append(text.length() == 0 ? "" : ",").append(options[indices[i]]);
            }
        }
        value = text.toString();
    }
}
