/*
 * Parses and emits a record through AckNotice. read consumes a 20-byte header of five ints when
 * the declared length allows it, then cuts up to three zero-terminated strings (name, path and
 * owner) from the rest. Before returning, it recomputes the length field. readBytes reads in
 * bounded chunks. write calls computeLength before handing off to the superclass's write.
 */
package com.zaltavia.tvncpro.message;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ExtendedRecord extends AckNotice {
    public static RfbMessage read(DataInputStream in, int length) throws IOException
    {
        ExtendedRecord message = new ExtendedRecord();
        try {
            // Five 4-byte ints need 20 bytes. With a smaller length, none are read, the
            // subtraction below goes negative, and no string bytes are consumed.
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
        // The remainder after the header is the string area; a length of 26 leaves 6 bytes.
        length -= 20;
        if (length > 0) {
            byte[] buffer = readBytes(in, length);
            int index = 0;
            // A field is cut from index up to the position indexOfZero returns, and the scan
            // resumes just past that position. For bytes x, 0, y, 0, name is "x" and path is "y".
            // A field with no terminator is not assigned.
            int index2 = indexOfZero(buffer, index);
            if (index2 != -1) {
                message.name = new String(buffer, index, (index2 - index));
                index = index2 + 1;
            }
            index2 = indexOfZero(buffer, index);
            if (index2 != -1) {
                message.path = new String(buffer, index, (index2 - index));
                index = index2 + 1;
            }
            index2 = indexOfZero(buffer, index);
            if (index2 != -1) {
                message.owner = new String(buffer, index, (index2 - index));
                index = index2 + 1;
            }
        }
        // length is rebuilt from the fields that were parsed, so it can differ from the length
        // argument.
        message.computeLength();
        return message;
    }

    /**
     * Fills an array of exactly length bytes, copying at most 8192 at a time; 10000 is read as
     * 8192 and then 1808. If the stream ends first, readFully throws EOFException.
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

    /**
     * The type code is fixed here for every instance of this class.
     */
    public ExtendedRecord()
    {
        type = 82;
    }

    @Override
    public int computeLength()
    {
        length = super.computeLength();
        return length;
    }

    @Override
    public void write(DataOutputStream out) throws IOException
    {
        // The length is recomputed so that the superclass's write works from values that reflect
        // the current fields.
        computeLength();
        super.write(out);
    }

    @Override
    public String toString()
    {
        // The superclass text goes between STRINGS[1] and STRINGS[0], with a line break before the
        // closing entry.
        String str = STRINGS[1];
        str = str + super.toString() + "\n";
        return str + STRINGS[0];
    }

    private static final String[] STRINGS;

    static
    {
        String strings[] = new String[2];
        strings[0] = decode("");
        strings[1] = decode("");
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
                c = 'X';
                break;

            case 0:
                c = '\030';
                break;

            case 1:
                c = 'v';
                break;

            case 2:
                c = '1';
                break;

            case 3:
                c = '"';
                break;
            }
            chars[i] = (char)(c ^ chars[i]);
            i++;
        } while (i < chars.length);
        return (new String(chars)).intern();
    }
}
