/*
 * Models a type-20 file-information message that carries one sequence number on top of the
 * inherited FileInfoMessage fields, and serializes it in big-endian order. write produces the type
 * and length words, then the sequence and six ints, then five zero-terminated strings. read
 * expects the stream to be positioned just after the type and length words: it pulls the seven
 * fixed ints, reads the remaining body in full and splits it into strings at zero bytes.
 * computeLength is called by both directions, so the stored length always follows the current
 * fields.
 */
package com.zaltavia.tvncpro.message;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class CompactHeader extends FileInfoMessage {
    
    /**
     * Sent immediately after the length word; the superclass does not count it, so computeLength
     * adds 4.
     */
    protected int sequence;

    /**
     * Built once when the class loads and used only as labels in toString.
     */
    private static final String[] TEXT = {
        decode(""), decode(""), decode("")
    };

    /** XOR-decodes an obfuscated string constant. */
    private static String decode(String s) {
        // Every char is XORed with one of five keys picked by index % 5, e.g. index 3 uses key 67,
        // and the result is interned so that equal labels share one instance.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0: key = 47; break;
                case 1: key = 92; break;
                case 2: key = 60; break;
                case 3: key = 67; break;
                default: key = 119; break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
    
    /** Creates a new instance of CompactHeader */
    public CompactHeader() {
        // Starts from the superclass defaults, then overrides the ints to -1 and the strings to
        // null.
        super();
        super.type=20;	// message type
        super.intValue1=-1;
        super.intValue2=-1;
        super.intValue3=-1;
        super.intValue4=-1;
        super.intValue5=-1;
        super.intValue6=-1;
        super.name=null;
        super.path=null;
        super.owner=null;
        super.group=null;
        super.comment=null;
        sequence=0;
    }
    
    int getSequence() {
        return sequence;
    }
    
    void setSequence(int sequence) {
        this.sequence=sequence;
    }
    
    @Override
    public int computeLength() {
        // The sequence word adds 4 bytes to the superclass size.
        this.length=super.computeLength()+4;
        return length;
    }
    
    @Override
    public void write(DataOutputStream out) throws IOException {
        try {
            // length must be current before it goes out as the second word.
            computeLength();
            out.writeInt(type);
            out.writeInt(length);
            out.writeInt(sequence);
            out.writeInt(intValue1);
            out.writeInt(intValue2);
            out.writeInt(intValue3);
            out.writeInt(intValue4);
            out.writeInt(intValue5);
            out.writeInt(intValue6);
            // Strings go out one byte per char, so chars above 255 lose their high byte; read
            // decodes them as ISO-8859-1.
            if(name!=null) out.writeBytes(name);
        } catch (IOException e) {
            throw e;
        }
        try {
            // This zero ends the name; every later string is preceded by a zero in the same way,
            // and a final zero follows the comment.
            out.writeByte(0x00);
            if(path!=null) out.writeBytes(path);
        } catch (IOException e) {
            throw e;
        }
        try {
            out.writeByte(0x00);
            if(owner!=null) out.writeBytes(owner);
        } catch (IOException e) {
            throw e;
        }
        try {
            out.writeByte(0x00);
            if(group!=null) out.writeBytes(group);
        } catch (IOException e) {
            throw e;
        }
        try {
            out.writeByte(0x00);
            if(comment!=null) out.writeBytes(comment);
        } catch (IOException e) {
            throw e;
        }
        out.writeByte(0x00);
    }
    
    private static byte[] readBody(DataInputStream in, int count) throws IOException {
        // Starting capacity never exceeds 8192, whatever count claims.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(Math.min(count, 8192));
        byte[] chunk = new byte[8192];
        int remaining = count;
        // Keeps reading because a single read can return fewer bytes than requested; if the stream
        // ends first, an EOFException is thrown rather than a short array returned.
        while (remaining > 0) {
            int n = in.read(chunk, 0, Math.min(remaining, chunk.length));
            if (n < 0) throw new EOFException();
            bytes.write(chunk, 0, n);
            remaining -= n;
        }
        return bytes.toByteArray();
    }

    static public RfbMessage read(DataInputStream in, int length) throws IOException {
        // Seven 4-byte ints come before the strings, so length must be at least 28, which also
        // keeps the body size from going negative.
        if (length < 28) throw new IOException("Invalid message length: " + length);
        CompactHeader msg=new CompactHeader();
        msg.sequence=in.readInt();
        msg.intValue1=in.readInt();
        msg.intValue2=in.readInt();
        msg.intValue3=in.readInt();
        msg.intValue4=in.readInt();
        msg.intValue5=in.readInt();
        msg.intValue6=in.readInt();
        // For example, a length of 34 leaves a 6-byte body such as "a", zero, "bc", zero, and two
        // more zeros.
        byte[] buf = readBody(in, length - 28);
        int begin=0,end=0;
        // A missing terminator leaves this field and, with begin unchanged, the following lookups
        // at their null defaults; an empty segment yields "".
        if((end=indexOfZero(buf,begin))!=-1) { msg.name=new String(buf,begin,end-begin, StandardCharsets.ISO_8859_1); begin=end+1; }
        if((end=indexOfZero(buf,begin))!=-1) { msg.path=new String(buf,begin,end-begin, StandardCharsets.ISO_8859_1); begin=end+1; }
        if((end=indexOfZero(buf,begin))!=-1) { msg.owner=new String(buf,begin,end-begin, StandardCharsets.ISO_8859_1); begin=end+1; }
        if((end=indexOfZero(buf,begin))!=-1) { msg.group=new String(buf,begin,end-begin, StandardCharsets.ISO_8859_1); begin=end+1; }
        if((end=indexOfZero(buf,begin))!=-1) { msg.comment=new String(buf,begin,end-begin, StandardCharsets.ISO_8859_1); begin=end+1; }
        // Sets length from what was parsed rather than from the argument.
        msg.computeLength();
        return msg;
    }
    
    @Override
    public String toString() {
        // Surrounds the superclass text and the sequence number with labels from TEXT.
        String text = TEXT[1]+super.toString()+"\n";
        text+=TEXT[2]+sequence;
        return text+TEXT[0];
    }
}
