/*
 * Holds one message whose type code is set to 2007 in the constructor, and converts it to and from
 * a byte stream. read parses a body of a given length: seven big-endian ints followed by up to
 * nine zero-terminated ISO-8859-1 strings, stored through the setters, after which computeLength
 * refreshes the inherited length. writeTo goes the other way, writing the type, the body length,
 * the ints and each string with its terminator, in the same field order read uses. toString prints
 * every field using labels that a static initializer builds once when the class loads.
 */
package com.zaltavia.tvncpro.info;

import com.zaltavia.tvncpro.records.Message;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Adds seven int fields and nine string fields to the type code and length it gets from Message.
 */
public class ConnectionRecord extends Message
{
    /**
     * First of the seven ints; read, written and counted in this declaration order, 4 bytes each,
     * which makes up the fixed 28-byte prefix of the body.
     */
    protected int   flags;
    protected int   xOffset;
    protected int   yOffset;
    protected int   width;
    protected int   height;
    protected int   stride;
    protected int   count;
    /**
     * First of the nine strings, which follow the ints in this declaration order; a null field is
     * written as a lone zero byte.
     */
    protected String name;
    protected String host;
    protected String user;
    protected String domain;
    protected String path;
    protected String label;
    protected String comment;
    protected String hostKey;
    protected String tag;

    /**
     * The length argument is the body size that writeTo records after the type and length ints.
     * Below 28, no ints are read, and the remaining count is not positive, so no strings are read
     * either and every field keeps its constructor default.
     */
    public static Message read( DataInputStream stream, int length )
            throws IOException
    {
        ConnectionRecord record = new ConnectionRecord();

        try
        {
            if ( length >= 28 )
            {
                record.setFlags( stream.readInt() );
                record.setXOffset( stream.readInt() );
                record.setYOffset( stream.readInt() );
                record.setWidth( stream.readInt() );
                record.setHeight( stream.readInt() );
                record.setStride( stream.readInt() );
                record.setCount( stream.readInt() );
            }
        }
        catch ( IOException exception )
        {
            throw exception;
        }

        // Bytes left for strings after the fixed part: a length of 40 leaves 12, while a length of
        // 20 gives -8 and skips the string block.
        length -= 28;
        if ( length > 0 )
        {
            // Reads the whole string area at once; readFully inside readBytes throws EOFException
            // if the stream ends before that many bytes arrive.
            byte[] buffer = readBytes( stream, length );

            // the remaining bytes hold zero-terminated strings
            int offset = 0;
            // Each search starts at offset, just past the previous terminator; when it returns -1
            // the field stays null and offset does not move.
            int end = indexOfNul( buffer, offset );

            if ( ( end != -1 ) )
            {
                // ISO-8859-1 maps each byte to exactly one char, so the string's length equals its
                // byte count, which is what computeLength adds up.
                record.setName( new String( buffer, offset, ( end - offset ), StandardCharsets.ISO_8859_1 ) );
                offset = end + 1;
            }

            end = indexOfNul( buffer, offset );
            if ( ( end != -1 ) )
            {
                record.setHost( new String( buffer, offset, ( end - offset ), StandardCharsets.ISO_8859_1 ) );
                offset = end + 1;
            }

            end = indexOfNul( buffer, offset );
            if ( ( end != -1 ) )
            {
                record.setUser( new String( buffer, offset, ( end - offset ), StandardCharsets.ISO_8859_1 ) );
                offset = end + 1;
            }

            end = indexOfNul( buffer, offset );
            if ( ( end != -1 ) )
            {
                record.setDomain( new String( buffer, offset, ( end - offset ), StandardCharsets.ISO_8859_1 ) );
                offset = end + 1;
            }

            end = indexOfNul( buffer, offset );
            if ( ( end != -1 ) )
            {
                record.setPath( new String( buffer, offset, ( end - offset ), StandardCharsets.ISO_8859_1 ) );
                offset = end + 1;
            }

            end = indexOfNul( buffer, offset );
            if ( ( end != -1 ) )
            {
                record.setLabel( new String( buffer, offset, ( end - offset ), StandardCharsets.ISO_8859_1 ) );
                offset = end + 1;
            }

            end = indexOfNul( buffer, offset );
            if ( ( end != -1 ) )
            {
                record.setComment( new String( buffer, offset, ( end - offset ), StandardCharsets.ISO_8859_1 ) );
                offset = end + 1;
            }

            end = indexOfNul( buffer, offset );
            if ( ( end != -1 ) )
            {
                record.setHostKey( new String( buffer, offset, ( end - offset ), StandardCharsets.ISO_8859_1 ) );
                offset = end + 1;
            }

            end = indexOfNul( buffer, offset );
            if ( ( end != -1 ) )
            {
                record.setTag( new String( buffer, offset, ( end - offset ), StandardCharsets.ISO_8859_1 ) );
                offset = end + 1;
            }
        }

        // Length is rebuilt from the parsed fields instead of keeping the argument, so bytes that
        // were not taken as strings are not counted.
        record.computeLength();

        return ( Message ) ( record );
    }

