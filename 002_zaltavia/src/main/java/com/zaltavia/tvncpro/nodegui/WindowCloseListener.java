package com.zaltavia.tvncpro.nodegui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class
WindowCloseListener extends WindowAdapter
{
    final
    MainWindow frame;

    WindowCloseListener(MainWindow parentFrame)
    {
        super();
        this.frame = parentFrame;
    }

    // Closing the window closes the frame through its close() method.
    @Override
    public void windowClosing(WindowEvent event) {
        frame.close();
    }

}
