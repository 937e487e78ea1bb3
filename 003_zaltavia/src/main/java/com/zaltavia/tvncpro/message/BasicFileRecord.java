/*
 * Parses a type-34 variant of FileRecord from a stream: three ints, then up to six zero-terminated
 * strings filling the rest of the given length, after which computeLength rebuilds the size from
 * the parsed fields. It adds no fields and overrides neither writeTo nor computeLength, so writing
 * and sizing come from FileRecord and only the type value set in the constructor sets it apart on
 * output. toString wraps the inherited description between two labels built once by the static
 * initializer.
 */
package com.zaltavia.tvncpro.message;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;

public class BasicFileRecord extends FileRecord {
    public BasicFileRecord()
    {
        // FileRecord's constructor runs first and sets 33; this replaces it, so writeTo emits 34
        // as the leading int.
        this.type = 34;
    }

    /**
     * Reading starts at the value int, so the stream must already be past the type and length ints
     * that writeTo puts first; length counts the bytes from value to the end of the record, and
     * the result's own length is recomputed at the end rather than taken from it.
     */
    static public RfbMessage readBasicFileRecord(DataInputStream is, int length) throws IOException
    {
        BasicFileRecord ret = new BasicFileRecord();
        try
        {
            // Three ints take 12 bytes; with fewer, none are read and value, length2 and flags
            // keep their zero defaults.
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
            // Strings fill name, text, name2, author, comment and source in that order, each only
            // when a zero ends it; for bytes a,0,b,0 with no further zero, name is "a", text is
            // "b" and the other four stay null. Bytes are decoded with the platform default
            // charset.
            byte[] temp = readBytes(is, length);
            int i = 0;
            int nStart = i;
            i=indexOfZero(temp,i);
            if (i != -1)
            {
                ret.name = new String(temp,nStart,i-nStart);
                i++;
                nStart=i;
                i=indexOfZero(temp,i);
                if (i != -1)
                {
                    ret.text = new String(temp,nStart,i-nStart);
                    i++;
                    nStart=i;
                    i=indexOfZero(temp,i);
                    if (i != -1)
                    {
                        ret.name2 = new String(temp,nStart,i-nStart);
                        i++;
                        nStart=i;
                        i=indexOfZero(temp,i);
                        if (i != -1)
                        {
                            ret.author = new String(temp,nStart,i-nStart);
                            i++;
                            nStart=i;
                            i=indexOfZero(temp,i);
                            if (i != -1)
                            {
                                ret.comment = new String(temp,nStart,i-nStart);
                                i++;
                                nStart=i;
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
        // Copies in chunks of at most 8192 bytes, so a large declared length grows the buffer only
        // as data arrives; readFully throws EOFException if the stream ends first, and 20000 bytes
        // go as 8192, 8192 and 3616.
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
        String array[]={ "", "" };
        for (int n = 0; n < array.length; n++)
        {
            char[] chars = array[n].toCharArray();
            for (int c = 0; c < chars.length; c++)
            {
                int key;
                // The key cycles with the character's position, so characters 0, 5, 10 and so on
                // share the first key.
                switch (c % 5)
                {
                    case 0:
                        key = 90;
                        break;
                    case 1:
                        key = 15;
                        break;
                    case 2:
                        key = 9;
                        break;
                    case 3:
                        key = 121;
                        break;
                    default:
                        key = 90;
                        break;
                }
                chars[c] = (char)(chars[c] ^ key);
            }
            array[n] = new String(chars).intern();
        }
        strings = array;
    }

    @Override
    public String toString()
    {
        String ret = strings[0];
        ret+=super.toString();
        ret+="\n";
        ret+=strings[1];
        return ret;
    }

}
