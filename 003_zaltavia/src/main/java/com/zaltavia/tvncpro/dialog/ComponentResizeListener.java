package com.zaltavia.tvncpro.dialog;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

final class ComponentResizeListener implements ComponentListener {

  public void componentResized(ComponentEvent ce) {

    WaitDialog.peekFrame().relayout();
    WaitDialog.peekFrame().savePlacement();

  } /* componentResized(ComponentEvent) */

  public void componentMoved(ComponentEvent ce) { WaitDialog.peekFrame().savePlacement(); }

  public void componentShown(ComponentEvent ce) { WaitDialog.peekFrame().savePlacement(); }

  public void componentHidden(ComponentEvent ce) {}
}
