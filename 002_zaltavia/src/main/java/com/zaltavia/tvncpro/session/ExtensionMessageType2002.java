package com.zaltavia.tvncpro.session;

import com.zaltavia.tvncpro.records.Message;
import com.zaltavia.tvncpro.nodegui.NodeState;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * The ExtensionMessageType2002 class represents the extension message of type 2002.
 * <p>
 * Message body:<br>
 * <table cellpadding="3">
 *   <tr><td>Byte offset</td><td>Data type</td><td>Description</td></tr>
 *   <tr><td>0</td><td>int</td><td>flags</td></tr>
 *   <tr><td>4</td><td>int</td><td>width</td></tr>
 *   <tr><td>8</td><td>int</td><td>height</td></tr>
 *   <tr><td>12</td><td>int</td><td>depth</td></tr>
 *   <tr><td>16</td><td>int</td><td>format</td></tr>
 *   <tr><td>20</td><td>int</td><td>left</td></tr>
 *   <tr><td>24</td><td>int</td><td>top</td></tr>
 *   <tr><td>28</td><td>int</td><td>encoding</td></tr>
 *   <tr><td>32</td><td>int</td><td>sequence</td></tr>
 *   <tr><td>36</td><td>int</td><td>status</td></tr>
 *   <tr><td>40</td><td>int</td><td>version</td></tr>
 *   <tr><td>44</td><td>int</td><td>reserved</td></tr>
 *   <tr><td>48</td><td>string</td><td>name</td></tr>
 *   <tr><td>..</td><td>string</td><td>label</td></tr>
 *   <tr><td>..</td><td>string</td><td>comment</td></tr>
 *   <tr><td>..</td><td>string</td><td>host</td></tr>
 *   <tr><td>..</td><td>string</td><td>user</td></tr>
 *   <tr><td>..</td><td>string</td><td>title</td></tr>
 *   <tr><td>..</td><td>string</td><td>description</td></tr>
 * </table>
 * The strings are zero terminated.
 */
public class ExtensionMessageType2002 extends Message {

    /** Flags of this message. */
    protected int flags = 0;
    protected int width = 0;
    protected int height = 0;

    protected int depth = 0;

    protected int format = 0;

    protected int left = 0;

    protected int top = 0;

    protected int encoding = 0;

    protected int sequence = 0;

    protected int status = 0;

    protected int version = 0;

    protected int reserved = 0;

    protected String name = null;

    protected String label = null;

    protected String comment = null;

    protected String host = null;

    protected String user = null;

    protected String title = null;

    protected String description = null;

    /**
     * The constructor.
     */
    public ExtensionMessageType2002() {
        messageType = 2002;
        this.flags = 0;
        this.width = 0;
        this.height = 0;
        this.depth = 0;
        this.format = 0;
        this.left = 0;
        this.top = 0;
        this.encoding = 0;
        this.sequence = 0;
        this.status = 0;
        this.version = 0;
        this.reserved = 0;
        this.name = null;
        this.label = null;
        this.comment = null;
        this.host = null;
        this.user = null;
        this.title = null;
        this.description = null;        
    }

    /**
     * Gets the flags for this message.
     *
     * @return The flags for this message.
     */
    public int getFlags(){
        return flags;
    }

    /**
     * Sets the flags for this message.
     *
     * @param flags The flags for this message.
     */
    public void setFlags( int flags ){
        this.flags = flags;
    }

    /**
     * Gets the width for this message.
     *
     * @return The width for this message.
     */
    public int getWidth(){
        return width;
    }

    /**
     * Sets the width for this message.
     *
     * @param width The width for this message.
     */
    public void setWidth( int width ){
        this.width = width;
    }

    /**
     * Gets the height of this message.
     *
     * @return The height of this message.
     */
    public int getHeight(){
        return height;
    }

    /**
     * Sets the height of this message.
     *
     * @param height The height of this message.
     */
    public void setHeight( int height ){
        this.height = height;
    }

    /**
     * Gets the depth of this message.
     *
     * @return The depth of this message.
     */
    public int getDepth(){
        return depth;
    }

    /**
     * Sets the depth of this message.
     *
     * @param depth The depth of this message.
     */
    public void setDepth( int depth ){
        this.depth = depth;
    }

    /**
     * Gets the format of this message.
     *
     * @return The format of this message.
     */
    public int getFormat(){
        return format;
    }

    /**
     * Sets the format of this message.
     *
     * @param format The format of this message.
     */
    public void setFormat( int format ){
        this.format = format;
    }

