/*
 * Captures a ConnectionManager3, a code, a text and a callback, and forwards them to
 * ConnectionManager3.handleTextTask when run is called.
 */
package com.zaltavia.tvncpro.nodegui;

class ManagerTextTask
implements Runnable
{
    final ConnectionManager3 owner;
    final int code;
    final String text;
    final Callback2 callback;
    
    ManagerTextTask (ConnectionManager3 owner, int code, String text, Callback2 callback)
    {
        this.owner = owner;
        this.code = code;
        this.text = text;
        this.callback = callback;
    }
    
    @Override
    public void run ()
    {
        ConnectionManager3.handleTextTask(owner, code, text, callback);
    }
}
