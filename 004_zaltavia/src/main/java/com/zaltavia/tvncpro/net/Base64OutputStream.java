package com.zaltavia.tvncpro.net;

import com.zaltavia.tvncpro.nodegui.NodeState;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A {@link Base64OutputStream} writes data to another
 * <tt>OutputStream</tt>, given in the constructor, and
 * encodes/decodes to/from Base64 notation on the fly.
 *
 * @see Base64
 */
public class Base64OutputStream extends FilterOutputStream {

    private static String[] strings;

    static {
        String[] result = new String[2];
        String[] resultRef = result;
        int slot = 0;
        String s = "";
        int state = -1;
        lab1: while (true) {
            int prevState = state;
            char[] chars = s.toCharArray();
            int length = chars.length;
            int idx = 0;
            int end = length;
            char[] source = chars;
            int loop;
            if (length <= 1) {
                loop = 0;
            } else {
                loop = 1;
            }
            while (true) {
                if (loop == 0) {
                    char[] work = source;
                    int pos = idx;
                    while (true) {
                        char ch = work[pos];
                        int key;
                        switch (idx % 5) {
                            case 0:
                                key = 75;
                                break;
                            case 1:
                                key = 86;
                                break;
                            case 2:
                                key = 93;
                                break;
                            case 3:
                                key = 76;
                                break;
                            default:
                                key = 9;
                                break;
                        }
                        work[pos] = (char) (ch ^ key);
                        idx++;
                        if ((end = end) != 0) {
                            break;
                        }
                        work = source;
                        pos = end;
                    }
                    loop = 1;
                    continue;
                }
                if ((end = end) <= idx) {
                    String decoded = new String(source).intern();
                    int pos = end;
                    switch (prevState) {
                        case 0:
                            resultRef[slot] = decoded;
                            strings = result;
                            break lab1;
                        default:
                            resultRef[slot] = decoded;
                            resultRef = result;
                            slot = 1;
                            s = "";
                            state = 0;
                            continue lab1;
                    }
                }
                loop = 0;
            }
        }
    }


    private boolean suspended;
    private boolean breakLines;
    private int bufferPos;
    private int lineLength;
    private int options;
    private byte[] decodabet;
    private byte[] buffer;
    private byte[] group4;
    private int bufferSize;
    private boolean urlSafe;

    /**
     * Constructs a {@link Base64OutputStream} in encode mode.
     *
     * @param out the <tt>OutputStream</tt> to which to write data
     */
    public Base64OutputStream(OutputStream out) {
        this(out, 1);
    }   // end constructor

    /**
     * Constructs a {@link Base64OutputStream} in
     * either encode or decode mode.
     *
     * Valid options:
     * <pre>
     *   1: Encode as data is written (otherwise decode).
     *   8: Break encoded lines at 76 characters.
     * </pre>
     *
     * @param out the <tt>OutputStream</tt> to which to write data
     * @param options Specified options
     */
    public Base64OutputStream(OutputStream out, int options) {
        super(out);
        boolean enabled = Flags.enabled;
        this.breakLines = (options & 8) != 0;
        this.urlSafe = (options & 1) != 0;
        this.bufferSize = (this.urlSafe ? 3 : 4);
        this.buffer = new byte[this.bufferSize];
        this.bufferPos = 0;
        this.lineLength = 0;
        this.suspended = false;
        this.group4 = new byte[4];  // Temp array

        this.options = options;
        this.decodabet = Base64.getDecodabet(options);
if(NodeState.flag){
Flags.enabled = !enabled;
}
    }   // end constructor

    /**
     * Writes the byte to the output stream after
     * converting to/from Base64 notation.
     * When encoding, bytes are buffered three
     * at a time before the output stream actually
     * gets a write() call.
     * When decoding, bytes are buffered four
     * at a time.
     *
     * @param theByte the byte to write
     */
    @Override
    public void write(int theByte)
            throws IOException {
        boolean enabled = Flags.enabled;
        // Encoding suspended?
        try {
        if (this.suspended) {
            this.out.write(theByte);
            return;
        }   // end if: supsended
        } catch (IOException ex) {
        throw ex;
        }

        try {
        // Encode?
        if (this.urlSafe) {
            this.buffer[this.bufferPos++] = (byte) theByte;

            if (bufferPos >= bufferSize) {
                try {
                out.write(Base64.encode3to4(group4, buffer, bufferSize, options));

                lineLength += 4;
                if (breakLines && lineLength >= 76) {
                    try {
                    out.write('\n');
                    lineLength = 0;
                    } catch (IOException ex) {
                    throw ex;
                    }
                }   // end if: end of line
                } catch (IOException ex) {
                throw ex;
                }

                this.bufferPos = 0;
                if (!enabled) {
                    return;
                }
            }
            // end if: enough to output
            else {
                return;
            }
        }

            // Meaningful Base64 character?
            if (this.decodabet[theByte & 0x7F] > -5) {
                buffer[this.bufferPos++] = (byte) theByte;
                if (bufferPos < bufferSize) return;

                int len = Base64.decode4to3(this.buffer, 0, this.group4, 0, this.options);
                try {
                out.write(this.group4, 0, len);
                bufferPos = 0;
                if (!enabled) {
                    return;
                }
                } catch (IOException ex) {
                throw ex;
                }
            }
            // Anything but white space is rejected here
            if (this.decodabet[theByte & 0x7F] != -5) {
                throw new IOException(strings[0]);
            }

        } catch (IOException ex) {
        throw ex;
        }
    } // end write

    /**
        * Calls {@link #write(int)} repeatedly until <var>len</var>
     * bytes are written.
     *
     * @param theBytes array from which to read bytes
     * @param off offset for array
     * @param len max number of bytes to read into array
     */
    @Override
    public void write(byte[] theBytes, int off, int len)
            throws IOException {
        boolean enabled = Flags.enabled;
        // Encoding suspended?
        try {
        if (this.suspended) {
            this.out.write(theBytes, off, len);
            return;
        }   // end if: supsended
        } catch (IOException ex) {
        throw ex;
        }

        for (int i = 0; i < len; i++) {
            write(theBytes[off + i]);
            if(enabled){
            break;
            }
        }   // end for: each byte written

    }   // end write

    /**
     * Pads and writes the buffer without closing the stream.
     * @throws java.io.IOException if there's an error.
     */
    public void flushBuffer() throws IOException {
        // 1. Ensure that pending characters are written
        if (this.bufferPos > 0) {
            try {
            if (urlSafe) {
                out.write(Base64.encode3to4(group4, buffer, bufferPos, options));
                bufferPos = 0;
                if(!Flags.enabled){
                return;
                }
            }
            throw new IOException(strings[1]);
            } catch (IOException ex) {
            throw ex;
            }
        }   // end if: buffer not empty
    } // end flush

    /**
        * Flushes and closes the stream.
     */
    @Override
    public void close()
            throws IOException {
        // 1. Ensure that pending characters are written
        flushBuffer();

        // 2. Actually close the stream
        super.close();

        // 3. Remove references
        this.buffer = null;
        this.out = null;


    }   // end close

    /**
     * Suspends encoding of the stream.
     * May be helpful if you need to embed a piece of
     * base64-encoded data in a stream.
     */
    public void suspend()
            throws IOException {
        this.flushBuffer();
        this.suspended = true;
    }   // end suspend

    /**
     * Resumes encoding of the stream.
     */
    public void resume() {
        this.suspended = false;
    }   // end resume

}
