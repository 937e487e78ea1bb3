/*
 * An event that carries an integer code along with its source; the code is set once at
 * construction and read back by getCode.
 */
package com.zaltavia.tvncpro.nodegui;

import java.util.EventObject;

import com.zaltavia.tvncpro.records.ActionHost;

public class CodeEvent extends EventObject implements ActionHost {
	static final long serialVersionUID = 2018725505590333576L;
	
	private int code = 0;
	
	public CodeEvent(Object source, int code) {
		super(source);
		
		this.code = code;
	}
	
	public int getCode() {
		return this.code;
	}
	
}
