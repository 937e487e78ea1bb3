/*
 * Event carrying an integer index with its source; the constructor always replaces the field's
 * initial 3.
 */
package com.zaltavia.tvncpro.nodegui;

import java.util.EventObject;

public class IndexEvent extends EventObject {
	static final long serialVersionUID = 589091472214183800L;
	
	private int index = 3;
	
	public IndexEvent(Object source, int index) {
		super(source);
		
		this.index = index;
	}
	
	public int getIndex() {
		return this.index;
	}
	
}
