/*
 * Menu item whose execute call sets its enabled state from a tree node: it is enabled only when
 * the node is non-null and isActionable returns true, so a null node disables it.
 */
package com.zaltavia.tvncpro.nodegui;

import javax.swing.Action;
import javax.swing.Icon;

// Menu item that is enabled only when the given node allows it.
public final class ActionButton extends NodeMenuItem {
  static final long serialVersionUID = 2932632352679237742L;
  
  public ActionButton() {}

  public ActionButton(Icon icon) {
    super(icon);
  }

  public ActionButton(String text) {
    super(text);
  }

  public ActionButton(Action a) {
    super(a);
  }

  public ActionButton(String text, Icon icon) {
    super(text, icon);
  }

  public ActionButton(String text, int mnemonic) {
    super(text, mnemonic);
  }

  @Override
  public void execute(TreeNode node) {
    setEnabled(node != null ? node.isActionable() : false);
  }
}
