package com.zaltavia.tvncpro.nodegui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * A modal window around a component; its button answers 1, closing the window answers 0.
 */
class MainWindow extends JDialog {

    static final long serialVersionUID = 1L;

    final String triggerCommand = "ok";
    private int choice;

    MainWindow(Frame owner, String title, Component content) {
        super(owner, title, true);
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowCloseListener(this));
        JButton button = new JButton("OK");
        button.setActionCommand(triggerCommand);
        button.addActionListener(new ActionCommandListener3(this));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(button);
        getContentPane().add(content, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(button);
        pack();
        setLocationRelativeTo(owner);
    }

    /** Shows the window until it is answered; returns the answer. */
    int showChoice() {
        choice = 0;
        setVisible(true);
        return choice;
    }

    static void setChoice(MainWindow window, int choice) {
        window.choice = choice;
    }

    static void finish(MainWindow window) {
        window.setVisible(false);
        window.dispose();
    }

    void close() {
        setChoice(this, 0);
        finish(this);
    }
}
