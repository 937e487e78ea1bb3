/*
 * Timer action for one tree node: it stops the node through the controller, clears it, updates it
 * and then drops the timer reference in its NodeState.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

class TimerCleanupListener implements ActionListener {
    final TreeController owner;
    final TreeNode item;
    final NodeState timerRef;

    TimerCleanupListener(TreeController controller, TreeNode node, NodeState state) {
        this.owner = controller;
        this.item = node;
        this.timerRef = state;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.owner.stopNode(this.item);
        TreeController.clearNode(this.owner, this.item);
        this.owner.updateNode(this.item);
        // The timer reference is cleared only after the stop, clear and update calls have
        // returned.
        this.timerRef.setTimer((Timer) null);
    }
}
