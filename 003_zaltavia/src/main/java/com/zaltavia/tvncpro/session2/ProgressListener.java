package com.zaltavia.tvncpro.session2;

/**
 * Is told when an {@link AbstractProgressTask} has completed its microtasks.
 */
public interface ProgressListener {

	void progressChanged(AbstractProgressTask task);
}
