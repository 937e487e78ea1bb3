package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * Runs a piece of work on its own thread while a progress dialog shows how far it has come (value of total);
 * the dialog's cancel button raises the flag the work reads, and the dialog closes when the work ends.
 */
public class FlagHolder {

    private final Thread thread;
    private final ProgressTextUpdater textUpdater;
    private final int total;
    private volatile int value;
    private volatile boolean flag;
    private volatile boolean stopped;
    private volatile boolean done;

    public FlagHolder(final Runnable work, int total) {
        this.total = total;
        StartListener startListener = new StartListener(this);
        textUpdater = new ProgressTextUpdater(this, startListener);
        thread = new Thread(new Runnable() {
            public void run() {
                try {
                    work.run();
                } finally {
                    done = true;
                }
            }
        });
    }

    /** Starts the work once the dialog shows and keeps the dialog up to date until the work ends. */
    public void run(Component parent, Color color, String title, String text) {
        Timer start = new Timer(100, new StartListener(this));
        start.setRepeats(false);
        start.start();
        Timer ticker = new Timer(500, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                textUpdater.run();
                if (done && textUpdater.getDialog() != null) {
                    textUpdater.getDialog().dismiss();
                }
            }
        });
        ticker.start();
        new ProgressDialogAlt(this, parent, color, null, title, text, 0, total);
        ticker.stop();
    }

    public void setValue(int value) {
        this.value = value;
    }

    /** True once the user cancelled: the work should stop. */
    public boolean isCancelled() {
        return flag || stopped;
    }

    static int getValue(FlagHolder h) {
        return h.value;
    }

    static int getTotal(FlagHolder h) {
        return h.total;
    }

    static void setFlag(FlagHolder h, boolean flag) {
        h.flag = flag;
    }

    static void setStopped(FlagHolder h, boolean stopped) {
        h.stopped = stopped;
    }

    static ProgressTextUpdater getTextUpdater(FlagHolder h) {
        return h.textUpdater;
    }

    static Thread getThread(FlagHolder h) {
        return h.thread;
    }
}
