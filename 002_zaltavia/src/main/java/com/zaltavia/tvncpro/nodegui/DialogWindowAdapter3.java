/*
 * Window listener for a ProgressDialog: closing the window completes the dialog, and the first
 * activation selects the option pane's initial value.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DialogWindowAdapter3
    extends WindowAdapter
{

    /**
     * Set after the first activation so selectInitialValue runs at most once per adapter.
     */
    boolean initialized = false;
    final ProgressDialog dialog;

    /**
     * Constructor
     */
    DialogWindowAdapter3(ProgressDialog dialog)
    {
        this.dialog = dialog;
    }

    /**
     * manual exit from window
     */
    @Override
    public void windowClosing(WindowEvent evt)
    {
        dialog.complete();
    }

    /**
     * Window activated
     */
    @Override
    public void windowActivated(WindowEvent evt)
    {
        if( !initialized )
        {
                                                                                                            // The option pane may be absent; initialized is
                                                                                                            // still set in that case, so later activations do
                                                                                                            // not try again.
                                                                                                            if (ProgressDialog.getOptionPane(dialog) != null)
                                                                                                                ProgressDialog.getOptionPane(dialog).selectInitialValue();
            initialized = true;
        }
    }

}
