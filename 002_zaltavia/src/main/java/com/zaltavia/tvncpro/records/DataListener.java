package com.zaltavia.tvncpro.records;

public interface DataListener extends MessageListener
{

	void handleDataA(Event event);

	void handleDataB(Event event);

	void handleDataC(Event event);

	void handleDataD(Event event);

}
