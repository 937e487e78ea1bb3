package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * The logon settings of a node (SecureSettings), edited in a modal OK/Cancel dialog
 * that shows when it is created; OK takes the fields into the settings.
 */
public final class ColorDialog extends JPanel {
    static final long serialVersionUID = 1L;

    static final String TITLE = "Logon Settings";

    final JCheckBox savedBox = new JCheckBox("Use saved credentials");
    final JTextField userField = new JTextField(16);
    final JPasswordField passwordField = new JPasswordField(16);
    final JTextField domainField = new JTextField(16);
    final JCheckBox autoBox = new JCheckBox("Log on automatically");
    private boolean cancelled = true;

    public ColorDialog(JFrame frame, Color color, SecureSettings settings, boolean global) {
        super(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        c.insets = new Insets(2, 4, 2, 4);
        c.gridwidth = 2;
        add(savedBox, c);
        c.gridy = 4;
        add(autoBox, c);
        c.gridwidth = 1;
        String[] labels = { "User name:", "Password:", "Domain:" };
        JTextField[] fields = { userField, passwordField, domainField };
        for (int i = 0; i < fields.length; i++) {
            c.gridy = i + 1;
            add(new JLabel(labels[i]), c);
            add(fields[i], c);
        }
        savedBox.setSelected(settings.isUseSavedCreds());
        userField.setText(settings.getStoredUserName());
        passwordField.setText(settings.getPasswordValue());
        domainField.setText(settings.getStoredDomain());
        autoBox.setSelected(!settings.isDisableLogin());
        if (JOptionPane.showConfirmDialog(frame, this, TITLE, JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION) {
            settings.setUseSavedCreds(savedBox.isSelected());
            settings.setStoredUserName(userField.getText());
            settings.setPassword(new String(passwordField.getPassword()));
            settings.setStoredDomain(domainField.getText());
            settings.setDisableLogin(!autoBox.isSelected());
            cancelled = false;
        }
    }

    public boolean wasCancelled() {
        return cancelled;
    }
}
