/*
 * One tick of the progress animation for a Connector. Unless the attached ProgressDialog reports
 * confirmation, it advances the connector's progress by its step, wraps to zero at the limit and
 * pushes the value to the dialog. ProgressDialog creates one ticker per show and attaches itself
 * with setDialog before its timer starts calling run.
 */
package com.zaltavia.tvncpro.nodegui;

 class ProgressTicker implements Runnable 
{
    
     void setDialog(ProgressDialog m) 
    {
        dialog = m;
    }
    
    ProgressDialog getDialog() 
    {
        return dialog;
    }
    
    /**
     * Declared volatile so that a dialog set by one thread is seen by whichever thread runs the
     * tick.
     */
    private volatile ProgressDialog dialog;
    
    final Connector owner;

    @Override
 public void run() 
    {        
        if(dialog == null) 
        {
            return;
        }
        
        // A confirmed dialog cancels the connector, and progress is not advanced on that tick.
        if(dialog.isConfirmed()) 
        {
            Connector.setCancelled(this.owner, true);
            return;
        }
        
        synchronized(this) 
        {
            // Update value
            Connector.updateProgress(this.owner, Connector.getProgressStep(this.owner)+Connector.getProgress(this.owner));
            
            // Example: with step 10, limit 100 and progress 90, the update gives 100, which
            // reaches the limit, so progress resets to 0 and the bar shows 0.
            if(Connector.getProgress(this.owner) >= Connector.getProgressLimit(this.owner)) 
            {
                Connector.setProgress(this.owner, 0);
            }

            dialog.setProgress(Connector.getProgress(this.owner));
        }
    }
 
    private ProgressTicker(Connector backgroundcolor) 
    {
        this.owner = backgroundcolor;
        dialog = null;
    }

    ProgressTicker(Connector backgroundcolor, Runnable runner) 
    {
        this(backgroundcolor);
    }
}
