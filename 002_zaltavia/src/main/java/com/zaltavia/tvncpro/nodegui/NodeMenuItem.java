/*
 * Abstract Swing menu item that mirrors the six JMenuItem constructors and adds execute, which
 * subclasses implement to act on a given tree node.
 */
package com.zaltavia.tvncpro.nodegui;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JMenuItem;

public abstract class NodeMenuItem extends JMenuItem
{
    public NodeMenuItem()
    {
        super();
    }

    public NodeMenuItem(Icon icon)
    {
        super(icon);
    }

    public NodeMenuItem(String string)
    {
        super(string);
    }

    public NodeMenuItem(Action action)
    {
        super(action);
    }

    public NodeMenuItem(String string, Icon icon)
    {
        super(string, icon);
    }

    public NodeMenuItem(String string, int mnemonic)
    {
        super(string, mnemonic);
    }

    /**
     * Receives the node the item should act on; the subclass decides what happens, including when
     * the node is null.
     */
    public abstract void execute(TreeNode node);
}
