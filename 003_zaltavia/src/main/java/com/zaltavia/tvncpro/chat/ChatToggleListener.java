/*
 * Turns state changes from ToggleControl or ArmButton sources into ChatWindow commands. A selected
 * toggle or an armed button activates its action command; otherwise the window's active command is
 * released. In both cases the command state is refreshed afterwards, and events from any other
 * source are ignored.
 */
package com.zaltavia.tvncpro.chat;

import com.zaltavia.tvncpro.menu.ArmButton;
import com.zaltavia.tvncpro.menu.ToggleControl;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class ChatToggleListener implements ChangeListener {

  final ChatWindow owner;

  public ChatToggleListener(ChatWindow owner) {
    this.owner = owner;
  }


  @Override
  public void stateChanged(ChangeEvent ev) {
    // Prevent npe
    if (null == ev) {
      return;
    }
    
    // Determine event source
    // Determine if button is down
    // Determine command
    boolean isDown = false;
    String cmd = null;

    // ToggleControl is tested first, so a source that is both types is read through isSelected
    // rather than isArmed.
    if (ev.getSource() instanceof ToggleControl) {
      ToggleControl source = (ToggleControl)ev.getSource();
      if (null == source) {
        return;
      }
      isDown = source.isSelected();
      cmd = source.getActionCommand();

    }
    else if (ev.getSource() instanceof ArmButton) {
      ArmButton source = (ArmButton)ev.getSource();
      if (null == source) {
        return;
      }
      isDown = source.isArmed();
      cmd = source.getActionCommand();
    }
    else {
      return;
    }

    // Examine button state
    if (isDown) {
      ChatWindow.activateCommand(owner, cmd);
    }
    else {
      // Release takes no command, so whatever command the window holds is released, whichever
      // button went up.
      ChatWindow.releaseCommand(owner);
    }
    // Refresh command status
    ChatWindow.refreshCommandState(owner);

  }
  
}
