/*
 * Flushes the shared AppContext database and ignores any NullPointerException, such as when no
 * database is set.
 */
package com.zaltavia.tvncpro.nodegui;

final class DatabaseFlushTask
    implements Runnable {

    @Override
    public void run() {
        try {
            AppContext.database.flush();
        }
        catch (NullPointerException ignore) {}
    }
}
