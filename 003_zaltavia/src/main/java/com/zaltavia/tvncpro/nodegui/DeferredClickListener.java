package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

// Runs the click handling later on the event dispatch thread
class DeferredClickListener implements ActionListener
{
    final Controller model;

    DeferredClickListener( Controller _model )
    {
        super();

        model = _model;
    }

    @Override
    public void actionPerformed( final ActionEvent event )
    {
        SwingUtilities.invokeLater( new DeferredClickTask( this ) );
    }
}
