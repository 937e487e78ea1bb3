/*
 * Captures a host, a text, a code and a ShortFileRecord for SmHost.handleTimestampTask. The Date
 * passed along is taken when run executes, not when the task is built.
 */
package com.zaltavia.tvncpro.nodegui;

import java.util.Date;

import com.zaltavia.tvncpro.message.ShortFileRecord;

 class HostTimestampTask
implements Runnable
{
    final ShortFileRecord payload;
    final int code;
    final String text;
    final SmHost owner;
    
     HostTimestampTask (SmHost owner, String text, int code, ShortFileRecord payload)
    {
        this.owner = owner;
        this.text = text;
        this.code = code;
        this.payload = payload;
    }
    
    @Override
    public void run ()
    {
        SmHost.handleTimestampTask(owner, text, code, payload, new Date ());
    }
}
