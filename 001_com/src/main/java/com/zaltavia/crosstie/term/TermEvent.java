/*
 * An event carrying only its source object and no further data.
 */
package com.zaltavia.crosstie.term;

import java.util.EventObject;

public class TermEvent extends EventObject {
	public TermEvent(Object source) {
		super(source);
	}
}
