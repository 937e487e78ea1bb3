/*
 * Window listener that, when the user asks to close the window, passes the stored MainWindow2 to
 * MainWindow2.closeWindow.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseHandler extends WindowAdapter
{

    WindowCloseHandler(MainWindow2 _tc)
    {
        tc = _tc;
    }

    @Override
    public void windowClosing(WindowEvent window_event)
    {
        MainWindow2.closeWindow(tc);
    }

    final MainWindow2 tc;
}
