package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.protocol.records.SessionRecord;

public interface FrameSink
{
    void setSession(final SessionRecord p0);
    
    SessionRecord getSession();
    
    void setLevel(final int p0);
    
    int getLevel();
}
