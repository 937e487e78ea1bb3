/*
 * Holds one registered callback together with two fixed arguments and its delivery options.
 * dispatch either calls the callback directly or wraps it in an EntryNotifier. That notifier goes
 * to the Swing event thread when onEventThread is set, and otherwise to a new thread. The
 * callback's check method receives firstArg, secondArg and the event. When oneShot is set, later
 * dispatches are skipped once a call has finished, which is tracked in delivered under the entry's
 * own lock.
 */
package com.zaltavia.tvncpro.nodegui;

import javax.swing.SwingUtilities;

class ListenerEntry
{
  private static final String strings;
  /**
   * The dispatcher this entry was created for; nothing in this class reads it.
   */
  final EventDispatcher owner;
  private boolean oneShot;
  private boolean async;
  private boolean onEventThread;
  private boolean delivered;
  private ActionHandler callback;
  private Object firstArg;
  private Object secondArg;

  /**
   * The fields are first reset to defaults and then overwritten with the arguments, so a null
   * callback gives an entry whose invoke only marks it delivered.
   */
  public ListenerEntry(EventDispatcher paramEventDispatcher, boolean paramBoolean1, boolean paramBoolean2, boolean paramBoolean3, ActionHandler paramTripleFilter, Object paramObject1, Object paramObject2)
  {
    this.owner = paramEventDispatcher;

    this.oneShot = false;
    this.async = false;
    this.onEventThread = false;
    this.delivered = false;
    this.callback = null;
    this.firstArg = null;
    this.secondArg = null;

    this.oneShot = paramBoolean1;
    this.async = paramBoolean2;
    this.onEventThread = paramBoolean3;

    this.delivered = false;

    this.callback = paramTripleFilter;
    this.firstArg = paramObject1;
    this.secondArg = paramObject2;
  }

  public ActionHandler getCallback()
  {
    return this.callback;
  }

  /**
   * delivered is set only after check returns. If the callback throws, the exception propagates
   * and the entry is not marked, so a one-shot entry will be tried again.
   */
  private void invoke(Object paramObject) {
    try {
      if (this.callback != null) {
        this.callback.check(this.firstArg, this.secondArg, paramObject);
      }
    }
    catch (SecurityException localSecurityException) {
      throw localSecurityException;
    }

    synchronized (this) {
      this.delivered = true;
    }
  }

  /**
   * The one-shot check runs on the dispatching thread, but delivered is set later by whichever
   * thread runs invoke. Two quick asynchronous dispatches can therefore both get past the check.
   */
  public void dispatch(Object paramObject) {
    synchronized (this) {
      if ((this.oneShot) && (this.delivered))
        return;
    }

    if (this.async) {
      // The notifier carries this entry and the event, so the callback can run later on another
      // thread.
      EntryNotifier localNotifier = new EntryNotifier(this, paramObject);
      try {
        if (this.onEventThread) {
          SwingUtilities.invokeLater(localNotifier);
          // with the usual zero mode the event thread handles it alone
          if (ErrorReporter.mode == 0)
            return;
        }
      }
      catch (SecurityException localSecurityException)
      {
        throw localSecurityException;
      }
      // A new thread is used when onEventThread is false. When ErrorReporter.mode is nonzero, one
      // is also used after queuing on the event thread, so the event is delivered twice.
      Thread localThread = new Thread(localNotifier);
      try {
        localThread.setName(strings);
      } catch (SecurityException localSecurityException2) {
      }
      try {
        // The thread is not a daemon. A failure to start is swallowed, so the event is silently
        // not delivered.
        localThread.setDaemon(false);
        localThread.start();
      } catch (IllegalThreadStateException localIllegalThreadStateException) {
      }
      catch (SecurityException localSecurityException3)
      {
      }
    }
    else {
      invoke(paramObject);
    }
  }

  /**
   * Static bridge that lets other classes in the package run the private invoke, with its marking
   * of delivered.
   */
  static void deliverTo(ListenerEntry paramListenerEntry, Object paramObject) { paramListenerEntry.invoke(paramObject);
  }

  /**
   * Sets the single name given to every delivery thread that dispatch starts.
   */
  static
  {
    // Decodes the obfuscated string constant
    char[] chars = "".toCharArray();
    int length = chars.length;
    int pos = 0;
    int limit = length;
    char[] buffer = chars;
    int phase;
    if (length <= 1)
      phase = 0;
    else
      phase = 1;
    while (true)
    {
      if (phase == 0)
      {
        char[] work = buffer;
        int slot = pos;
        while (true)
        {
          char ch = work[slot];
          int key;
          switch (pos % 5)
          {
          case 0:
            key = 123;
            break;
          case 1:
            key = 37;
            break;
          case 2:
            key = 108;
            break;
          case 3:
            key = 84;
            break;
          default:
            key = 84;
            break;
          }
          work[slot] = (char)(ch ^ key);
          pos++;
          if (limit != 0)
            break;
          work = buffer;
          slot = limit;
        }
        phase = 1;
        continue;
      }
      if (limit <= pos)
      {
        String decoded = new String(buffer).intern();
        strings = decoded;
        break;
      }
      phase = 0;
    }
  }
}