    /**
     * Returns exactly length bytes, copying them through a chunk of at most 8192 bytes.
     */
    private static byte[] readBytes( DataInputStream stream, int length )
            throws IOException
    {
        // Caps the starting capacity at 8192, so a large declared length does not allocate that
        // much memory before any data has been read.
        ByteArrayOutputStream out = new ByteArrayOutputStream( Math.min( length, 8192 ) );
        byte[] chunk = new byte[Math.min( length, 8192 )];
        int remaining = length;
        while ( remaining > 0 )
        {
            // With a length of 20000, the chunks read are 8192, then 8192, then 3616, after which
            // remaining is 0.
            int count = Math.min( remaining, chunk.length );
            stream.readFully( chunk, 0, count );
            out.write( chunk, 0, count );
            remaining -= count;
        }
        return out.toByteArray();
    }

    /**
     * Starts with every int at 0 and every string null; in that state computeLength gives 37.
     */
    public ConnectionRecord()
    {
        // The inherited type code, which writeTo sends as the first int of the message.
        messageType = 2007;
        flags = 0;
        xOffset = 0;
        yOffset = 0;
        width = 0;
        height = 0;
        stride = 0;
        count = 0;
        name = null;
        host = null;
        user = null;
        domain = null;
        path = null;
        label = null;
        comment = null;
        hostKey = null;
        tag = null;
    }

    public int getFlags()
    {
        return flags;
    }

    public void setFlags( int flags )
    {
        this.flags = flags;
    }

    public int getXOffset()
    {
        return xOffset;
    }

    public void setXOffset( int xOffset )
    {
        this.xOffset = xOffset;
    }

    public int getYOffset()
    {
        return yOffset;
    }

    public void setYOffset( int yOffset )
    {
        this.yOffset = yOffset;
    }

    public int getWidth()
    {
        return width;
    }

    public void setWidth( int width )
    {
        this.width = width;
    }

    public int getHeight()
    {
        return height;
    }

    public void setHeight( int height )
    {
        this.height = height;
    }

    public int getStride()
    {
        return stride;
    }

    public void setStride( int stride )
    {
        this.stride = stride;
    }

    public int getCount()
    {
        return count;
    }

    public void setCount( int count )
    {
        this.count = count;
    }

    public String getName()
    {
        return name;
    }

    public void setName( String name )
    {
        this.name = name;
    }

    public String getHost()
    {
        return host;
    }

    public void setHost( String host )
    {
        this.host = host;
    }

    public String getUser()
    {
        return user;
    }

    public void setUser( String user )
    {
        this.user = user;
    }

    public String getDomain()
    {
        return domain;
    }

    public void setDomain( String domain )
    {
        this.domain = domain;
    }

    public String getPath()
    {
        return path;
    }

    public void setPath( String path )
    {
        this.path = path;
    }

    public String getLabel()
    {
        return label;
    }

    public void setLabel( String label )
    {
        this.label = label;
    }

    public String getComment()
    {
        return comment;
    }

    public void setComment( String comment )
    {
        this.comment = comment;
    }

    public String getHostKey()
    {
        return hostKey;
    }

    public void setHostKey( String hostKey )
    {
        this.hostKey = hostKey;
    }

    public String getTag()
    {
        return tag;
    }

    public void setTag( String tag )
    {
        this.tag = tag;
    }

    /**
     * Body size in bytes: 28 for the ints plus, for each string, its char count and one
     * terminator. For example, name "abc" with all other strings null gives 28 + 4 + 8 = 40.
     */
    @Override
    public int computeLength()
    {
        length = 7 * 4; // 7 integer fields

        // A null string still adds 1, because writeTo always writes its terminating zero byte.
        length += ( name != null ? name.length() : 0 ) + 1;
        length += ( host != null ? host.length() : 0 ) + 1;
        length += ( user != null ? user.length() : 0 ) + 1;
        length += ( domain != null ? domain.length() : 0 ) + 1;
        length += ( path != null ? path.length() : 0 ) + 1;
        length += ( label != null ? label.length() : 0 ) + 1;
        length += ( comment != null ? comment.length() : 0 ) + 1;
        length += ( hostKey != null ? hostKey.length() : 0 ) + 1;
        length += ( tag != null ? tag.length() : 0 ) + 1;

        return length;
    }

