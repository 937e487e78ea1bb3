package com.zaltavia.tvncpro.nodegui;

import java.util.EventListener;

public interface TaskListener extends EventListener
{
    void handle(final IndexEvent p0);
}
