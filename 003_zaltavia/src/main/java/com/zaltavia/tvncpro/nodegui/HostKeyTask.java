/*
 * Captures a host, a callback, a code and a text so that SmHost.handleKeyTask runs with them on
 * whatever thread later calls run.
 */
package com.zaltavia.tvncpro.nodegui;

class HostKeyTask
implements Runnable
{
    final SmHost owner;
    final Callback2 callback;
    final int code;
    final String text;
    
    HostKeyTask (SmHost owner, Callback2 callback, int code, String text)
    {
        this.owner = owner;
        this.callback = callback;
        this.code = code;
        this.text = text;
    }
    
    @Override
    public void run ()
    {
        SmHost.handleKeyTask(owner, callback, code, text);
    }
}
