package com.zaltavia.tvncpro.nodegui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Asks for the host of a node: a host that is an address or resolves is taken when its field is left (focus
 * moves on to OK); OK gives the host, Cancel or closing the window gives none.
 */
public class NodeEntryDialog {

    private final JDialog dialog;
    private final JTextField textField = new JTextField(25);
    private final JButton okButton = new JButton("OK");
    private final JButton cancelButton = new JButton("Cancel");
    private volatile boolean validating;
    private boolean cancelled;
    private boolean closed;
    private String host;
    private String result;

    public NodeEntryDialog(JFrame owner, String title, String host) {
        dialog = new JDialog(owner, title, true);
        JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT));
        row.add(new JLabel("Host name:"));
        textField.setText(host);
        textField.setInputVerifier(new TextFieldInputVerifier2(this));
        row.add(textField);
        OptionChangeListener listener = new OptionChangeListener(this);
        okButton.addActionListener(listener);
        cancelButton.addActionListener(listener);
        JPanel buttons = new JPanel();
        buttons.add(okButton);
        buttons.add(cancelButton);
        dialog.getContentPane().add(row, BorderLayout.CENTER);
        dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
        dialog.getRootPane().setDefaultButton(okButton);
        dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        dialog.addWindowListener(new DialogWindowAdapter2(this));
        dialog.pack();
        dialog.setLocationRelativeTo(owner);
    }

    /** Shows the dialog; the host entered, or null when it was cancelled. */
    public String show() {
        closed = false;
        cancelled = true;
        dialog.setVisible(true);
        return cancelled ? null : result;
    }

    public boolean isClosed() {
        return closed;
    }

    /** The host taken from the field, else the field's text. */
    public String collectInput() {
        if (host != null) {
            return host;
        }
        String text = textField.getText().trim();
        return text.length() == 0 ? null : text;
    }

    static JTextField getTextField(NodeEntryDialog d) {
        return d.textField;
    }

    static JButton getOkButton(NodeEntryDialog d) {
        return d.okButton;
    }

    static JButton getCancelButton(NodeEntryDialog d) {
        return d.cancelButton;
    }

    static void setCancelled(NodeEntryDialog d, boolean cancelled) {
        d.cancelled = cancelled;
    }

    static void setResult(NodeEntryDialog d, String result) {
        d.result = result;
    }

    static void cancel(NodeEntryDialog d) {
        d.cancelled = true;
        close(d);
    }

    static void close(NodeEntryDialog d) {
        d.closed = true;
        d.dialog.setVisible(false);
    }

    static boolean isValidating(NodeEntryDialog d) {
        return d.validating;
    }

    static boolean acceptHost(NodeEntryDialog d, String text) {
        if (text == null || text.trim().length() == 0) {
            return false;
        }
        d.validating = true;
        try {
            return AddressUtils.isAddress(text.trim()) || AddressUtils.resolveAddress(text.trim(), false) != null;
        } finally {
            d.validating = false;
        }
    }

    static void applyHost(NodeEntryDialog d, String text) {
        d.host = text.trim();
    }

    static boolean isAutoAdvance(NodeEntryDialog d) {
        return !d.closed;
    }

    static Component getFocusTarget(NodeEntryDialog d) {
        return d.okButton;
    }
}
