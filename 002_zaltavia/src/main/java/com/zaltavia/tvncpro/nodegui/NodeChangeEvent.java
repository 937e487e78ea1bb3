package com.zaltavia.tvncpro.nodegui;

import java.util.EventObject;

/**
 * An event with node change specific data.
 * @see com.zaltavia.tvncpro.nodegui.NodeChangeListener
 */

public class NodeChangeEvent
	extends EventObject
{
	static final long serialVersionUID = 2549213557302200759L;

	private String name = null;
	private int index = -1;
	private com.zaltavia.tvncpro.records.Message state = null;

	/**
	 * Default constructor.
	 * @param source the source of this event
	 * @param sender the associated name
	 * @param idx the associated node index
	 * @param state the current state
	 */

	public NodeChangeEvent( Object source, String sender, int idx, com.zaltavia.tvncpro.records.Message state )
	{
		this( source, state );
		name = sender;
		index = idx;
	}

	/**
	 * Alternative constructor.
	 * @param source the source of this event
	 * @param state the current state
	 */

	public NodeChangeEvent( Object source, com.zaltavia.tvncpro.records.Message state )
	{
		super( source );
		this.state = state;
	}

	/**
	 * Returns the name of the affected node.
	 * @return the name (<code>String</code>)
	 */

	public String getName()
	{
		return name;
	}

	/**
	 * Returns the index of the affected node.
	 * @return the index (<code>int</code>)
	 */

	public int getIndex()
	{
		return index;
	}

	/**
	 * Returns the current state of the affected node.
	 * @return the state (<code>Message</code>)
	 */

	public com.zaltavia.tvncpro.records.Message getState()
	{
		return state;
	}
}
