package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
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

    /** Shows the dialog; returns true when it was cancelled. */
    public boolean showDialog() {
        if (JOptionPane.showConfirmDialog(frame, this, TITLE, JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION) {
            return true;
        }
        settings.setAutoConnect(autoBox.isSelected());
        settings.setCompression(compressionBox.isSelected());
        settings.setTimeout((Integer) timeoutField.getValue());
        settings.setRetries((Integer) retriesField.getValue());
        settings.setHost(blankToNull(hostField.getText()));
        settings.setUsername(userField.getText());
        settings.setPassword(blankToNull(new String(passwordField.getPassword())));
        settings.setDomain(blankToNull(domainField.getText()));
        return false;
    }

    private static String blankToNull(String text) {
        return text.trim().length() == 0 ? null : text.trim();
    }
}
