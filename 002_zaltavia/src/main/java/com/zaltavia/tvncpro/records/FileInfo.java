/*
 * Represents message type 74: three 32-bit integers followed by three NUL-terminated strings. The
 * static read parses a body whose size excludes the type and length header. writeTo writes that
 * header itself, calling computeLength first so the stored length matches what is written. Strings
 * are decoded as ISO-8859-1 and written with writeBytes, one byte per char, so String.length()
 * equals the encoded byte count for chars up to 255.
 */
package com.zaltavia.tvncpro.records;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class FileInfo extends Message {
    /**
     * size is the body length after the header: 12 bytes of flags, offset and length2 as
     * big-endian ints, then the string area. When size is below 12 the ints keep their zero
     * defaults, and remaining is not positive, so no string bytes are read.
     */
    public static Message read(DataInputStream stream, int size) throws IOException {
        FileInfo info = new FileInfo();
        try {
            if(size >= 12) {
                info.flags = stream.readInt();
                info.offset = stream.readInt();
                info.length2 = stream.readInt();
            }
        } catch (IOException e) {
            throw e;
        }
        int remaining = size - 12;
        if(remaining > 0) {
            // The whole string area is consumed before parsing, so the stream ends up past this
            // message even when a terminator is missing.
            byte[] data = readBytes(stream, remaining);
            int pos = 0;
            // A search result of -1 leaves the field null and pos unchanged, so the next field
            // searches from the same position.
            int nameEnd = Message.indexOfNul(data, pos);
            if(nameEnd != -1) {
                info.name = new String(data, pos, nameEnd - pos, StandardCharsets.ISO_8859_1);
                pos = nameEnd + 1;
            }
            int descriptionEnd = Message.indexOfNul(data, pos);
            if(descriptionEnd != -1) {
                info.description = new String(data, pos, descriptionEnd - pos, StandardCharsets.ISO_8859_1);
                pos = descriptionEnd + 1;
            }
            int authorEnd = Message.indexOfNul(data, pos);
            if(authorEnd != -1) {
                info.author = new String(data, pos, authorEnd - pos, StandardCharsets.ISO_8859_1);
                int next = authorEnd + 1;
            }
        }
        // The length comes from the parsed fields, not from size, so bytes after the third
        // terminator are not counted.
        info.computeLength();
        return info;
    }

    /**
     * Fixes the message type at 74 with zero integers and null strings; writeTo emits null strings
     * as empty NUL-terminated strings.
     */
    public FileInfo() {
        this.flags = 0;
        this.offset = 0;
        this.length2 = 0;
        this.name = null;
        this.description = null;
        this.author = null;
        super.messageType = 74;
        this.flags = 0;
        this.offset = 0;
        this.length2 = 0;
        this.name = null;
        this.description = null;
        this.author = null;
    }

    public int getFlags() {
        return this.flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public int getOffset() {
        return this.offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getLength2() {
        return this.length2;
    }

    /**
     * Sets length2, the third body integer; it is separate from the inherited message length,
     * which computeLength overwrites.
     */
    public void setLength(int length2) {
        this.length2 = length2;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAuthor() {
        return this.author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    /**
     * The body is 12 bytes for the ints plus each string's char count and one terminator, with
     * null counted as empty. Example: name "a.txt", no description and author "Bo" give
     * 12+5+1+0+1+2+1 = 22.
     */
    @Override
    public int computeLength() {
        super.length = 12;
        if(this.name != null) {
            super.length = super.length + this.name.length();
        }
        super.length = super.length + 1;
        if(this.description != null) {
            super.length = super.length + this.description.length();
        }
        super.length = super.length + 1;
        if(this.author != null) {
            super.length = super.length + this.author.length();
        }
        super.length = super.length + 1;
        return super.length;
    }

    /**
     * Writes the 8-byte type and length header, then the three ints, then each string followed by
     * a zero byte. A null string still gets its terminator, so read finds all three.
     */
    @Override
    public void writeTo(DataOutputStream stream) throws IOException {
        try {
            this.computeLength();
            stream.writeInt(super.messageType);
            stream.writeInt(super.length);
            stream.writeInt(this.flags);
            stream.writeInt(this.offset);
            stream.writeInt(this.length2);
            if(this.name != null) {
                stream.writeBytes(this.name);
            }
        } catch (IOException e) {
            throw e;
        }
        try {
            stream.writeByte(0);
            if(this.description != null) {
                stream.writeBytes(this.description);
            }
        } catch (IOException e) {
            throw e;
        }
        try {
            stream.writeByte(0);
            if(this.author != null) {
                stream.writeBytes(this.author);
            }
        } catch (IOException e) {
            throw e;
        }
        stream.writeByte(0);
    }

    /**
     * Joins entries of decodedStrings, picked by fixed index, with the field values on separate
     * lines; null strings appear as the text null.
     */
    @Override
    public String toString() {
        String header = FileInfo.decodedStrings[5] + super.toString() + "\n";
        String withFlags = header + FileInfo.decodedStrings[4] + this.flags + "\n";
        String withOffset = withFlags + FileInfo.decodedStrings[0] + this.offset + "\n";
        String withLength = withOffset + FileInfo.decodedStrings[6] + this.length2 + "\n";
        String text = withLength + FileInfo.decodedStrings[7] + this.name + "\n";
        text += FileInfo.decodedStrings[3] + this.description + "\n";
        text += FileInfo.decodedStrings[2] + this.author + "\n";
        text += FileInfo.decodedStrings[1];
        return text;
    }

    // Reads count bytes, growing the buffer only as the data actually arrives.
    private static byte[] readBytes(DataInputStream stream, int count) throws IOException {
        // Callers must pass a non-negative count, because a negative one gives a negative array
        // size; zero skips the loop and returns an empty array.
        byte[] chunk = new byte[Math.min(count, 8192)];
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(chunk.length);
        int remaining = count;
        while (remaining > 0) {
            // read may return fewer bytes than asked, so the loop runs until remaining is zero; -1
            // means the stream ended early.
            int read = stream.read(chunk, 0, Math.min(remaining, chunk.length));
            if (read < 0) {
                throw new EOFException();
            }
            buffer.write(chunk, 0, read);
            remaining -= read;
        }
        return buffer.toByteArray();
    }

    // Reverses the XOR obfuscation of this class's string literals.
    private static String decode(String encoded) {
        // The mask cycles with index modulo 5, so index 7 uses the case 2 mask of 40; the result
        // is interned.
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 5) {
                case 0: mask = 126; break;
                case 1: mask = 85; break;
                case 2: mask = 40; break;
                case 3: mask = 114; break;
                default: mask = 33; break;
            }
            chars[index] = (char) (chars[index] ^ mask);
        }
        return new String(chars).intern();
    }

    /**
     * Filled once at class load; toString reads entries by fixed index, so their order must not
     * change.
     */
    private static final String[] decodedStrings = new String[] { decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode("") };
    /**
     * Sent as 4-byte big-endian ints in the order flags, offset, length2.
     */
    protected int flags;
    protected int offset;
    protected int length2;
    /**
     * Sent as single bytes with a zero terminator; null is sent as an empty string.
     */
    protected String name;
    protected String description;
    protected String author;

}
