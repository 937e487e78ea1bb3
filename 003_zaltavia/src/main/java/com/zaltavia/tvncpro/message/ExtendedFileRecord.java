/*
 * Extends the FileRecord layout with three ints, index, count and mode, placed after flags when
 * read and when written, under type 36. readExtendedFileRecord fills all six ints and then splits
 * the remaining bytes into six zero-terminated strings, decoding each byte as one char. writeTo
 * emits the same order with a zero after each string, so a written record parses back field for
 * field once its leading type and length ints are consumed. Both paths call computeLength, which
 * extends the inherited size by 12, before the length is used.
 */
package com.zaltavia.tvncpro.message;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class  ExtendedFileRecord extends FileRecord{
    /**
     * These three are plain 32-bit ints sent after flags; the class sets no range on them and they
     * start at 0.
     */
    protected int index=0;
    protected int count=0;
    protected int mode=0;

    public ExtendedFileRecord()
    {
        this.type = 36;
        index = 0;
        count = 0;
        mode = 0;
    }

    public int getIndex()
    {
        return index;
    }

    public void setIndex(int _index)
    {
        this.index=_index;
    }

    public int getCount()
    {
        return count;
    }

    public void setCount(int _count)
    {
        this.count=_count;
    }

    public int getMode()
    {
        return mode;
    }

    public void setMode(int _mode)
    {
        this.mode=_mode;
    }

    @Override
    public int computeLength()
    {
        // FileRecord.computeLength assigns the length field, so super must run first; the 12 added
        // here covers 4 bytes each for index, count and mode.
        super.computeLength();
        length += 12;
        return length;
    }
    /**
     * Reading starts at value, the third int writeTo emits; length is the byte count from there to
     * the end of the record.
     */
    static public RfbMessage readExtendedFileRecord(DataInputStream is, int length) throws IOException
    {
        ExtendedFileRecord ret = new ExtendedFileRecord();

        try
        {
            // 24 bytes is the six ints value, length2, flags, index, count and mode; with fewer,
            // none are read and all stay 0.
            if (length >= 24)
            {
                ret.value = is.readInt();
                ret.length2 = is.readInt();
                ret.flags = is.readInt();
                ret.index = is.readInt();
                ret.count = is.readInt();
                ret.mode = is.readInt();
            }
        }
        catch (IOException e)
        {
            throw e;
        }

        // the rest holds zero-terminated strings
        length -= 24;
        if (length > 0)
        {
            // Strings fill name, text, name2, author, comment and source in turn, each only when
            // its zero terminator is found. ISO-8859-1 maps each byte to the char of the same
            // value, which undoes writeBytes keeping only each char's low byte.
            byte[] temp = readBytes(is, length);
            int i = 0;
            int nStart = i;
            i=indexOfZero(temp,i);
            if (i != -1)
            {
                ret.name = new String(temp,nStart,i-nStart,StandardCharsets.ISO_8859_1);
                i++;
                nStart = i;
                i=indexOfZero(temp,i);
                if (i != -1)
                {
                    ret.text = new String(temp,nStart,i-nStart,StandardCharsets.ISO_8859_1);
                    i++;
                    nStart = i;
                    i=indexOfZero(temp,i);
                    if (i != -1)
                    {
                        ret.name2 = new String(temp,nStart,i-nStart,StandardCharsets.ISO_8859_1);
                        i++;
                        nStart = i;
                        i=indexOfZero(temp,i);
                        if (i != -1)
                        {
                            ret.author = new String(temp,nStart,i-nStart,StandardCharsets.ISO_8859_1);
                            i++;
                            nStart = i;
                            i=indexOfZero(temp,i);
                            if (i != -1)
                            {
                                ret.comment = new String(temp,nStart,i-nStart,StandardCharsets.ISO_8859_1);
                                i++;
                                nStart = i;
                                i=indexOfZero(temp,i);
                                if (i != -1)
                                {
                                    ret.source = new String(temp,nStart,i-nStart,StandardCharsets.ISO_8859_1);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Replaces the length with one computed from the parsed fields, including this class's
        // extra 12 bytes, not the length argument.
        ret.computeLength();
        return ret;
    }
    private static byte[] readBytes(DataInputStream is, int length) throws IOException
    {
        // Copies at most 8192 bytes per read, so the buffer grows with data actually received;
        // readFully throws EOFException if the stream ends before length bytes arrive.
        byte[] chunk = new byte[Math.min(length, 8192)];
        ByteArrayOutputStream out = new ByteArrayOutputStream(chunk.length);
        int remaining = length;
        while (remaining > 0)
        {
            int n = Math.min(remaining, chunk.length);
            is.readFully(chunk, 0, n);
            out.write(chunk, 0, n);
            remaining -= n;
        }
        return out.toByteArray();
    }

    static private final String[] strings;

    static
    {
        // labels are stored XOR-encoded with a repeating five-value key
        String array[]={ "", "", "", "", "", "" };
        for (int n = 0; n < array.length; n++)
        {
            char[] chars = array[n].toCharArray();
            for (int c = 0; c < chars.length; c++)
            {
                int key;
                // Position modulo 5 picks the key; the default branch covers position 4.
                switch (c % 5)
                {
                    case 0:
                        key = 51;
                        break;
                    case 1:
                        key = 38;
                        break;
                    case 2:
                        key = 87;
                        break;
                    case 3:
                        key = 47;
                        break;
                    default:
                        key = 85;
                        break;
                }
                chars[c] = (char)(chars[c] ^ key);
            }
            array[n] = new String(chars).intern();
        }
        strings = array;
    }

    @Override
    public void writeTo(DataOutputStream os) throws IOException {
        try
        {
            // Length is recomputed first so the second int written agrees with the fields written
            // after it.
            computeLength();
            os.writeInt(type);
            os.writeInt(length);
            os.writeInt(value);
            os.writeInt(length2);
            os.writeInt(flags);
            os.writeInt(index);
            os.writeInt(count);
            os.writeInt(mode);
            if (name != null)
                os.writeBytes(name);
        }
        catch (IOException e)
        {
            throw e;
        }

        try
        {
            // The zero written before each string ends the previous one; with the final zero after
            // source, six terminators go out even when every string is null. writeBytes sends one
            // byte per char, the same count FileRecord.computeLength adds from String.length().
            os.writeByte(0);
            if (text != null)
                os.writeBytes(text);
        }
        catch (IOException e)
        {
            throw e;
        }

        try
        {
            os.writeByte(0);
            if (name2 != null)
                os.writeBytes(name2);
        }
        catch (IOException e)
        {
            throw e;
        }

        try
        {
            os.writeByte(0);
            if (author != null)
                os.writeBytes(author);
        }
        catch (IOException e)
        {
            throw e;
        }

        try
        {
            os.writeByte(0);
            if (comment != null)
                os.writeBytes(comment);
        }
        catch (IOException e)
        {
            throw e;
        }
        try
        {
            os.writeByte(0);
            if (source != null)
                os.writeBytes(source);
        }
        catch (IOException e)
        {
            throw e;
        }
        os.writeByte(0);
    }

    @Override
    public String toString()
    {
        // Puts a label before FileRecord's whole description, then appends index, count and mode
        // in decimal, each after its own label.
        String ret = strings[3];
        ret+=super.toString();
        ret+="\n";
        ret+=strings[5]+index+strings[0];
        ret+=strings[4]+count+strings[0];
        ret+=strings[2]+mode+"\n";
        ret+=strings[1];
        return ret;
    }

}
