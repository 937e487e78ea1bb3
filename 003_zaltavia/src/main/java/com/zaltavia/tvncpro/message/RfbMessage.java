/*
 * Defines the shared framing for messages: a 4-byte type code, a 4-byte payload length, then a
 * payload that depends on the type, all as big-endian ints in the DataInput/DataOutput format. The
 * static stream reader reads this header, rejects a negative length, and hands the rest of the
 * stream plus the length to the reader for that type code; codes with no case go to
 * GenericMessage. The datagram reader wraps a packet's buffer and delegates to the stream reader,
 * while toPacket goes the other way, letting a subclass write itself into a byte buffer that is
 * then addressed to a host and port. Subclasses supply computeLength and write, and getLength and
 * toString both call computeLength; in the shown subclasses computeLength also refreshes the
 * length field.
 */
package com.zaltavia.tvncpro.message;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;

public abstract class RfbMessage implements ViewerCallback {

    /**
     * Text table filled once by the static block below and read by fixed index in read, the
     * datagram reader and toString; it has one entry per element of the encoded array, six here.
     */
    private static final String[] strings;

    static {
        // Strings are stored obfuscated; each character is XOR-ed with a repeating five-value key.
        String[] encoded = { "", "", "", "", "", "" };
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            char[] cs = encoded[index].toCharArray();
            for (int pos = 0; pos < cs.length; pos++) {
                int mask;
                switch (pos % 5) {
                case 0:
                    mask = 120;
                    break;
                case 1:
                    mask = 124;
                    break;
                case 2:
                    mask = 33;
                    break;
                case 3:
                    mask = 82;
                    break;
                default:
                    mask = 75;
                    break;
                }
                cs[pos] = (char) (cs[pos] ^ mask);
            }
            // Interning lets identical decoded texts share one String instance across classes.
            decoded[index] = new String(cs).intern();
        }
        strings = decoded;
    }

    /**
     * Public mutable static flag, shared by every caller, that is read inside the scan loop of
     * indexOfZero.
     */
    public static boolean verbose = false;

    /**
     * Wire type code, set by each subclass constructor (17, 18 and 25 in the shown subclasses),
     * and written first by write.
     */
    protected int type;

    /**
     * Payload size in bytes, not counting the 8-byte header; computeLength assigns it, so it holds
     * a value only after that has been called.
     */
    protected int length;

    /**
     * Look for zero in array
     *
     * @param bar
     * The byte array
     * @param begin
     * Starting point for search
     * @return The index of the first zero, or -1 if there is none
     */
    public static int indexOfZero(byte[] bar, int begin) {
        try {
            // A null array or a start outside the array gives -1 instead of an exception, so an
            // empty array, or begin equal to bar.length, both return -1.
            if ((bar == null) || (begin < 0) || (begin >= bar.length)) {
                return -1;
            }
            // With verbose off, bar = {5, 0, 7} and begin 0 returns 1, while begin 2 scans only
            // the 7 and returns -1.
            for (int i = begin; (i < bar.length); i++) {
                int c = bar[i];
                if (verbose) {
                    return c;
                }
                if (c == 0) {
                    return i;
                }
            }
            return -1;
        } catch (IllegalArgumentException ex) {
            throw ex;
        }
    }

    public static RfbMessage read(DataInputStream dis)
            throws IOException {
        // Each readInt consumes 4 bytes big-endian and throws EOFException if the stream ends
        // first, so a header cut short never reaches the switch.
        int t = dis.readInt();
        int l = dis.readInt();
        // The length is checked before any payload is read. The error is printed to standard
        // output and then thrown as IllegalArgumentException, which is unchecked and so is not
        // covered by the method's IOException clause.
        if (l < 0) {
            System.out.println(strings[5]);
            throw new IllegalArgumentException(strings[5]);
        }
        RfbMessage rfb;
        // Each case passes the remaining stream and the header length to one subclass reader,
        // which must consume that message's payload. The shown readers for 17, 18 and 25 read a
        // fixed 4 or 12 bytes and do not use l, so the stream stays aligned only when the sender's
        // length matches that size.
        switch (t) {
        case 1:
            rfb = Type1Message.read(dis, l);
            break;
        case 2:
            rfb = Type2Message.read(dis, l);
            break;
        case 3:
            rfb = Type3Message.read(dis, l);
            break;
        case 4:
            rfb = Type4Message.read(dis, l);
            break;
        case 5:
            rfb = Type5Message.read(dis, l);
            break;
        case 12:
            rfb = Type12Message.read(dis, l);
            break;
        case 13:
            rfb = Type13Message.readFrom(dis, l);
            break;
        case 14:
            rfb = Type14Message.readFrom(dis, l);
            break;
        case 15:
            rfb = Type15Message.readFrom(dis, l);
            break;
        case 16:
            rfb = Type16Message.read(dis, l);
            break;
        case 17:
            // Type 17 reads a single int. Types 18 and 25 below read three ints each.
            rfb = SingleValueMessage.read(dis, l);
            break;
        case 18:
            rfb = ThreeValueMessage.read(dis, l);
            break;
        case 19:
            rfb = Type19Message.read(dis, l);
            break;
        case 20:
            rfb = Type20Message.readFrom(dis, l);
            break;
        case 21:
            rfb = Type21Message.readFrom(dis, l);
            break;
        case 22:
            rfb = Type22Message.readFrom(dis, l);
            break;
        case 23:
            rfb = Type23Message.readFrom(dis, l);
            break;
        case 24:
            rfb = Type24Message.readFrom(dis, l);
            break;
        case 25:
            rfb = ThreeValueReorderedMessage.read(dis, l);
            break;
        case 26:
            rfb = Type26Message.read(dis, l);
            break;
        case 27:
            rfb = Type27Message.read(dis, l);
            break;
        case 28:
            rfb = Type28Message.readFrom(dis, l);
            break;
        case 31:
            rfb = Type31Message.read(dis, l);
            break;
        case 32:
            rfb = Type32Message.readFrom(dis, l);
            break;
        case 33:
            rfb = Type33Message.readFrom(dis, l);
            break;
        case 34:
            rfb = Type34Message.parse(dis, l);
            break;
        case 35:
            rfb = Type35Message.parse(dis, l);
            break;
        case 36:
            rfb = Type36Message.parse(dis, l);
            break;
        case 37:
            rfb = Type37Message.read(dis, l);
            break;
        case 38:
            rfb = Type38Message.read(dis, l);
            break;
        case 39:
            rfb = Type39Message.read(dis, l);
            break;
        case 42:
            rfb = Type42Message.read(dis, l);
            break;
        case 43:
            rfb = Type43Message.read(dis, l);
            break;
        case 44:
            rfb = Type44Message.read(dis, l);
            break;
        case 45:
            rfb = Type45Message.read(dis, l);
            break;
        case 46:
            rfb = Type46Message.read(dis, l);
            break;
        case 47:
            rfb = Type47Message.read(dis, l);
            break;
        case 48:
            rfb = Type48Message.read(dis, l);
            break;
        case 49:
            rfb = Type49Message.read(dis, l);
            break;
        case 50:
            rfb = Type50Message.read(dis, l);
            break;
        case 51:
            rfb = Type51Message.read(dis, l);
            break;
        case 52:
            rfb = Type52Message.read(dis, l);
            break;
        case 53:
            rfb = Type53Message.read(dis, l);
            break;
        case 54:
            rfb = Type54Message.read(dis, l);
            break;
        case 55:
            rfb = Type55Message.read(dis, l);
            break;
        case 56:
            rfb = Type56Message.read(dis, l);
            break;
        case 57:
            rfb = Type57Message.read(dis, l);
            break;
        case 58:
            rfb = Type58Message.read(dis, l);
            break;
        case 59:
            rfb = Type59Message.read(dis, l);
            break;
        case 60:
            rfb = Type60Message.read(dis, l);
            break;
        case 61:
            rfb = Type61Message.read(dis, l);
            break;
        case 62:
            rfb = Type62Message.read(dis, l);
            break;
        case 63:
            rfb = Type63Message.read(dis, l);
            break;
        case 64:
            // Codes 64, 65 and 2001 to 2007 are handled by classes in other packages, which is why
            // they are named in full here.
            rfb = com.zaltavia.tvncpro.protocol.extended.Type64Message.read(dis, l);
            break;
        case 65:
            rfb = com.zaltavia.tvncpro.protocol.extended.Type65Message.read(dis, l);
            break;
        case 70:
            rfb = Type70Message.read(dis, l);
            break;
        case 71:
            rfb = Type71Message.read(dis, l);
            break;
        case 72:
            rfb = Type72Message.read(dis, l);
            break;
        case 73:
            rfb = Type73Message.read(dis, l);
            break;
        case 74:
            rfb = Type74Message.read(dis, l);
            break;
        case 75:
            rfb = Type75Message.read(dis, l);
            break;
        case 76:
            rfb = Type76Message.read(dis, l);
            break;
        case 77:
            rfb = Type77Message.read(dis, l);
            break;
        case 78:
            rfb = Type78Message.read(dis, l);
            break;
        case 79:
            rfb = Type79Message.read(dis, l);
            break;
        case 80:
            rfb = Type80Message.read(dis, l);
            break;
        case 81:
            rfb = Type81Message.read(dis, l);
            break;
        case 82:
            rfb = Type82Message.readFrom(dis, l);
            break;
        case 83:
            rfb = Type83Message.read(dis, l);
            break;
        case 84:
            rfb = Type84Message.readFrom(dis, l);
            break;
        case 97:
            rfb = Type97Message.read(dis, l);
            break;
        case 102:
            rfb = Type102Message.read(dis, l);
            break;
        case 2001:
            rfb = com.zaltavia.tvncpro.protocol.control.Type2001Message.read(dis, l);
            break;
        case 2002:
            rfb = com.zaltavia.tvncpro.protocol.control.Type2002Message.read(dis, l);
            break;
        case 2003:
            rfb = com.zaltavia.tvncpro.protocol.control.Type2003Message.read(dis, l);
            break;
        case 2004:
            rfb = com.zaltavia.tvncpro.protocol.control.Type2004Message.read(dis, l);
            break;
        case 2005:
            rfb = com.zaltavia.tvncpro.protocol.control.Type2005Message.read(dis, l);
            break;
        case 2006:
            rfb = com.zaltavia.tvncpro.protocol.control.Type2006Message.read(dis, l);
            break;
        case 2007:
            rfb = com.zaltavia.tvncpro.protocol.control.Type2007Message.read(dis, l);
            break;
        default:
            // An unrecognised code is not an error. GenericMessage is the only reader that also
            // receives t, since no subclass constructor fixes the type for it.
            rfb = GenericMessage.read(dis, t, l);
            break;
        }
        return rfb;
    }


    public static RfbMessage read(DatagramPacket dgp)
            throws IOException {
        // A null packet is turned into an IOException before getData could be called on it.
        try {
            if (dgp == null) {
                throw new IOException(strings[0]);
            }
        } catch (IOException ex) {
            throw ex;
        }
        // Parsing starts at index 0 of the array that getData returns, and the length in the
        // header decides how far the type reader goes.
        ByteArrayInputStream bais = new ByteArrayInputStream(dgp.getData());
        DataInputStream dis = new DataInputStream(bais);
        return read(dis);
    }

    /**
     * Constructor for the RfbMessage object
     */
    public RfbMessage() {
    }

    /**
     * Package-private, and it recomputes the length on each call instead of returning the stored
     * field.
     */
    int getLength() {
        return computeLength();
    }

    /**
     * @return The type value
     */
    public int getType() {
        return type;
    }

    /**
     * @return The payload length in bytes
     */
    public abstract int computeLength();

    /**
     * The shown implementations write the type, then the length from computeLength, then the
     * payload fields.
     */
    public abstract void write(DataOutputStream adp)
            throws IOException;

    /**
     * Serializes this message into a datagram addressed to the given host and port.
     */
    public DatagramPacket toPacket(InetAddress adress, int port)
            throws IOException {
        // 500 is only the starting capacity, and the stream grows if a message is larger. A
        // ThreeValueMessage produces 20 bytes: an 8-byte header plus a 12-byte payload.
        ByteArrayOutputStream os = new ByteArrayOutputStream(500);
        DataOutputStream dos = new DataOutputStream(os);
        this.write(dos);
        byte[] data = os.toByteArray();
        // The packet length is exactly the number of bytes written, with no trailing padding from
        // the buffer.
        DatagramPacket dp = new DatagramPacket(data, data.length, adress, port);
        return dp;
    }

    @Override
    public String toString() {
        // Calling computeLength here means the length shown is current even if write was never
        // called, for example 12 for types 18 and 25.
        return strings[4] + strings[2] + type + strings[1] + computeLength() + strings[3];
    }
}
