package com.zaltavia.tvncpro.nodegui;

import java.io.IOException;

class LineReaderTask implements Runnable {

    final LineSource reader;
    private volatile boolean running;

    LineReaderTask(LineSource reader) {
        this.reader = reader;
        this.running = false;
    }

    public void run() {
        running = true;
        while (running == true) {
            if (LineSource.getReader(reader) == null) {
                break;
            }

            String s = null;
            try {
                s = LineSource.getReader(reader).readLine();
            } catch (IOException ioe) {
            }
            if (s != null) {
		if(LineSource.getListener(reader) != null){
		    LineSource.getListener(reader).onLine(s);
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
