/*
 * Models message type 25, whose wire layout is the same as type 18: three ints in the order first,
 * second, third after an 8-byte header with length 12. It differs from ThreeValueMessage only in
 * its type code and in toString, which prints first, then third, then second, all in decimal.
 */
package com.zaltavia.tvncpro.message;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ThreeValueReorderedMessage extends RfbMessage {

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
                    mask = 90;
                    break;
                case 1:
                    mask = 87;
                    break;
                case 2:
                    mask = 71;
                    break;
                case 3:
                    mask = 28;
                    break;
                default:
                    mask = 123;
                    break;
                }
                cs[pos] = (char) (cs[pos] ^ mask);
            }
            decoded[index] = new String(cs).intern();
        }
        strings = decoded;
    }

    /**
     * The length argument is ignored. Three ints, 12 bytes, are read in stream order into first,
     * second and third.
     */
    public static RfbMessage read(DataInputStream dis, int length) throws IOException {
        ThreeValueReorderedMessage msg = new ThreeValueReorderedMessage();
        msg.first = dis.readInt();
        msg.second = dis.readInt();
        msg.third = dis.readInt();
        msg.computeLength();
        return msg;
    }


    protected int first = 0;


    protected int second = 0;


    protected int third = 0;


    /**
     * The constructor fixes the type code that write emits and that RfbMessage.read maps back to
     * this class.
     */
    public ThreeValueReorderedMessage() {
        type = 25;
    }


    public int getFirst() {
        return (first);
    }

    public void setFirst(int value) {
        first = value;
    }


    public int getThird() {
        return (third);
    }

    public void setThird(int value) {
        third = value;
    }


    public int getSecond() {
        return (second);
    }


    public void setSecond(int value) {
        second = value;
    }


    @Override
    public int computeLength() {
        // 3 ints × 4 bytes = 12, not counting the 8-byte header.
        length = 3*4;
        return length;
    }

    @Override
    public void write(DataOutputStream dos) throws IOException {
        // Refreshes the length field before it is written. The field order matches read, so a
        // written message parses back with the same values.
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
        String str = strings[1]+ super.toString()+"\n";
        str += (strings[4]+first);
        // toString shows third before second even though both read and write handle second first.
        str += (strings[2]+third);
        str += (strings[0]+second);
        str += (strings[3]);
        return str;
    }
}
