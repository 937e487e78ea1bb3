/*
 * Ends the process with System.exit. Only when both the exiting and exitRequested flags are set
 * does it first stop every other thread in the caller's thread group and then join them one at a
 * time. initExitState sets the exiting flag from the LicenseCheck held in AppContext.
 */
package com.zaltavia.tvncpro.nodegui;

/**
 * ExitHelper - Shutdown helper that stops worker threads before exit.
 */
public final class ExitHelper {
    private static final boolean debugMode = false;
    private static boolean exiting = false;
    private static boolean exitRequested = false;

    private ExitHelper() {
    }

    public static void exitApplication(int code) {
        // A non-zero ErrorReporter.resultCode cuts both passes short: no thread is stopped, and at
        // most the first slot is joined before exiting.
        boolean debug = ErrorReporter.resultCode != 0;

        if (!exiting || !exitRequested) {
            System.exit(code);
        }

        Thread current = Thread.currentThread();
        ThreadGroup group = current.getThreadGroup();
        // The 20 extra slots leave room for threads started after activeCount, since enumerate
        // drops any that do not fit; unused slots stay null and are skipped.
        Thread[] threads = new Thread[group.activeCount() + 20];
        group.enumerate(threads);

        // Stop every other thread first, then wait for each of them to end.
        int i = 0;
        Thread target = null;
        boolean joinPending = false;
        while (i < threads.length) {
            target = threads[i];
            if (debug) {
                joinPending = true;
                break;
            }
            if (target != null && threads[i] != current) {
                try {
                    threads[i].stop();
                } catch (ThreadDeath death) {}
            }
            i++;
            if (debug) {
                break;
            }
        }

        if (!joinPending) {
            i = 0;
        }
        // Each slot takes two iterations: the else-if branch loads it into target, and the next
        // iteration joins it and advances i.
        while (true) {
            if (joinPending) {
                if (target != null && threads[i] != current) {
                    try {
                        threads[i].join();
                    } catch (InterruptedException e) {}
                }
                i++;
                if (debug) {
                    break;
                }
                joinPending = false;
            } else if (i < threads.length) {
                if (debug) {
                    return;
                }
                target = threads[i];
                joinPending = true;
            } else {
                break;
            }
        }

        System.exit(code);
    }

    public static void initExitState() {
        setExiting(false);

        // The LicenseCheck is created only when absent, so repeated calls reuse the one stored in
        // AppContext.
        if (AppContext.license == null) {
            AppContext.license = new LicenseCheck();
        }
        if (AppContext.license == null) {
            return;
        }
        // An unlicensed result marks the helper as exiting.
        if (!AppContext.license.isLicensed()) {
            setExiting(true);
        }
    }

    public static void setExiting(boolean value) {
        exiting = value;
    }

    public static boolean isExiting() {
        return exiting;
    }
}
