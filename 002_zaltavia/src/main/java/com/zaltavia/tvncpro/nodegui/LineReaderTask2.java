package com.zaltavia.tvncpro.nodegui;

import java.io.IOException;

/**
 * Task for reading lines from the reader of a <code>LineReader</code>
 * and passing them to its listener.
 */
class LineReaderTask2 implements Runnable {

	/**
	 * Reference to the owner of this task instance.
	 */
	final LineReader owner;

	private volatile boolean state;

	LineReaderTask2(final LineReader owner) {
		this.owner = owner;
		this.state = false;
	}

	public void run() {
		state = true;
		while (state && LineReader.getReader(owner) != null) {
			String lineStr = null;
			try {
				lineStr = LineReader.getReader(owner).readLine();
			} catch (final IOException ex) {
				// A failed read counts as no line.
				lineStr = null;
			}
			if (lineStr == null) {
				break;
			}

			if (LineReader.getListener(owner) != null) {
				LineReader.getListener(owner).handleLine(lineStr);
			}
		}
		state = false;
	}

	public void stop() {
		this.state = false;
	}
}
