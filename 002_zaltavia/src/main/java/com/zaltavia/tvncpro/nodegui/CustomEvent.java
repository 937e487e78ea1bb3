/*
 * Defines a plain EventObject that carries only its source, for CallbackListener.fire.
 */
package com.zaltavia.tvncpro.nodegui;

import java.util.EventObject;


public class CustomEvent extends EventObject {
	static final long serialVersionUID = 3082303136926991053L;
	public CustomEvent(Object source) {
		super(source);
	}
}
