/*
 * Turns a click on an item of a TreeNodePopupMenu into an action code: actionPerformed finds which
 * of the owner's menu items fired, stores the matching code with setAction, then passes
 * owner.getAction() to TreeNodePopupMenu.dispatchAction. Items are matched by identity against
 * accessors such as expandItemOf, so the popup must have built its items before events arrive. The
 * AccessTag constructor is the one callable outside the class.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

class MenuCommandListener implements ActionListener {
    private MenuCommandListener(TreeNodePopupMenu owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent subscription) {

        int verb = ErrorReporter.mode;
        // A null event, a source that is not a JMenuItem, or a disabled item ends the call with no
        // action set and nothing dispatched.
        if (subscription == null) {
            return;
        }
        if (!(subscription.getSource() instanceof JMenuItem)) {
            return;
        }
        JMenuItem src = (JMenuItem) subscription.getSource();

        if (!src.isEnabled()) {
            return;
        }
        // Record the action of the clicked item, then dispatch it.
        handled: {
            // Example: with mode zero, clicking the expand item sets 20 and dispatches it, while
            // clicking item4 passes nine earlier checks, sets 8 and dispatches.
            if (src == TreeNodePopupMenu.expandItemOf(owner)) {
                owner.setAction(20);
                if (verb == 0) {
                    break handled;
                }
            }
            if (src == TreeNodePopupMenu.collapseItemOf(owner)) {
                owner.setAction(21);
                if (verb == 0) {
                    break handled;
                }
            }
            if (src == TreeNodePopupMenu.openItemOf(owner)) {
                owner.setAction(1);
                if (verb == 0) {
                    break handled;
                }
            }
            if (src == TreeNodePopupMenu.editItemOf(owner)) {
                owner.setAction(2);
                if (verb == 0) {
                    break handled;
                }
            }
            if (src == TreeNodePopupMenu.runItemOf(owner)) {
                owner.setAction(3);
                if (verb == 0) {
                    break handled;
                }
            }
            if (src == TreeNodePopupMenu.renameItemOf(owner)) {
                owner.setAction(4);
                if (verb == 0) {
                    break handled;
                }
            }
            if (src == TreeNodePopupMenu.item1Of(owner)) {
                owner.setAction(5);
                if (verb == 0) {
                    break handled;
                }
            }
            if (src == TreeNodePopupMenu.item2Of(owner)) {
                owner.setAction(6);
                if (verb == 0) {
                    break handled;
                }
            }
            if (src == TreeNodePopupMenu.item3Of(owner)) {
                owner.setAction(7);
                if (verb == 0) {
                    break handled;
                }
            }
            if (src == TreeNodePopupMenu.item4Of(owner)) {
                owner.setAction(8);
                if (verb == 0) {
                    break handled;
                }
            }
            if (src == TreeNodePopupMenu.item5Of(owner)) {
                owner.setAction(9);
                if (verb == 0) {
                    break handled;
                }
            }
            if (src == TreeNodePopupMenu.item6Of(owner)) {
                owner.setAction(10);
                if (verb == 0) {
                    break handled;
                }
            }
            if (src == TreeNodePopupMenu.item7Of(owner)) {
                owner.setAction(11);
                if (verb == 0) {
                    break handled;
                }
            }
            if (src == TreeNodePopupMenu.separatorItemOf(owner)) {
                owner.setAction(13);
                if (verb == 0) {
                    break handled;
                }
            }
            if (src == TreeNodePopupMenu.item9Of(owner)) {
                owner.setAction(23);
                if (verb == 0) {
                    break handled;
                }
            }
            if (src == TreeNodePopupMenu.item10Of(owner)) {
                owner.setAction(24);
                if (verb == 0) {
                    break handled;
                }
            }
            if (src == TreeNodePopupMenu.item11Of(owner)) {
                owner.setAction(14);
                if (verb == 0) {
                    break handled;
                }
            }
            if (src == TreeNodePopupMenu.item12Of(owner)) {
                owner.setAction(15);
                if (verb == 0) {
                    break handled;
                }
            }
            if (src == TreeNodePopupMenu.item13Of(owner)) {
                owner.setAction(22);
                if (verb == 0) {
                    break handled;
                }
            }
            if (src == TreeNodePopupMenu.item14Of(owner)) {
                owner.setAction(16);
                if (verb == 0) {
                    break handled;
                }
            }
            if (src == TreeNodePopupMenu.item15Of(owner)) {
                owner.setAction(17);
                if (verb == 0) {
                    break handled;
                }
            }
            // Cut and paste share code 18, so the code alone does not tell dispatchAction which of
            // the two was clicked.
            if ((src == TreeNodePopupMenu.cutItemOf(owner)) || (src == TreeNodePopupMenu.pasteItemOf(owner))) {
                owner.setAction(18);
                if (verb == 0) {
                    break handled;
                }
            }
            // A source matching none of the items returns here without dispatching. With a nonzero
            // ErrorReporter.mode no check breaks, so the method always returns here or just below
            // without calling dispatchAction.
            if (src != TreeNodePopupMenu.item16Of(owner)) {
                return;
            }
            owner.setAction(19);
            if (verb != 0) {
                return;
            }
        }
        TreeNodePopupMenu.dispatchAction(owner, owner.getAction());
    }

    /**
     * The AccessTag argument is not used; this constructor simply delegates to the private one.
     */
    MenuCommandListener(TreeNodePopupMenu owner, AccessTag tag) {
        this(owner);
    }

    /**
     * The popup whose items are compared and whose action is set and dispatched.
     */
    final TreeNodePopupMenu owner;
}
