/*
 * Extends RandomAccessFile with helpers that seek to a given offset and read or write an int, a
 * long, a string or a timestamp there. Write helpers swallow any exception and return false, while
 * read helpers let IOException through. Strings pass through scramble before writing and
 * unscramble after reading. A timestamp is stored twice, as an offset long and as formatted text,
 * so readTimestampAt can check one against the other. scramble and unscramble do their full work
 * only while the shared counter guardCount is zero, and scramble raises guardCount whenever
 * LicenseCounter.count is nonzero.
 */
package com.zaltavia.crosstie.keys;

import com.zaltavia.crosstie.license.LicenseCounter;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

public class RecordFile extends RandomAccessFile implements LicenseApi {
    /**
     * Added to a string's length in its 4-byte prefix and subtracted again on reading; for
     * example, a 10-char string gets the prefix 301419.
     */
    public static final int HEADER_MAGIC = 301409;
    /**
     * Same value as the literal added to times in writeTimestampAt and removed in readTimestampAt.
     */
    public static final long EPOCH_OFFSET = 725824800L;
    public static final String textKey;
    private static final String propertyKey;
    /**
     * Read at the start of each scramble and unscramble call; any nonzero value cuts their
     * transforms short.
     */
    public static int guardCount;

    static {
        String encText = "";
        String decodedProperty = null;
        String decodedText = null;
        int phase = -1;
        decoding:
        for (;;) {
            final char[] buf = encText.toCharArray();
            for (int i = 0, n = buf.length; i < n; i ++) {
                char c = buf[i];
                switch (i % 5) {
                    case 0: c ^= '-'; break;
                    case 1: c ^= 'h'; break;
                    case 2: c ^= 27; break;
                    case 3: c ^= 9; break;
                    default: c ^= 'l'; break;
                }
                buf[i] = c;
            }
            final String result = new String(buf).intern();
            // The loop makes two passes. Phase -1 puts its result in decodedProperty and loads the
            // next input; phase 0 puts its result in decodedText and leaves the loop.
            switch (phase) {
                case 0:
                    decodedText = result;
                    break decoding;
                default:
                    decodedProperty = result;
                    encText = "";
                    phase = 0;
                    continue;
            }
        }
        // memoryFingerprint hashes the value of this system property.
        propertyKey = "user.dir";
        textKey = decodedText;
    }

    public RecordFile(String name, String mode) throws IOException {
        super(name, mode);
    }

    public RecordFile(File file, String mode) throws IOException {
        super(file, mode);
    }

    public boolean writeIntAt(long pos, int value) {
        boolean written = false;

        try {
            this.seek(pos);
            this.writeInt(value);
            written = true;
        } catch (Exception e) {
            ;
        }

        return written;
    }

    public int readIntAt(long pos) throws IOException {
        this.seek(pos);
        return this.readInt();
    }

    public boolean writeLongAt(long pos, long value) {
        boolean written = false;

        try {
            this.seek(pos);
            this.writeLong(value);
            written = true;
        } catch (Exception e) {
            ;
        }

        return written;
    }

    public long readLongAt(long pos) throws IOException {
        this.seek(pos);
        return this.readLong();
    }

    public boolean writeStringAt(long pos, String text) {
        text = scramble(text);
        boolean written = false;

        try {
            this.seek(pos);
            this.writeInt(text.length() + HEADER_MAGIC);
            // writeBytes keeps only the low byte of each char, and that is all readStringAt and
            // unscramble need to restore the text.
            this.writeBytes(text);
            written = true;
        } catch (Exception e) {
            ;
        }

        return written;
    }

    public String readStringAt(long pos) throws IOException {
        this.seek(pos);
        int length = this.readInt();
        length -= HEADER_MAGIC;

        // Longer lengths are rejected. A prefix below HEADER_MAGIC gives a negative length, and
        // new byte[] rejects that with NegativeArraySizeException.
        if ( length > 250 ) {
            throw new IOException();
        }

        byte[] bytes = new byte[length];
        this.readFully(bytes);
        // ISO-8859-1 maps each byte to the char of the same value, so the low bytes written by
        // writeBytes come back unchanged.
        String text = new String(bytes, "ISO-8859-1");
        text = unscramble(text);
        return text;
    }

