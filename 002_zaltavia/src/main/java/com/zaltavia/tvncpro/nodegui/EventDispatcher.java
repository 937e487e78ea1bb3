/*
 * Keeps a list of ListenerEntry objects and delivers an event object to each of them, either on
 * the calling thread or on a new thread that runs an AsyncNotifier. With oneShot set, fire does
 * nothing once a dispatch pass has completed, which is tracked in delivered. Each entry also
 * applies its own one-shot and threading options when it is dispatched to. Methods that read or
 * write delivered synchronize on the dispatcher, while the oneShot and async flags are plain
 * fields.
 */
package com.zaltavia.tvncpro.nodegui;

import java.util.Vector;

public final class EventDispatcher
{
  private static final String name;
  private static final String threadName;
  private static final boolean flagF = false;
  private static final int initialCapacity = 10;
  private static final boolean flagD = false;
  private static final boolean flagC = false;
  /**
   * Created lazily by the first successful add, with capacity 10; until then it is null.
   */
  private Vector listeners;
  private boolean oneShot;
  private boolean asyncDelivery;
  /**
   * Set by dispatch when a pass ends, whether or not any listener was reached, and read by fire
   * when oneShot is on.
   */
  private boolean delivered;

  /**
   * The fields are reset first and then set through the setters; delivered always starts false.
   */
  public EventDispatcher(boolean paramBoolean1, boolean paramBoolean2)
  {
    this.listeners = null;
    this.oneShot = false;
    this.asyncDelivery = false;
    this.delivered = false;

    setOneShot(paramBoolean1);
    setAsyncDelivery(paramBoolean2);
    setDelivered(false);
  }

  public EventDispatcher()
  {
    this(false, false);
  }

  /**
   * Returns false without adding when the callback is null. Otherwise the three flags and the two
   * objects are stored in a new ListenerEntry, which receives them with each later event.
   */
  public synchronized boolean add(boolean paramBoolean1, boolean paramBoolean2, boolean paramBoolean3, ActionHandler paramTripleFilter, Object paramObject1, Object paramObject2)
  {
    try
    {
      if (paramTripleFilter == null)
        return false;
    }
    catch (NullPointerException localNullPointerException1)
    {
      throw localNullPointerException1;
    }
    try
    {
      if (this.listeners == null)
      {
        this.listeners = new Vector(10);
      }
    }
    catch (NullPointerException localNullPointerException2) {
      throw localNullPointerException2;
    }
    try {
      // Adding the same callback twice creates two entries, and each of them is notified.
      ListenerEntry localListenerEntry = new ListenerEntry(this, paramBoolean1, paramBoolean2, paramBoolean3, paramTripleFilter, paramObject1, paramObject2);

      this.listeners.add(localListenerEntry);
      return true;
    }
    catch (NullPointerException localNullPointerException3) {
    }
    return false;
  }

  /**
   * Removes the first entry whose callback is the same object as the argument, compared by
   * identity, and returns true. It is not synchronized like add. It returns false when nothing
   * matches or when the list is still null, because the NullPointerException is caught.
   */
  public boolean remove(ActionHandler paramTripleFilter)
  {
    // The mode is read once, and a nonzero value makes the loop return false at its first element.
    int mode = ErrorReporter.mode;
    try
    {
      int j = 0;

      while (j < this.listeners.size()) {
        Object localObject = this.listeners.elementAt(j);
        if (mode != 0)
          return false;
        // entries of the wrong kind are dropped on the way
        if ((localObject == null) || (!(localObject instanceof ListenerEntry)))
        {
          this.listeners.removeElementAt(j);
        }
        else if (((ListenerEntry)localObject).getCallback() == paramTripleFilter)
        {
          this.listeners.removeElementAt(j);
          return true;
        }
        j++;
        if (mode != 0)
          return false;
      }
      return false;
    }
    catch (ArrayIndexOutOfBoundsException localArrayIndexOutOfBoundsException)
    {
      return false;
    }
    catch (NullPointerException localNullPointerException)
    {
      return false;
    }
  }

