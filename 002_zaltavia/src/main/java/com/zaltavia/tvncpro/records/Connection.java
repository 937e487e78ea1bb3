package com.zaltavia.tvncpro.records;

import java.util.EventObject;

/**
 * An event of a record connection: a code and the record it concerns, if any.
 */
public class Connection extends EventObject {

	protected final int code;
	protected final Message message;

	public Connection(final Object source, final int code, final Message message) {
		super(source);
		this.code = code;
		this.message = message;
	}

	public int getCode() {
		return code;
	}

	public Message getMessage() {
		return message;
	}
}