    protected boolean writeTimestampAt(long time, long longPos, long textPos) {
        boolean written = false;
        Date date = new Date(time);
        // Styles 2, 2 are DateFormat.MEDIUM for both date and time, formatted in the default
        // locale.
        DateFormat format = DateFormat.getDateTimeInstance(2, 2);
        // The && skips the text write when the long write fails, so the result is true only when
        // both writes succeed.
        if (this.writeLongAt(longPos, time + 725824800L) && this.writeStringAt(textPos, format.format(date))) {
            written = true;
        }

        return written;
    }

    // Returns -1 when the stored time and its text copy cannot be read or disagree.
    protected long readTimestampAt(long longPos, long textPos) {
        long time = -1L;
        String text = null;
        long stored = -1L;
        boolean read = false;
        DateFormat format = DateFormat.getDateTimeInstance(2, 2);

        try {
            stored = this.readLongAt(longPos);
            text = this.readStringAt(textPos);
            read = true;
        } catch (Exception e) {
            read = false;
        }

        if (read && text != null) {
            // longPos is reused to hold the decoded time, which is the stored value minus the
            // offset.
            longPos = stored - 725824800L;
            Date storedDate = new Date(longPos);

            try {
                Date parsedDate = format.parse(text);
                // Date.toString shows no milliseconds, so only whole seconds must match; the
                // returned value keeps the stored milliseconds.
                if (storedDate.toString().equals(parsedDate.toString())) {
                    time = longPos;
                }
            } catch (ParseException e) {
                time = -1L;
            }
        }

        return time;
    }

    public static long memoryFingerprint() {
        Runtime runtime = Runtime.getRuntime();
        // Adds the clock, the free and total heap and the hash of propertyKey's value, so the
        // result changes with time and heap use.
        return System.currentTimeMillis() + runtime.freeMemory() + runtime.totalMemory() + System.getProperty(propertyKey).hashCode();
    }

    // XORs each char with a falling key, then swaps chars within the two halves.
    protected static String scramble(String text) {
        int flag = guardCount;
        byte key = -1;
        byte held = 0;
        StringBuffer buffer = new StringBuffer(text);
        int last = buffer.length() - 1;

        mixed:
        {
            // Position p gets the key (byte)(-1 - p), which wraps from -128 to 127. For example,
            // 'A' (65) at p = 0 becomes 65 ^ -1 = -66, the char 0xFFBE, of which writeBytes keeps
            // 0xBE.
            for(int pos = 0; pos < buffer.length(); ++pos) {
                held = (byte)buffer.charAt(pos);
                buffer.setCharAt(pos, (char)(held ^ key));
                --key;
                if (flag != 0) {
                    buffer.setCharAt(last, (char)held);
                    break mixed;
                }
            }

            // Take length 8, so quarter is 2, firstHalfEnd 3, secondHalfStart 4 and last 7. Step 0
            // swaps 0↔3 and 4↔7; step 1 swaps 1↔6 and 2↔5. For odd lengths the middle char never
            // moves. The steps touch disjoint positions, so running them again restores the order.
            if (buffer.length() >= 4) {
                int quarter = buffer.length() / 4;
                int firstHalfEnd = buffer.length() / 2 - 1;
                int secondHalfStart = (buffer.length() + 1) / 2;

                for(int pos = 0; pos < quarter; ++pos) {
                    if (flag != 0) {
                        break mixed;
                    }

                    if (pos / 2 * 2 == pos) {
                        held = (byte)buffer.charAt(pos);
                        buffer.setCharAt(pos, buffer.charAt(firstHalfEnd - pos));
                        buffer.setCharAt(firstHalfEnd - pos, (char)held);
                        held = (byte)buffer.charAt(secondHalfStart + pos);
                        buffer.setCharAt(secondHalfStart + pos, buffer.charAt(last - pos));
                        buffer.setCharAt(last - pos, (char)held);
                    } else {
                        held = (byte)buffer.charAt(pos);
                        buffer.setCharAt(pos, buffer.charAt(last - pos));
                        buffer.setCharAt(last - pos, (char)held);
                        held = (byte)buffer.charAt(secondHalfStart + pos);
                        buffer.setCharAt(secondHalfStart + pos, buffer.charAt(firstHalfEnd - pos));
                        buffer.setCharAt(firstHalfEnd - pos, (char)held);
                    }

                    if (flag != 0) {
                        break;
                    }
                }
            } else {
                // Lengths 1 to 3 only swap the first and last chars. An empty string reaches
                // charAt(0) and throws StringIndexOutOfBoundsException.
                held = (byte)buffer.charAt(0);
                buffer.setCharAt(0, buffer.charAt(last));
                buffer.setCharAt(last, (char)held);
            }
        }

        String result = buffer.toString();
        // Once guardCount is raised, later scramble and unscramble calls take their shortened
        // paths while it stays nonzero.
        if (LicenseCounter.count != 0) {
            ++guardCount;
        }
        return result;
    }