  /**
   * The oneShot check and the later setting of delivered are separate steps, so a pass already
   * underway does not block a second fire.
   */
  public synchronized void fire(Object paramObject)
  {
    synchronized (this) {
      if ((this.oneShot) && (this.delivered))
        return;
    }

    if (this.asyncDelivery) {
      // Asynchronous delivery starts a new thread for each fire call, and that thread runs
      // dispatch through AsyncNotifier.
      Thread localThread = new Thread(new AsyncNotifier(this, paramObject));
      try {
        localThread.setName(name);
      } catch (SecurityException localSecurityException2) {
      }
      try {
        // The thread is not a daemon, so it can keep the JVM running until delivery ends. If start
        // throws one of the caught exceptions, the event is dropped silently.
        localThread.setDaemon(false);
        localThread.start();
      } catch (IllegalThreadStateException localIllegalThreadStateException) {
      }
      catch (SecurityException localSecurityException3)
      {
      }
    }
    else {
      dispatch(paramObject);
    }
  }

  /**
   * Walks the list in order and passes the event to each entry. If no listener was ever added,
   * size() throws NullPointerException, which is caught, and the pass still counts as delivered.
   */
  private void dispatch(Object paramObject) {
    int mode = ErrorReporter.mode;
    try
    {
      int j = 0;

      // The size is read again on each pass, so changes to the list during the loop affect how far
      // it goes.
      while (j < this.listeners.size()) {
        Object localObject = this.listeners.elementAt(j);
        if (mode != 0)
          break;
        // entries of the wrong kind are dropped instead of notified
        if ((localObject == null) || (!(localObject instanceof ListenerEntry)))
        {
          this.listeners.removeElementAt(j);
        }
        else
        {
          ((ListenerEntry)localObject).dispatch(paramObject);
        }
        j++;
        if (mode != 0)
          break;
      }
    }
    catch (ArrayIndexOutOfBoundsException localArrayIndexOutOfBoundsException)
    {
    }
    catch (NullPointerException localNullPointerException)
    {
    }

    // delivered is set after the loop, outside the try, so it becomes true even when the loop
    // ended through one of the caught exceptions.
    synchronized (this) {
      this.delivered = true;
    }
  }

  public void setOneShot(boolean paramBoolean) {
    this.oneShot = paramBoolean;
  }

  public boolean isOneShot() {
    return this.oneShot;
  }

  public void setAsyncDelivery(boolean paramBoolean) {
    this.asyncDelivery = paramBoolean;
  }

  public boolean isAsyncDelivery() {
    return this.asyncDelivery;
  }

  private void setDelivered(boolean paramBoolean) {
    synchronized (this) {
      this.delivered = paramBoolean;
    }
  }

  public boolean isDelivered() {
    synchronized (this) {
      return this.delivered;
    }
  }

  /**
   * Static bridge that lets AsyncNotifier reach the private dispatch.
   */
  static void dispatchTo(EventDispatcher paramEventDispatcher, Object paramObject) {
    paramEventDispatcher.dispatch(paramObject);
  }

  /**
   * Sets name, the thread name that fire uses, and threadName, which fire does not use.
   */
  static
  {
    // Decodes the obfuscated string constants
    String first = null;
    String encoded = "";
    int next = -1;
    outer: while (true)
    {
      int state = next;
      char[] chars = encoded.toCharArray();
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
              key = 107;
              break;
            case 1:
              key = 14;
              break;
            case 2:
              key = 106;
              break;
            case 3:
              key = 118;
              break;
            default:
              key = 114;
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
          switch (state)
          {
          case 0:
            threadName = decoded;
            break outer;
          default:
            first = decoded;
            encoded = "";
            next = 0;
            continue outer;
          }
        }
        phase = 0;
      }
    }
    name = first;
  }
}
