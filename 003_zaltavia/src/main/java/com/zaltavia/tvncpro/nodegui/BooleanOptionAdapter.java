/*
 * Exposes an Options object's saved flag as an ActivityControl: isActive reads it and setActive
 * writes it.
 */
package com.zaltavia.tvncpro.nodegui;

class BooleanOptionAdapter implements ActivityControl {
	final Options owner;

	BooleanOptionAdapter(Options owner) {
		super(); 
		this.owner = owner;
	}

	@Override
	public boolean isActive() {
		return owner.isSaved();
	}

	@Override
	public void setActive(boolean checked) {
		owner.setSaved(checked);
	}

}
