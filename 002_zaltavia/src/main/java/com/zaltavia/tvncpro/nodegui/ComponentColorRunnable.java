/*
 * Holds a component and a color and, when run, passes both unchanged to Dialogs.show on whatever
 * thread runs it, so the call can be handed to another thread such as an event queue.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Component;

// Runnable 1
final class ComponentColorRunnable
implements              Runnable
{
    //
    /**
     * component
     */
    final Component	component;
    
    
    /**
     * color
     */
    final Color color;
    

    
    /**
     * Constructor
     * 
     * @param component
     * @param color
     */
    ComponentColorRunnable
    (
	Component                                component,  

    					  Color                                           color          )
        {
        	//
		super(                                          )      ;
		this.      component =       component              ;
		this.  color   =   color;
	}
	//
	// Runnable 1
    @Override
    public void run 			   (         		         )
    {
			{
	    			// This method does no null checks of its own, so any handling of a null
	    			// component or color is up to Dialogs.show.
	    			com.zaltavia.tvncpro.nodegui.Dialogs.
	    				show(
					  		component,
							color
					);
	        //
			}
 	   //
	} 
    //
}
