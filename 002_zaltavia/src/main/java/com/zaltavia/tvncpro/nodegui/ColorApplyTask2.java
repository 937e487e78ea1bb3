/*
 * Runnable that defers one call to SwingUtilsHelper.applyColor. When run, it hands over the
 * component, the color, the first TripleFilter, the listener and the second TripleFilter exactly
 * as they were captured, in constructor order.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Component;

final class ColorApplyTask2
   implements Runnable
{
	final Component component;
	final Color color;
	final TripleFilter ipfcnf;
	final NodeListener listener;
	final TripleFilter bean;

	ColorApplyTask2( Component component,
						Color color,
						TripleFilter ipfcnf,
						NodeListener listener,
						TripleFilter bean
	)
   {
			this.component = component;
			this.color = color;
			this.ipfcnf = ipfcnf;
		this.listener = listener;
			this.bean = bean;
   }

   public void run()
   {
			SwingUtilsHelper.applyColor( component,
												color,
												ipfcnf,
												listener,
												bean );
   }
}
