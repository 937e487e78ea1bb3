/*
 * Models message type 18, which carries three ints. read fills them in wire order, and write emits
 * type 18, length 12, then first, second and third, so bytes from write can be parsed again by
 * RfbMessage.read. toString prints first in hexadecimal and the other two in decimal.
 */
package com.zaltavia.tvncpro.message;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ThreeValueMessage extends RfbMessage {

    private static final String[] strings;

    static {
        // Strings are stored obfuscated; each character is XOR-ed with a repeating five-value key.
        String[] encoded = { "", "", "", "", "" };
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
                    mask = 45;
                    break;
                case 2:
                    mask = 47;
                    break;
                case 3:
                    mask = 119;
                    break;
                default:
                    mask = 67;
                    break;
                }
                cs[pos] = (char) (cs[pos] ^ mask);
            }
            decoded[index] = new String(cs).intern();
        }
        strings = decoded;
    }

    /**
     * The length argument is not used. Exactly 12 payload bytes are read, and computeLength then
     * sets the field to 12 whatever the header said.
     */
    public static RfbMessage read(DataInputStream dis, int length) throws IOException {
        ThreeValueMessage msg = new ThreeValueMessage();
        msg.first = dis.readInt();
        msg.second = dis.readInt();
        msg.third = dis.readInt();
        msg.computeLength();
        return msg;
    }


    protected int first = 0;

    /**
     * parameter of message
     */
    protected int second = 0;


    protected int third = 0;


    /**
     * The constructor fixes the type code, so instances built directly or through read both write
     * 18.
     */
    public ThreeValueMessage() {
        type = 18;
    }


    public int getFirst() {
        return (first);
    }


    public void setFirst(int value) {
        first = value;
    }


    public int getSecond() {
        return (second);
    }

    public void setSecond(int value) {
        second = value;
    }


    public int getThird() {
        return (third);
    }


    public void setThird(int value) {
        third = value;
    }


    @Override
    public int computeLength() {
        // Three 4-byte ints give 12 bytes. The 8-byte type and length header is not counted.
        length = 3*4;
        return length;
    }


    @Override
    public void write(DataOutputStream dos) throws IOException {
        // Recomputing the length first guarantees that the field written next is 12, even on an
        // instance that was built directly and never passed to computeLength.
        this.computeLength();
        dos.writeInt(type);
        dos.writeInt(length);
        dos.writeInt(first);
        dos.writeInt(second);
        dos.writeInt(third);
    }

    @Override
    public String toString()
    {
        String str = strings[2]+ super.toString()+"\n";
        // first is printed in hexadecimal without a prefix, so a value of 255 appears as ff.
        str += (strings[0]+Integer.toHexString(first));
        str += (strings[4]+second);
        str += (strings[3]+third);
        str += (strings[1]);
        return str;
    }

}
