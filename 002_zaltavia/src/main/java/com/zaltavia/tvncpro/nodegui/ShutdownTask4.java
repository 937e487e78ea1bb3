/*
 * Tears down a SessionTabPane's tab handling. Unless the pane is already closed, it prepares the
 * close, raises the closing flag and clears the tabs. It then nulls the thread and worker arrays
 * slot by slot, drops both arrays, and clears and drops the pending vector. Finally it lowers the
 * closing flag.
 */
package com.zaltavia.tvncpro.nodegui;

import java.util.Vector;

/**
 * مهمة تشغيل غير متزامنة
 */
class ShutdownTask4 implements Runnable {

    final SessionTabPane owner;

    /**
     * Constructor
     * @param	 owner the tab pane
     */
    ShutdownTask4(SessionTabPane owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        int flag = ErrorReporter.flag;

        if (SessionTabPane.isClosed(owner)) {
            return;
        }

        SessionTabPane.prepareClose(owner);

        // The closing flag stays true from here until the last line of run.
        SessionTabPane.setClosing(owner, true);
        owner.clearTabs();
        release: {
            if (SessionTabPane.getThreads(owner) != null) {
                int index = 0;
                // With a zero flag the loop nulls every slot. With a non-zero flag it stops after
                // the first slot and jumps past the worker loop and the array resets.
                do {
                    if (index >= SessionTabPane.getThreads(owner).length) {
                        break;
                    }
                    // Slots are nulled in place before the array itself is dropped, so any other
                    // holder of the same array also sees empty slots.
                    SessionTabPane.getThreads(owner)[index] = null;
                    index++;
                    if (flag != 0) {
                        break release;
                    }
                } while (flag == 0);
            }

            if (SessionTabPane.getWorkers(owner) != null) {
                int i = 0;
                do {
                    if (i >= SessionTabPane.getWorkers(owner).length) {
                        break;
                    }
                    SessionTabPane.getWorkers(owner)[i] = null;
                    i++;
                    if (flag != 0) {
                        break release;
                    }
                } while (flag == 0);
            }

            SessionTabPane.setThreads(owner, (Thread[])null);
            SessionTabPane.setWorkers(owner, (TabWorker[])null);
        }

        // The pending vector is cleared and nulled under this task's own lock, not the pane's.
        synchronized (this) {
            if (SessionTabPane.getPending(owner) != null) {
                SessionTabPane.getPending(owner).clear();
                SessionTabPane.setPending(owner, (Vector)null);
            }
        }

        SessionTabPane.setClosing(owner, false);
    }

}
