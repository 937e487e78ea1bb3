/*
 * Runnable that calls heartbeat on the shared AppContext instance and swallows any
 * NullPointerException, including one caused by an unset instance.
 */
package com.zaltavia.tvncpro.nodegui;

final class SafeHeartbeatTask implements Runnable
{

    @Override
    public void run()
    {
        try
        {
            AppContext.instance.heartbeat();
        }
        catch (NullPointerException e)
        {
        }
    }
}
