package com.zaltavia.tvncpro.nodegui;

//
// Interface used by various callbacks
//
public interface StringValue {

	void setValue(String text);
	String getValue();
}
