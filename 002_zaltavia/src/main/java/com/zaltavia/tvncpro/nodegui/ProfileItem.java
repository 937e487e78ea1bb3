/*
 * Tree item that carries two names, an optional title, subtitle and description, a set of display
 * flags, an int depth and mode, two marker characters and a ShellTask owner. The constructor sets
 * every field to a fixed default and then sets category 7 and flags 16 on the inherited NodeState.
 * The owner is transient, so it is left out of serialization and comes back null after
 * deserialization; disposeOwner closes it and clears the reference. The comparison methods order
 * items by name, or by path plus primary name, and settle nulls before comparing strings.
 */
package com.zaltavia.tvncpro.nodegui;

import java.io.Serializable;

public final class ProfileItem
        extends NodeState
        implements
        Cloneable,
        Serializable,
        TerminalControls {
    static final long serialVersionUID = 5399215987204270123L;
    /**
     * The constructor uses this value as the initial depth.
     */
    public static final int DEFAULT_LIMIT = 15;
    public static final int NO_LIMIT = 0;
    public static final int MAX_LIMIT = 30;
    public static final boolean DEFAULT_ENABLED = true;
    public static final boolean DEFAULT_DISABLED = false;
    /**
     * Default openChar; the constructor writes the same value as (char) 17, and CLOSE_CHAR
     * likewise matches (char) 19.
     */
    public static final char OPEN_CHAR = '\u0011';
    public static final char CLOSE_CHAR = '\u0013';
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    /**
     * Same value as MODE_TWO; the constructor sets mode to 2.
     */
    public static final int MODE_DEFAULT = 2;
    private String title;
    private String subtitle;
    private transient ShellTask owner;
    private String primaryName;
    private String secondaryName;
    private boolean visible;
    private boolean editable;
    private boolean selectable;
    private boolean hidden;
    private boolean removable;
    private int depth;
    private boolean collapsed;
    private boolean expanded;
    private boolean selected;
    private boolean focusable;
    private boolean active;
    private boolean dirty;
    private String description;
    private char openChar;
    private char closeChar;
    private boolean locked;
    private boolean checked;
    private int mode;
    private boolean pinned;
    private boolean expandable;
    private static boolean initialized;
    private static boolean ready;
    private static final String placeholder;

    /**
     * Closes the owner before dropping the reference and does nothing when there is none, so a
     * second call has no effect.
     */
    public void disposeOwner() {
        ShellTask shellTask = this.getOwner();
        if (shellTask != null) {
            shellTask.close();
            this.setOwner((ShellTask) null);
        }
    }

    public void setTitle(String string) {
        this.title = string;
    }

    public String getTitle() {
        return this.title;
    }

    public void setSubtitle(String string) {
        this.subtitle = string;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public void setOwner(ShellTask shellTask) {
        this.owner = shellTask;
    }

    public ShellTask getOwner() {
        return this.owner;
    }

    public void setPrimaryName(String string) {
        this.primaryName = string;
    }

    public String getPrimaryName() {
        return this.primaryName;
    }

    @Override
    public void setSecondaryName(String string) {
        this.secondaryName = string;
    }

    @Override
    public String getSecondaryName() {
        return this.secondaryName;
    }

    public void setVisible(boolean bl) {
        this.visible = bl;
    }

    public boolean getVisible() {
        return this.visible;
    }

    public void setEditable(boolean bl) {
        this.editable = bl;
    }

    public boolean getEditable() {
        return this.editable;
    }

    public void setSelectable(boolean bl) {
        this.selectable = bl;
    }

    public boolean getSelectable() {
        return this.selectable;
    }

    public void setHidden(boolean bl) {
        this.hidden = bl;
    }

    public boolean getHidden() {
        return this.hidden;
    }

    public void setRemovable(boolean bl) {
        this.removable = bl;
    }

    public boolean getRemovable() {
        return this.removable;
    }

    public void setDepth(int n) {
        this.depth = n;
    }

    public int getDepth() {
        return this.depth;
    }

    public void setCollapsed(boolean bl) {
        this.collapsed = bl;
    }

    public boolean getCollapsed() {
        return this.collapsed;
    }

    public void setExpanded(boolean bl) {
        this.expanded = bl;
    }

    public boolean getExpanded() {
        return this.expanded;
    }

    public void setSelected(boolean bl) {
        this.selected = bl;
    }

    public boolean getSelected() {
        return this.selected;
    }

    public void setFocusable(boolean bl) {
        this.focusable = bl;
    }

    public boolean getFocusable() {
        return this.focusable;
    }

    public void setActive(boolean bl) {
        this.active = bl;
    }

    public boolean getActive() {
        return this.active;
    }

    public void setDirty(boolean bl) {
        this.dirty = bl;
    }

    public boolean getDirty() {
        return this.dirty;
    }

    public void setDescription(String string) {
        this.description = string;
    }

    public String getDescription() {
        return this.description;
    }

    public void setOpenChar(char c) {
        this.openChar = c;
    }

    public char getOpenChar() {
        return this.openChar;
    }

    public void setCloseChar(char c) {
        this.closeChar = c;
    }

    public char getCloseChar() {
        return this.closeChar;
    }

    public void setLocked(boolean bl) {
        this.locked = bl;
    }

    public boolean getLocked() {
        return this.locked;
    }

    public void setChecked(boolean bl) {
        this.checked = bl;
    }

    public boolean getChecked() {
        return this.checked;
    }

    public void setMode(int n) {
        this.mode = n;
    }

    public int getMode() {
        return this.mode;
    }

    public void setPinned(boolean bl) {
        this.pinned = bl;
    }

    public boolean getPinned() {
        return this.pinned;
    }

    public void setExpandable(boolean bl) {
        this.expandable = bl;
    }

    public boolean getExpandable() {
        return this.expandable;
    }

    @Override
    public Object clone() {
        // Copying is left to NodeState.clone; the null check passes its result through unchanged
        // either way.
        Object cloned = super.clone();
        if (cloned == null) {
            return null;
        }
        return cloned;
    }

    /**
     * Puts the argument's name on the left of compareTo, giving the reverse of natural order: this
     * "a" and other "b" gives "b".compareTo("a"), a positive value. A null argument gives 1, and a
     * null name on this side gives -1 before the other name is read, so two null names give -1
     * rather than 0.
     */
    public int comparePrimaryName(ProfileItem profileItem) {
        if (profileItem == null) {
            return 1;
        }
        if (this == profileItem) {
            return 0;
        }
        String string3 = this.getPrimaryName();
        if (string3 == null) {
            return -1;
        }
        String string4 = profileItem.getPrimaryName();
        if (string4 == null) {
            return 1;
        }
        return string4.compareTo(string3);
    }

    /**
     * Same null rules and reversed order as comparePrimaryName, applied to secondaryName.
     */
    public int compareSecondaryName(ProfileItem profileItem) {
        if (profileItem == null) {
            return 1;
        }
        if (this == profileItem) {
            return 0;
        }
        String string3 = this.getSecondaryName();
        if (string3 == null) {
            return -1;
        }
        String string4 = profileItem.getSecondaryName();
        if (string4 == null) {
            return 1;
        }
        return string4.compareTo(string3);
    }

    @Override
    public int compareNode(NodeState nodeState) {
        // Only another ProfileItem is compared; null and any other NodeState subtype give 1.
        if (nodeState == null) {
            return 1;
        }
        if (!(nodeState instanceof ProfileItem)) {
            return 1;
        }
        if (this == nodeState) {
            return 0;
        }
        String string = this.getPath();
        String string2 = this.getPrimaryName();
        // This side is checked first, so when both items have null path and null name the result
        // is -1.
        if (string == null && string2 == null) {
            return -1;
        }
        ProfileItem profileItem = (ProfileItem) nodeState;
        String string3 = profileItem.getPath();
        String string4 = profileItem.getPrimaryName();
        if (string3 == null && string4 == null) {
            return 1;
        }
        // Once each side has at least one part, any remaining null part becomes empty so that
        // concatenation never produces the text null.
        if (string == null) {
            string = "";
        }
        if (string2 == null) {
            string2 = "";
        }
        if (string3 == null) {
            string3 = "";
        }
        if (string4 == null) {
            string4 = "";
        }
        // Example: this item with path "x" and a null name gives "x"; the other with a null path
        // and name "y" gives "y"; "y".compareTo("x") is 1.
        String string5 = String.valueOf(string) + "" + string2;
        String string6 = String.valueOf(string3) + "" + string4;
        // As in the name comparisons, the other item's key is on the left, so the order is
        // reversed.
        return string6.compareTo(string5);
    }

    @Override
    public String toString() {
        String string = this.getPrimaryName();
        // Null and empty names both fall back to placeholder; primary "host1" with no secondary
        // name prints "host1(none)", and a nameless item prints "(none)(none)".
        if (string == null || string.length() <= 0) {
            string = placeholder;
        }
        String string2 = this.getSecondaryName();
        if (string2 == null || string2.length() <= 0) {
            string2 = placeholder;
        }
        String string3 = String.valueOf(string) + "";
        return String.valueOf(string3) + string2;
    }

    public ProfileItem(String string, String string2) {
        this.title = null;
        this.subtitle = null;
        this.owner = null;
        this.primaryName = null;
        this.secondaryName = null;
        this.visible = false;
        this.editable = false;
        this.selectable = false;
        this.hidden = false;
        this.removable = false;
        // active starts true while every other boolean starts false, and depth, the two chars and
        // mode take the values of DEFAULT_LIMIT, OPEN_CHAR, CLOSE_CHAR and MODE_DEFAULT.
        this.depth = 15;
        this.collapsed = false;
        this.expanded = false;
        this.selected = false;
        this.focusable = false;
        this.active = true;
        this.dirty = false;
        this.description = null;
        this.openChar = (char) 17;
        this.closeChar = (char) 19;
        this.locked = false;
        this.checked = false;
        this.mode = 2;
        this.pinned = false;
        this.expandable = false;
        // Names are set after the defaults above, so the constructor arguments replace the null
        // defaults.
        this.setPrimaryName(string);
        this.setSecondaryName(string2);
        this.setOwner((ShellTask) null);
        // Category and flags are stored in NodeState through its setters, not in fields of this
        // class.
        this.setCategory(7);
        this.setFlags(16);
    }

    public ProfileItem() {
        // Leaves both names null, which toString shows as placeholder.
        this(null, null);
    }

    @Override
    protected void finalize() {
        // Any Throwable from the parent finalizer is swallowed, so this method itself never
        // throws.
        try {
            super.finalize();
        } catch (Throwable throwable) {
            // ignored
        }
    }

    static {
        // Assigned when the class is initialized, so toString never reads it unset.
        placeholder = "(none)";
        initialized = true;
        ready = true;
    }

    // Decodes an obfuscated string constant; the first character is always processed.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int i = 0;
        // Uses the same position-modulo-5 XOR loop as the other classes, with its own five keys.
        do {
            int key;
            switch (i % 5) {
                case 0:
                    key = 66;
                    break;
                case 1:
                    key = 69;
                    break;
                case 2:
                    key = 111;
                    break;
                case 3:
                    key = 95;
                    break;
                default:
                    key = 105;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        } while (i < chars.length);
        return new String(chars).intern();
    }
}
