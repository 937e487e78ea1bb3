package com.zaltavia.tvncpro.nodegui;

class ReadyFilter implements ConnectionFilter {
    final TreeController handler;

    ReadyFilter(TreeController instance) {
        this.handler = instance;
    }

    @Override
    public boolean isReady(TreeNode connection) {
        boolean result = false;
        try {
            return connection.isReady();
        } catch (NullPointerException e) {
        }
        return result;
    }
}
