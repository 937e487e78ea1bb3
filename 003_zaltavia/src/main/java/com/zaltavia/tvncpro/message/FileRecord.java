/*
 * Holds a type-33 file record and moves it through Data streams: after the fields of
 * NamedValueRecord come length2 and flags as ints and the strings name2, author, comment and
 * source. readFileRecord parses value, length2 and flags, then splits the remaining bytes at zeros
 * into name, text and the four strings; writeTo emits the ints and all six strings, each followed
 * by a zero. Both paths call computeLength before the length is used, so a subclass adding fields
 * overrides it and extends the total.
 */
package com.zaltavia.tvncpro.message;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class FileRecord extends NamedValueRecord {
    /**
     * Sent as its own int right after value; computeLength does not use it.
     */
    protected int length2 = 0;
    protected int flags = 0;
    /**
     * The four strings default to null; a null one is written as no bytes followed by its zero and
     * counts 0 in computeLength.
     */
    protected String name2 = null;
    protected String author = null;
    protected String comment = null;
    protected String source = null;

    public FileRecord()
    {
        this.type = 33;
        this.length2 = 0;
        this.flags = 0;
        this.name2 = null;
        this.author = null;
        this.comment = null;
        this.source = null;
    }

    public int getLength2()
    {
        return length2;
    }

    public void setLength2(int _length)
    {
        this.length2 =_length;
    }

    public int getFlags()
    {
        return flags;
    }

    public void setFlags(int _flags)
    {
        this.flags =_flags;
    }

    public String getName2()
    {
        return name2;
    }

    public void setName2(String _name)
    {
        this.name2 =_name;
    }

    public String getAuthor()
    {
        return author;
    }

    public void setAuthor(String _name)
    {
        this.author =_name;
    }

    public String getComment()
    {
        return comment;
    }

    public void setComment(String _comment)
    {
        this.comment =_comment;
    }

    public String getSource()
    {
        return source;
    }

    public void setSource(String _source)
    {
        this.source =_source;
    }

    @Override
    public int computeLength()
    {
        // Adds 8 for the length2 and flags ints, then each string's char count plus 1 for its
        // zero; for name2 "ab", comment "c" and null author and source that is 8+3+1+2+1 = 15 on
        // top of the inherited total.
        length = super.computeLength();
        length += 8;

        if (name2 != null)
            length+=name2.length();
        length ++;
        if (author != null)
            length+=author.length();
        length ++;
        if (comment != null)
            length+=comment.length();
        length++;
        if (source != null)
            length+=source.length();
        length ++;
        return length;
    }

    /**
     * Reading starts at value, so the stream must already be past the type and length ints; length
     * counts the bytes from value to the record's end, and the result's length is recomputed from
     * the parsed fields rather than taken from it.
     */
    static public RfbMessage readFileRecord(DataInputStream is, int length) throws IOException
    {
        FileRecord ret = new FileRecord();
        try
        {
            if (length >= 12)
            {
                ret.value = is.readInt();
                ret.length2 = is.readInt();
                ret.flags = is.readInt();
            }
        }
        catch (IOException e)
        {
            throw e;
        }

        // the rest holds zero-terminated strings
        length -= 12;
        if (length > 0)
        {
            // Strings are taken in the order name, text, name2, author, comment, source, each only
            // if a zero ends it; once a terminator is missing the later fields stay null. Bytes
            // decode with the platform default charset.
            byte[] temp = readBytes(is, length);
            int i = 0;
            int nStart = i;
            i=indexOfZero(temp,i);
            if (i != -1)
            {
                ret.name = new String(temp,nStart,i-nStart);
                i++;
                nStart = i;
                i=indexOfZero(temp,i);
                if (i != -1)
                {
                    ret.text = new String(temp,nStart,i-nStart);
                    i++;
                    nStart = i;
                    i=indexOfZero(temp,i);
                    if (i != -1)
                    {
                        ret.name2 = new String(temp,nStart,i-nStart);
                        i++;
                        nStart = i;
                        i=indexOfZero(temp,i);
                        if (i != -1)
                        {
                            ret.author = new String(temp,nStart,i-nStart);
                            i++;
                            nStart = i;
                            i=indexOfZero(temp,i);
                            if (i != -1)
                            {
                                ret.comment = new String(temp,nStart,i-nStart);
                                i++;
                                nStart = i;
                                i=indexOfZero(temp,i);
                                if (i != -1)
                                {
                                    ret.source = new String(temp,nStart,i-nStart);
                                }
                            }
                        }
                    }
                }
            }
        }
        ret.computeLength();
        return ret;
    }
    private static byte[] readBytes(DataInputStream is, int length) throws IOException
    {
        // Buffers at most 8192 bytes per read, so the output grows with data actually received;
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
        String array[]={ "", "", "", "", "", "", "", "", "" };
        for (int n = 0; n < array.length; n++)
        {
            char[] chars = array[n].toCharArray();
            for (int c = 0; c < chars.length; c++)
            {
                int key;
                // Position modulo 5 selects the key; the default branch serves position 4.
                switch (c % 5)
                {
                    case 0:
                        key = 125;
                        break;
                    case 1:
                        key = 16;
                        break;
                    case 2:
                        key = 57;
                        break;
                    case 3:
                        key = 96;
                        break;
                    default:
                        key = 86;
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
            // Length is recomputed first so the second int written matches the fields that follow,
            // including any a subclass adds by overriding computeLength.
            computeLength();
            os.writeInt(type);
            os.writeInt(length);
            os.writeInt(value);
            os.writeInt(length2);
            os.writeInt(flags);

            if (name != null)
                os.writeBytes(name);
        }
        catch (IOException e)
        {
            throw e;
        }

        try
        {
            // Each zero ends the string before it; with the last zero after source, six
            // terminators go out, matching the six strings readFileRecord splits.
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
            {
                os.writeBytes(name2);
            }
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
        // Wraps the inherited description in labels and appends length2 in decimal, flags in hex
        // and the four strings, with null printed for any unset one.
        String ret = strings[6];
        ret+=super.toString();
        ret+="\n";
        ret+=strings[2]+length2+strings[8];
        ret+=strings[0]+Integer.toHexString(flags)+"\n";
        ret+=strings[7]+name2+strings[8];
        ret+=strings[5]+source+"\n";
        ret+=strings[4]+comment+"\n";
        ret+=strings[3]+author+"\n";
        ret+=strings[1];
        return ret;
    }

}