    /**
     * Gets the left of this message.
     *
     * @return The left of this message.
     */
    public int getLeft(){
        return left;
    }

    /**
     * Sets the left of this message.
     *
     * @param left The left of this message.
     */
    public void setLeft( int left ){
        this.left = left;
    }

    /**
     * Gets the top of this message.
     *
     * @return The top of this message.
     */
    public int getTop(){
        return top;
    }

    /**
     * Sets the top of this message.
     *
     * @param top The top of this message.
     */
    public void setTop( int top ){
        this.top = top;
    }

    /**
     * Gets the encoding of this message.
     *
     * @return The encoding of this message.
     */
    public int getEncoding(){
        return encoding;
    }

    /**
     * Sets the encoding of this message.
     *
     * @param encoding The encoding of this message.
     */
    public void setEncoding( int encoding ){
        this.encoding = encoding;
    }

    /**
     * Gets the sequence number of this message.
     *
     * @return The sequence number of this message.
     */
    public int getSequence(){
        return sequence;
    }

    /**
     * Sets the sequence number of this message.
     *
     * @param sequence The sequence number of this message.
     */
    public void setSequence( int sequence ){
        this.sequence = sequence;
    }

    /**
     * Gets the status of this message.
     *
     * @return The status of this message.
     */
    public int getStatus(){
        return status;
    }

    /**
     * Sets the status of this message.
     *
     * @param status The status of this message.
     */
    public void setStatus( int status ){
        this.status = status;
    }

    /**
     * Gets the version of this message.
     *
     * @return The version of this message.
     */
    public int getVersion(){
        return version;
    }

    /**
     * Sets the version of this message.
     *
     * @param version The version of this message.
     */
    public void setVersion( int version ){
        this.version = version;
    }

    /**
     * Gets the reserved value of this message.
     *
     * @return The reserved value of this message.
     */
    public int getReserved(){
        return reserved;
    }

    /**
     * Sets the reserved value of this message.
     *
     * @param reserved The reserved value of this message.
     */
    public void setReserved( int reserved ){
        this.reserved = reserved;
    }

    /**
     * Gets the name of this message.
     *
     * @return The name of this message.
     */
    public String getName(){
        return name;
    }

    /**
     * Sets the name of this message.
     *
     * @param name The name of this message.
     */
    public void setName( String name ){
        this.name = name;
    }

    /**
     * Gets the label of this message.
     *
     * @return The label of the message
     */
    public String getLabel(){
        return label;
    }

    /**
     * Sets the label of this message.
     *
     * @param label The label of the message
     */
    public void setLabel( String label ){
        this.label = label;
    }

    /**
     * Gets the comment of this message.
     *
     * @return The comment of this message.
     */
    public String getComment(){
        return comment;
    }

    /**
     * Sets the comment of this message.
     *
     * @param comment The comment of this message.
     */
    public void setComment( String comment ){
        this.comment = comment;
    }

    /**
     * Gets the host of this message.
     *
     * @return The host of this message.
     */
    public String getHost(){
        return host;
    }

    /**
     * Sets the host of this message.
     *
     * @param host The host of this message.
     */
    public void setHost( String host ){
        this.host = host;
    }

    /**
     * Gets the user of this message.
     *
     * @return The string describing the user.
     */
    public String getUser(){
        return user;
    }

    /**
     * Sets the user of this message.
     *
     * @param user The string describing the user.
     */
    public void setUser( String user ){
        this.user = user;
    }

    /**
     * Gets the title of this message.
     *
     * @return The string describing the title.
     */
    public String getTitle(){
        return title;
    }

    /**
     * Sets the title of this message.
     *
     * @param title The string describing the title.
     */
    public void setTitle( String title ){
        this.title = title;
    }

    /**
     * Gets the description of this message.
     *
     * @return The description of this message.
     */
    public String getDescription(){
        return description;
    }

    /**
     * Sets the description of this message.
     *
     * @param description The description of this message.
     */
    public void setDescription( String description ){
        this.description = description;
    }

    /**
     * Compute the message length.
     *
     * @return The message length.
     */
    @Override
    public int computeLength() {
        this.length =
            (4 * 12)            /* 4 bytes x 12 ints */
            /* zero terminated variable length strings */
            + ((this.name == null)?0:this.name.length()) + 1
            + ((this.label == null)?0:this.label.length()) + 1
            + ((this.comment == null)?0:this.comment.length()) + 1
            + ((this.host == null)?0:this.host.length()) + 1
            + ((this.user == null)?0:this.user.length()) + 1
            + ((this.title == null)?0:this.title.length()) + 1
            + ((this.description == null)?0:this.description.length()) + 1;
            return this.length;
    }

