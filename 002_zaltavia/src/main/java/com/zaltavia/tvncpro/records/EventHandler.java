package com.zaltavia.tvncpro.records;

/**
 * Receives the records of an {@link EventConnection}, one method per record kind.
 */
public interface EventHandler extends MessageListener
{

	void handleEventA(Event event);

	void handleEventB(Event event);

	void handleEventC(Event event);

	void handleEventD(Event event);

	void handleEventE(Event event);

	void handleEventF(Event event);

	void handleEventG(Event event);

	void handleEventH(Event event);

	void handleEventI(Event event);

	void handleEventJ(Event event);

	void handleEventK(Event event);

	void handleEventL(Event event);

	void handleEventM(Event event);

	void handleEventN(Event event);

	void handleEventO(Event event);

	void handleEventP(Event event);

	void handleEventQ(Event event);

	void handleEventR(Event event);

	void handleEventS(Event event);

	void handleEventT(Event event);

	void handleEventU(Event event);

	void handleEventV(Event event);

	void handleEventW(Event event);

	void handleEventX(Event event);

	void handleEventY(Event event);

	void handleEventZ(Event event);

	void handleStateA(Event event);

	void handleStateB(Event event);

	void handleStateC(Event event);

	void handleStateD(Event event);

	void handleStateE(Event event);

	void handleStateF(Event event);

}
