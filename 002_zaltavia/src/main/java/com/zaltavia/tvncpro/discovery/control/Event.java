package com.zaltavia.tvncpro.discovery.control;

import com.zaltavia.tvncpro.records.Message;

import java.util.EventObject;

/**
 * A record received by the controller; active when it is heard from its host for the first time.
 */
public class Event extends EventObject {

	private final Message message;
	private final boolean active;

	public Event(Object source, Message message, boolean active) {
		super(source);
		this.message = message;
		this.active = active;
	}

	public Message getMessage() {
		return message;
	}

	public boolean isActive() {
		return active;
	}
}
