package com.zaltavia.tvncpro.nodegui;

class LevelAdapter implements ActivityControl {

	final Options source;

	LevelAdapter(Options source) {
		this.source = source;
	}

	public boolean isActive() {
		return this.source.isSelected();
	}

	public void setActive(boolean state) {
		this.source.setSelected(state);
	}
}