    /**
     * Writes type, length, the seven ints, then each string followed by a zero byte. A read of the
     * body yields the same ints and non-null strings, provided every char fits in one byte.
     */
    @Override
    public void writeTo( DataOutputStream stream ) throws IOException
    {
        try
        {
            // Must run first so that the length int written next matches the number of bytes that
            // follow it.
            computeLength();

            stream.writeInt( messageType );
            stream.writeInt( length );
            stream.writeInt( flags );
            stream.writeInt( xOffset );
            stream.writeInt( yOffset );
            stream.writeInt( width );
            stream.writeInt( height );
            stream.writeInt( stride );
            stream.writeInt( count );
            if ( name != null )
            {
                // writeBytes writes only the low 8 bits of each char, giving one byte per char,
                // which agrees with the count in computeLength.
                stream.writeBytes( name );
            }
        }
        catch ( IOException exception )
        {
            throw exception;
        }

        try
        {
            // This zero byte ends name; each later block likewise writes the terminator of the
            // previous string before writing its own string.
            stream.writeByte( 0 );
            if ( host != null )
            {
                stream.writeBytes( host );
            }
        }

        catch ( IOException exception )
        {
            throw exception;
        }

        try
        {
            stream.writeByte( 0 );
            if ( user != null )
            {
                stream.writeBytes( user );
            }
        }

        catch ( IOException exception )
        {
            throw exception;
        }

        try
        {
            stream.writeByte( 0 );
            if ( domain != null )
            {
                stream.writeBytes( domain );
            }
        }

        catch ( IOException exception )
        {
            throw exception;
        }

        try
        {
            stream.writeByte( 0 );
            if ( path != null )
            {
                stream.writeBytes( path );
            }
        }

        catch ( IOException exception )
        {
            throw exception;
        }

        try
        {
            stream.writeByte( 0 );
            if ( label != null )
            {
                stream.writeBytes( label );
            }
        }

        catch ( IOException exception )
        {
            throw exception;
        }

        try
        {
            stream.writeByte( 0 );
            if ( comment != null )
            {
                stream.writeBytes( comment );
            }
        }

        catch ( IOException exception )
        {
            throw exception;
        }

        try
        {
            stream.writeByte( 0 );
            if ( hostKey != null )
            {
                stream.writeBytes( hostKey );
            }
        }

        catch ( IOException exception )
        {
            throw exception;
        }

        try
        {
            stream.writeByte( 0 );
            if ( tag != null )
            {
                stream.writeBytes( tag );
            }
        }

        catch ( IOException exception )
        {
            throw exception;
        }

        // Ninth and last zero byte, ending tag; this gives one terminator per string, matching the
        // nine +1 terms in computeLength.
        stream.writeByte( 0 );

    }

    /**
     * Builds a multi-line text with one labelled field per line. Labels come from the strings
     * table in a fixed but non-sequential index order, and null strings appear as "null".
     */
    @Override
    public String toString()
    {
    	// strings[8] opens the text ahead of the inherited description.
    	StringBuilder msg = new StringBuilder(strings[8]).append( super.toString() ).append( "\n" );
        // Flags are shown in hexadecimal; the other ints are shown in decimal.
        msg.append( strings[1]).append(Integer.toHexString( flags )).append( "\n" );
        msg.append( strings[3]).append(xOffset).append( "\n" );
        msg.append( strings[0]).append(yOffset).append( "\n" );
        msg.append( strings[17]).append(width).append( "\n" );
        msg.append( strings[14]).append(height).append( "\n" );
        msg.append( strings[12]).append(stride).append( "\n" );
        msg.append( strings[5]).append(count).append( "\n" );
        msg.append( strings[6]).append(name).append( "\n" );
        msg.append( strings[16]).append(host).append( "\n" );
        msg.append( strings[7]).append(user).append( "\n" );
        msg.append( strings[2]).append(domain).append( "\n" );
        msg.append( strings[15]).append(path).append( "\n" );
        msg.append( strings[9]).append(label).append( "\n" );
        msg.append( strings[4]).append(comment).append( "\n" );
        msg.append( strings[11]).append(hostKey).append( "\n" );
        msg.append( strings[13]).append(tag).append( "\n" );
        // strings[10] closes the text, with no newline after it.
        msg.append( strings[10] );

        return msg.toString();
    }

    /**
     * Eighteen labels, filled once by the static initializer below and then only read by toString.
     */
    private static final String[] strings;

