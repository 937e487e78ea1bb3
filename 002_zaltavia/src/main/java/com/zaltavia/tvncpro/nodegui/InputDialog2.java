package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

/**
 * Entry of a connection: its text, host, port and viewer, kept in a file by Save and Load;
 * the viewer and file rows show in the advanced mode.
 */
class InputDialog2 extends JDialog {

    static final int NORMAL_MODE = 1;
    static final int ADVANCED_MODE = 2;

    private final JTextField inputField = new JTextField(20);
    private final JTextField hostField = new JTextField(20);
    private final JTextField portField = new JTextField(6);
    private final SafeTextField viewerField = new SafeTextField();
    private final JTextField fileField = new JTextField(20);
    private final JRadioButton normalButton = new JRadioButton("Normal", true);
    private final JRadioButton advancedButton = new JRadioButton("Advanced");
    private final JButton okButton = new JButton("OK");
    private final JButton applyButton = new JButton("Apply");
    private final JPanel advancedPanel = new JPanel(new GridBagLayout());
    private final boolean locked;
    private boolean submitted;
    private boolean closing;
    private boolean busy;
    private boolean updating;
    private boolean advanced;
    private String value;
    private String host;
    private int port;
    private String viewer;
    private ViewerSettings2 viewerSettings;

    InputDialog2(JFrame parent, Color color, String title, boolean locked) {
        super(parent, title, true);
        this.locked = locked;
        if (color != null) {
            getContentPane().setBackground(color);
        }
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        JPanel fields = new JPanel(new GridBagLayout());
        addRow(fields, 0, "Entry:", inputField);
        addRow(fields, 1, "Host name:", hostField);
        addRow(fields, 2, "Port:", portField);
        addRow(advancedPanel, 0, "Viewer:", viewerField);
        addRow(advancedPanel, 1, "File:", fileField);
        JButton loadButton = new JButton("Load");
        JButton saveButton = new JButton("Save");
        JPanel files = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        files.add(loadButton);
        files.add(saveButton);
        addRow(advancedPanel, 2, "", files);
        ButtonGroup group = new ButtonGroup();
        group.add(normalButton);
        group.add(advancedButton);
        JPanel modes = new JPanel(new FlowLayout(FlowLayout.LEFT));
        modes.add(normalButton);
        modes.add(advancedButton);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(applyButton);
        buttons.add(okButton);
        JPanel content = new JPanel(new GridBagLayout());
        addRow(content, 0, null, fields);
        addRow(content, 1, null, modes);
        addRow(content, 2, null, advancedPanel);
        addRow(content, 3, null, buttons);
        getContentPane().add(content);

        inputField.setEditable(!locked);
        inputField.addActionListener(new ActionSubmitListener(this));
        inputField.setInputVerifier(new FieldInputVerifier2(this));
        hostField.setInputVerifier(new HostFieldVerifier(this));
        portField.setInputVerifier(new PortFieldVerifier(this));
        viewerField.setInputVerifier(new ViewerFieldVerifier(this));
        ModeToggleListener modeListener = new ModeToggleListener(this);
        normalButton.addActionListener(modeListener);
        advancedButton.addActionListener(modeListener);
        okButton.setActionCommand("submit");
        okButton.addActionListener(new CommandButtonListener(this));
        applyButton.addActionListener(new ConnectActionListener(this));
        saveButton.addActionListener(new SaveActionListener(this));
        loadButton.addActionListener(new LoadActionListener(this));
        addWindowListener(new DialogWindowListener4(this));
        getRootPane().setDefaultButton(okButton);
        showMode(this, getMode());
    }

