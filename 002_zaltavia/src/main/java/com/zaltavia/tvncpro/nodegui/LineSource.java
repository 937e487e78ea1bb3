package com.zaltavia.tvncpro.nodegui;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

/**
 * Reads text line by line on a thread of its own (LineReaderTask) and hands each line to its
 * listener, until it is closed.
 */
final class LineSource {

    interface Listener {
        void onLine(String line);
    }

    private BufferedReader reader;
    private final Listener listener;
    private LineReaderTask task = null;

    LineSource(Reader in, Listener listener) {
        this.reader = new BufferedReader(in);
        this.listener = listener;
    }

    static BufferedReader getReader(LineSource source) {
        synchronized (source) {
            return source.reader;
        }
    }

    static Listener getListener(LineSource source) {
        return source.listener;
    }

    void start() {
        task = new LineReaderTask(this);
        Thread thread = new Thread(task);
        thread.setDaemon(true);
        thread.start();
    }

    void close() {
        if (task != null) {
            task.stop();
        }
        synchronized (this) {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
            }
            reader = null;
        }
    }
}
