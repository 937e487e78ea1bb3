package com.zaltavia.tvncpro.nodegui;

import java.util.EventListener;

/**
 * Implemented by classes who wish to receive connection results.
 * @see com.zaltavia.tvncpro.nodegui.ResultEvent2
 */

public interface ResultListener5
        extends EventListener
{
    /**
     * Called when connection results are available.
     * @param evt the associated event
     */

    public void onResult( ResultEvent2 evt );
}
