package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.records.MessageType43;

public interface FrameSink
{
    void setSession(final MessageType43 p0);
    
    MessageType43 getSession();
    
    void setLevel(final int p0);
    
    int getLevel();
}
