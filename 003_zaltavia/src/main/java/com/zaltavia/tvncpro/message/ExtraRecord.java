/*
 * Reads and writes a DataRecord that carries two extra ints, originX and originY, before the
 * inherited fields. read checks the length and reads eleven ints: the two origins, then the nine
 * DataRecord ints. It splits the remaining bytes into up to eleven NUL-terminated strings, in the
 * order DataRecord.writeTo emits them. writeTo puts the message type, length and origins ahead of
 * the inherited body. computeLength adds the origin bytes to DataRecord's count. getSection,
 * getKey and getValue read name, path and group.
 */
package com.zaltavia.tvncpro.message;

import com.zaltavia.tvncpro.records.Message;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ExtraRecord extends DataRecord {
    /**
     * Both origins start at 0 in the constructor, and toString prints them in hexadecimal.
     */
    protected int originX;
    protected int originY;

    public static Message read(DataInputStream in, int length) throws IOException
    {
        // The fixed header is 44 bytes, eleven 4-byte ints. A shorter length is rejected before
        // any byte is consumed.
        if (length < 44) {
            throw new IOException("Invalid message length: " + length);
        }
        ExtraRecord message = new ExtraRecord();
        message.originX = in.readInt();
        message.originY = in.readInt();
        message.recordType = in.readInt();
        message.size = in.readInt();
        message.flags = in.readInt();
        message.offset = in.readInt();
        message.dataLength = in.readInt();
        message.checksum = in.readInt();
        message.count = in.readInt();
        message.mode = in.readInt();
        message.limit = in.readInt();
        // The rest is the string section. A length of exactly 44 gives an empty buffer, because
        // readBytes skips its loop when asked for zero bytes.
        length -= 44;
        byte[] buffer = readBytes(in, length);
        int index = 0;
        // Strings are taken in DataRecord's write order, name through description. Each ends where
        // indexOfNul reports and the next search starts one past it. A field whose terminator is
        // missing keeps the null set by the DataRecord constructor.
        int index2 = indexOfNul(buffer, index);
        if (index2 != -1) {
            message.name = new String(buffer, index, index2 - index);
            index = index2 + 1;
        }
        index2 = indexOfNul(buffer, index);
        if (index2 != -1) {
            message.path = new String(buffer, index, index2 - index);
            index = index2 + 1;
        }
        index2 = indexOfNul(buffer, index);
        if (index2 != -1) {
            message.owner = new String(buffer, index, index2 - index);
            index = index2 + 1;
        }
        index2 = indexOfNul(buffer, index);
        if (index2 != -1) {
            message.group = new String(buffer, index, index2 - index);
            index = index2 + 1;
        }
        index2 = indexOfNul(buffer, index);
        if (index2 != -1) {
            message.comment = new String(buffer, index, index2 - index);
            index = index2 + 1;
        }
        index2 = indexOfNul(buffer, index);
        if (index2 != -1) {
            message.title = new String(buffer, index, index2 - index);
            index = index2 + 1;
        }
        index2 = indexOfNul(buffer, index);
        if (index2 != -1) {
            message.label = new String(buffer, index, index2 - index);
            index = index2 + 1;
        }
        index2 = indexOfNul(buffer, index);
        if (index2 != -1) {
            message.source = new String(buffer, index, index2 - index);
            index = index2 + 1;
        }
        index2 = indexOfNul(buffer, index);
        if (index2 != -1) {
            message.target = new String(buffer, index, index2 - index);
            index = index2 + 1;
        }
        index2 = indexOfNul(buffer, index);
        if (index2 != -1) {
            message.extra = new String(buffer, index, index2 - index);
            index = index2 + 1;
        }
        index2 = indexOfNul(buffer, index);
        if (index2 != -1) {
            message.description = new String(buffer, index, index2 - index);
            index = index2 + 1;
        }
        // length comes from the parsed fields, not from the length argument. Bytes after the last
        // terminator that was found are consumed but not counted.
        message.computeLength();
        return message;
    }

    /**
     * Reads exactly length bytes through a chunk of at most 8192; 9000 is read as 8192 then 808. A
     * length of zero allocates an empty chunk and returns an empty array. readFully throws
     * EOFException if the stream ends early.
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

    public ExtraRecord()
    {
        originX = 0;
        originY = 0;
        // writeTo emits this type code as its first int.
        messageType = 79;
    }

    public int getOriginX()
    {
        return originX;
    }

    public void setOriginX(int originX)
    {
        this.originX = originX;
    }

    public int getOriginY()
    {
        return originY;
    }

    public void setOriginY(int originY)
    {
        this.originY = originY;
    }

    @Override
    public int computeLength()
    {
        // Adds the 8 bytes of originX and originY to DataRecord's total. That total is 36 for its
        // nine ints, plus each string's character count, plus one terminator for each of the
        // eleven strings. With every string null: 36 + 11 + 8 = 55.
        length = super.computeLength() + 8;
        return length;
    }

    @Override
    public void writeTo(DataOutputStream out)
        throws IOException
    {
        // The length written as the second int must be freshly computed. It excludes the type and
        // length ints themselves, so an all-null record reports 55 but writes 63 bytes.
        computeLength();
        out.writeInt(messageType);
        out.writeInt(length);
        out.writeInt(originX);
        out.writeInt(originY);
        // DataRecord.writeTo calls computeLength again, which dispatches to this override, so
        // length stays 55 in that example. The body follows as nine ints and eleven NUL-terminated
        // strings.
        super.writeTo(out);
    }

    @Override
    public String toString()
    {
        // Origins print in hex, so an originX of 255 shows as originX=0xff.
        String s = STRINGS[1] + STRINGS[2] + Integer.toHexString(originX) + "\n";
        s = s + STRINGS[0] + Integer.toHexString(originY) + "\n";
        s += super.toString() + "\n";
        return s + STRINGS[3];
    }

    private static final String[] STRINGS;

    static
    {
        String strings[] = new String[4];
        strings[0] = "originY=0x";
        strings[1] = "ExtraRecord[";
        strings[2] = "originX=0x";
        strings[3] = "]";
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
                c = 'Y';
                break;

            case 0:
                c = 'D';
                break;

            case 1:
                c = '\007';
                break;

            case 2:
                c = '\002';
                break;

            case 3:
                c = '\016';
                break;
            }
            chars[i] = (char)(c ^ chars[i]);
            i++;
        } while (i < chars.length);
        return (new String(chars)).intern();
    }

    /** The section of a settings entry: the record's name. */
    public String getSection()
    {
        return name;
    }

    /** The key of a settings entry: the record's path. */
    public String getKey()
    {
        return path;
    }

    /** The value of a settings entry: the record's group. */
    public String getValue()
    {
        return group;
    }
}
