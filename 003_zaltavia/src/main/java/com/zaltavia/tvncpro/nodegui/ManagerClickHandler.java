/*
 * Turns a Swing action event into a ConnectionManager3 click, passing a null MouseEvent because an
 * action event carries none.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

class ManagerClickHandler
implements ActionListener
{
    final ConnectionManager3 owner;
    
    ManagerClickHandler (ConnectionManager3 owner)
    {
        this.owner = owner;
    } 
    
    @Override
    public void actionPerformed (ActionEvent evt)
    {
        // In mode 1 the action is ignored and handleClick is not reached.
        if (owner.getMode () == 1)
        {
            return;   
        }
        ConnectionManager3.handleClick (owner, (MouseEvent)null);  
    }
}
