package com.zaltavia.tvncpro.records;

/**
 * An {@link EventHandler} that ignores every record kind; a handler overrides the kinds it takes.
 */
public abstract class EventAdapter implements EventHandler
{

	public void onSent(Connection conn)
	{
	}

	public void onReceived(Connection conn)
	{
	}

	public void handleEventA(Event event)
	{
	}

	public void handleEventB(Event event)
	{
	}

	public void handleEventC(Event event)
	{
	}

	public void handleEventD(Event event)
	{
	}

	public void handleEventE(Event event)
	{
	}

	public void handleEventF(Event event)
	{
	}

	public void handleEventG(Event event)
	{
	}

	public void handleEventH(Event event)
	{
	}

	public void handleEventI(Event event)
	{
	}

	public void handleEventJ(Event event)
	{
	}

	public void handleEventK(Event event)
	{
	}

	public void handleEventL(Event event)
	{
	}

	public void handleEventM(Event event)
	{
	}

	public void handleEventN(Event event)
	{
	}

	public void handleEventO(Event event)
	{
	}

	public void handleEventP(Event event)
	{
	}

	public void handleEventQ(Event event)
	{
	}

	public void handleEventR(Event event)
	{
	}

	public void handleEventS(Event event)
	{
	}

	public void handleEventT(Event event)
	{
	}

	public void handleEventU(Event event)
	{
	}

	public void handleEventV(Event event)
	{
	}

	public void handleEventW(Event event)
	{
	}

	public void handleEventX(Event event)
	{
	}

	public void handleEventY(Event event)
	{
	}

	public void handleEventZ(Event event)
	{
	}

	public void handleStateA(Event event)
	{
	}

	public void handleStateB(Event event)
	{
	}

	public void handleStateC(Event event)
	{
	}

	public void handleStateD(Event event)
	{
	}

	public void handleStateE(Event event)
	{
	}

	public void handleStateF(Event event)
	{
	}
}
