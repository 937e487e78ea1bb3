/*
 * Parses and writes the same file-information layout as ExtendedRecordA: a mode int, six ints and
 * five zero-terminated strings kept in FileInfoMessage's fields. The type is 21 here, and read6
 * decodes the strings as ISO-8859-1. read6 consumes the body from mode onward and calls
 * computeLength. write sends type, length and then the fields in the order read6 expects, with a
 * zero byte after each string. Because ISO-8859-1 maps every byte to the char of equal value, a
 * string read here is written back as the same bytes.
 */
package com.zaltavia.tvncpro.message;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class ExtendedRecordB extends FileInfoMessage {

    protected int mode;
    private static final String[] STRINGS;

    /**
     * Expects the stream to be positioned at mode, after any type and length ints. size covers the
     * 28 bytes of the seven ints and then the strings.
     */
    public static RfbMessage read6(DataInputStream stream, int size) throws IOException {
        ExtendedRecordB record = new ExtendedRecordB();
        record.mode = stream.readInt();
        record.attributes = stream.readInt();
        record.sizeHigh = stream.readInt();
        record.sizeLow = stream.readInt();
        record.createdTime = stream.readInt();
        record.accessedTime = stream.readInt();
        record.modifiedTime = stream.readInt();
        // The rest of the message holds zero-terminated strings.
        if (size < 28) {
            // Reached only after the seven ints are already consumed, so a size below 28 fails
            // with those bytes gone from the stream.
            throw new IOException("Invalid message size: " + size);
        }
        // The string region is size minus 28 bytes: size 33 leaves 5 bytes, enough for five empty
        // strings.
        byte[] bytes = readBytes(stream, size - 28);
        int offset = 0;
        // A -1 result leaves the field null and offset unchanged, so the search for the next field
        // starts at the same position.
        int nameEnd = indexOfZero(bytes, offset);
        if (nameEnd != -1) {
            // ISO-8859-1 turns each byte into the char of the same value, so writeBytes, which
            // keeps the low eight bits of each char, reproduces the original bytes.
            record.name = new String(bytes, offset, nameEnd - offset, StandardCharsets.ISO_8859_1);
            offset = nameEnd + 1;
        }

        int pathEnd = indexOfZero(bytes, offset);
        if (pathEnd != -1) {
            record.path = new String(bytes, offset, pathEnd - offset, StandardCharsets.ISO_8859_1);
            offset = pathEnd + 1;
        }

        int ownerEnd = indexOfZero(bytes, offset);
        if (ownerEnd != -1) {
            record.owner = new String(bytes, offset, ownerEnd - offset, StandardCharsets.ISO_8859_1);
            offset = ownerEnd + 1;
        }

        int groupEnd = indexOfZero(bytes, offset);
        if (groupEnd != -1) {
            record.group = new String(bytes, offset, groupEnd - offset, StandardCharsets.ISO_8859_1);
            offset = groupEnd + 1;
        }

        int commentEnd = indexOfZero(bytes, offset);
        if (commentEnd != -1) {
            record.comment = new String(bytes, offset, commentEnd - offset, StandardCharsets.ISO_8859_1);
            offset = commentEnd + 1;
        }

        // Sets length from the decoded strings instead of copying size, so bytes after the last
        // terminator do not count.
        record.computeLength();
        return record;
    }

    /**
     * Reads count bytes in chunks of at most 8192, looping because one read may deliver fewer
     * bytes; count 0 returns an empty array. A stream that ends early raises EOFException.
     */
    private static byte[] readBytes(DataInputStream stream, int count) throws IOException {
        byte[] chunk = new byte[Math.min(count, 8192)];
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(chunk.length);
        int remaining = count;
        while (remaining > 0) {
            int read = stream.read(chunk, 0, Math.min(remaining, chunk.length));
            if (read < 0) {
                throw new EOFException();
            }
            buffer.write(chunk, 0, read);
            remaining -= read;
        }
        return buffer.toByteArray();
    }

    /**
     * Type 21 distinguishes this record on the wire from the other two record classes, which use
     * 22 and 23. Mode is 0, the inherited ints are -1 and the strings are null until read6 or a
     * setter replaces them.
     */
    public ExtendedRecordB() {
        this.mode = 0;
        super.type = 21;
        this.attributes = -1;
        this.sizeHigh = -1;
        this.sizeLow = -1;
        this.createdTime = -1;
        this.accessedTime = -1;
        this.modifiedTime = -1;
        this.name = null;
        this.path = null;
        this.owner = null;
        this.group = null;
        this.comment = null;
    }

    /**
     * The mode accessors here are package-private, so only classes in this package can reach them.
     */
    int getMode() {
        return this.mode;
    }

    void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public int computeLength() {
        // Counts the mode int as four extra bytes on top of the parent's total.
        super.length = super.computeLength() + 4;
        return super.length;
    }

    @Override
    public void write(DataOutputStream out) throws IOException {
        try {
            // Runs before the length int is written so that length reflects the current strings.
            this.computeLength();
            out.writeInt(super.type);
            out.writeInt(super.length);
            out.writeInt(this.mode);
            out.writeInt(this.attributes);
            out.writeInt(this.sizeHigh);
            out.writeInt(this.sizeLow);
            out.writeInt(this.createdTime);
            out.writeInt(this.accessedTime);
            out.writeInt(this.modifiedTime);
            // A null string is written as nothing but its zero terminator, so a later read6 yields
            // an empty string instead of null.
            if (this.name != null) {
                out.writeBytes(this.name);
            }
        } catch (IOException e) {
            throw e;
        }

        try {
            // This zero closes the name; each later block likewise closes the string before it.
            out.writeByte(0);
            if (this.path != null) {
                out.writeBytes(this.path);
            }
        } catch (IOException e) {
            throw e;
        }

        try {
            out.writeByte(0);
            if (this.owner != null) {
                out.writeBytes(this.owner);
            }
        } catch (IOException e) {
            throw e;
        }

        try {
            out.writeByte(0);
            if (this.group != null) {
                out.writeBytes(this.group);
            }
        } catch (IOException e) {
            throw e;
        }

        try {
            out.writeByte(0);
            if (this.comment != null) {
                out.writeBytes(this.comment);
            }
        } catch (IOException e) {
            throw e;
        }

        // Closes the comment, giving five zero bytes in all.
        out.writeByte(0);
    }

    @Override
    public String toString() {
        // Uses the decoded entries in the order 2, 1, 0.
        String text = STRINGS[2];
        text = text + super.toString() + "\n" + STRINGS[1] + this.mode + STRINGS[0];
        return text;
    }

    static {
        // Decodes the XOR-encoded strings used by toString().
        String[] strings = new String[3];
        String[] encoded = {"", "", ""};
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            int pos = 0;
            do {
                int key;
                // The XOR key is picked by pos % 5, so the character at pos 5 uses the same key as
                // pos 0.
                switch (pos % 5) {
                    case 0:
                        key = 50;
                        break;
                    case 1:
                        key = 43;
                        break;
                    case 2:
                        key = 84;
                        break;
                    case 3:
                        key = 48;
                        break;
                    default:
                        key = 46;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ key);
                pos++;
            } while (pos < chars.length);
            // Each decoded entry is interned so that it is the pooled instance.
            strings[index] = new String(chars).intern();
        }
        STRINGS = strings;
    }
}
