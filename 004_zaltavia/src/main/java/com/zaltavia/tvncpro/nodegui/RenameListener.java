package com.zaltavia.tvncpro.nodegui;

import java.util.EventListener;

public interface RenameListener extends EventListener
{
    void onRenameRequested(RenameEvent event);
}
