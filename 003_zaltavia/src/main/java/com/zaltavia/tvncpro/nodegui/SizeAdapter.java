package com.zaltavia.tvncpro.nodegui;

class SizeAdapter implements ActivityControl {

	final Options source;

	SizeAdapter(Options source) {
		this.source = source;
	}

	public boolean isActive() {
		return this.source.isPreview();
	}

	public void setActive(boolean state) {
		this.source.setPreview(state);
	}
}
