/*
 * Menu item that, when run against a tree node, enables itself only for a node that is present and
 * not locked, and disables itself otherwise.
 */
package com.zaltavia.tvncpro.nodegui;

import javax.swing.Action;
import javax.swing.Icon;

public final class ActionStateButton extends NodeMenuItem {
	public ActionStateButton() { super(); }
    
    public ActionStateButton(Action a) { super(a); }
    
    public ActionStateButton(Icon icon) { super(icon); }
    
    public ActionStateButton(String text) { super(text);  }
    
    public ActionStateButton(String text, Icon icon) { super(text, icon); }
    
    public ActionStateButton(String text, int mnemonic) { super(text, mnemonic); }
    
    @Override
    public void execute(TreeNode tn)
    {
        // A null node gives false, so the item is disabled instead of throwing; for a real node,
        // enabled is the inverse of isLocked().
        setEnabled(tn == null ? false : !tn.isLocked());
    }
}
