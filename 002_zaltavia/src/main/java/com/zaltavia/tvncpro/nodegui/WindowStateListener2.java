/*
 * Gives a ListDialog's list keyboard focus when the window opens, if ListDialog.getList returns
 * one, and routes the window's close request to the dialog's close method.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class
WindowStateListener2 extends WindowAdapter
{
    final
    ListDialog owner;

    WindowStateListener2(ListDialog caller)
    {
        owner = caller;
    }

    @Override
    public void windowOpened(WindowEvent event) {
        if (ListDialog.getList(owner) != null) ListDialog.getList(owner).requestFocus();
    }

    @Override
    public void windowClosing(WindowEvent event) {
        owner.close();
    }
}
