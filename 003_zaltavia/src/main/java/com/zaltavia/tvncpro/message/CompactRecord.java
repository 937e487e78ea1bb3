/*
 * Builds a message from a stream and writes it back out through AckNotice. read takes a five-int
 * header, splits any bytes left into up to three NUL-terminated strings (name, path and owner),
 * then sets the length field through computeLength. readBytes supplies those bytes. writeTo
 * refreshes length before the superclass writes.
 */
package com.zaltavia.tvncpro.message;

import com.zaltavia.tvncpro.records.Message;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CompactRecord extends AckNotice {
    public static Message read(DataInputStream in, int length) throws IOException
    {
        CompactRecord message = new CompactRecord();
        try {
            // The header is read only when the declared length covers its 20 bytes (five 4-byte
            // ints). A shorter length leaves these fields as constructed, and the subtraction
            // below then goes negative, so the body is skipped too.
            if (length >= 20) {
                message.recordType = in.readInt();
                message.size = in.readInt();
                message.flags = in.readInt();
                message.offset = in.readInt();
                message.dataLength = in.readInt();
            }
        } catch (IOException ioe) {
            throw ioe;
        }
        // What remains is the string section; a length of 35 leaves 15 bytes.
        length -= 20;
        if (length > 0) {
            byte[] buffer = readBytes(in, length);
            int index = 0;
            // Each field ends at the position indexOfNul reports, and the next search starts one
            // past it. For bytes a, b, 0, c, d, 0, name becomes "ab" and path "cd". If no
            // terminator is found, the field is not assigned.
            int index2 = indexOfNul(buffer, index);
            if (index2 != -1) {
                // The String(byte[], int, int) constructor turns bytes into characters with the
                // platform default charset.
                message.name = new String(buffer, index, (index2 - index));
                index = index2 + 1;
            }
            index2 = indexOfNul(buffer, index);
            if (index2 != -1) {
                message.path = new String(buffer, index, (index2 - index));
                index = index2 + 1;
            }
            index2 = indexOfNul(buffer, index);
            if (index2 != -1) {
                message.owner = new String(buffer, index, (index2 - index));
                index = index2 + 1;
            }
        }
        // The stored length is computed from the parsed fields, not taken from the length
        // argument.
        message.computeLength();
        return message;
    }

    /**
     * Reads exactly length bytes through a buffer of at most 8192 bytes; 20000 takes passes of
     * 8192, 8192 and 3616. readFully throws EOFException if the stream ends early, so no partial
     * array is returned.
     */
    private static byte[] readBytes(DataInputStream in, int length) throws IOException
    {
        byte[] chunk = new byte[Math.min(length, 8192)];
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(chunk.length);
        int remaining = length;
        while (remaining > 0) {
            int n = Math.min(remaining, chunk.length);
            in.readFully(chunk, 0, n);
            bytes.write(chunk, 0, n);
            remaining -= n;
        }
        return bytes.toByteArray();
    }

    public CompactRecord()
    {
        messageType = 84;
    }

    @Override
    public int computeLength()
    {
        length = super.computeLength();
        return length;
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException
    {
        // Recomputing first keeps length in step with any setter calls made since the last
        // computation.
        computeLength();
        super.writeTo(out);
    }

    @Override
    public String toString()
    {
        // The superclass text is wrapped as CompactRecord[ ... ], with a line break before the
        // closing bracket.
        String str = STRINGS[0];
        str = str + super.toString() + "\n";
        return str + STRINGS[1];
    }

    private static final String[] STRINGS;

    static
    {
        String strings[] = new String[2];
        strings[0] = "CompactRecord[";
        strings[1] = "]";
        STRINGS = strings;
    }

    /**
     * Decodes a string stored XOR-ed with a repeating five-character key.
     **/
    private static String decode(String s)
    {
        char chars[] = s.toCharArray();
        int i = 0;
        do
        {
            char c;
            switch (i % 5)
            {
            default:
                c = ']';
                break;

            case 0:
                c = '\016';
                break;

            case 1:
                c = 'h';
                break;

            case 2:
                c = '\'';
                break;

            case 3:
                c = '|';
                break;
            }
            chars[i] = (char)(c ^ chars[i]);
            i++;
        } while (i < chars.length);
        return (new String(chars)).intern();
    }
}
