/*
 * Defines three int state constants for classes that implement or reference this interface.
 */
package com.zaltavia.tvncpro.nodegui;

public interface StateCodes {
	public final static int STATE_ONE = 0x0001;


	public final static int STATE_TWO = 0X0002;
	public final static int STATE_LARGE = 0x6e05;
}
