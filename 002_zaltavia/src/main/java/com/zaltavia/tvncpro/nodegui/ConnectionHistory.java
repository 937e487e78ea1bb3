package com.zaltavia.tvncpro.nodegui;

import java.util.ArrayList;
import java.util.List;

/**
 * The most recent connections, newest first, kept in the settings store.
 */
public class ConnectionHistory {

    static final int MAX_ENTRIES = 10;
    static final String SECTION = "History";
    static final String COUNT_KEY = "Count";
    static final String NAME_KEY = "Name";
    static final String HOST_KEY = "Host";
    static final String PORT_KEY = "Port";

    private final List<NodeState> entries = new ArrayList<NodeState>();

    private static String section() {
        return AppContext.settingsNode() + Separators.KEY_SEPARATOR + SECTION;
    }

    public synchronized void add(String name, String host, int port) {
        for (int i = 0; i < entries.size(); i++) {
            NodeState entry = entries.get(i);
            if (entry.getHostName().equalsIgnoreCase(host) && entry.getPort() == port) {
                entries.remove(i);
                break;
            }
        }
        entries.add(0, new SavedConnection(name == null || name.length() == 0 ? host : name, TreeNode.HOST_TYPE, host, port));
        while (entries.size() > MAX_ENTRIES) {
            entries.remove(entries.size() - 1);
        }
    }

    public synchronized List<NodeState> getEntries() {
        return new ArrayList<NodeState>(entries);
    }

    public synchronized boolean load() {
        SettingsStore.reset();
        entries.clear();
        int count = SettingsStore.getInt(1, section(), COUNT_KEY, 0);
        for (int i = 1; i <= count && i <= MAX_ENTRIES; i++) {
            String host = SettingsStore.getString(1, section(), HOST_KEY + i, null);
            if (host == null || host.length() == 0) {
                continue;
            }
            String name = SettingsStore.getString(1, section(), NAME_KEY + i, host);
            int port = SettingsStore.getInt(1, section(), PORT_KEY + i, 0);
            entries.add(new SavedConnection(name, TreeNode.HOST_TYPE, host, port));
        }
        return !SettingsStore.isFailed();
    }

    public synchronized boolean save() {
        SettingsStore.reset();
        boolean ok = SettingsStore.setInt(1, section(), COUNT_KEY, entries.size());
        for (int i = 1; i <= entries.size(); i++) {
            NodeState entry = entries.get(i - 1);
            ok &= SettingsStore.setString(1, section(), NAME_KEY + i, entry.getName());
            ok &= SettingsStore.setString(1, section(), HOST_KEY + i, entry.getHostName());
            ok &= SettingsStore.setInt(1, section(), PORT_KEY + i, entry.getPort());
        }
        return ok;
    }
}
