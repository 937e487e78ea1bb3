package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

class MenuCommandListener implements ActionListener {
    private MenuCommandListener(NodePopupMenu owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent subscription) {

        int verb = ErrorReporter.mode;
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
            if (src == NodePopupMenu.actionItem20(owner)) {
                owner.setAction(20);
                if (verb == 0) {
                    break handled;
                }
            }
            if (src == NodePopupMenu.actionItem21(owner)) {
                owner.setAction(21);
                if (verb == 0) {
                    break handled;
                }
            }
            if (src == NodePopupMenu.actionItem1(owner)) {
                owner.setAction(1);
                if (verb == 0) {
                    break handled;
                }
            }
            if (src == NodePopupMenu.actionItem2(owner)) {
                owner.setAction(2);
                if (verb == 0) {
                    break handled;
                }
            }
            if (src == NodePopupMenu.actionItem3(owner)) {
                owner.setAction(3);
                if (verb == 0) {
                    break handled;
                }
            }
            if (src == NodePopupMenu.actionItem4(owner)) {
                owner.setAction(4);
                if (verb == 0) {
                    break handled;
                }
            }
            if (src == NodePopupMenu.actionItem5(owner)) {
                owner.setAction(5);
                if (verb == 0) {
                    break handled;
                }
            }
            if (src == NodePopupMenu.actionItem6(owner)) {
                owner.setAction(6);
                if (verb == 0) {
                    break handled;
                }
            }
            if (src == NodePopupMenu.actionItem7(owner)) {
                owner.setAction(7);
                if (verb == 0) {
                    break handled;
                }
            }
            if (src == NodePopupMenu.actionItem8(owner)) {
                owner.setAction(8);
                if (verb == 0) {
                    break handled;
                }
            }
            if (src == NodePopupMenu.actionItem9(owner)) {
                owner.setAction(9);
                if (verb == 0) {
                    break handled;
                }
            }
            if (src == NodePopupMenu.actionItem10(owner)) {
                owner.setAction(10);
                if (verb == 0) {
                    break handled;
                }
            }
            if (src == NodePopupMenu.actionItem11(owner)) {
                owner.setAction(11);
                if (verb == 0) {
                    break handled;
                }
            }
            if (src == NodePopupMenu.actionItem13(owner)) {
                owner.setAction(13);
                if (verb == 0) {
                    break handled;
                }
            }
            if (src == NodePopupMenu.actionItem23(owner)) {
                owner.setAction(23);
                if (verb == 0) {
                    break handled;
                }
            }
            if (src == NodePopupMenu.actionItem24(owner)) {
                owner.setAction(24);
                if (verb == 0) {
                    break handled;
                }
            }
            if (src == NodePopupMenu.actionItem14(owner)) {
                owner.setAction(14);
                if (verb == 0) {
                    break handled;
                }
            }
            if (src == NodePopupMenu.actionItem15(owner)) {
                owner.setAction(15);
                if (verb == 0) {
                    break handled;
                }
            }
            if (src == NodePopupMenu.actionItem22(owner)) {
                owner.setAction(22);
                if (verb == 0) {
                    break handled;
                }
            }
            if (src == NodePopupMenu.actionItem16(owner)) {
                owner.setAction(16);
                if (verb == 0) {
                    break handled;
                }
            }
            if (src == NodePopupMenu.actionItem17(owner)) {
                owner.setAction(17);
                if (verb == 0) {
                    break handled;
                }
            }
            if ((src == NodePopupMenu.actionItem18(owner)) || (src == NodePopupMenu.altActionItem18(owner))) {
                owner.setAction(18);
                if (verb == 0) {
                    break handled;
                }
            }
            if (src != NodePopupMenu.actionItem19(owner)) {
                return;
            }
            owner.setAction(19);
            if (verb != 0) {
                return;
            }
        }
        NodePopupMenu.dispatchAction(owner, owner.getAction());
    }

    MenuCommandListener(NodePopupMenu owner, AccessTag tag) {
        this(owner);
    }

    final NodePopupMenu owner;
}
