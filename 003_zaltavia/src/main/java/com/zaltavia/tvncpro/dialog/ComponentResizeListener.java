package com.zaltavia.tvncpro.dialog;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

final class ComponentResizeListener implements ComponentListener {

  public void componentResized(ComponentEvent ce) {

    WaitDialog.peekFrame().relayout();
    WaitDialog.peekFrame().hide();

  } /* componentResized(ComponentEvent) */

  public void componentMoved(ComponentEvent ce) { WaitDialog.peekFrame().hide(); }

  public void componentShown(ComponentEvent ce) { WaitDialog.peekFrame().hide(); }

  public void componentHidden(ComponentEvent ce) {}
}
