/*
 * Routes clicks from the editor panel's ArmButtons to EditorPanel.handleAction, using the action
 * number that belongs to the clicked button, and then refreshes the panel state. Each button is
 * matched by identity against the panel's accessors, in a fixed order. Events that are null, that
 * come from something other than an ArmButton, or that come from a disabled button are dropped
 * with no state refresh.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.zaltavia.tvncpro.widgets.ArmButton;

class ControlActionListener implements ActionListener {
  final EditorPanel panel;
  
  ControlActionListener(EditorPanel panel) { this.panel = panel; }

  /** Called back when a button is pressed. */
  public void actionPerformed(ActionEvent e) {
    // ErrorReporter.resultCode is read once, before dispatch. While it is zero, each matched
    // branch breaks straight to the state refresh. When it is nonzero, the remaining comparisons
    // still run after a match.
    int exitCode = ErrorReporter.resultCode; 
    if (e == null) return;
    if (! (e.getSource() instanceof ArmButton)) return;
    ArmButton b = (ArmButton) e.getSource();
    // A disabled button triggers no action and no state refresh.
    if (! b.isEnabled()) return;
    dispatch: {
      if (b == EditorPanel.getButton20(panel)) { panel.handleAction(20);
              if (exitCode == 0) break dispatch; }
      if (b == EditorPanel.getButton21(panel)) { panel.handleAction(21);
              if (exitCode == 0) break dispatch; }
      if (b == EditorPanel.getButton1(panel)) { panel.handleAction(1);
              if (exitCode == 0) break dispatch; }
      if (b == EditorPanel.getButton2(panel)) { panel.handleAction(2);
              if (exitCode == 0) break dispatch; }
      if (b == EditorPanel.getButton3(panel)) { panel.handleAction(3);
              if (exitCode == 0) break dispatch; }
      if (b == EditorPanel.getButton4(panel)) { panel.handleAction(4);
              if (exitCode == 0) break dispatch; }
      if (b == EditorPanel.getButton5(panel)) { panel.handleAction(5);
              if (exitCode == 0) break dispatch; }
      if (b == EditorPanel.getButton6(panel)) { panel.handleAction(6);
              if (exitCode == 0) break dispatch; }
      if (b == EditorPanel.getButton7(panel)) { panel.handleAction(7);
              if (exitCode == 0) break dispatch; }
      if (b == EditorPanel.getButton8(panel)) { panel.handleAction(8);
              if (exitCode == 0) break dispatch; }
      if (b == EditorPanel.getButton9(panel)) { panel.handleAction(9);
              if (exitCode == 0) break dispatch; }
      if (b == EditorPanel.getButton10(panel)) { panel.handleAction(10);
              if (exitCode == 0) break dispatch; }
      if (b == EditorPanel.getButton11(panel)) { panel.handleAction(11);
              if (exitCode == 0) break dispatch; }
      if (b == EditorPanel.getButton13(panel)) { panel.handleAction(13);
              if (exitCode == 0) break dispatch; }
      if (b == EditorPanel.getButton23(panel)) { panel.handleAction(23);
              if (exitCode == 0) break dispatch; }
      if (b == EditorPanel.getButton24(panel)) { panel.handleAction(24);
              if (exitCode == 0) break dispatch; }
      if (b == EditorPanel.getButton14(panel)) { panel.handleAction(14);
              if (exitCode == 0) break dispatch; }
      if (b == EditorPanel.getButton15(panel)) { panel.handleAction(15);
              if (exitCode == 0) break dispatch; }
      if (b == EditorPanel.getButton22(panel)) { panel.handleAction(22);
              if (exitCode == 0) break dispatch; }
      if (b == EditorPanel.getButton16(panel)) { panel.handleAction(16);
              if (exitCode == 0) break dispatch; }
      if (b == EditorPanel.getButton25(panel)) { panel.handleAction(25);
              if (exitCode == 0) break dispatch; }
      if (b == EditorPanel.getButton17(panel)) { panel.handleAction(17);
              if (exitCode == 0) break dispatch; }
      // Two distinct buttons share action 18.
      if (b == EditorPanel.getButton18(panel) || b == EditorPanel.getSecondButton18(panel)) { panel.handleAction(18);
              if (exitCode == 0) break dispatch; }
      // A button that matches none of the listed accessors returns here, so the state refresh at
      // the end is skipped.
      if (b != EditorPanel.getButton19(panel)) return;
      panel.handleAction(19);
      if (exitCode != 0) return;
    }
    // Reached after any matched action, and writes the panel's current state back through
    // setState.
    EditorPanel.setState(panel, panel.getState());
  }
}