    // Undoes scramble: swaps back first, then removes the XOR key.
    protected static String unscramble(String text) {
        int flag = guardCount;
        byte held = 0;
        StringBuffer buffer = new StringBuffer(text);
        int last = buffer.length() - 1;
        // The swaps are their own inverse, so the same steps as in scramble run first. The XOR
        // comes last because scramble applied it first.
        if (buffer.length() >= 4) {
            int quarter = buffer.length() / 4;
            int firstHalfEnd = buffer.length() / 2 - 1;
            int secondHalfStart = (buffer.length() + 1) / 2;

            for(int pos = 0; pos < quarter; ++pos) {
                if (flag != 0) {
                    return buffer.toString();
                }

                if (pos / 2 * 2 == pos) {
                    held = (byte)buffer.charAt(pos);
                    buffer.setCharAt(pos, buffer.charAt(firstHalfEnd - pos));
                    buffer.setCharAt(firstHalfEnd - pos, (char)held);
                    held = (byte)buffer.charAt(secondHalfStart + pos);
                    buffer.setCharAt(secondHalfStart + pos, buffer.charAt(last - pos));
                    buffer.setCharAt(last - pos, (char)held);
                    if (flag != 0) {
                        ++LicenseCounter.count;
                    }
                } else {
                    held = (byte)buffer.charAt(pos);
                    buffer.setCharAt(pos, buffer.charAt(last - pos));
                    buffer.setCharAt(last - pos, (char)held);
                    held = (byte)buffer.charAt(secondHalfStart + pos);
                    buffer.setCharAt(secondHalfStart + pos, buffer.charAt(firstHalfEnd - pos));
                    buffer.setCharAt(firstHalfEnd - pos, (char)held);
                }

                if (flag != 0) {
                    break;
                }
            }

            if (flag != 0) {
                held = (byte)buffer.charAt(0);
                buffer.setCharAt(0, buffer.charAt(last));
                buffer.setCharAt(last, (char)held);
            }
        } else {
            held = (byte)buffer.charAt(0);
            buffer.setCharAt(0, buffer.charAt(last));
            buffer.setCharAt(last, (char)held);
        }

        int key = -1;

        // (byte)0xBE is -66 and -66 ^ -1 = 65, so the example in scramble comes back as 'A'. The
        // key runs -1, -2 and so on, exactly as in scramble.
        for(int pos = 0; pos < buffer.length() && flag == 0; ++pos) {
            held = (byte)buffer.charAt(pos);
            buffer.setCharAt(pos, (char)(held ^ key));
            key = (byte)(key - 1);
        }

        return buffer.toString();
    }
}
