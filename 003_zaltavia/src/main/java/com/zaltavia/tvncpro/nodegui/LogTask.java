package com.zaltavia.tvncpro.nodegui;

/**
 * It sends a message line.
 */
class LogTask implements Runnable {

	/**
	 * The number printed after the prefix.
	 */
	final int index;

	/**
	 * The sink this task belongs to.
	 */
	final LogSink owner;

	/**
	 * Prepare the issued log with this string prefix.
	 */
	private static final String logPrefix = "";

	/**
	 * Constructs a new {@link LogTask} for the given {@link LogSink} and
	 * index.
	 *
	 * @param sink
	 *     The sink this task belongs to.
	 * @param i
	 *     The number to print.
	 */
	LogTask(final LogSink sink, final int i) {
		owner = sink;
		index = i;
	}

	/**
	 * Prints the prefix and the index to standard output.
	 *
	 * @see Runnable#run()
	 */
	public void run() {
		System.out.println(logPrefix + index);
	}
}
