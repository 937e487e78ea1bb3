package com.zaltavia.tvncpro.records;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.DataOutputStream;
import java.io.IOException;

public class BasicEntry extends AbstractMessage
{

	public static Message readFrom( DataInputStream stream, int length ) throws IOException {
	    BasicEntry message = new BasicEntry();
        message.type = stream.readInt();
        message.x = stream.readInt();
        message.y = stream.readInt();
        message.width = stream.readInt();
        message.height = stream.readInt();
        if( length < 20 )
        {
            throw new IOException( "Invalid record length: " + length );
        }
        byte[] string_data = readStringData( stream, length - 20 );
        int i = 0;
        int index = indexOfNul( string_data, i );
        if( index != -1 )
        {
            message.name = new String( string_data, i, index - i );
            i = index + 1;
        }
        index = indexOfNul( string_data, i );
        if( index != -1 )
        {
            message.title = new String( string_data, i, index - i );
            i = index + 1;
        }
        index = indexOfNul( string_data, i );
        if( index != -1 )
        {
            message.author = new String( string_data, i, index - i );
            i = index + 1;
        }
        index = indexOfNul( string_data, i );
        if( index != -1 )
        {
            message.tag = new String( string_data, i, index - i );
            i = index + 1;
        }
        index = indexOfNul( string_data, i );
        if( index != -1 )
        {
            message.path = new String( string_data, i, index - i );
            i = index + 1;
        }
        index = indexOfNul( string_data, i );
        if( index != -1 )
        {
            message.host = new String( string_data, i, index - i );
            i = index + 1;
        }
        index = indexOfNul( string_data, i );
        if( index != -1 )
        {
            message.user = new String( string_data, i, index - i );
            i = index + 1;
        }
        index = indexOfNul( string_data, i );
        if( index != -1 )
        {
            message.comment = new String( string_data, i, index - i );
            i = index + 1;
        }
        index = indexOfNul( string_data, i );
        if( index != -1 )
        {
            message.extra = new String( string_data, i, index - i );
            i = index + 1;
        }
        message.computeLength();
        return message;
	}

    private static byte[] readStringData( DataInputStream stream, int count ) throws IOException
    {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream( Math.min( count, 8192 ) );
        byte[] chunk = new byte[8192];
        int remaining = count;
        while( remaining > 0 )
        {
            int n = stream.read( chunk, 0, Math.min( remaining, chunk.length ) );
            if( n < 0 )
            {
                throw new EOFException();
            }
            buffer.write( chunk, 0, n );
            remaining -= n;
        }
        return buffer.toByteArray();
    }

    public BasicEntry()
    {
        messageType = 53;
    }

	@Override
	public int computeLength()
	{
		length = 0;
		length += super.computeLength();
		return length;
	}

	@Override
	public void writeTo( DataOutputStream stream ) throws IOException
	{
		computeLength();
        stream.writeInt( messageType );
        stream.writeInt( length );
		super.writeTo( stream );
	}

	@Override
	public String toString()
	{
		String s = STRINGS[0];
		s += super.toString() + "\n";
		s += STRINGS[1];
		return s;
	}

    private static final String[] STRINGS;

    static
    {
        String[] encoded = { "", "" };
        String[] strings = new String[encoded.length];
        for( int i = 0; i < encoded.length; i++ )
        {
            strings[i] = decode( encoded[i] );
        }
        STRINGS = strings;
    }

    // Strings are stored XOR-encoded with a repeating five-value key.
    private static String decode( String encoded )
    {
        char[] chars = encoded.toCharArray();
        int i = 0;
        while( i < chars.length )
        {
            int key;
            switch( i % 5 )
            {
                case 0:
                    key = 84;
                    break;
                case 1:
                    key = 9;
                    break;
                case 2:
                    key = 31;
                    break;
                case 3:
                    key = 74;
                    break;
                default:
                    key = 111;
                    break;
            }
            chars[i] = (char) ( chars[i] ^ key );
            i++;
        }
        return new String( chars ).intern();
    }

}
