/*
 * Collects written bytes in a buffer, turning every CR, LF or CR LF into one CR LF, and hands the
 * text to the native log0 call with the handle from the constructor. Text leaves the buffer only
 * through dump. dump is called directly, by flush while dump-on-flush is on, or by finalize, and
 * uses the default type unless one is given. Dumps lock the class object, so dumps from instances
 * of one class never overlap.
 */
package com.ms.service;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

class EventLogOutputStream extends OutputStream {

    public static final int a = 0;

    public static final int b = 1;

    public static final int c = 2;

    public static final int d = 4;

    /**
     * Handle passed to log0; it is -1 only until the constructor stores the real one.
     */
    int g = -1;
    boolean e;
    int f;
    /**
     * True while a CR has been seen but not yet written.
     */
    boolean h;
    ByteArrayOutputStream i;
    private static final String z;
    
    static {
       final String encText = "";
       final char[] buf = encText.toCharArray();
       for (int i = 0, n = buf.length; i < n; i ++) {
           char c = buf[i];
           switch (i % 5) {
               case 0: c ^= 'u'; break;
               case 1: c ^= 25; break;
               case 2: c ^= '9'; break;
               case 3: c ^= '*'; break;
               default: c ^= 'S'; break;
           }
           buf[i] = c;
       }
       z = new String(buf).intern();
    }

    protected final boolean log(int type, byte[] data) {
        return log0(this.g, type, data);
    }

    protected static final native boolean log0(int handle, int type, byte[] data);

    // A CR is held back until the next byte; a CR, an LF or a CR LF ends a line with one CR LF.
    public void write(int c) throws IOException {
        if (c == 13) {
            // This is a second CR in a row. The first CR ends a line and this one stays held, so
            // CR CR x yields CR LF CR LF x.
            if (this.h) {
                this.writecrlf();
            } else {
                this.h = true;
            }
        } else if (c == 10) {
            this.writecrlf();
            this.h = false;
        } else {
            if (this.h) {
                this.writecrlf();
                this.h = false;
            }

            this.i.write(c);
        }

    }

    EventLogOutputStream(int defaultType, boolean dumpOnFlush, int handle) {
        this.g = handle;
        this.f = defaultType;
        this.e = dumpOnFlush;
        this.i = new ByteArrayOutputStream(1024);
    }

    // NUL-terminates the buffered text and hands it to the native event log.
    public void dump(int type) throws IOException {
        Class lock = this.getClass();
        synchronized(lock) {
            this.i.write(0);
            // When log0 returns false, the exception skips the reset, so the text and its NUL stay
            // in the buffer for the next dump.
            if (!this.log(type, this.i.toByteArray())) {
                throw new IOException(z);
            }

            this.i.reset();
        }
    }

    public void dump() throws IOException {
        this.dump(this.f);
    }

    public void finalize() throws Throwable {
        this.dump(this.f);
    }

    void writecrlf() {
        this.i.write(13);
        this.i.write(10);
    }

    /**
     * Returns the previous setting so a caller can restore it.
     */
    public synchronized boolean setDumpOnFlush(boolean dumpOnFlush) {
        boolean previous = this.e;
        this.e = dumpOnFlush;
        return previous;
    }

    public synchronized void flush() throws IOException {
        if (this.e) {
            this.dump(this.f);
        }

    }
}
