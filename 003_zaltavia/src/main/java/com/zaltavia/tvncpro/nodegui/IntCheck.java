package com.zaltavia.tvncpro.nodegui;

class IntCheck extends IntOption {

	final ValidationGroup owner;

	IntCheck(ValidationGroup owner, String name, int value, IntCheckHandler handler) {
		super(owner.name, name, value, handler);
		this.owner = owner;
	}
}
