/*
 * Closes the main window with choice 1 when an action event carries the window's trigger command.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionCommandListener3 implements ActionListener {
    final MainWindow window;

    ActionCommandListener3(MainWindow window) {
        this.window = window;
    }

    @Override // java.awt.event.ActionListener
    public void actionPerformed(ActionEvent e) {
        // A null event or any other command is ignored; a null action command would throw
        // NullPointerException here, since equals is called on it.
        if (e == null || !e.getActionCommand().equals(this.window.triggerCommand)) {
            return;
        }
        // The choice is recorded before finish is called.
        MainWindow.setChoice(this.window, 1);
        MainWindow.finish(this.window);
    }
}