    /**
     * Write this message out to the supplied DataOutputStream.
     */
    @Override
    public void writeTo( DataOutputStream dos )
        throws IOException {
        try {
            computeLength();
            dos.writeInt(this.messageType);
            dos.writeInt(this.length);
            dos.writeInt(flags);
            dos.writeInt(width);
            dos.writeInt(height);
            dos.writeInt(depth);
            dos.writeInt(format);
            dos.writeInt(left);
            dos.writeInt(top);
            dos.writeInt(encoding);
            dos.writeInt(sequence);
            dos.writeInt(status);
            dos.writeInt(version);
            dos.writeInt(reserved);
            if ( this.name != null ) {
                dos.writeBytes(this.name);
            }
        }
        catch ( IOException e ) {
            throw e;
        }
        try {
            dos.writeByte(0);
            if ( this.label != null ) {
                dos.writeBytes(this.label);
            }
        } catch ( IOException e ) {
            throw e;
        }
        try {
            dos.writeByte(0);
            if ( this.comment != null ) {
                dos.writeBytes(this.comment);            
            }
        } catch ( IOException e ) {
            throw e;
        }
        try {
            dos.writeByte(0);
            if ( this.host != null ) {
                dos.writeBytes(this.host);
            }
        } catch ( IOException e ) {
            throw e;
        }
        try {
            dos.writeByte(0);
            if ( this.user != null ) {
                dos.writeBytes(this.user);
            }
        } catch ( IOException e ) {
            throw e;
        }
        try {
            dos.writeByte(0);
            if ( this.title != null ) {
                dos.writeBytes(this.title);      
            }
        } catch ( IOException e ) {
            throw e;
        }
        try {
            dos.writeByte(0);
            if ( this.description != null ) {
                dos.writeBytes(this.description);      
            }
        } catch ( IOException e ) {
            throw e;
        }
        dos.writeByte(0);
    }
    /**
     * Used to read Messages in from a DataInputStream.
     *
     * @param dis The DataInputStream from which this message will be read.
     * @param recordEnd The number of body bytes to read.
     * @return A Message read from the given InputStream.
     * @throws IOException If an error occurs reading from the supplied stream.
     */
    public static Message read( DataInputStream dis, int recordEnd )
        throws IOException {
        ExtensionMessageType2002 result = new ExtensionMessageType2002();
        byte[] stuff = null;
        try {
            if ( recordEnd >= 48 ) {
                result.flags = dis.readInt();
                result.width = dis.readInt();
                result.height = dis.readInt();
                result.depth = dis.readInt();
                result.format = dis.readInt();
                result.left = dis.readInt();
                result.top = dis.readInt();
                result.encoding = dis.readInt();
                result.sequence = dis.readInt();
                result.status = dis.readInt();
                result.version = dis.readInt();
                result.reserved = dis.readInt();
            }
        } catch ( IOException ioe ) {
            throw ioe;
        }
        recordEnd -= 48;
        
        if ( recordEnd > 0 ) {
            stuff = readBody(dis, recordEnd);
            int offset = 0;
            int strend = 0;  
            strend = indexOfNul(stuff, offset);
            if (strend != -1) {
                result.name = new String(stuff, offset, strend-offset, StandardCharsets.ISO_8859_1);
                offset = strend+1;
            }
            strend = indexOfNul(stuff, offset);
            if (strend != -1) {
                result.label = new String(stuff, offset, strend-offset, StandardCharsets.ISO_8859_1);
                offset = strend+1;
            }
            strend = indexOfNul(stuff, offset);
            if (strend != -1) {
                result.comment = new String(stuff, offset, strend-offset, StandardCharsets.ISO_8859_1);
                offset = strend+1;
            }
            strend = indexOfNul(stuff, offset);
            if (strend != -1) {
                result.host = new String(stuff, offset, strend-offset, StandardCharsets.ISO_8859_1);
                offset = strend+1;
            }
            strend = indexOfNul(stuff, offset);
            if (strend != -1) {
                result.user = new String(stuff, offset, strend-offset, StandardCharsets.ISO_8859_1);
                offset = strend+1;
            }
            strend = indexOfNul(stuff, offset);
            if (strend != -1) {
                result.title = new String(stuff, offset, strend-offset, StandardCharsets.ISO_8859_1);
                offset = strend+1;
            }
            strend = indexOfNul(stuff, offset);
            if (strend != -1) {
                result.description = new String(stuff, offset, strend-offset, StandardCharsets.ISO_8859_1);
                offset = strend+1;
            }
        }
        result.computeLength();
        return result;
    }

