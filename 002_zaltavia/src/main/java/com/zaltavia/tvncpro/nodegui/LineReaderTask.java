/*
 * Reads lines from the LineSource's reader and passes each to the source's listener, if set, until
 * end of stream, a missing reader, or stop.
 */
package com.zaltavia.tvncpro.nodegui;

import java.io.IOException;

class LineReaderTask implements Runnable {

    final LineSource source;
    /**
     * Volatile so stop from another thread is seen, but only between blocking reads.
     */
    private volatile boolean running;

    LineReaderTask(LineSource source) {
        this.source = source;
        this.running = false;
    }

    public void run() {
        running = true;
        while (running == true) {
            if (LineSource.getReader(source) == null) {
                break;
            }

            String s = null;
            try {
                s = LineSource.getReader(source).readLine();
            } catch (IOException ioe) {
            }
            // An IOException leaves s null and ends the loop like end of stream; lines read with
            // no listener set are dropped.
            if (s != null) {
		if(LineSource.getListener(source) != null){
		    LineSource.getListener(source).onLine(s);
		}
            } else {
                break;
            }
        }
        running = false;
    }

    public void stop() {
        running = false;
    }
}
