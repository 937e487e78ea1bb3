package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;

import javax.swing.JFrame;

import com.zaltavia.tvncpro.records.FileInfoRecord;
import com.zaltavia.tvncpro.records.ProfileHeader;

/**
 * Listens for profile data change events and refreshes the associated tree node panel.
 */
public final class DataPanelPopulator implements DataListener {

    private static final String[] messages;
    private static final boolean debugEnabled = false;
    private static final String caption;
    private static final String emptyDataMessage;
    private static final String noDataMessage;
    private static final String tag;

    private JFrame frame = null;
    private Color color = null;
    private TreeController tree = null;
    private TreeNode panel = null;

    /**
     * Creates a new listener that updates the given panel when data arrives.
     * @param f the parent frame
     * @param c the color
     * @param t the tree controller
     * @param p the panel to populate
     */
    public DataPanelPopulator(JFrame f, Color c, TreeController t, TreeNode p) {
        super();

        frame = f;
        color = c;
        tree = t;
        panel = p;

        return;
    }

    @Override
    public void onDataChanged(DataEvent e) {
        ProfileHeader data = null;

        if (e == null) {
            showError(noDataMessage);
            return;
        }

        data = e.getData();

        if (data == null) {
            showError(emptyDataMessage);
            return;
        }

        populate(panel, data);

        // Notify the tree controller if one is available
        if (tree != null) {
            tree.updateNode(panel, true, true);
        }

        return;
    }

    /**
     * Populates the supplied panel with data from the given profile record.
     * @param p the panel to populate
     * @param d the data source
     */
    public void populate(TreeNode p, ProfileHeader d) {
        NameResolver resolver = null;
        String name = null;
        NodeState s = null;

        if (p == null) {
            return;
        }

        if (d == null) {
            return;
        }

        // Populate the panel fields
        s = p.getState();

        if (s == null) {
            return;
        }

        // Resolve the display name from the profile data
        resolver = new NameResolver(this, d.getName());

        s.setOriginX(d.getOriginX());
        s.setOriginY(d.getOriginY());
        s.setWidth(d.getWidth());
        s.setHeight(d.getHeight());
        s.setDepthBits(d.getDepthBits());
        s.setFlags(d.getFlags());

        // Only auto-update the name if it was not manually set
        name = s.getName();

        if (name == null) {
            name = "";
        } else {
            name = name.trim();
        }

        // Update the name if not manually set, or if our pre-existing data
        // was blank
        if ((!p.isNameManual()) || (name.equals(""))) {
            name = resolver.getResolvedName();

            if ((name != null) && (name.length() > 0)) {
                s.setName(name);
            }

            s.setSortKey(resolver.getSortKey());
        }

        s.setPath(d.getPath());
        s.setOwner(d.getOwner());
        s.setGroup(d.getGroup());
        s.setComment(d.getComment());

        if (d instanceof FileInfoRecord) {
            s.setFlags2(((FileInfoRecord) d).getFlags2());
        }

        if (tree != null) {
            tree.notifyChanged(p);
        }

        return;
    }

    private void showError(String s) {
        if (s == null) {
        } else {
            DebugLog.log(tag + s);
        }

        return;
    }

    private static void xorArray(char[] data) {
        int key = '\u0000';
        int i = 0;

        for (i = 0; i < data.length; ++i) {
            key = 65;

            switch(i % 5) {
                case 0:
                    key = 34;
                    break;
                case 1:
                    key = 65;
                    break;
                case 2:
                    key = 96;
                    break;
                case 3:
                    key = 60;
                    break;
                default:
                    key = 78;
                    break;
            }

            data[i] = (char) (data[i] ^ key);
        }

        return;
    }

    static {
        char[] data = null;

        {
            data = "".toCharArray();
            xorArray(data);
            caption = new String(data).intern();
            messages = new String[3];
            data = "".toCharArray();
            xorArray(data);
            messages[0] = new String(data).intern();
            data = "".toCharArray();
            xorArray(data);
            messages[1] = new String(data).intern();
            data = "".toCharArray();
            xorArray(data);
            messages[2] = new String(data).intern();
            emptyDataMessage = messages[2];
            noDataMessage = messages[1];
            tag = messages[0];
        }
    }
}
