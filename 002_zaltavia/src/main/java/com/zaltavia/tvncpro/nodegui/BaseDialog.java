package com.zaltavia.tvncpro.nodegui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The base of the console's form dialogs: rows of headers, labels and fields in a grid,
 * an icon on the left, and a row of buttons at the bottom.
 */
public class BaseDialog extends JDialog {

    static final long serialVersionUID = 1L;

    protected FieldRow[] rows;
    protected int rowIndex;
    protected int columnIndex;
    protected Font font;
    protected String headerText;
    protected String subHeaderText;
    protected boolean showTooltips;
    protected boolean closed;
    protected ActionListener commandListener;
    protected ActionListener dismissListener;
    protected String confirmCommand = "OK";
    protected String dismissCommand = "Cancel";
    protected boolean active;

    private final Color background;
    private Icon icon;
    private JButton defaultButton;
    private JButton[] buttons = new JButton[0];
    private final List<FieldRow> prompts = new ArrayList<FieldRow>();
    private int xOffset;
    private int yOffset;

    public BaseDialog(JFrame frame, Color background, String title, Icon icon, boolean modal, boolean showTooltips) {
        super(frame, title, modal);
        this.background = background;
        this.icon = icon;
        this.showTooltips = showTooltips;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    public void setXOffset(int offset) {
        xOffset = offset;
    }

    public void setYOffset(int offset) {
        yOffset = offset;
    }

    private GridBagConstraints cell(int x, int width) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = columnIndex;
        c.gridwidth = width;
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = x == 0 ? 0.0 : 1.0;
        c.insets = new Insets(yOffset + 2, xOffset + 4, 2, 4);
        return c;
    }

    public void addLabel(int row, String text) {
        FieldRow label = new FieldRow();
        label.setConstraints(cell(0, GridBagConstraints.REMAINDER));
        label.setHeader(true);
        label.setFont(font);
        label.setText(text);
        rows[row] = label;
        columnIndex++;
    }

    public void addSpacer(int row) {
        FieldRow spacer = new FieldRow();
        spacer.setConstraints(cell(0, GridBagConstraints.REMAINDER));
        spacer.setLabel(true);
        spacer.setText(" ");
        rows[row] = spacer;
        columnIndex++;
    }

    /** Adds a prompt and a text field in one grid line; the field's index is the row. */
    public int addField(int row, String prompt, int maxLength) {
        FieldRow label = new FieldRow();
        label.setConstraints(cell(0, 1));
        label.setLabel(true);
        label.setText(prompt);
        prompts.add(label);
        FieldRow field = new FieldRow();
        field.setConstraints(cell(1, GridBagConstraints.REMAINDER));
        field.setEditable(true);
        field.setMaxLength(maxLength);
        rows[row] = field;
        columnIndex++;
        return row;
    }

    private FieldRow row(int index) {
        return rows != null && index >= 0 && index < rows.length ? rows[index] : null;
    }

    public void setLabel(int index, String tooltip) {
        FieldRow field = row(index);
        if (field != null && showTooltips) {
            field.setTooltip(tooltip);
        }
    }

    public void setFieldText(int index, String text) {
        FieldRow field = row(index);
        if (field != null) {
            field.setText(text);
        }
    }

    public void setFieldValue(int index, int value) {
        setFieldText(index, Integer.toString(value));
    }

    public String getFieldText(int index) {
        FieldRow field = row(index);
        return field == null ? null : field.getText();
    }

    public void setFieldEnabled(int index, boolean enabled) {
        FieldRow field = row(index);
        if (field != null) {
            field.setEnabled(enabled);
        }
    }

    public void addButton(JButton button) {
        defaultButton = button;
    }

    public void addButtons(JButton[] buttons) {
        this.buttons = buttons == null ? new JButton[0] : buttons;
    }

    /** Lays out the rows and buttons and shows the dialog. */
    public void initialize() {
        JPanel form = new JPanel(new GridBagLayout());
        for (FieldRow prompt : prompts) {
            form.add(prompt.getComponent(), prompt.getConstraints());
        }
        for (int i = 0; rows != null && i < rows.length; i++) {
            if (rows[i] != null) {
                form.add(rows[i].getComponent(), rows[i].getConstraints());
            }
        }
        if (buttons.length == 0 && commandListener != null) {
            addButtons(new JButton[] {commandButton(confirmCommand, commandListener), commandButton(dismissCommand, dismissListener)});
            defaultButton = buttons[0];
        }
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        for (JButton button : buttons) {
            if (button != null) {
                buttonPanel.add(button);
            }
        }
        JPanel content = new JPanel(new BorderLayout());
        if (icon != null) {
            content.add(new JLabel(icon), BorderLayout.WEST);
        }
        content.add(form, BorderLayout.CENTER);
        content.add(buttonPanel, BorderLayout.SOUTH);
        if (background != null) {
            content.setBackground(background);
            form.setBackground(background);
            buttonPanel.setBackground(background);
        }
        setContentPane(content);
        if (defaultButton != null) {
            getRootPane().setDefaultButton(defaultButton);
        }
        pack();
        setLocationRelativeTo(getOwner());
        closed = false;
        active = false;
        DialogUtil.setVisible(this, true);
    }

    public void showLayout(boolean resizable) {
        setResizable(resizable);
        initialize();
    }

    public void refresh() {
        showLayout(isResizable());
    }

    private static JButton commandButton(String command, ActionListener listener) {
        JButton button = new JButton(command);
        button.setActionCommand(command);
        if (listener != null) {
            button.addActionListener(listener);
        }
        return button;
    }

    /** Closes the dialog with its values taken. */
    public void confirm() {
        active = true;
        close();
    }

    public void dismiss() {
        close();
    }

    public void close() {
        closed = true;
        DialogUtil.dispose(this);
    }
}
