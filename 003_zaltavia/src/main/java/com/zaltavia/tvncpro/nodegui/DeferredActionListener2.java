/*
 * ActionListener that keeps a source editor, a row, a column and a target editor. On each action
 * it queues a DeferredCellTask, built from itself, on the Swing event dispatch thread.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class DeferredActionListener2 implements ActionListener
{
    final GridEditor source;
    final int row;
    final int column;
    final GridEditor cellTarget;

    DeferredActionListener2( GridEditor _source, int _row, int _column, GridEditor _target )
    {
        super();

        source     = _source;
        row        = _row;
        column     = _column;
        cellTarget = _target;
    }

    @Override
    public void actionPerformed( final ActionEvent event )
    {
        // invokeLater returns at once, so the task reads the stored fields only when it runs
        // later.
        SwingUtilities.invokeLater( new DeferredCellTask( this ) );
    }
}
