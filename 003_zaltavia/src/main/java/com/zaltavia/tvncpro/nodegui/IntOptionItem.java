/*
 * An IntOption stored under AppContext's settings node, with a name, an initial seconds value and
 * a check handler, tied to its Options.
 */
package com.zaltavia.tvncpro.nodegui;

final class IntOptionItem extends IntOption {
	final Options owner;

	public IntOptionItem(Options owner, String name, int seconds, IntCheckHandler checkHandler) {
		super(AppContext.settingsNode(), name, seconds, checkHandler); 
		this.owner = owner;
	}

}
