package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * IndexActionListener
 *
 */
final class IndexActionListener
implements ActionListener
{
    //
    /**
     * index passed on when the action fires
     */
    final int    index;
    
    /**
     * Constructor
     * 
     * @param indexArg
     */
    IndexActionListener(
        final int indexArg
    )
    {
        //
        this.index = 
            indexArg;
    }
    
    
    //
    // (non-Javadoc)
    // @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
    @Override
    public void actionPerformed(
        ActionEvent actionEvent
    )
    {
        //
        ActionDispatcher.dispatch(
                this.     index
        );
        //
    }
}
