/*
 * Callback contract for receivers of CodeEvent notifications, such as ResultDispatcher.
 */
package com.zaltavia.tvncpro.nodegui;

import java.util.EventListener;

public interface ResultListener extends EventListener{
	public void handleEvent(CodeEvent event);
}//ResultListener