    // decodes the XOR-encoded labels used by toString()
    static
    {
        // decoded, target and index select the slot that receives the string produced by each pass
        // of the outer loop.
        String[] decoded = new String[18];
        String[] target = decoded;
        int index = 0;
        String encoded = "";
        // Starting at -1 sends the first pass to the default branch, which stores slot 0. Each
        // case k then stores slot k + 1 and moves step to k + 1, so the slots are filled 0 through
        // 17 in order.
        int step = -1;
        decode:
        while ( true )
        {
            int currentStep = step;
            char[] chars = encoded.toCharArray();
            int charCount = chars.length;
            int position = 0;
            int limit = charCount;
            char[] buffer = chars;
            int state;
            // A single-char input begins with the transform state; any other length begins in
            // state 1, which checks whether the buffer is finished.
            if ( charCount == 1 )
            {
                state = 0;
            }
            else
            {
                state = 1;
            }
            while ( true )
            {
                // State 0 changes the char at position in place and then hands control back to
                // state 1.
                if ( state == 0 )
                {
                    char[] work = buffer;
                    int slot = position;
                    while ( true )
                    {
                        char c = work[slot];
                        int key;
                        // The key depends on position modulo 5, so it cycles through five
                        // constants; for example, positions 0 and 5 use the same key.
                        switch ( position % 5 )
                        {
                        case 0:
                            key = '#';
                            break;
                        case 1:
                            key = 'e';
                            break;
                        case 2:
                            key = '\026';
                            break;
                        case 3:
                            key = '&';
                            break;
                        default:
                            key = '0';
                            break;
                        }
                        // XOR with the key transforms one char, which is stored back into buffer,
                        // the array that becomes the string.
                        work[slot] = (char)( c ^ key );
                        position++;
                        // Limit is always positive when state 0 is reached, so this breaks after
                        // exactly one char.
                        if ( limit != 0 )
                        {
                            break;
                        }
                        work = buffer;
                        slot = limit;
                    }
                    state = 1;
                    continue;
                }
                // Once every char has been transformed, the buffer becomes an interned string and
                // the switch on currentStep decides which slot it goes to and what the next pass
                // is.
                if ( limit <= position )
                {
                    String value = new String( buffer ).intern();
                    switch ( currentStep )
                    {
                    case 0:
                        target[index] = value;
                        target = decoded;
                        index = 2;
                        encoded = "";
                        step = 1;
                        continue decode;
                    case 1:
                        target[index] = value;
                        target = decoded;
                        index = 3;
                        encoded = "";
                        step = 2;
                        continue decode;
                    case 2:
                        target[index] = value;
                        target = decoded;
                        index = 4;
                        encoded = "";
                        step = 3;
                        continue decode;
                    case 3:
                        target[index] = value;
                        target = decoded;
                        index = 5;
                        encoded = "";
                        step = 4;
                        continue decode;
                    case 4:
                        target[index] = value;
                        target = decoded;
                        index = 6;
                        encoded = "";
                        step = 5;
                        continue decode;
                    case 5:
                        target[index] = value;
                        target = decoded;
                        index = 7;
                        encoded = "";
                        step = 6;
                        continue decode;
                    case 6:
                        target[index] = value;
                        target = decoded;
                        index = 8;
                        encoded = "";
                        step = 7;
                        continue decode;
                    case 7:
                        target[index] = value;
                        target = decoded;
                        index = 9;
                        encoded = "";
                        step = 8;
                        continue decode;
                    case 8:
                        target[index] = value;
                        target = decoded;
                        index = 10;
                        encoded = "";
                        step = 9;
                        continue decode;
                    case 9:
                        target[index] = value;
                        target = decoded;
                        index = 11;
                        encoded = "";
                        step = 10;
                        continue decode;
                    case 10:
                        target[index] = value;
                        target = decoded;
                        index = 12;
                        encoded = "";
                        step = 11;
                        continue decode;
                    case 11:
                        target[index] = value;
                        target = decoded;
                        index = 13;
                        encoded = "";
                        step = 12;
                        continue decode;
                    case 12:
                        target[index] = value;
                        target = decoded;
                        index = 14;
                        encoded = "";
                        step = 13;
                        continue decode;
                    case 13:
                        target[index] = value;
                        target = decoded;
                        index = 15;
                        encoded = "";
                        step = 14;
                        continue decode;
                    case 14:
                        target[index] = value;
                        target = decoded;
                        index = 16;
                        encoded = "";
                        step = 15;
                        continue decode;
                    case 15:
                        target[index] = value;
                        target = decoded;
                        index = 17;
                        encoded = "";
                        step = 16;
                        continue decode;
                    case 16:
                        target[index] = value;
                        // The final field is assigned only after all 18 slots are set, which ends
                        // the outer loop.
                        strings = decoded;
                        break decode;
                    default:
                        target[index] = value;
                        target = decoded;
                        index = 1;
                        encoded = "";
                        step = 0;
                        continue decode;
                    }
                }
                // Position is still below limit, so the next char is transformed before this check
                // runs again.
                state = 0;
            }
        }
    }
}
