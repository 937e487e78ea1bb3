/*
 * Runnable that applies a fixed visibility flag to a fixed JFrame; a NullPointerException, such as
 * one from a null frame, is swallowed.
 */
package com.zaltavia.tvncpro.nodegui;

import javax.swing.JFrame;

final class FrameVisibilityTask implements Runnable {

  final JFrame comp;
  final boolean state;

  /**
   * Constructor.
   */
  FrameVisibilityTask(JFrame comp, boolean state) {
    this.comp = comp;
    this.state = state;
  }

  /**
   * Shows or hides the frame.
   */
  public void run() {
    try {
      comp.setVisible(state);
    } catch (NullPointerException e) {
      // ignored
    }
  }
}
