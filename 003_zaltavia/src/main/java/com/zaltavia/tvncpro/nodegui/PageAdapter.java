package com.zaltavia.tvncpro.nodegui;

class PageAdapter implements ActivityControl {

	final Options source;

	PageAdapter(Options source) {
		this.source = source;
	}

	public boolean isActive() {
		return this.source.isWindowed();
	}

	public void setActive(boolean state) {
		this.source.setWindowed(state);
	}
}
