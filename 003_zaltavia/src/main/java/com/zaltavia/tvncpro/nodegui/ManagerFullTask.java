/*
 * Captures a ConnectionManager3 with a code, a text, a count, an offset, a limit and a callback.
 * When run is called, it forwards all of them unchanged to ConnectionManager3.handleFullTask on
 * the calling thread.
 */
package com.zaltavia.tvncpro.nodegui;

class ManagerFullTask
implements Runnable
{
    final ConnectionManager3 owner;
    final int code;
    final String text;
    final int count;
    final int offset;
    final int limit;
    final Callback2 callback;
    
    ManagerFullTask (ConnectionManager3 owner, int code, String text, 
        int count, int offset, int limit, Callback2 callback)
    {
        this.owner = owner;
        this.code = code;
        this.text = text;
        this.count = count;
        this.offset = offset;
        this.limit = limit;
        this.callback = callback;
    }
    
    @Override
    public void run ()
    {
        ConnectionManager3.handleFullTask(owner, code, text, count, offset, limit, callback);
    }
}
