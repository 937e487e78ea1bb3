package com.zaltavia.tvncpro.nodegui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * A list of <code>host:port</code> addresses kept under a settings key, edited through a host and a port field.
 */
public class AddressEntryPanel extends JPanel {

    final String okCommand = "Add";
    private final String resetCommand = "Reset";
    private final String key;
    private final List<String> defaultEntries;
    private final DefaultListModel<String> entries = new DefaultListModel<String>();
    private final JList<String> list = new JList<String>(entries);
    private final JTextField hostField = new JTextField(20);
    private final JTextField portField = new JTextField(6);
    private final JButton okButton = new JButton(okCommand);
    private boolean readOnly;
    private boolean updating;
    private boolean autoAdvance = true;
    private boolean modified;
    private String host;
    private int port;

    public AddressEntryPanel(String key, List<String> defaultEntries) {
        super(new BorderLayout());
        this.key = key;
        this.defaultEntries = defaultEntries;
        JPanel fields = new JPanel(new FlowLayout(FlowLayout.LEFT));
        fields.add(new JLabel("Host:"));
        fields.add(hostField);
        fields.add(new JLabel("Port:"));
        fields.add(portField);
        fields.add(okButton);
        JButton resetButton = new JButton(resetCommand);
        fields.add(resetButton);
        add(fields, BorderLayout.NORTH);
        add(new JScrollPane(list), BorderLayout.CENTER);
        hostField.addActionListener(new FocusAdvanceListener(this));
        hostField.setInputVerifier(new TextFieldInputVerifier(this));
        portField.addActionListener(new SecondFocusAdvanceListener(this));
        okButton.addActionListener(new ValidateOnCommandListener(this));
        resetButton.addActionListener(new CommandDispatchListener2(this));
        int count = SettingsStore.getInt(1, AppContext.settingsNode(), key + "\\Count", -1);
        if (count < 0) {
            applyEntries(defaultEntries);
        } else {
            for (int i = 0; i < count; i++) {
                entries.addElement(SettingsStore.getString(1, AppContext.settingsNode(), key + "\\" + i, ""));
            }
        }
        refreshFields(this);
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
        hostField.setEditable(!readOnly);
        portField.setEditable(!readOnly);
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public boolean isModified() {
        return modified;
    }

    public String getHostText() {
        return hostField.getText();
    }

    public String getPortText() {
        return portField.getText();
    }

    public List<String> getEntries() {
        return java.util.Collections.list(entries.elements());
    }

    public void applyEntries(List<String> values) {
        entries.clear();
        for (String value : values) {
            entries.addElement(value);
        }
        modified = true;
    }

    /** Adds the entered address at the top of the list and clears the fields. */
    public void finishEditing() {
        String entry = host + ":" + port;
        entries.removeElement(entry);
        entries.add(0, entry);
        saveEntries(this);
        host = null;
        hostField.setText("");
        portField.setText("");
    }

    static String getResetCommand(AddressEntryPanel p) {
        return p.resetCommand;
    }

    static List<String> getDefaultEntries(AddressEntryPanel p) {
        return p.defaultEntries;
    }

    /** Shows the first address of the list in the fields. */
    static void refreshFields(AddressEntryPanel p) {
        p.updating = true;
        String first = p.entries.isEmpty() ? "" : p.entries.get(0);
        int colon = first.lastIndexOf(':');
        p.hostField.setText(colon < 0 ? first : first.substring(0, colon));
        p.portField.setText(colon < 0 ? "" : first.substring(colon + 1));
        p.updating = false;
    }

    static boolean isUpdating(AddressEntryPanel p) {
        return p.updating;
    }

    static boolean isAutoAdvance(AddressEntryPanel p) {
        return p.autoAdvance;
    }

    /** The field after the one being edited: the port after the host, then the add button. */
    static Component getFocusTarget(AddressEntryPanel p) {
        return p.portField.isFocusOwner() ? p.okButton : p.portField;
    }

    static JTextField getHostField(AddressEntryPanel p) {
        return p.hostField;
    }

    static boolean acceptHost(AddressEntryPanel p, String text) {
        if (text == null || text.trim().length() == 0) {
            return false;
        }
        return AddressUtils.isAddress(text.trim()) || AddressUtils.resolveAddress(text.trim(), false) != null;
    }

    static void applyHost(AddressEntryPanel p, String text) {
        p.host = text.trim();
        p.modified = true;
    }

    static boolean acceptPort(AddressEntryPanel p, String text) {
        try {
            return ServerSettings2.isValidPort(Integer.parseInt(text.trim()));
        } catch (NumberFormatException e) {
            return false;
        }
    }

    static void applyPort(AddressEntryPanel p, String text) {
        p.port = Integer.parseInt(text.trim());
        p.modified = true;
    }

    static boolean validateHost(AddressEntryPanel p, String text) {
        if (!acceptHost(p, text)) {
            ErrorReporter.showError("The host name cannot be resolved.");
            return false;
        }
        applyHost(p, text);
        return true;
    }

    static boolean validatePort(AddressEntryPanel p, String text) {
        if (!acceptPort(p, text)) {
            ErrorReporter.showError("The port is not valid.");
            return false;
        }
        applyPort(p, text);
        return true;
    }

    static void setModified(AddressEntryPanel p, boolean modified) {
        p.modified = modified;
    }

    static void saveEntries(AddressEntryPanel p) {
        SettingsStore.setInt(1, AppContext.settingsNode(), p.key + "\\Count", p.entries.size());
        for (int i = 0; i < p.entries.size(); i++) {
            SettingsStore.setString(1, AppContext.settingsNode(), p.key + "\\" + i, p.entries.get(i));
        }
    }

    /** True when an address of the list has this host. */
    static boolean containsField(AddressEntryPanel p, String host) {
        return indexOf(p, host) >= 0;
    }

    static void selectField(AddressEntryPanel p, String host) {
        p.list.setSelectedIndex(indexOf(p, host));
    }

    static boolean isShowing(AddressEntryPanel p) {
        return p.isShowing();
    }

    static Component getFocusComponent(AddressEntryPanel p) {
        return p.list;
    }

    private static int indexOf(AddressEntryPanel p, String host) {
        for (int i = 0; host != null && i < p.entries.size(); i++) {
            if (p.entries.get(i).startsWith(host.trim() + ":")) {
                return i;
            }
        }
        return -1;
    }
}
