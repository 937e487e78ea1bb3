package com.zaltavia.tvncpro.nodegui;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

/**
 * The console's main window: closing it ends the console as File > Exit does.
 */
final class MainWindow2 extends JFrame {

    static final long serialVersionUID = 1L;

    MainWindow2(String title) {
        super(title);
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowCloseHandler(this));
    }

    static void closeWindow(MainWindow2 window) {
        NodeGui.exit();
    }
}
