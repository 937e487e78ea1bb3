package com.zaltavia.tvncpro.nodegui;

class SessionAdapter implements ActivityControl {

	final Options source;

	SessionAdapter(Options source) {
		this.source = source;
	}

	public boolean isActive() {
		return this.source.isLoaded();
	}

	public void setActive(boolean state) {
		this.source.setLoaded(state);
	}
}
