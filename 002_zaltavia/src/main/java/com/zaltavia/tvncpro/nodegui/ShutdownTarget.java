package com.zaltavia.tvncpro.nodegui;

/**
 * Something that can be shut down from a task (ShutdownTask2).
 */
interface ShutdownTarget {
	void shutdown();
}
