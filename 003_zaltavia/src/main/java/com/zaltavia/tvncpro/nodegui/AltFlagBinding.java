/*
 * Exposes the owning Options' locked flag through ActivityControl, forwarding isActive and
 * setActive to isLocked and setLocked.
 */
package com.zaltavia.tvncpro.nodegui;

//
// Binding for alternate flag value
//
class AltFlagBinding implements ActivityControl {

	final Options owner;

	AltFlagBinding(Options owner) {
		this.owner = owner;
	}


	public boolean isActive() {
		return owner.isLocked();
	}


	public void setActive(boolean value) {
		owner.setLocked(value);
	}
}
