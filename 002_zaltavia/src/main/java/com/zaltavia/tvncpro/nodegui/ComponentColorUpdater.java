/*
 * Runnable that keeps a component, a color and a highlight flag fixed at construction and, when
 * run, passes them to SessionConnector.connectAndShowDirect with true as the last argument.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Component;

// Applies a color to a component when run.
final class ComponentColorUpdater implements Runnable {
  final Component component;
  final Color color;
  final boolean highlight;

  ComponentColorUpdater(Component c, Color color, boolean highlight) {
    component = c;
    this.color = color;
    this.highlight = highlight;
  }

  @Override
  public void run() {
    SessionConnector.connectAndShowDirect(component, color, highlight, true);
  }
}
