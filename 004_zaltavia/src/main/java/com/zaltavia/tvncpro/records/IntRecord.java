/*
 * Represents record type 19, whose body is a single four-byte big-endian integer. read takes that
 * int from the stream, size fixes the body length at 4, and writeTo writes type, length and the
 * value in that order. A static block fills a three-entry label table used only by toString to
 * print the value in hex.
 */
package com.zaltavia.tvncpro.records;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class IntRecord extends Message
{
    protected int value = 0;

    /**
     * Three labels, filled once by the static block and read by index in toString.
     */
    private static final String[] strings;

    // Decodes the encoded label table used by toString()
    static
    {
        // Three slots: the default state fills slot 0, state 0 fills slot 1, and state 1 fills
        // slot 2 and publishes the table.
        String[] table = new String[3];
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
                        // Key cycles through five values by position modulo 5, and each character
                        // is XORed exactly once.
                        switch (position % 5)
                        {
                            case 0:
                                key = 37;
                                break;
                            case 1:
                                key = 123;
                                break;
                            case 2:
                                key = 27;
                                break;
                            case 3:
                                key = 10;
                                break;
                            default:
                                key = 41;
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
                // Reached once position equals length, so every character of the current string is
                // done.
                if (length <= position)
                {
                    String decoded = new String(chars).intern();
                    // State order decides slot order; a new state must store its slot and set both
                    // index and nextCase for the one after it.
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

    /**
     * Reads exactly four bytes whatever messageLength says, so a longer message leaves its extra
     * bytes in the stream.
     */
    public static Message read(DataInputStream dataInputStream, int messageLength)
            throws IOException
    {
        IntRecord intRecord = new IntRecord();
        intRecord.value = dataInputStream.readInt();
        intRecord.size();
        return intRecord;
    }

    public IntRecord()
    {
        super();
        // Type code 19, written first by writeTo.
        this.type = 19;
    }

    public int getValue()
    {
        return this.value;
    }

    public void setValue(int value)
    {
        this.value = value;
    }

    @Override
    public int size()
    {
        // The body is always one int, so the length is a constant 4 regardless of value.
        this.length = 4;

        return this.length;
    }

    @Override
    public void writeTo(DataOutputStream dataOutputStream)
            throws IOException
    {
        // Sets length before it is written, so the header always says 4.
        size();
        dataOutputStream.writeInt(this.type);
        dataOutputStream.writeInt(this.length);
        dataOutputStream.writeInt(this.value);
    }

    @Override
    public String toString()
    {
        // Prints the value in hex only, so for example 255 appears as ff and -1 as ffffffff.
        String str = strings[1]+super.toString()+"\n"+strings[2]+
                Integer.toHexString(this.value)+strings[0];

        return str;
    }
}
