package com.zaltavia.tvncpro.message;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class ExtendedHeader extends FileInfoMessage {
	
    protected int sequence;
    /**
     * Defaults to 126 in the constructor; it is written second after sequence.
     */
    protected int priority;
    protected int channel;
    /**
     * A separate int from the inherited group string; setGroup writes here, not to the string.
     */
    protected int group2;
    protected String title;
    protected String author;
    protected String description;
    protected String copyright;
    protected String license;
    protected String url;

    /**
     * Twelve labels used only by toString, each produced once by decode when the class loads.
     */
    private static final String[] TEXT = {
        decode(""), decode(""), decode(""), decode(""),
        decode(""), decode(""), decode(""), decode(""),
        decode(""), decode(""), decode(""), decode("")
    };

    /** XOR-decodes an obfuscated string constant. */
    private static String decode(String s) {
        // Each char is XORed with a key taken from a cycle of five by index, e.g. index 9 gives 9
        // % 5 = 4 and key 91; the string is then interned.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0: key = 20; break;
                case 1: key = 112; break;
                case 2: key = 16; break;
                case 3: key = 49; break;
                default: key = 91; break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /** Creates a new instance of ExtendedHeader */
    public ExtendedHeader() {
        super();
        // Type 28 marks this class; the six inherited ints start at -1, the new ints at 0 except
        // priority, and every string starts as null.
        super.type=28;	// message type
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
        priority=126;
        channel=0;
        group2=0;
        title=null;
        author=null;
        description=null;
        copyright=null;
        license=null;
        url=null;
    }
    
    public int getSequence() {
        return sequence;
    }
    
    public void setSequence(int sequence) {
        this.sequence=sequence;
    }
    
    public int getPriority() {
        return priority;
    }
    
    public void setPriority(int priority) {
        this.priority=priority;
    }

    public int getChannel() {
        return channel;
    }
    
    public void setChannel(int channel) {
        this.channel=channel;
    }
    
    public int getGroup2() {
        return group2;
    }
    
    /**
     * Stores into group2; the inherited group string is untouched.
     */
    public void setGroup(int group) {
        this.group2=group;
    }

    public String getTitle() {
        return title;
    }
    
    public void setTitle(String title) {
        this.title=title;
    }
    
    public String getAuthor() {
        return author;
    }
    
    public void setAuthor(String value) {
        this.author=value;
    }
    
    public String getDescription() {
        return description;
    }
    
    public void setDescription(String value) {
        this.description=value;
    }
    
    public String getCopyright() {
        return copyright;
    }
    
    public void setCopyright(String value) {
        this.copyright=value;
    }
    
    public String getLicense() {
        return license;
    }
    
    public void setLicense(String value) {
        this.license=value;
    }

    public String getUrl() {
        return url;
    }
    
    public void setUrl(String value) {
        this.url=value;
    }
    
    @Override
    public int computeLength() {
        // The 16 bytes cover sequence, priority, channel and group2.
        this.length=super.computeLength()+16;
        // Only the length addition depends on the if; the increment runs every time, so each extra
        // string costs its length plus one terminator, e.g. title "abc" adds 4 and a null title
        // adds 1.
        if(title!=null) this.length+=title.length(); this.length++;
        if(author!=null) this.length+=author.length(); this.length++;
        if(description!=null) this.length+=description.length(); this.length++;
        if(copyright!=null) this.length+=copyright.length(); this.length++;
        if(license!=null) this.length+=license.length(); this.length++;
        if(url!=null) this.length+=url.length(); this.length++;
        return length;
    }
    
    @Override
    public void write(DataOutputStream out) throws IOException {
        try {
            // length has to be recomputed before it is written as the second word.
            computeLength();
            out.writeInt(type);
            out.writeInt(length);
            // These four ints come before the inherited six, and read must consume them in the
            // same order.
            out.writeInt(sequence);
            out.writeInt(priority);
            out.writeInt(channel);
            out.writeInt(group2);
            out.writeInt(intValue1);
            out.writeInt(intValue2);
            out.writeInt(intValue3);
            out.writeInt(intValue4);
            out.writeInt(intValue5);
            out.writeInt(intValue6);
            // writeBytes sends one byte per char, so the char counts used by computeLength equal
            // the bytes written; a null string still receives its zero terminator.
            if(name!=null) out.writeBytes(name);
        } catch (IOException e) {
            throw e;
        }
        try {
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
        try {
            // Terminates the comment; the six extra strings follow in the order that read assigns
            // them.
            out.writeByte(0x00);
            if(title!=null) out.writeBytes(title);
        } catch (IOException e) {
            throw e;
        }
        try {
            out.writeByte(0x00);
            if(author!=null) out.writeBytes(author);
        } catch (IOException e) {
            throw e;
        }
        try {
            out.writeByte(0x00);
            if(description!=null) out.writeBytes(description);
        } catch (IOException e) {
            throw e;
        }
        try {
            out.writeByte(0x00);
            if(copyright!=null) out.writeBytes(copyright);
        } catch (IOException e) {
            throw e;
        }
        try {
            out.writeByte(0x00);
            if(license!=null) out.writeBytes(license);
        } catch (IOException e) {
            throw e;
        }
        try {
            out.writeByte(0x00);
            if(url!=null) out.writeBytes(url);
        } catch (IOException e) {
            throw e;
        }
        // The final zero closes the url, so a message with all strings null has an 11-byte body of
        // zeros.
        out.writeByte(0x00);
    }
    
    private static byte[] readBody(DataInputStream in, int count) throws IOException {
        // Capacity is limited to 8192 so that a large length causes no upfront allocation.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(Math.min(count, 8192));
        byte[] chunk = new byte[8192];
        int remaining = count;
        // Repeats reads because read can return short counts; -1 before count is reached raises
        // EOFException. A count of 0 skips the loop.
        while (remaining > 0) {
            int n = in.read(chunk, 0, Math.min(remaining, chunk.length));
            if (n < 0) throw new EOFException();
            bytes.write(chunk, 0, n);
            remaining -= n;
        }
        return bytes.toByteArray();
    }

    static public RfbMessage read(DataInputStream in, int length) throws IOException {
        // Ten 4-byte ints precede the strings, so 40 is the minimum, and the check also keeps
        // length - 40 non-negative.
        if (length < 40) throw new IOException("Invalid message length: " + length);
        ExtendedHeader msg=new ExtendedHeader();
        msg.sequence=in.readInt();
        msg.priority=in.readInt();
        msg.channel=in.readInt();
        msg.group2=in.readInt();
        msg.intValue1=in.readInt();
        msg.intValue2=in.readInt();
        msg.intValue3=in.readInt();
        msg.intValue4=in.readInt();
        msg.intValue5=in.readInt();
        msg.intValue6=in.readInt();
        // For example, a length of 51 leaves an 11-byte body, which is exactly one zero for each
        // of the eleven strings, giving eleven empty strings.
        byte[] buf = readBody(in, length - 40);
        int begin=0,end=0;
        // A field is assigned only when indexOfZero returns something other than -1; otherwise it
        // keeps its null default and begin stays where it was, so a short body leaves the trailing
        // fields null.
        if((end=indexOfZero(buf,begin))!=-1) { msg.name=new String(buf,begin,end-begin,StandardCharsets.ISO_8859_1); begin=end+1; }
        if((end=indexOfZero(buf,begin))!=-1) { msg.path=new String(buf,begin,end-begin,StandardCharsets.ISO_8859_1); begin=end+1; }
        if((end=indexOfZero(buf,begin))!=-1) { msg.owner=new String(buf,begin,end-begin,StandardCharsets.ISO_8859_1); begin=end+1; }
        if((end=indexOfZero(buf,begin))!=-1) { msg.group=new String(buf,begin,end-begin,StandardCharsets.ISO_8859_1); begin=end+1; }
        if((end=indexOfZero(buf,begin))!=-1) { msg.comment=new String(buf,begin,end-begin,StandardCharsets.ISO_8859_1); begin=end+1; }
        if((end=indexOfZero(buf,begin))!=-1) { msg.title=new String(buf,begin,end-begin,StandardCharsets.ISO_8859_1); begin=end+1; }
        if((end=indexOfZero(buf,begin))!=-1) { msg.author=new String(buf,begin,end-begin,StandardCharsets.ISO_8859_1); begin=end+1; }
        if((end=indexOfZero(buf,begin))!=-1) { msg.description=new String(buf,begin,end-begin,StandardCharsets.ISO_8859_1); begin=end+1; }
        if((end=indexOfZero(buf,begin))!=-1) { msg.copyright=new String(buf,begin,end-begin,StandardCharsets.ISO_8859_1); begin=end+1; }
        if((end=indexOfZero(buf,begin))!=-1) { msg.license=new String(buf,begin,end-begin,StandardCharsets.ISO_8859_1); begin=end+1; }
        if((end=indexOfZero(buf,begin))!=-1) { msg.url=new String(buf,begin,end-begin,StandardCharsets.ISO_8859_1); begin=end+1; }
        // length comes from the parsed fields, not from the length argument.
        msg.computeLength();
        return msg;
    }
    
    @Override
    public String toString() {
        // Null strings print as the text "null" through string concatenation; the labels come from
        // TEXT in a fixed order.
        String text = TEXT[11];
        text += TEXT[0]+sequence;
        text += TEXT[2]+priority;
        text += TEXT[4]+channel;
        text += TEXT[9]+group2+"\n";
        text += super.toString()+"\n";
        text += TEXT[3]+title+"\n";
        text += TEXT[6]+author+"\n";
        text += TEXT[10]+description+"\n";
        text += TEXT[7]+copyright+"\n";
        text += TEXT[1]+license+"\n";
        text += TEXT[5]+url+"\n";
        return text+TEXT[8];
    }
}
