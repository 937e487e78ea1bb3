/*
 * Action listener that starts a new non-daemon thread on each event, running a ListenerNotifyTask
 * built from this object, which carries the owning ServerConfigPanel and a ServerConfig.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Holder
implements
	ActionListener
{
	//
	/**
	 * owner
	 */
	final ServerConfigPanel owner;
	//
	/**
	 * target
	 */
	final ServerConfig   target;
	
	/**
	 * Holder
	 * 
	 * @param owner
	 * @param target
	 */
	Holder(
			//
			final ServerConfigPanel  owner             , 
			//
			final ServerConfig target    
	)
	{ 
		//
		super(                       );
		this.   owner        = owner ;
		this.   target       = target;
	}
	//

	@Override
	public void actionPerformed(
			final ActionEvent      actionEventArg
	)
	{
		// A new thread for each event keeps the task off the event thread; several events can give
		// several tasks running at once.
		final Thread thTmp = 
	    	    	new Thread( new ListenerNotifyTask(
	    	    		
	    	    		//
	    	    		this
	    		)
	    );
	    //
	    try
	    {
	    	 // Non-daemon, so a running task keeps the JVM alive until it ends.
	    	 thTmp 		.  
	    	 setDaemon(         false     			);
	    	 thTmp  .    start(                       );

	    }
	    //
	    catch (
	    		java.lang.IllegalThreadStateException|
	    		java.lang.SecurityException instanceArg
	    ){
	    // If the thread cannot be started, the event is dropped without notice.
	    ;

	    }
	    //
	}
	//
}
//
