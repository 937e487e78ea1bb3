/*
 * Menu item whose enabled state follows the type of the tree node given to execute; the
 * constructors only forward to NodeMenuItem.
 */
package com.zaltavia.tvncpro.nodegui;

import javax.swing.Action;
import javax.swing.Icon;

public final class RenameMenuItem extends NodeMenuItem {

    static final long serialVersionUID = 7787193130773853126L;

    public RenameMenuItem() {
        super();
    }

    public RenameMenuItem(Icon icon) {
        super(icon);
    }

    public RenameMenuItem(String text) {
        super(text);
    }

    public RenameMenuItem(Action a) {
        super(a);
    }

    public RenameMenuItem(String text, Icon icon) {
        super(text, icon);
    }

    public RenameMenuItem(String text, int mnemonic) {
        super(text, mnemonic);
    }

    /**
     * Disables the item while the profile is in state 5 or 24
     */
    @Override
    public void execute(TreeNode profile) {
        // The item starts enabled, so a null profile, which throws at getType and is caught,
        // leaves it enabled. For example, type 24 disables the item and type 7 enables it.
        boolean v = true;
        try {
            int state = profile.getType();
            if (state == 5 || state == 24) {
                v = false;
            }
        } catch (NullPointerException ignore) {}
        setEnabled(v);
    }

}
