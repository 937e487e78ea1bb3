package com.zaltavia.tvncpro.nodegui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * The host a node's logon settings keep (SecureSettings), edited in one field; its button bar
 * opens the logon settings themselves.
 */
class ConnectionDialog extends JDialog {

    private static final String STORE_COMMAND = "store";
    private static final String CANCEL_COMMAND = "cancel";
    private static final String DISMISS_COMMAND = "dismiss";
    private static final String LAUNCH_COMMAND = "launch";

    private final SecureSettings settings;
    private final JFrame frame;
    private final Color color;
    private final JTextField inputField = new JTextField(24);
    private String input;
    private boolean busy;
    private boolean closed;

    ConnectionDialog(JFrame frame, Color color, SecureSettings settings) {
        super(frame, "Connection", true);
        this.settings = settings;
        this.frame = frame;
        this.color = color;
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        JPanel field = new JPanel(new FlowLayout(FlowLayout.LEFT));
        field.add(new JLabel("Host name:"));
        field.add(inputField);
        if (color != null) {
            field.setBackground(color);
        }
        inputField.setActionCommand(STORE_COMMAND);
        inputField.addActionListener(new ActionThreadStarter(this));
        inputField.setInputVerifier(new DialogInputVerifier(this));

        ButtonBar buttons = new ButtonBar(this, color);
        JButton settingsButton = new JButton("Logon Settings...");
        settingsButton.setActionCommand(LAUNCH_COMMAND);
        settingsButton.addActionListener(new LaunchActionListener2(this));
        JButton okButton = new JButton("OK");
        okButton.addActionListener(new ApplyActionListener2(this));
        JButton cancelButton = new JButton("Cancel");
        cancelButton.addActionListener(new CancelActionListener4(this));
        buttons.addButton(settingsButton);
        buttons.addButton(okButton);
        buttons.addButton(cancelButton);
        getRootPane().setDefaultButton(okButton);
        getRootPane().registerKeyboardAction(new CloseCommandListener(this), CANCEL_COMMAND,
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
        getRootPane().registerKeyboardAction(new MatchingCommandListener(this), DISMISS_COMMAND,
                KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.CTRL_DOWN_MASK), JComponent.WHEN_IN_FOCUSED_WINDOW);
        addWindowListener(new DialogWindowListener3(this));

        getContentPane().add(field, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(frame);
        SwingUtilities.invokeLater(new DialogInitTask(this));
    }

    String getInputText() {
        return inputField.getText();
    }

    boolean isClosed() {
        return closed;
    }

    static void initialize(ConnectionDialog dialog) {
        dialog.input = dialog.settings.getStoredHost();
        dialog.inputField.setText(dialog.input);
    }

    static JTextField getInputField(ConnectionDialog dialog) {
        return dialog.inputField;
    }

    static boolean isBusy(ConnectionDialog dialog) {
        return dialog.busy;
    }

    static String getCommand(ConnectionDialog dialog) {
        return STORE_COMMAND;
    }

    static String getCancelCommand(ConnectionDialog dialog) {
        return CANCEL_COMMAND;
    }

    static String getDismissCommand(ConnectionDialog dialog) {
        return DISMISS_COMMAND;
    }

    static String getLaunchCommand(ConnectionDialog dialog) {
        return LAUNCH_COMMAND;
    }

    static void launch(ConnectionDialog dialog) {
        SwingUtilities.invokeLater(new SettingsDialogLauncher(dialog, dialog.frame, dialog.color, dialog.settings));
    }

    static void storeInput(ConnectionDialog dialog, String text) {
        dialog.input = text;
    }

    static void applyChanges(ConnectionDialog dialog) {
        String host = dialog.input == null ? "" : dialog.input;
        dialog.settings.setStoredHost(host.length() == 0 ? null : host);
    }

    static void handleOpened(ConnectionDialog dialog) {
        dialog.inputField.requestFocusInWindow();
        dialog.inputField.selectAll();
    }

    static void handleClosing(ConnectionDialog dialog) {
        closeDialog(dialog);
    }

    static void closeDialog(ConnectionDialog dialog) {
        dialog.closed = true;
        dialog.dispose();
    }

    static void close(ConnectionDialog dialog) {
        dialog.busy = true;
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                storeInput(dialog, DialogUtil.strip(dialog.getInputText(), ' '));
                applyChanges(dialog);
                dialog.busy = false;
                closeDialog(dialog);
            }
        });
    }
}
