package com.zaltavia.tvncpro.nodegui;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.Timer;

/**
 * Issue periodic logs used to detect application suspension.  Logging can be 
 * disabled by setting the delay to 0 or any negative value.
 **/
public final class IdleTimer
{
    private static final boolean DEBUG = false;
    private static final String extraLabel = "Idle timer";
    private static final String logPrefix = "Idle timer pulse at ";
    private static final String reportTitle = "Node refresh";
    private static final String threadName = "Node refresh";
    private Timer timer = null;
    private int delay = -1;
    private AtomicBoolean running = null;
    private static final String[] strings = {
        "yyyy-MM-dd",
        "HH:mm:ss",
        "The node tree was refreshed",
        "by the idle timer",
        " on ",
        "--------",
        "IdleTimer: ",
        "yyyy-MM-dd HH:mm:ss",
        "pulse"
    };
    
    /**
     * Constructor.  To change the refresh interval, update the delay settings 
     * property.  The timer can be stopped and reset using the appropriate methods.
     **/
    public IdleTimer (int delay)
    {
        setDelay (delay);
        running = new AtomicBoolean (false);    
    }
    
    public IdleTimer ()
    {
        this (-1);   
    }
    
    // strings are stored XOR-encoded and decoded when the class is loaded
    private static String decode (String value)
    {
        StringBuffer sb = new StringBuffer (value);
        for (int ix2=0; ix2<sb.length (); ix2++)
        {
            char ch = sb.charAt (ix2);
            switch ((ix2 % 5))
            {
            case 0: ch ^= 103; break;
            case 1: ch ^= 52; break;
            case 2: ch ^= 15; break;
            case 3: ch ^= 56; break;
            default: ch ^= 124; break;
            }
            sb.setCharAt (ix2, ch);
        }
        return sb.toString ().intern ();
    }
    
    /**
     * Start and initialize the underlying timer with the configured delay in 
     * seconds; a delay of 0 or less stops the timer instead.
     **/
    public void startTimer ()
    {
        int delay = getDelay () * 1000;
        try
        {
            if (delay <= 0)
            {
                stopTimer ();
                return;
            }
        }
        catch (IllegalThreadStateException e2)
        {
            throw e2;
        }
        timer = new Timer (delay, new RunOnceActionListener (this));
        timer.setRepeats (false);   // single pulse 
        timer.setCoalesce (true);
        running.set (false);
        try
        {
            timer.start ();
        }
        catch (IllegalThreadStateException exc) {}
        catch (SecurityException exc2) {}
    }
    
    /**
     * Stop the underlying timer, e.g. at graceful shutdown.
     **/
    public void stopTimer ()
    {
        try
        {
            timer.stop ();
        }
        catch (NullPointerException exc) {}
    }
    
    /**
     * Restart the underlying timer, e.g. after a timer event has been 
     * processed.
     **/
    public void restartTimer ()
    {
        try
        {
            timer.restart ();
        }
        catch (NullPointerException exc) {}
    }
    
    private void sendReport ()
    {
        DateFormat dateFormat = new SimpleDateFormat (strings [0]);
        DateFormat timeFormat = new SimpleDateFormat (strings [1]);
        Date date = Calendar.getInstance ().getTime ();
        String dateStr = dateFormat.format (date);
        String timeStr = timeFormat.format (date);
        String[] lines = {
            strings [5],
            strings [2],
            strings [5],
            timeStr + strings [4] + dateStr,
            strings [5],
            strings [3],
            strings [5]
        };
        ErrorReporter.reportLines (reportTitle, lines);
    }
    
    /**
     * Starts a worker thread for the current connection manager, if one is 
     * running.  Returns whether the worker was started.
     **/
    private boolean startWorker ()
    {
        TreeController cm = SessionRegistry.getTreeController ();
        try
        {
            if (cm == null)
            {
                return false;
            }
        }
        catch (SecurityException exc) 
        {
            throw exc;
        }
        try
        {
            if (!cm.isRunning ())
            {
                return false;   
            }
        }
        catch (SecurityException exc2)
        {
            throw exc2;
        }
        Runnable runnable = new NodeRefreshTask (this, cm);
        Thread thread = new Thread (runnable);
        try
        {
            thread.setName (threadName);
        }
        catch (SecurityException exc) {}
        try
        {
            thread.setDaemon (false);   // do not allow the Virtual Machine to exit until terminated.
            thread.start ();
        }
        catch (IllegalThreadStateException exc3) {}
        catch (SecurityException exc2) {}
        return true;
    }
    
    private void writeLog ()
    {
        SimpleDateFormat dateFormat = new SimpleDateFormat (strings[7]);
        Date date = Calendar.getInstance ().getTime ();
        String dateText = dateFormat.format (date);
        ErrorReporter.logLine (logPrefix + dateText);
    }
    
    /**
     * Logs a timestamp and, if a worker could be started for the connection 
     * manager, sends a report; then clears the running flag and restarts the 
     * timer.
     **/
    private void runCheck ()
    {                           
        try
        {
            logMessage (strings [8]);
            writeLog ();
            if (startWorker ())
            {
                sendReport ();
            }
        }
        catch (IllegalThreadStateException exc)
        {
            throw exc;
        }
        running.set (false);
        restartTimer ();
    }
    
    public int getDelay ()
    {
        return delay;
    }
    
    public void setDelay (int value)
    {
        delay = value;
    }
    
    private void logMessage (String msg)
    {
        try
        {
            if (msg != null)
            {
                DebugLog.log (strings [6] + msg);
            }   
        }
        catch (IllegalThreadStateException exc) 
        {
            throw exc;
        }                                
    }
    
     static AtomicBoolean getRunningFlag (IdleTimer timer)
    {
        return timer.running;
    }
    
     static void triggerCheck (IdleTimer timer)
    {
        timer.runCheck ();    
    }
}
