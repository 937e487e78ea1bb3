package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;

import javax.swing.JFrame;

/**
 * Updates the agent of a node whose properties allow it (the Update button of the node
 * properties dialog): runs the agent's upgrade on the node's host.
 */
final class Controller {

    void open(JFrame frame, Color color, TreeNode node) {
        NavigationController.openUp(frame, color);
    }
}
