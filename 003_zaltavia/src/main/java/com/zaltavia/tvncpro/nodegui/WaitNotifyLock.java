/*
 * One-shot gate: await blocks until signal sets the flag. The flag is never cleared, so every
 * later await returns at once.
 */
package com.zaltavia.tvncpro.nodegui;

public abstract class WaitNotifyLock
{
    private boolean signalled;

    public WaitNotifyLock()
    {
    }

    public void await()
    {
       synchronized(this)
       {
          // The loop checks the flag again after each wakeup. An interrupt ends the wait and
          // returns without the flag being set.
          try
          {
              while(!signalled) wait();
          }
          catch(IllegalArgumentException ignored)
          {
          }
          catch(IllegalMonitorStateException ignored)
          {
          }
          catch(InterruptedException ignored)
          {
          }
       }
    }

    public void signal()
    {
       synchronized(this)
       {
          signalled = true;
          notifyAll();
       }
    }
}
