package com.zaltavia.tvncpro.dialog;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

final class MainWindowListener implements WindowListener {

  public void windowOpened(WindowEvent we) {

    WaitDialog.peekFrame().savePlacement();

  } // windowOpened(WindowEvent)

  public void windowClosing(WindowEvent we) {

    WaitDialog.peekFrame().savePlacement();

    WaitDialog.abort();
    WaitDialog.getInstance().reset();

  } // windowClosing(WindowEvent)

  public void windowClosed(WindowEvent we) { WaitDialog.peekFrame().savePlacement(); }

  public void windowIconified(WindowEvent we) { WaitDialog.peekFrame().savePlacement(); }

  public void windowDeiconified(WindowEvent we) { WaitDialog.peekFrame().savePlacement(); }

  public void windowActivated(WindowEvent we) { WaitDialog.peekFrame().savePlacement(); }

  public void windowDeactivated(WindowEvent we) { WaitDialog.peekFrame().savePlacement(); }
}
