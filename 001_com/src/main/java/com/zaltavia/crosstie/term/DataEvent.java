package com.zaltavia.crosstie.term;

import java.util.EventObject;

/**
 * A data event carrying a copy of the given bytes.
 */

public class DataEvent extends EventObject {
	byte[] data;

	public DataEvent(Object source, byte[] b, int offset, int len) {
		super(source);

		data = new byte[len];
		System.arraycopy(b, offset, data, 0, len);
	}

	public byte[] getData() {
		return data;
	}
}
