/*
 * Window adapter that reacts only to a window-closing request by handing its OptionDialog2 owner
 * to OptionDialog2.close.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

   class WindowCloseHandler3
extends WindowAdapter
{
	final OptionDialog2 owner;

	WindowCloseHandler3( OptionDialog2 owner )
   {
      super();
		this.owner = owner;
   }

   public void windowClosing( WindowEvent we )
   {
		OptionDialog2.close( owner );
   }
}
