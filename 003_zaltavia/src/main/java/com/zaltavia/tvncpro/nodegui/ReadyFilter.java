package com.zaltavia.tvncpro.nodegui;

class ReadyFilter implements ConnectionFilter {
    final ConnectionManager handler;

    ReadyFilter(ConnectionManager instance) {
        this.handler = instance;
    }

    @Override
    public boolean isReady(ConnectionInfo connection) {
        boolean result = false;
        try {
            return connection.isReady();
        } catch (NullPointerException e) {
        }
        return result;
    }
}
