/*
 * Represents record type 13, which adds eleven integers and five zero-terminated strings to the
 * fields inherited from ResourceHeader. read6 rebuilds one from a stream: it reads 17 big-endian
 * ints (68 bytes), then splits the remaining messageLength - 68 bytes at zero bytes into ten
 * strings. writeTo emits the same layout after a type and length header, with length computed by
 * size from super.size() plus this class's additions. getEncoding and getEncodingMask convert
 * between small encoding codes and bit masks, and toString prints the fields using a decoded label
 * table.
 */
package com.zaltavia.tvncpro.records;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;

public class FileEntry extends ResourceHeader
{
    /**
     * Defaults to 0 here and, unlike the other ints, is not reset in the constructor.
     */
    protected int flags = 0;
    protected int encoding = 0;
    /**
     * -1 marks a coordinate or dimension that has not been read or set.
     */
    protected int sourceX = -1;
    protected int sourceY = -1;
    protected int destX = -1;
    protected int destY = -1;
    protected int width = -1;
    protected int height = -1;
    protected int depth = -1;
    protected int stride = -1;
    protected int dataLength = -1;
    /**
     * A null string still writes its zero terminator, so after writeTo and read6 it comes back as
     * an empty string, not null.
     */
    protected String name2 = null;
    protected String path = null;
    protected String label = null;
    protected String info = null;
    protected String tail = null;

    /**
     * Eighteen labels, filled by the static block and read by toString in a different order from
     * their slots.
     */
    private static final String[] strings;

    // Decodes the encoded label table used by toString()
    static
    {
        // Eighteen slots: the default state fills slot 0, state k fills slot k + 1, and state 16
        // fills slot 17 and publishes the table.
        String[] table = new String[18];
        int index = 0;
        String encoded = "";
        int nextCase = -1;
        decode:
        while (true)
        {
            int currentCase = nextCase;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int position = 0;
            int pass;
            if (length <= 1)
            {
                pass = 0;
            }
            else
            {
                pass = 1;
            }
            while (true)
            {
                if (pass == 0)
                {
                    int slot = position;
                    while (true)
                    {
                        char c = chars[slot];
                        int key;
                        // Key cycles through five values by position modulo 5, each character
                        // XORed once.
                        switch (position % 5)
                        {
                            case 0:
                                key = 116;
                                break;
                            case 1:
                                key = 127;
                                break;
                            case 2:
                                key = 123;
                                break;
                            case 3:
                                key = 111;
                                break;
                            default:
                                key = 58;
                                break;
                        }
                        chars[slot] = (char) (c ^ key);
                        position++;
                        if (length != 0)
                        {
                            break;
                        }
                        slot = length;
                    }
                    pass = 1;
                    continue;
                }
                // All characters of the current string have been processed, so it is interned and
                // stored.
                if (length <= position)
                {
                    String decoded = new String(chars).intern();
                    switch (currentCase)
                    {
                        case 0:
                            table[index] = decoded;
                            index = 2;
                            encoded = "";
                            nextCase = 1;
                            continue decode;
                        case 1:
                            table[index] = decoded;
                            index = 3;
                            encoded = "";
                            nextCase = 2;
                            continue decode;
                        case 2:
                            table[index] = decoded;
                            index = 4;
                            encoded = "";
                            nextCase = 3;
                            continue decode;
                        case 3:
                            table[index] = decoded;
                            index = 5;
                            encoded = "";
                            nextCase = 4;
                            continue decode;
                        case 4:
                            table[index] = decoded;
                            index = 6;
                            encoded = "";
                            nextCase = 5;
                            continue decode;
                        case 5:
                            table[index] = decoded;
                            index = 7;
                            encoded = "";
                            nextCase = 6;
                            continue decode;
                        case 6:
                            table[index] = decoded;
                            index = 8;
                            encoded = "";
                            nextCase = 7;
                            continue decode;
                        case 7:
                            table[index] = decoded;
                            index = 9;
                            encoded = "";
                            nextCase = 8;
                            continue decode;
                        case 8:
                            table[index] = decoded;
                            index = 10;
                            encoded = "";
                            nextCase = 9;
                            continue decode;
                        case 9:
                            table[index] = decoded;
                            index = 11;
                            encoded = "";
                            nextCase = 10;
                            continue decode;
                        case 10:
                            table[index] = decoded;
                            index = 12;
                            encoded = "";
                            nextCase = 11;
                            continue decode;
                        case 11:
                            table[index] = decoded;
                            index = 13;
                            encoded = "";
                            nextCase = 12;
                            continue decode;
                        case 12:
                            table[index] = decoded;
                            index = 14;
                            encoded = "";
                            nextCase = 13;
                            continue decode;
                        case 13:
                            table[index] = decoded;
                            index = 15;
                            encoded = "";
                            nextCase = 14;
                            continue decode;
                        case 14:
                            table[index] = decoded;
                            index = 16;
                            encoded = "";
                            nextCase = 15;
                            continue decode;
                        case 15:
                            table[index] = decoded;
                            index = 17;
                            encoded = "";
                            nextCase = 16;
                            continue decode;
                        // Last state: stores slot 17 and assigns the finished table to strings,
                        // which ends the static block.
                        case 16:
                            table[index] = decoded;
                            strings = table;
                            break decode;
                        default:
                            table[index] = decoded;
                            index = 1;
                            encoded = "";
                            nextCase = 0;
                            continue decode;
                    }
                }
                pass = 0;
            }
        }
    }

