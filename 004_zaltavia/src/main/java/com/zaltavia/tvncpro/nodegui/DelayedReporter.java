/*
 * Runs a repeating delayed job on a one-shot Swing timer: start() schedules ReportTimerListener to
 * fire after delaySeconds, and the listener reaches runTask() through the static runTaskOf and
 * getRunningFlag accessors. Each run writes a debug line and a timestamp, then tries to start a
 * non-daemon ReportTask thread for the current TreeController from SessionRegistry. Only when that
 * thread is launched does it log a multi-line report through ErrorReporter. The run then clears
 * the shared running flag and restarts the timer, so the next run is scheduled one full delay
 * later.
 */
package com.zaltavia.tvncpro.nodegui;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.Timer;

public final class DelayedReporter
{
    private static final String LOG_PREFIX = decode("");
    private static final String THREAD_NAME = decode("");
    private static final String REPORT_NAME = decode("");
    /**
     * Index 0 is the debug-log prefix and 1 the command text; 2, 6 and 7 are SimpleDateFormat
     * patterns; 3 joins the two date parts; 4, 5 and 8 are fixed report lines.
     */
    private static final String[] STRINGS = {
        decode(""), decode(""), decode(""), decode(""), decode(""),
        decode(""), decode(""), decode(""), decode("")
    };
    /**
     * Stays null until start() schedules something; stop() and restart() swallow the resulting
     * NullPointerException, so calling them earlier does nothing.
     */
    private Timer timer = null;
    /**
     * The default of -1 makes start() stop instead of scheduling, so a positive value must be set
     * first.
     */
    private int delaySeconds = -1;
    /**
     * Created once in the constructor and shared with the timer listener; start() and the end of
     * every run reset it to false.
     */
    private AtomicBoolean running = null;
    
    public DelayedReporter(final int delaySeconds) {
        this.setDelaySeconds(delaySeconds);
        this.running = new AtomicBoolean(false);
    }
    
    public DelayedReporter() {
        this(-1);
    }
    
    /**
     * Unmasks a string constant stored XOR-ed with a repeating five-value mask.
     */
    private static String decode(final String masked) {
        final char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] ^= maskAt(i);
        }
        return new String(chars).intern();
    }
    
    /**
     * Index 7 gives 7 % 5 = 2 and so 66; the five values repeat every five characters.
     */
    private static int maskAt(final int index) {
        switch (index % 5) {
            case 0:
                return 47;
            case 1:
                return 116;
            case 2:
                return 66;
            case 3:
                return 115;
            default:
                return 127;
        }
    }
    
    public void start() {
        // For example, 30 seconds gives 30000 ms; zero, negative values or an int overflow above
        // about 2147483 seconds give delayMillis <= 0.
        final int delayMillis = this.getDelaySeconds() * 1000;
        if (delayMillis <= 0) {
            this.stop();
            return;
        }
        this.timer = new Timer(delayMillis, new ReportTimerListener(this));
        // One-shot: further runs come only from the restart() at the end of runTask().
        this.timer.setRepeats(false);
        this.timer.setCoalesce(true);
        this.running.set(false);
        // Start failures are swallowed, so start() never throws for these two exception types.
        try {
            this.timer.start();
        }
        catch (IllegalThreadStateException ex) {}
        catch (SecurityException ex2) {}
    }
    
    public void stop() {
        try {
            this.timer.stop();
        }
        catch (NullPointerException ex) {}
    }
    
    public void restart() {
        try {
            // Timer.restart cancels any pending firing and waits the full initial delay again.
            this.timer.restart();
        }
        catch (NullPointerException ex) {}
    }
    
    private void sendReport() {
        // Both formatters use the same Date instance, so the two parts of the stamp line describe
        // one moment.
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(STRINGS[7]);
        final SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat(STRINGS[6]);
        final Date time = Calendar.getInstance().getTime();
        final String format = simpleDateFormat.format(time);
        final String format2 = simpleDateFormat2.format(time);
        // Seven lines: the line at index 8 separates the two fixed lines and the combined date
        // stamp, and it also opens and closes the report.
        final String[] stackTrace = { STRINGS[8], STRINGS[4], STRINGS[8], format2 + STRINGS[3] + format, STRINGS[8], STRINGS[5], STRINGS[8] };
        ErrorReporter.logLines(REPORT_NAME, stackTrace);
    }
    
    private boolean launchThread() {
        // Returns false without starting anything when there is no current controller or it is not
        // ready.
        final TreeController context = SessionRegistry.current();
        if (context != null) {
            try {
                if (!context.isReady()) {
                    return false;
                }
            }
            catch (SecurityException ex) {
                throw ex;
            }
            final Thread thread = new Thread(new ReportTask(this, context));
            try {
                thread.setName(THREAD_NAME);
            }
            catch (SecurityException ex2) {}
            try {
                // Non-daemon, so the JVM stays alive until ReportTask finishes.
                thread.setDaemon(false);
                thread.start();
            }
            catch (IllegalThreadStateException ex3) {}
            catch (SecurityException ex4) {}
            // Reports true even when a swallowed exception kept the thread from starting.
            return true;
        }
        return false;
    }
    
    private void logTimestamp() {
        final String format = new SimpleDateFormat(STRINGS[2]).format(Calendar.getInstance().getTime());
        ErrorReporter.logMessage(LOG_PREFIX + format);
    }
    
    private void runTask() {
        // The order is fixed: debug line, timestamp, then the report only if launchThread started
        // a thread.
        try {
            this.runCommand(STRINGS[1]);
            this.logTimestamp();
            if (this.launchThread()) {
                this.sendReport();
            }
        }
        catch (IllegalThreadStateException ex) {
            throw ex;
        }
        // Reached only if no exception escaped the steps above; otherwise the flag stays as it was
        // and no further run is scheduled.
        this.running.set(false);
        this.restart();
    }
    
    public int getDelaySeconds() {
        return this.delaySeconds;
    }
    
    public void setDelaySeconds(final int delaySeconds) {
        this.delaySeconds = delaySeconds;
    }
    
    private void runCommand(final String s) {
        if (s != null) {
            try {
                DebugLog.log(STRINGS[0] + s);
            }
            catch (IllegalThreadStateException ex) {
                throw ex;
            }
        }
    }
    
    /**
     * Package-level accessor that lets the timer listener read and change the private flag.
     */
    static AtomicBoolean getRunningFlag(final DelayedReporter delayedReporter) {
        return delayedReporter.running;
    }
    
    static void runTaskOf(final DelayedReporter delayedReporter) {
        delayedReporter.runTask();
    }
}
