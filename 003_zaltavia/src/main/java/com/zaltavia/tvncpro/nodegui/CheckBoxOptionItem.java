/*
 * A LoginSession stored under AppContext's settings node, with a name, an initial checked state
 * and a handler, tied to its Options.
 */
package com.zaltavia.tvncpro.nodegui;

final class CheckBoxOptionItem extends LoginSession {
	final Options owner;

	public CheckBoxOptionItem(Options owner, String name, boolean checked, ActivityControl checkHandler) {
		super(AppContext.settingsNode(), name, checked, checkHandler); 
		this.owner = owner;
	}

}
