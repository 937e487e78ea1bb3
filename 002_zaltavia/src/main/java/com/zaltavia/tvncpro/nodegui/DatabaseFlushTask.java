package com.zaltavia.tvncpro.nodegui;

final class DatabaseFlushTask
    implements Runnable {

    @Override
    public void run() {
        try {
            AppSettings.database.flush();
        }
        catch (NullPointerException ignore) {}
    }
}
