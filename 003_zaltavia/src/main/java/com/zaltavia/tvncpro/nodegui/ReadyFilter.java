/*
 * Accepts only connectable nodes; a null node is rejected because the NullPointerException it
 * causes is caught and false is returned.
 */
package com.zaltavia.tvncpro.nodegui;

class ReadyFilter implements NodeFilter {
    final TreeController handler;

    ReadyFilter(TreeController instance) {
        this.handler = instance;
    }

    @Override
    public boolean accept(TreeNode connection) {
        boolean result = false;
        try {
            return connection.isConnectable();
        } catch (NullPointerException e) {
        }
        return result;
    }
}
