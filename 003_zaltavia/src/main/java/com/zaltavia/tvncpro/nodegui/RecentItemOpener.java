/*
 * Processes one pending ScrollPacket entry for a ProfileManager. An entry is reported through
 * ErrorReporter.report only when its kind is 1 to 5, its name is non-empty and it is still in the
 * manager's pending list. The report uses a file name from Log.toFileName and an action value made
 * of page, host and port. While the report runs, the connection state of the target connection is
 * put into quiet mode and restored afterwards. That target is the manager's own target, or else
 * the directory's match for host and port. Every path except an out-of-range kind removes the
 * entry from the pending list.
 */
package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.message.ScrollPacket;

class RecentItemOpener implements Runnable {
    final ProfileManager manager;
    final ScrollPacket entry;
    private static final String defaultName;

    RecentItemOpener(ProfileManager profileManager, ScrollPacket scrollPacket) {
        this.manager = profileManager;
        this.entry = scrollPacket;
    }

    @Override
    public void run() {
        int kind = this.entry.getKind();

        // An out-of-range kind returns before any removal, so the entry stays pending.
        if (kind < 1 || kind > 5) {
            return;
        }

        String name = this.entry.getName();
        if (name == null || name.length() <= 0) {
            ProfileManager.getPendingItems(this.manager).remove(this.entry);
            return;
        }

        // An entry already taken off the list is dropped without a report.
        if (!ProfileManager.getPendingItems(this.manager).contains(this.entry)) {
            ProfileManager.getPendingItems(this.manager).remove(this.entry);
            return;
        }

        String fileName = Log.toFileName(name);
        String page = this.entry.getPage();
        // A missing or empty page is replaced by the defaultName constant.
        if (page == null || page.length() <= 0) {
            page = defaultName;
        }

        String host = this.manager.getHost();
        int port = this.manager.getPort();
        String actionValue = page + "" + host + "" + port + "";

        ConnectionState settings = null;
        // Lookup happens only when a directory exists. The manager's explicit target takes
        // precedence over the host and port search.
        if (null != ProfileManager.getDirectory(this.manager)) {
            TreeNode target = ProfileManager.getTargetConnection(this.manager);
            if (target == null) {
                target = ProfileManager.getDirectory(this.manager).findConnection(host, port);
            }

            if (target != null) {
                settings = target.getConnectionState();
            }
        }

        boolean previousValue = false;
        if (settings != null) {
            // The value returned by setQuiet(true) is kept and passed back to setQuiet after the
            // report, so the earlier setting comes back.
            previousValue = settings.setQuiet(true);
        }

        ErrorReporter.report(actionValue, fileName, 1);

        if (settings != null) {
            settings.setQuiet(previousValue);
        }

        // The entry is removed after reporting, so the same entry is not reported twice from this
        // list.
        ProfileManager.getPendingItems(this.manager).remove(this.entry);
    }

    static {
        // The constant is stored XOR-masked with a five-value key.
        char[] obfChars = "".toCharArray();
        int index = 0;

        do {
            int keyVal;

            switch (index % 5) {
                case 0:
                    keyVal = 77;
                    break;
                case 1:
                    keyVal = 116;
                    break;
                case 2:
                    keyVal = 112;
                    break;
                case 3:
                    keyVal = 35;
                    break;
                default:
                    keyVal = 13;
            }
            obfChars[index] = (char) (obfChars[index] ^ keyVal);
            index++;
        } while (index < obfChars.length);

        defaultName = new String(obfChars).intern();
    }
}
