package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Properties;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import com.zaltavia.tvncpro.h.FileChooserButton;

/**
 * Fields of a settings entry (address, name, title, path, option, value); each field's
 * text, without its outer spaces, goes into the settings under its key.
 */
class SettingsPanel extends JPanel {

    static final String ADDRESS = "address";
    static final String NAME = "name";
    static final String TITLE = "title";
    static final String PATH = "path";
    static final String OPTION = "option";
    static final String VALUE = "value";

    private final Properties settings;
    private final JTextField addressField = new JTextField(20);
    private final JTextField nameField = new JTextField(20);
    private final JTextField titleField = new JTextField(20);
    private final JTextField pathField = new JTextField(20);
    private final JTextField optionField = new JTextField(20);
    private final JTextField valueField = new JTextField(20);
    private final FileChooserButton browseButton = new FileChooserButton("Browse...");
    private boolean updating;

    SettingsPanel(Properties settings, Color color) {
        super(new GridBagLayout());
        this.settings = settings;
        if (color != null) {
            setBackground(color);
        }
        String[] labels = { "Address:", "Name:", "Title:", "Path:", "Option:", "Value:" };
        JTextField[] fields = { addressField, nameField, titleField, pathField, optionField, valueField };
        String[] keys = { ADDRESS, NAME, TITLE, PATH, OPTION, VALUE };
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(2, 4, 2, 4);
        c.anchor = GridBagConstraints.WEST;
        updating = true;
        for (int i = 0; i < fields.length; i++) {
            c.gridy = i;
            add(new JLabel(labels[i]), c);
            add(fields[i], c);
            fields[i].setText(settings.getProperty(keys[i], ""));
        }
        updating = false;
        add(browseButton, c);
        addressField.setInputVerifier(new AddressFieldVerifier(this));
        addressField.addActionListener(new ListUpdateListener(this));
        nameField.setInputVerifier(new NameFieldVerifier(this));
        titleField.setInputVerifier(new TitleFieldVerifier(this));
        titleField.addActionListener(new RangeUpdateListener(this));
        pathField.setInputVerifier(new PathFieldVerifier(this));
        optionField.addActionListener(new OptionUpdateListener(this));
        valueField.addActionListener(new ValueUpdateListener(this));
        browseButton.addActionListener(new QueryListener(this));
    }

    String getAddress() {
        return addressField.getText();
    }

    void setAddress(String address) {
        addressField.setText(address);
    }

    public String getName() {
        return nameField.getText();
    }

    public void setName(String name) {
        nameField.setText(name);
    }

    String getText() {
        return titleField.getText();
    }

    void setText(String text) {
        titleField.setText(text);
    }

    String getPathText() {
        return pathField.getText();
    }

    void setPathText(String path) {
        pathField.setText(path);
    }

    String getOption() {
        return optionField.getText();
    }

    void setOption(String option) {
        optionField.setText(option);
    }

    String getValue() {
        return valueField.getText();
    }

    void setValue(String value) {
        valueField.setText(value);
    }

    static boolean isUpdating(SettingsPanel panel) {
        return panel.updating;
    }

    static FileChooserButton getValidator(SettingsPanel panel) {
        return panel.browseButton;
    }

    static Color getPicker(SettingsPanel panel) {
        return panel.getBackground();
    }

    private static void store(SettingsPanel panel, String key, String text) {
        String value = text == null ? "" : DialogUtil.stripChar(text, ' ');
        if (value.length() == 0) {
            panel.settings.remove(key);
        } else {
            panel.settings.setProperty(key, value);
        }
    }

    static void refreshAddress(SettingsPanel panel, String text) {
        store(panel, ADDRESS, text);
    }

    static void refreshName(SettingsPanel panel, String text) {
        store(panel, NAME, text);
    }

    static void refreshText(SettingsPanel panel, String text) {
        store(panel, TITLE, text);
    }

    static void refreshPath(SettingsPanel panel, String text) {
        store(panel, PATH, text);
    }

    static void refreshOption(SettingsPanel panel, String text) {
        store(panel, OPTION, text);
    }

    static void refreshValue(SettingsPanel panel, String text) {
        store(panel, VALUE, text);
    }
}