    private static void addRow(JPanel panel, int row, String label, JComponent component) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = row;
        c.insets = new Insets(2, 4, 2, 4);
        c.anchor = GridBagConstraints.WEST;
        if (label != null) {
            panel.add(new JLabel(label), c);
        }
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1.0;
        panel.add(component, c);
    }

    boolean isInputDisabled() {
        return !inputField.isEditable();
    }

    String getInputText() {
        return inputField.getText();
    }

    void setInputText(String text) {
        inputField.setText(text);
    }

    String getText() {
        return inputField.getText();
    }

    void setText(String text) {
        inputField.setText(text);
    }

    boolean isClosed() {
        return closing || !isDisplayable();
    }

    boolean isLocked() {
        return locked;
    }

    ViewerSettings2 getViewerSettings() {
        return viewerSettings;
    }

    void setViewerSettings(ViewerSettings2 settings) {
        viewerSettings = settings;
    }

    void setSettingsDescription(String text) {
        viewerField.setSafeText(text);
    }

    void setSettingsEnabled(boolean enabled) {
        viewerField.setEnabled(enabled);
    }

    int getMode() {
        return advanced ? ADVANCED_MODE : NORMAL_MODE;
    }

    String getSaveName() {
        return fileField.getText();
    }

    String getLoadName() {
        return fileField.getText();
    }

    void submit(String text) {
        value = text;
        submitted = true;
        setVisible(false);
    }

    static void submit(InputDialog2 dialog, String text) {
        dialog.submit(text);
    }

    static boolean isSubmitted(InputDialog2 dialog) {
        return dialog.submitted;
    }

    static boolean isClosing(InputDialog2 dialog) {
        return dialog.closing;
    }

    static boolean isBusy(InputDialog2 dialog) {
        return dialog.busy;
    }

    static boolean isLocked(InputDialog2 dialog) {
        return dialog.locked;
    }

    static boolean isUpdating(InputDialog2 dialog) {
        return dialog.updating;
    }

    static String getCommandText(InputDialog2 dialog) {
        return dialog.okButton.getActionCommand();
    }

    static String getValueText(InputDialog2 dialog) {
        return dialog.value;
    }

    static void reset(InputDialog2 dialog) {
        dialog.submitted = false;
        dialog.inputField.setText("");
    }

    static Component focusComponent(InputDialog2 dialog) {
        return dialog.locked ? dialog.okButton : dialog.inputField;
    }

    static void handleClose(InputDialog2 dialog) {
        dialog.closing = true;
        dialog.dispose();
    }

    static JTextField hostField(InputDialog2 dialog) {
        return dialog.hostField;
    }

    static JTextField portField(InputDialog2 dialog) {
        return dialog.portField;
    }

    static JRadioButton normalModeButton(InputDialog2 dialog) {
        return dialog.normalButton;
    }

    static JRadioButton advancedModeButton(InputDialog2 dialog) {
        return dialog.advancedButton;
    }

    static void setAdvancedMode(InputDialog2 dialog, boolean advanced) {
        dialog.advanced = advanced;
    }

    static void showMode(InputDialog2 dialog, int mode) {
        dialog.advancedPanel.setVisible(mode == ADVANCED_MODE);
        dialog.advancedButton.setSelected(mode == ADVANCED_MODE);
        dialog.normalButton.setSelected(mode != ADVANCED_MODE);
        dialog.pack();
    }

    static boolean accepts(InputDialog2 dialog, String text) {
        return text != null && text.trim().length() > 0;
    }

    static void applyText(InputDialog2 dialog, String text) {
        dialog.value = text.trim();
    }

    static boolean isValidHost(InputDialog2 dialog, String text) {
        return text != null && text.trim().length() > 0
                && AddressUtils.resolveAddress(text.trim(), false) != null;
    }

    static void applyHost(InputDialog2 dialog, String text) {
        dialog.host = text.trim();
    }

    static boolean isValidPort(InputDialog2 dialog, String text) {
        try {
            return ServerSettings2.isValidPort(Integer.parseInt(text.trim()));
        } catch (NumberFormatException e) {
            return false;
        } catch (NullPointerException e) {
            return false;
        }
    }

    static void applyPort(InputDialog2 dialog, String text) {
        dialog.port = Integer.parseInt(text.trim());
    }

    static boolean isValidViewer(InputDialog2 dialog, String text) {
        return text != null && text.trim().length() > 0;
    }

    static void applyViewer(InputDialog2 dialog, String text) {
        dialog.viewer = text.trim();
    }

    static boolean canSave(InputDialog2 dialog, String fileName) {
        return fileName != null && fileName.trim().length() > 0 && dialog.host != null;
    }

    static void save(InputDialog2 dialog, String fileName) {
        Properties entry = new Properties();
        entry.setProperty("host", dialog.host);
        if (dialog.port > 0) {
            entry.setProperty("port", Integer.toString(dialog.port));
        }
        if (dialog.viewer != null) {
            entry.setProperty("viewer", dialog.viewer);
        }
        dialog.busy = true;
        try (OutputStream out = new FileOutputStream(fileName.trim())) {
            entry.store(out, null);
        } catch (IOException e) {
            ErrorReporter.showError("The entry cannot be saved to " + fileName + ".");
        } finally {
            dialog.busy = false;
        }
    }

    static boolean canLoad(InputDialog2 dialog, String fileName) {
        return fileName != null && new File(fileName.trim()).canRead();
    }

    static void load(InputDialog2 dialog, String fileName) {
        Properties entry = new Properties();
        dialog.busy = true;
        try (InputStream in = new FileInputStream(fileName.trim())) {
            entry.load(in);
        } catch (IOException e) {
            ErrorReporter.showError("The entry cannot be read from " + fileName + ".");
            return;
        } finally {
            dialog.busy = false;
        }
        dialog.updating = true;
        try {
            dialog.host = entry.getProperty("host");
            dialog.hostField.setText(dialog.host);
            String port = entry.getProperty("port");
            dialog.port = isValidPort(dialog, port) ? Integer.parseInt(port.trim()) : 0;
            dialog.portField.setText(dialog.port > 0 ? port.trim() : "");
            dialog.viewer = entry.getProperty("viewer");
            dialog.viewerField.setSafeText(dialog.viewer);
        } finally {
            dialog.updating = false;
        }
    }
}
