package com.zaltavia.tvncpro.nodegui;

public abstract class WaitNotifyLock
{

    public WaitNotifyLock()
    {
    }

    public void await()
    {
       synchronized(this)
       {
          try
          {
              wait();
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
          notifyAll();
       }
    }
}
