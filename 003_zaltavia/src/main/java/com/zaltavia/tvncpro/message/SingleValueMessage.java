package com.zaltavia.tvncpro.message;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Message carrying a single int value.
 */
public class SingleValueMessage extends RfbMessage
{

	private static final String[] strings;
    static {
        // Strings are stored obfuscated; each character is XOR-ed with a repeating five-value key.
        String[] encoded = { "", "", "" };
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            char[] cs = encoded[index].toCharArray();
            for (int pos = 0; pos < cs.length; pos++) {
                int mask;
                switch (pos % 5) {
                case 0:
                    mask = 55;
                    break;
                case 1:
                    mask = 111;
                    break;
                case 2:
                    mask = 5;
                    break;
                case 3:
                    mask = 51;
                    break;
                default:
                    mask = 99;
                    break;
                }
                cs[pos] = (char) (cs[pos] ^ mask);
            }
            decoded[index] = new String(cs).intern();
        }
        strings = decoded;
    }

    public static RfbMessage read(DataInputStream dis, int length) throws IOException
    {
        SingleValueMessage msg = new SingleValueMessage();
        msg.value = dis.readInt();
        msg.computeLength();
        return msg;
    }

    /**
     * parameter of message
     */
    protected int value = 0;


    /**
     * Constructor for the SingleValueMessage object
     */
    public SingleValueMessage()
    {
        type = 17;
    }

    /**
     * Gets the value attibute of the SingleValueMessage object
     * 
     * @return The value value
     */
    public int getValue()
    {
        return (value);
    }

    /**
     * Sets the value attribute of the SingleValueMessage object
     * 
     * @param value1
     *            The new value value
     */
    public void setValue(int value1)
    {
        value = value1;
    }

    @Override
    public int computeLength()
    {
        length = 4;
        return length;
    }

    @Override
    public void write(DataOutputStream dos) throws IOException
    {
        this.computeLength();
        dos.writeInt(type);
        dos.writeInt(length);
        dos.writeInt(value);
    }

    @Override
    public String toString()
    {
        String str = strings[2] + super.toString() + "\n";
        str += (strings[1] + Integer.toHexString(value));
        str += (strings[0]);
        return str;
    }

}
