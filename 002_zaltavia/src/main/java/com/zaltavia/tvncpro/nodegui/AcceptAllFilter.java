/*
 * NodeFilter that lets every tree node through; accept never reads the stored controller.
 */
package com.zaltavia.tvncpro.nodegui;

class AcceptAllFilter implements NodeFilter {
    final TreeController owner;

    AcceptAllFilter(TreeController controller) {
        this.owner = controller;
    }

    @Override
    public boolean accept(TreeNode node) {
        return true;
    }
}