    /**
     * Reads the given number of body bytes, growing the buffer as data arrives.
     */
    private static byte[] readBody( DataInputStream dis, int count )
        throws IOException {
        byte[] buffer = new byte[ 8192 ];
        ByteArrayOutputStream out = new ByteArrayOutputStream( Math.min( count, buffer.length ) );
        int remaining = count;
        while ( remaining > 0 ) {
            int n = Math.min( remaining, buffer.length );
            dis.readFully( buffer, 0, n );
            out.write( buffer, 0, n );
            remaining -= n;
        }
        return out.toByteArray();
    }

    /**
     * For a printable version of this message.
     *
     * @return A String representation of this message.
     */
    @Override
    public String toString() {
        int traceMode = RuntimeFlags.mode;
        String result = strings[ 14 ]
            + super.toString() + "\n"
            + strings[ 19 ]
            + Integer.toHexString(flags) + "\n"
            + strings[ 8 ]
            + width + "\n"
            + strings[ 3 ]
            + height + "\n"
            + strings[ 1 ]
            + depth + "\n"
            + strings[ 12 ]
            + format + "\n"
            + strings[ 11 ]
            + left + "\n"
            + strings[ 17 ]
            + top + "\n"
            + strings[ 10 ]
            + encoding + "\n"
            + strings[ 18 ]
            + sequence + "\n"
            + strings[ 16 ]
            + status + "\n"
            + strings[ 4 ]
            + version + "\n"
            + strings[ 6 ]
            + reserved + "\n"
            + strings[ 20 ]
            + name + "\n"
            + strings[ 2 ]
            + this.label + "\n"
            + strings[ 5 ]
            + comment + "\n"
            + strings[ 9 ]
            + this.host + "\n"
            + strings[ 0 ]
            + user + "\n"
            + strings[ 13 ]
            + title + "\n"
            + strings[ 15 ]
            + description + "\n"
            + strings[ 7 ];
        if ( traceMode != 0 ) {
            NodeState.toggleFlag = !NodeState.toggleFlag;
        }
        return result;
    }

    private static final String[] strings;
    // Decodes the 21 XOR-encoded strings in order, one per pass.
    static {
        String[] strs = new String[ 21 ];
        String str0 = "";
        int step = -1;
        while ( true ) {
            int prev = step;
            char[] chars = str0.toCharArray();
            int n = 0;
            while ( n < chars.length ) {
                chars[n] = (char)((int)chars[n]^("IL(jM".charAt(n%5)));
                ++n;
            }
            str0 = new String(chars).intern();
            switch( prev ){
                case 0: { strs[ 1 ] = str0;    str0 = ""; step = 1; continue; }
                case 1: { strs[ 2 ] = str0;    str0 = ""; step = 2; continue; }
                case 2: { strs[ 3 ] = str0;    str0 = ""; step = 3; continue; }
                case 3: { strs[ 4 ] = str0;    str0 = ""; step = 4; continue; }
                case 4: { strs[ 5 ] = str0;    str0 = ""; step = 5; continue; }
                case 5: { strs[ 6 ] = str0;    str0 = ""; step = 6; continue; }
                case 6: { strs[ 7 ] = str0;    str0 = ""; step = 7; continue; }
                case 7: { strs[ 8 ] = str0;    str0 = ""; step = 8; continue; }
                case 8: { strs[ 9 ] = str0;    str0 = ""; step = 9; continue; }
                case 9: { strs[ 10 ] = str0;    str0 = ""; step = 10; continue; }
                case 10: { strs[ 11 ] = str0;    str0 = ""; step = 11; continue; }
                case 11: { strs[ 12 ] = str0;    str0 = ""; step = 12; continue; }
                case 12: { strs[ 13 ] = str0;    str0 = ""; step = 13; continue; }
                case 13: { strs[ 14 ] = str0;    str0 = ""; step = 14; continue; }
                case 14: { strs[ 15 ] = str0;    str0 = ""; step = 15; continue; }
                case 15: { strs[ 16 ] = str0;    str0 = ""; step = 16; continue; }
                case 16: { strs[ 17 ] = str0;    str0 = ""; step = 17; continue; }
                case 17: { strs[ 18 ] = str0;    str0 = ""; step = 18; continue; }
                case 18: { strs[ 19 ] = str0;    str0 = ""; step = 19; continue; }
                case 19: { strs[ 20 ] = str0;    break; }
                default: { strs[ 0 ] = str0;    str0 = ""; step = 0; continue; }
            }
            break;
        }
        strings = strs;
    }

}
