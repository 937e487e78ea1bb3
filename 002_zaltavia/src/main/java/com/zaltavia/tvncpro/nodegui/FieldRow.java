package com.zaltavia.tvncpro.nodegui;

import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * One cell of a form dialog: a header, a label, a text field or a given component,
 * with its place in the dialog's grid.
 */
public class FieldRow {

    private GridBagConstraints constraints;
    private boolean header;
    private boolean label;
    private boolean editable;
    private boolean focusable = true;
    private boolean bordered = true;
    private boolean selectable = true;
    private boolean visible = true;
    private boolean opaque = true;
    private boolean enabled = true;
    private String text = "";
    private String tooltip;
    private Font font;
    private int maxLength;
    private Component component;
    private String value;
    private int alignment = -1;
    private int columns;

    public void setConstraints(GridBagConstraints constraints) {
        this.constraints = constraints;
    }

    public GridBagConstraints getConstraints() {
        return constraints;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }

    public void setLabel(boolean label) {
        this.label = label;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setFocusable(boolean focusable) {
        this.focusable = focusable;
    }

    public void setBordered(boolean bordered) {
        this.bordered = bordered;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setOpaque(boolean opaque) {
        this.opaque = opaque;
    }

    public void setFont(Font font) {
        this.font = font;
    }

    public void setTooltip(String tooltip) {
        this.tooltip = tooltip;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setComponent(Component component) {
        this.component = component;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        if (component instanceof JTextField) {
            ((JTextField) component).setText(this.text);
        } else if (component instanceof JLabel) {
            ((JLabel) component).setText(this.text);
        }
    }

    public void setValue(String value) {
        this.value = value;
        if (component instanceof JTextField) {
            ((JTextField) component).setText(value);
        }
    }

    public String getValue() {
        if (component instanceof JTextField) {
            return ((JTextField) component).getText();
        }
        return value == null ? text : value;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public void setFill(int fill) {
        constraints.fill = fill;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public boolean isVisible() {
        return visible;
    }

    public String getText() {
        if (component instanceof JTextField) {
            return ((JTextField) component).getText();
        }
        return text;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (component != null) {
            component.setEnabled(enabled);
        }
    }

    /** Makes the component the row shows, once. */
    public Component getComponent() {
        if (component == null) {
            if (header || label || !editable) {
                component = new JLabel(text);
            } else {
                JTextField field = new JTextField(value == null ? text : value, columns > 0 ? columns : maxLength > 0 ? Math.min(maxLength, 24) : 24);
                if (alignment >= 0) {
                    field.setHorizontalAlignment(alignment);
                }
                field.setEditable(editable);
                if (!bordered) {
                    field.setBorder(null);
                }
                component = field;
            }
            if (font != null) {
                component.setFont(font);
            }
            component.setFocusable(focusable && selectable);
            component.setEnabled(enabled);
            if (component instanceof JComponent) {
                ((JComponent) component).setOpaque(opaque && !(component instanceof JLabel));
                ((JComponent) component).setToolTipText(tooltip);
            }
        }
        component.setVisible(visible);
        return component;
    }
}
