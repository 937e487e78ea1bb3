package com.zaltavia.tvncpro.nodegui;

public interface IntCheckHandler {

	int getValue();
	void setValue(int value);
}
