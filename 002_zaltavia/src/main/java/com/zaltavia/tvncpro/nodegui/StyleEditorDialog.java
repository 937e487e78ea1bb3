package com.zaltavia.tvncpro.nodegui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

/**
 * The connection settings of a node (ConnectionSettings: the gateway it is reached through
 * and how it is connected), edited in a modal OK/Cancel dialog; OK takes the fields into the settings.
 */
public final class StyleEditorDialog extends JPanel {
    static final long serialVersionUID = 1L;

    static final String TITLE = "Connection Settings";

    private final ConnectionSettings settings;
    private final JFrame frame;
    final JCheckBox autoBox = new JCheckBox("Connect automatically");
    final JCheckBox compressionBox = new JCheckBox("Compression");
    final JSpinner timeoutField = new JSpinner(new SpinnerNumberModel(-1, -1, 3600, 1));
    final JSpinner retriesField = new JSpinner(new SpinnerNumberModel(-1, -1, 100, 1));
    final JTextField hostField = new JTextField(16);
    final JTextField userField = new JTextField(16);
    final JPasswordField passwordField = new JPasswordField(16);
    final JTextField domainField = new JTextField(16);

    public StyleEditorDialog(JFrame frame, Color color, ConnectionSettings settings) {
        super(new GridBagLayout());
        this.frame = frame;
        this.settings = settings;
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        c.insets = new Insets(2, 4, 2, 4);
        c.gridwidth = 2;
        add(autoBox, c);
        c.gridy = 1;
        add(compressionBox, c);
        c.gridwidth = 1;
        String[] labels = { "Time-out (s, -1 default):", "Retries (-1 default):", "Gateway (host[:port]):", "User name:",
                "Password:", "Domain:" };
        JComponent[] fields = { timeoutField, retriesField, hostField, userField, passwordField, domainField };
        for (int i = 0; i < fields.length; i++) {
            c.gridy = i + 2;
            add(new JLabel(labels[i]), c);
            add(fields[i], c);
        }
        autoBox.setSelected(settings.isAutoConnect());
        compressionBox.setSelected(settings.isCompression());
        timeoutField.setValue(settings.getTimeout());
        retriesField.setValue(settings.getRetries());
        hostField.setText(settings.getHost());
        userField.setText(settings.getUsername());
        passwordField.setText(settings.getPassword());
        domainField.setText(settings.getDomain());
    }

    final String primaryCommand = "OK";
    final String tertiaryCommand = "Enter";
    private final String secondaryCommand = "Cancel";
    private StyleRecord target;
    private JDialog recordDialog;
    private boolean dismissed = true;

    /**
     * The form for a style record: edits connection settings made from the console's defaults in an
     * OK/Cancel dialog (Enter in a text field is OK); OK hands them to the record.
     */
    public StyleEditorDialog(JFrame frame, Color color, StyleRecord record) {
        this(frame, color, AppContext.defaultSettings != null ? (ConnectionSettings) AppContext.defaultSettings.clone()
                : new ConnectionSettings());
        target = record;
        recordDialog = new JDialog(frame, TITLE, true);
        JButton ok = new JButton(primaryCommand);
        ok.addActionListener(new PrimaryActionListener(this));
        JButton cancel = new JButton(secondaryCommand);
        cancel.addActionListener(new SecondaryActionListener(this));
        JTextField[] texts = { hostField, userField, passwordField, domainField };
        for (int i = 0; i < texts.length; i++) {
            texts[i].setActionCommand(tertiaryCommand);
            texts[i].addActionListener(new TertiaryActionListener(this));
        }
        JPanel buttons = new JPanel();
        buttons.add(ok);
        buttons.add(cancel);
        if (color != null) {
            setBackground(color);
            buttons.setBackground(color);
        }
        recordDialog.getContentPane().add(this, BorderLayout.CENTER);
        recordDialog.getContentPane().add(buttons, BorderLayout.SOUTH);
        recordDialog.pack();
        recordDialog.setLocationRelativeTo(frame);
        recordDialog.setVisible(true);
    }

    public void hideDialog() {
        recordDialog.setVisible(false);
    }

    public void close() {
        dismissed = true;
        recordDialog.dispose();
    }

    public boolean isDismissed() {
        return dismissed;
    }

    static void setDismissed(StyleEditorDialog d, boolean dismissed) {
        d.dismissed = dismissed;
    }

    static StyleRecord getTarget(StyleEditorDialog d) {
        return d.target;
    }

    static String getSecondaryCommand(StyleEditorDialog d) {
        return d.secondaryCommand;
    }

    /** The settings as the fields give them. */
    static ConnectionSettings getValue(StyleEditorDialog d) {
        d.store();
        return d.settings;
    }

    /** Shows the dialog; returns true when it was cancelled. */
    public boolean showDialog() {
        if (JOptionPane.showConfirmDialog(frame, this, TITLE, JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION) {
            return true;
        }
        store();
        return false;
    }

    private void store() {
        settings.setAutoConnect(autoBox.isSelected());
        settings.setCompression(compressionBox.isSelected());
        settings.setTimeout((Integer) timeoutField.getValue());
        settings.setRetries((Integer) retriesField.getValue());
        settings.setHost(blankToNull(hostField.getText()));
        settings.setUsername(userField.getText());
        settings.setPassword(blankToNull(new String(passwordField.getPassword())));
        settings.setDomain(blankToNull(domainField.getText()));
    }

    private static String blankToNull(String text) {
        return text.trim().length() == 0 ? null : text.trim();
    }
}
