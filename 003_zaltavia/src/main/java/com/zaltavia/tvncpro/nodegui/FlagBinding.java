/*
 * Adapts the owning Options' sticky flag to ActivityControl, forwarding reads and writes to
 * isSticky and setSticky.
 */
package com.zaltavia.tvncpro.nodegui;

//
// Binding for sticky flag value
//
class FlagBinding implements ActivityControl {

	final Options owner;

	FlagBinding(Options owner) {
		this.owner = owner;
	}


	public boolean isActive() {
		return owner.isSticky();
	}


	public void setActive(boolean value) {
		owner.setSticky(value);
	}
}