    public static com.zaltavia.tvncpro.records.Message read6(DataInputStream dataInputStream, int messageLength)
            throws IOException {
        FileEntry fileEntry = new FileEntry();

        // The eleven class-specific ints come first in the same order writeTo writes them, each as
        // four big-endian bytes.
        fileEntry.flags = dataInputStream.readInt();
        fileEntry.encoding = dataInputStream.readInt();
        fileEntry.sourceX = dataInputStream.readInt();
        fileEntry.sourceY = dataInputStream.readInt();
        fileEntry.destX = dataInputStream.readInt();
        fileEntry.destY = dataInputStream.readInt();
        fileEntry.width = dataInputStream.readInt();
        fileEntry.height = dataInputStream.readInt();
        fileEntry.depth = dataInputStream.readInt();
        fileEntry.stride = dataInputStream.readInt();
        fileEntry.dataLength = dataInputStream.readInt();

        // Six inherited ResourceHeader fields follow, bringing the fixed part to 17 ints, or 68
        // bytes.
        fileEntry.id = dataInputStream.readInt();
        fileEntry.size = dataInputStream.readInt();
        fileEntry.rows = dataInputStream.readInt();
        fileEntry.columns = dataInputStream.readInt();
        fileEntry.pageSize = dataInputStream.readInt();
        fileEntry.count = dataInputStream.readInt();

        // The check runs after the 68 bytes have been read, so a short messageLength still
        // consumes them before the exception is thrown.
        if (messageLength < 68)
        {
            throw new IOException("Invalid message length: " + messageLength);
        }
        // The rest of the message, for example messageLength 80 leaves 12 bytes, holds the
        // zero-terminated strings.
        byte[] buffer = readBytes(dataInputStream, messageLength - 68);

        // Each block below takes the bytes from startIndex up to the next zero and then moves past
        // that zero, so fields are filled in wire order.
        int startIndex = 0;
        int endIndex = indexOfZero(buffer, startIndex);
        // If no zero byte remains, the field stays null and startIndex does not move, so every
        // later field also stays null.
        if (endIndex != -1)
        {
            // Bytes are turned into characters with the platform default charset, whereas
            // writeBytes keeps only the low byte of each char, so non-ASCII text may not
            // round-trip.
            fileEntry.name = new String(buffer, startIndex, endIndex - startIndex);
            startIndex = endIndex + 1;
        }

        endIndex = indexOfZero(buffer, startIndex);
        if (endIndex != -1)
        {
            fileEntry.title = new String(buffer, startIndex, endIndex - startIndex);
            startIndex = endIndex + 1;
        }

        endIndex = indexOfZero(buffer, startIndex);
        if (endIndex != -1)
        {
            fileEntry.author = new String(buffer, startIndex, endIndex - startIndex);
            startIndex = endIndex + 1;
        }

        endIndex = indexOfZero(buffer, startIndex);
        if (endIndex != -1)
        {
            fileEntry.description = new String(buffer, startIndex, endIndex - startIndex);
            startIndex = endIndex + 1;
        }

        endIndex = indexOfZero(buffer, startIndex);
        if (endIndex != -1)
        {
            fileEntry.copyright = new String(buffer, startIndex, endIndex - startIndex);
            startIndex = endIndex + 1;
        }

        endIndex = indexOfZero(buffer, startIndex);
        if (endIndex != -1)
        {
            fileEntry.name2 = new String(buffer, startIndex, endIndex - startIndex);
            startIndex = endIndex + 1;
        }

        endIndex = indexOfZero(buffer, startIndex);
        if (endIndex != -1)
        {
            fileEntry.path = new String(buffer, startIndex, endIndex - startIndex);
            startIndex = endIndex + 1;
        }

        endIndex = indexOfZero(buffer, startIndex);
        if (endIndex != -1)
        {
            fileEntry.label = new String(buffer, startIndex, endIndex - startIndex);
            startIndex = endIndex + 1;
        }

        endIndex = indexOfZero(buffer, startIndex);
        if (endIndex != -1)
        {
            fileEntry.info = new String(buffer, startIndex, endIndex - startIndex);
            startIndex = endIndex + 1;
        }

        endIndex = indexOfZero(buffer, startIndex);
        if (endIndex != -1)
        {
            fileEntry.tail = new String(buffer, startIndex, endIndex - startIndex);
            startIndex = endIndex + 1;
        }

        // Recomputes length from the decoded strings rather than using messageLength.
        fileEntry.size();

        return fileEntry;
    }

