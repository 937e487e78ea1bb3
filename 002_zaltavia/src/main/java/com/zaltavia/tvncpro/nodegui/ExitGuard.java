/*
 * Ends the VM through exit(int), which calls System.exit at once unless both private flags
 * suppressExit and exiting are set; otherwise it stops and joins the other threads of the caller's
 * thread group before exiting. shutdown() sets suppressExit from a PlatformDetector kept in
 * AppContext, and the setter and getter expose that flag.
 */
package com.zaltavia.tvncpro.nodegui;

public final class ExitGuard {

    private ExitGuard() {}

    /**
     * Exits the VM. When exit suppression and the exiting flag are both set,
     * every other thread of the group is stopped and joined first.
     */
    public static void exit(int status) {
        int verb = ErrorReporter.mode;

        try {
            if (!suppressExit || !exiting) {
                System.exit(status);
            }
        } catch (ThreadDeath td) {
            throw td;
        }

        Thread current = Thread.currentThread();
        ThreadGroup group = current.getThreadGroup();

        // The 20 spare slots leave room for threads started between activeCount and enumerate;
        // enumerate also collects threads of subgroups and leaves unfilled slots null.
        Thread[] all = new Thread[group.activeCount() + 20];
        group.enumerate(all);

        boolean opposite = false;
        Thread threadPtr = null;
        int i = 0;

        // Stop every other thread of the group.
        while (i < all.length) {
            threadPtr = all[i];
            // With a nonzero ErrorReporter.mode this breaks at index 0 before stopping anything,
            // leaving opposite true, so the join loop below joins only all[0] and then exits.
            if (verb != 0) {
                opposite = true;
                break;
            }
            if (threadPtr != null && all[i] != current) {
                try {
                    all[i].stop();
                } catch (ThreadDeath ignored) { ; }
            }
            i++;
        }
        if (!opposite) {
            i = 0;
        }

        // Wait for those threads to finish.
        while (true) {
            if (opposite) {
                if (threadPtr != null && all[i] != current) {
                    try {
                        all[i].join();
                    } catch (InterruptedException ignored) { ; }
                }
                i++;
                if (verb != 0) {
                    break;
                }
                opposite = false;
            } else if (i < all.length) {
                if (verb != 0) {
                    return;
                }
                threadPtr = all[i];
                opposite = true;
            } else {
                break;
            }
        }

        System.exit(status);
    }

    /** Turns exit suppression on unless the platform check passes. */
    public static void shutdown() {
        setSuppressExit(false);
        if (AppContext.platformDetector == null) {
            AppContext.platformDetector = new PlatformDetector();
            if (AppContext.platformDetector == null) {
                return;
            }
        }
        if (!AppContext.platformDetector.isKnownPlatformSetA()) {
            setSuppressExit(true);
        }
    }

    // flag used by exit(int)
    private static boolean suppressExit = false;

    private static boolean exiting = false;

    public static void setSuppressExit(boolean on) {
        suppressExit = on;
    }

    public static boolean isSuppressExit() {
        return suppressExit;
    }
}
