package com.zaltavia.tvncpro.records;

/**
 * A record received on a connection, handed to its listeners.
 */
public class Event extends Connection {

	public Event(final Object source, final int code, final Message message) {
		super(source, code, message);
	}

	public Message getPayload() {
		return message;
	}
}
