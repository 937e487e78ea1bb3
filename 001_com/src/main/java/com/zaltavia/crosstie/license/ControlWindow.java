package com.zaltavia.crosstie.license;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Toolkit;

/**
 * ControlWindow is a small window that keeps a running application
 * reachable after its main window has gone. It shows a message and
 * lets the user stop or exit the application.
 */
public class ControlWindow extends Frame {
    /** Constructs and shows a ControlWindow with the given title and message */
    public ControlWindow(String title, String message) {
        super(title);
        add(new Label(message, Label.CENTER), BorderLayout.CENTER);

        Panel buttons = new Panel();
        Button stopButton = new Button("Stop");
        stopButton.addActionListener(new StopActionListener(this));
        buttons.add(stopButton);
        Button exitButton = new Button("Exit");
        exitButton.addActionListener(new ExitActionListener(this));
        buttons.add(exitButton);
        add(buttons, BorderLayout.SOUTH);

        addWindowListener(new ControlWindowCloser(this));
        pack();
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        setLocation((screen.width - getWidth()) / 2, (screen.height - getHeight()) / 2);
        setVisible(true);
    }

    /** Closes the window and stops the application */
    public void stop() {
        setVisible(false);
        dispose();
        System.exit(0);
    }
}
