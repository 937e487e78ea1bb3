/*
 * Clears the target node's connection callback when the handler confirms, if there is a target,
 * and always approves by returning true.
 */
package com.zaltavia.tvncpro.nodegui;

final class ConfirmHandler implements ActionHandler {
  
  final TreeNode target;
  
  ConfirmHandler(TreeNode target) { this.target = target; }
  
  public boolean confirm(Object sender, Object leavingPlugin, Object leavingForm) {
    if (target != null)
      target.setCallback((ConnectionCallback) null);
    return true;
  }

}
