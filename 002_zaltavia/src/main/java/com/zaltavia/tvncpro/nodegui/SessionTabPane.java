package com.zaltavia.tvncpro.nodegui;

import java.util.Vector;

import javax.swing.JTabbedPane;

/**
 * Tabs of sessions, each with the thread of its worker; commands sent to the tabs wait in a
 * queue for their workers.
 */
class SessionTabPane extends JTabbedPane {

    static final long serialVersionUID = 1L;

    private Thread[] threads;
    private TabWorker[] workers;
    private Vector pending = new Vector();
    private boolean closing;
    private boolean closed;
    private boolean updating;

    static Thread[] getThreads(SessionTabPane pane) {
        return pane.threads;
    }

    static void setThreads(SessionTabPane pane, Thread[] threads) {
        pane.threads = threads;
    }

    static TabWorker[] getWorkers(SessionTabPane pane) {
        return pane.workers;
    }

    static void setWorkers(SessionTabPane pane, TabWorker[] workers) {
        pane.workers = workers;
    }

    static Vector getPending(SessionTabPane pane) {
        return pane.pending;
    }

    static void setPending(SessionTabPane pane, Vector pending) {
        pane.pending = pending;
    }

    static void setClosing(SessionTabPane pane, boolean closing) {
        pane.closing = closing;
    }

    static boolean isClosed(SessionTabPane pane) {
        return pane.closed || pane.closing;
    }

    /** Marks the pane closed and stops the tabs' threads. */
    static void prepareClose(SessionTabPane pane) {
        pane.closed = true;
        if (pane.threads != null) {
            for (int i = 0; i < pane.threads.length; i++) {
                if (pane.threads[i] != null) {
                    pane.threads[i].interrupt();
                }
            }
        }
    }

    static void sendCommand(SessionTabPane pane, String command) {
        if (pane.pending != null && !pane.closed) {
            pane.pending.addElement(command);
        }
    }

    int countTabs() {
        return getTabCount();
    }

    boolean isUpdating() {
        return updating;
    }

    void clearTabs() {
        removeAll();
    }

    /** A tab is enabled while the thread of its worker runs. */
    void refreshTabs() {
        updating = true;
        try {
            for (int i = 0; i < getTabCount(); i++) {
                boolean running = threads != null && i < threads.length && threads[i] != null && threads[i].isAlive();
                setEnabledAt(i, running);
            }
            revalidate();
            repaint();
        } finally {
            updating = false;
        }
    }
}
