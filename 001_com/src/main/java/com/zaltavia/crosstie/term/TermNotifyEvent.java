/*
 * A notification event holding only its source object and nothing else.
 */
package com.zaltavia.crosstie.term;

import java.util.EventObject;

public class TermNotifyEvent extends EventObject {
	public TermNotifyEvent(Object source) {
		super(source);
	}
}
