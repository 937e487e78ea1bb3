package com.zaltavia.tvncpro.viewer.session;

/**
 * A session of the viewer package; holds the flag its option beans read.
 */
public class Session {

	static int flag;
}