    /**
     * Reads exactly count bytes in chunks of up to 8192, looping because a single read may return
     * fewer bytes than asked.
     */
    private static byte[] readBytes(DataInputStream in, int count) throws IOException
    {
        // Caps the initial buffer capacity so a large count does not allocate it all up front;
        // count 0 gives an empty array.
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(count, 8192));
        byte[] chunk = new byte[8192];
        int remaining = count;
        while (remaining > 0)
        {
            int read = in.read(chunk, 0, Math.min(remaining, chunk.length));
            // A negative read means the stream ended before count bytes arrived, reported as
            // EOFException.
            if (read < 0)
                throw new EOFException();
            out.write(chunk, 0, read);
            remaining -= read;
        }
        return out.toByteArray();
    }

    public FileEntry()
    {
        super();

        // Type code 13, written first by writeTo.
        this.type = 13;

        this.encoding = 0;
        this.sourceX = -1;
        this.sourceY = -1;
        this.destX = -1;
        this.destY = -1;
        this.width = -1;
        this.height = -1;
        this.depth = -1;
        this.stride = -1;
        this.dataLength = -1;

        // Resets the inherited integer fields to -1 and the inherited strings to null, replacing
        // whatever the superclass constructor set.
        this.id = -1;
        this.size = -1;
        this.rows = -1;
        this.columns = -1;
        this.pageSize = -1;
        this.count = -1;

        this.name = null;
        this.title = null;
        this.author = null;
        this.description = null;
        this.copyright = null;
        this.name2 = null;
        this.path = null;
        this.label = null;
        this.info = null;
        this.tail = null;
    }

    public int getFlags()
    {
        return this.flags;
    }

    public void setFlags(int value)
    {
        this.flags = value;
    }

    /**
     * Maps small encoding codes to bit masks; with Message.verbose false, 5 gives 0x40000000, 6
     * gives 0x10000000 and any other value from 1 to 9 gives 0x40000000.
     */
    public int getEncodingMask()
    {
        boolean verbose = Message.verbose;
        int result = this.encoding;
        // Values outside 1..9, such as 0 or a mask already stored, are returned unchanged.
        if ((this.encoding < 10) && (this.encoding > 0))
        {
            if (this.encoding == 5)
            {
                result = 1073741824;
                if (!verbose) return result;
            }
            if (this.encoding == 6)
            {
                result = 268435456;
                if (!verbose) return result;
            }
            result = 1073741824;
        }

        return result;
    }

    public void setEncoding(int value)
    {
        this.encoding = value;
    }

    /**
     * Inverse of getEncodingMask; with Message.verbose false, a code from 1 to 9 is returned as
     * is.
     */
    public int getEncoding()
    {
        boolean verbose = Message.verbose;
        int result;

        if ((this.encoding < 10) && (this.encoding > 0))
        {
            result = this.encoding;
            if (!verbose) return result;
        }
        // Tested before the 0x40000000 bit, so 0x50000000 gives 6; a value with neither bit,
        // including 0, falls through to 5.
        if (0 != (this.encoding & 0x10000000))
        {
            result = 6;
            if (!verbose) return result;
        }
        if (0 != (this.encoding & 0x40000000))
        {
            result = 5;
            if (!verbose) return result;
        }
        result = 5;

        return result;
    }

    public int getSourceX()
    {
        return this.sourceX;
    }

    public void setSourceX(int value)
    {
        this.sourceX = value;
    }

    public int getSourceY()
    {
        return this.sourceY;
    }

    public void setSourceY(int value)
    {
        this.sourceY = value;
    }

    public int getDestX()
    {
        return this.destX;
    }

    public void setDestX(int value)
    {
        this.destX = value;
    }

    public int getDestY()
    {
        return this.destY;
    }

    public void setDestY(int value)
    {
        this.destY = value;
    }

    public int getWidth()
    {
        return this.width;
    }

    public void setWidth(int value)
    {
        this.width = value;
    }

    public int getHeight()
    {
        return this.height;
    }

    public void setHeight(int value)
    {
        this.height = value;
    }

    public int getDepth()
    {
        return this.depth;
    }

    public void setDepth(int value)
    {
        this.depth = value;
    }

    public int getStride()
    {
        return this.stride;
    }

    public void setStride(int value)
    {
        this.stride = value;
    }

    public int getDataLength()
    {
        return this.dataLength;
    }

    public void setDataLength(int value)
    {
        this.dataLength = value;
    }

    public String getName2()
    {
        return this.name2;
    }

    public void setName2(String value)
    {
        this.name2 = value;
    }

    public String getPath()
    {
        return this.path;
    }

    public void setPath(String value)
    {
        this.path = value;
    }

    public String getLabel()
    {
        return this.label;
    }

    public void setLabel(String value)
    {
        this.label = value;
    }

    /**
     * Reads and writes the same info field as getInfo and setInfo.
     */
    public String getInfoAlt()
    {
        return this.info;
    }

    public void setInfoAlt(String value)
    {
        this.info = value;
    }

    public String getInfo()
    {
        return this.info;
    }

    public void setInfo(String value)
    {
        this.info = value;
    }

    public String getTail()
    {
        return this.tail;
    }

    public void setTail(String value)
    {
        this.tail = value;
    }

    /**
     * Delegates to getTail, so both names share the tail field.
     */
    public String getTailAlt()
    {
        return getTail();
    }

    public void setTailAlt(String value)
    {
        setTail(value);
    }

    @Override
    public int size()
    {
        // 44 is the eleven four-byte ints of this class, added to super.size().
        this.length = (super.size() + 44);
        // Each string adds its char count plus one terminator byte, even when null: name2 "ab"
        // with the other four null adds 3 + 1 + 1 + 1 + 1 = 7.
        if (this.name2 != null)
            this.length += this.name2.length();
        this.length += 1;
        if (this.path != null)
            this.length += this.path.length();
        this.length += 1;
        if (this.label != null)
            this.length += this.label.length();
        this.length += 1;
        if (this.info != null)
            this.length += this.info.length();
        this.length += 1;
        if (this.tail != null)
            this.length += this.tail.length();
        this.length += 1;

        return this.length;
    }

    @Override
    public void writeTo(DataOutputStream dataOutputStream)
            throws IOException
    {
        try
        {
            // Sets length before it is written, so the header matches the bytes that follow.
            size();
            dataOutputStream.writeInt(this.type);
            dataOutputStream.writeInt(this.length);
            dataOutputStream.writeInt(this.flags);
            dataOutputStream.writeInt(this.encoding);
            dataOutputStream.writeInt(this.sourceX);
            dataOutputStream.writeInt(this.sourceY);
            dataOutputStream.writeInt(this.destX);
            dataOutputStream.writeInt(this.destY);
            dataOutputStream.writeInt(this.width);
            dataOutputStream.writeInt(this.height);
            dataOutputStream.writeInt(this.depth);
            dataOutputStream.writeInt(this.stride);
            dataOutputStream.writeInt(this.dataLength);

            // Inherited ints go after this class's ints, the same order read6 expects.
            dataOutputStream.writeInt(this.id);
            dataOutputStream.writeInt(this.size);
            dataOutputStream.writeInt(this.rows);
            dataOutputStream.writeInt(this.columns);
            dataOutputStream.writeInt(this.pageSize);
            dataOutputStream.writeInt(this.count);

            // name is written without a leading zero; each later block writes the terminator of
            // the previous string before its own text.
            if (this.name != null)
                dataOutputStream.writeBytes(this.name);
        }
        catch (IOException exception)
        {
            throw exception;
        }
        try
        {
            dataOutputStream.writeByte(0);
            if (this.title != null)
                dataOutputStream.writeBytes(this.title);
        }
        catch (IOException exception)
        {
            throw exception;
        }
        try
        {
            dataOutputStream.writeByte(0);
            if (this.author != null)
                dataOutputStream.writeBytes(this.author);
        }
        catch (IOException exception)
        {
            throw exception;
        }
        try
        {
            dataOutputStream.writeByte(0);
            if (this.description != null)
                dataOutputStream.writeBytes(this.description);
        }
        catch (IOException exception)
        {
            throw exception;
        }
        try
        {
            dataOutputStream.writeByte(0);
            if (this.copyright != null)
                dataOutputStream.writeBytes(this.copyright);
        }
        catch (IOException exception)
        {
            throw exception;
        }
        try
        {
            dataOutputStream.writeByte(0);
            if (this.name2 != null)
                dataOutputStream.writeBytes(this.name2);
        }
        catch (IOException exception)
        {
            throw exception;
        }
        try
        {
            dataOutputStream.writeByte(0);
            if (this.path != null)
                dataOutputStream.writeBytes(this.path);
        }
        catch (IOException exception)
        {
            throw exception;
        }
        try
        {
            dataOutputStream.writeByte(0);
            if (this.label != null)
                dataOutputStream.writeBytes(this.label);
        }
        catch (IOException exception)
        {
            throw exception;
        }
        try
        {
            dataOutputStream.writeByte(0);
            if (this.info != null)
                dataOutputStream.writeBytes(this.info);
        }
        catch (IOException exception)
        {
            throw exception;
        }
        try
        {
            dataOutputStream.writeByte(0);
            if (this.tail != null)
                dataOutputStream.writeBytes(this.tail);
        }
        catch (IOException exception)
        {
            throw exception;
        }
        // Terminator for tail, making ten zero bytes in all, one per string field.
        dataOutputStream.writeByte(0);
    }

    @Override
    public String toString()
    {
        // flags is printed twice, in hex and in decimal, under the same label; the inherited
        // fields appear only through super.toString.
        String str = strings[14]+super.toString()+"\n"+strings[15]+
                Integer.toHexString(this.flags)+"\n"+strings[15]+
                this.flags+"\n"+strings[2]+
                Integer.toHexString(this.encoding)+strings[0]+this.sourceX+strings[13]+this.sourceY+"\n"+strings[17]+
                this.destX+strings[5]+this.destY+strings[1]+this.width+strings[16]+this.height+"\n"+strings[10]+
                this.depth+strings[11]+this.stride+strings[12]+this.dataLength+"\n"+strings[6]+
                this.name2+strings[8]+this.path+"\n"+strings[9]+this.label+"\n"+strings[4]+
                this.info+strings[3]+this.tail+"\n"+strings[7];

        return str;
    }
}
