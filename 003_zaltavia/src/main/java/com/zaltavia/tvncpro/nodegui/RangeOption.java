package com.zaltavia.tvncpro.nodegui;

class RangeOption implements IntCheckHandler {

	final Options source;

	RangeOption(Options source) {
		this.source = source;
	}

	public int getValue() {
		return this.source.getFrameCount();
	}

	public void setValue(int value) {
		this.source.setFrameCount(value);
	}
}
