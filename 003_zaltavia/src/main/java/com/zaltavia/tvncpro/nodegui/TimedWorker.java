/*
 * A daemon thread, started by its own constructor, that reports its text and sleeps for a timeout
 * (3000 ms by default). If it is still active when it wakes, it posts a DialogRunnable to the
 * Swing event thread. The AtomicBoolean running is the shared switch: run sets it, and deactivate
 * or shutdown clears it. A cleared flag at wake-up means no dialog. nameOf exposes the text, which
 * hideText withholds unless Log.os2Gui is nonzero.
 */
package com.zaltavia.tvncpro.nodegui;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.SwingUtilities;

public final class TimedWorker extends Thread
{
  public static final int DEFAULT_TIMEOUT = 3000;
  private int timeout = DEFAULT_TIMEOUT;
  private String name = null;
  private volatile AtomicBoolean running = null;
  private Runnable task = null;

  public TimedWorker(String text, boolean hideText)
  { this(text, 0, hideText); }

  public TimedWorker(String text, int delay, boolean hideText)
  {
    running = new AtomicBoolean(false);
    try
    {
      if (hideText)
      {
        name = null;
        if (Log.os2Gui != 0)
        { name = text; }
      }
      else
      { name = text; }
    } catch (IllegalThreadStateException ex)
    { throw ex; }
    // Zero or a negative delay means the default; for example, the two-argument constructor passes
    // 0, so the timeout is 3000.
    if(delay <= 0)
    { delay = DEFAULT_TIMEOUT; }
    timeout = delay;
    MessageReporter.report(text, false);
    try
    {
      setDaemon(true);
      // Started from the constructor. An IllegalThreadStateException is ignored, and a
      // SecurityException ends the constructor.
      start();
    } catch (IllegalThreadStateException ignored)
    {
    } catch (SecurityException ignored)
    { return; }
  }

  @Override
  public void run()
  {
    activate();
    // An interrupt from shutdown ends the sleep early, and the flag check below then decides.
    try
    { Thread.currentThread().sleep(timeout); }
    catch (InterruptedException ignored)
    {
    } catch (IllegalArgumentException ignored)
    {
    }
    if (!running.get())
    { return; }
    task = new DialogRunnable(this, null);
    SwingUtilities.invokeLater(task);
    // Cleared after posting, so a later shutdown only interrupts a finished thread.
    deactivate();
    name = null;
    task = null;
  }

  public void activate()
  {
    running.set(true);
  }

  public void deactivate()
  {
    running.set(false);
  }

  public void shutdown()
  {
    deactivate();
    interrupt();
    name = null;
    task = null;
  }

  @Override
  protected void finalize()
  {
    try
    { super.finalize(); } catch (Throwable ex)
    {
    }
    // Shutdown also runs when the collector finalizes the worker.
    shutdown();
  }

  static String nameOf(TimedWorker worker)
  { return worker.name; }
}
