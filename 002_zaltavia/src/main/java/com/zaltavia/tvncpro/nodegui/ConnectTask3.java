/*
 * Prepares and starts a connection to one host. It first validates a given address or resolves a
 * name to an address, and stops with a message if either fails. With a tab, it opens the host in
 * the node's session panel, creating the panel if the node has none; otherwise it hands the name,
 * address and settings to a new Connector. The constructor only captures its arguments and all
 * work happens in run, so the task can be given to another thread.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Component;

final class ConnectTask3 implements Runnable {

    /**
     * nameMode and addressMode choose how run treats name and address; mode and useTab are also
     * passed on to Connector.connect.
     */
    final String name;
    final String address;
    final boolean nameMode;
    final boolean addressMode;
    final BaseItem node;
    final boolean useTab;
    final Profile profile;
    final Component component;
    final Color color;
    final ProfileStore store;
    final int mode;

    /**
     * يتحقق من العنوان أو يحوّل الاسم إلى عنوان، ثم يحاول الاتصال
     */
    ConnectTask3(
            String name,
            String address,
            boolean nameMode,
            boolean addressMode,
            Profile profile,
            boolean useTab,
            BaseItem node,
            Component component,
            Color color,
            ProfileStore store,
            int mode) {
        this.name = name;
        this.address = address;
        this.nameMode = nameMode;
        this.addressMode = addressMode;
        this.profile = profile;
        this.useTab = useTab;
        this.node = node;
        this.component = component;
        this.color = color;
        this.store = store;
        this.mode = mode;
    }

    @Override
    public void run() {
        int flag = ErrorReporter.flag;

        // addr starts as the name and inetAddr as the address; the branches below may replace one
        // of them before both are passed on.
        String addr = name;
        String inetAddr = address;

        // In address-only mode the address is checked unless the profile skips the check, and then
        // it is used for both values. If both mode flags or neither are set, no check or lookup
        // happens and the values go on unchanged.
        if (!nameMode && addressMode) {
            /* التحقق من صحة العنوان ما لم يعطله الملف الشخصي */
            if (!profile.skipsAddressCheck() && !AddressUtils.isValid(inetAddr)) {
                ComponentPainter.showInvalidAddress(inetAddr);
                return;
            } else {
                addr = inetAddr;
            }
        } else if (!profile.skipsAddressCheck() && nameMode && !addressMode) {
            /* تحويل الاسم إلى عنوان */
            inetAddr = AddressUtils.resolve(addr, true);
            // A null or empty result from the lookup counts as failure; if the profile skips
            // address checks, no lookup is made at all.
            if (inetAddr == null || inetAddr.length() <= 0) {
                ComponentPainter.showUnresolved(addr);
                return;
            }
        }

        if (useTab) {
            /* الحصول على لوحة العقدة، أو إنشاؤها إن لم توجد */
            SessionPanel panel = node.getPanel();
            // The panel stored on the node is reused, so repeated runs for the same node share one
            // panel.
            if (panel == null) {
                panel = new SessionPanel();
                node.setPanel(panel); // تعيين اللوحة
            }
            panel.open(addr, inetAddr, ServerSettings2.current(), true, true);
            // With a zero flag the tab path ends here and no Connector is created.
            if (flag == 0) {
                return;
            }
        }

        /* إنشاء الموصل والاتصال */
        new Connector().connect(CIPHER[1], CIPHER[0], 5, component, color, store, profile, node,
                addr, inetAddr, mode, useTab, null);

    }

    /**
     * Two strings built once at class load by XOR-ing each char with a key that repeats every five
     * positions; connect receives them in reverse index order.
     */
    private static final String[] CIPHER = new String[2];

    static {
        String[] encoded = {"", ""};
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                switch (i % 5) {
                    case 0:
                        key = 67;
                        break;
                    case 1:
                        key = 105;
                        break;
                    case 2:
                        key = 81;
                        break;
                    case 3:
                        key = 53;
                        break;
                    default:
                        key = 6;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            // intern returns the canonical pooled instance of each built string.
            CIPHER[n] = new String(chars).intern();
        }
    }
}
