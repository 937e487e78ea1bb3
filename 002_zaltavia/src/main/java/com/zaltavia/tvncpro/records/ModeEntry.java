package com.zaltavia.tvncpro.records;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ModeEntry extends Message
{

    public static Message readFrom( DataInputStream stream, int length ) throws IOException {
        ModeEntry message = new ModeEntry();
        message.mode = stream.readInt();
        message.computeLength();
        return message;
    }

	protected int	mode	= 0;

	public ModeEntry()
	{
		messageType = 3;
		mode = 0;
	}

	public int getMode()
	{
		return mode;
	}

	public void setMode( int mode )
	{
		switch( mode )
		{
			case -1:
			case 0:
				this.mode = mode;
				// with strict checks on, the value is stored and then still rejected
				if( !Message.strictChecks )
				{
					break;
				}
			default:
				throw new IllegalArgumentException( STRINGS[3] );
		}
	}

	@Override
	public int computeLength()
	{
		length = 0;
		length += 4; // mode
		return length;
	}

	@Override
	public void writeTo( DataOutputStream stream ) throws IOException
	{
		computeLength();
        stream.writeInt( messageType );
        stream.writeInt( length );
		stream.writeInt( mode );
	}

	@Override
	public String toString()
	{
		String s = STRINGS[2];
		s += super.toString() + "\n";
		s += STRINGS[1] + Integer.toHexString( mode );
		s += STRINGS[0];
		return s;
	}

    private static final String[] STRINGS;

    static
    {
        String[] encoded = { "", "", "", "" };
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
                    key = 56;
                    break;
                case 1:
                    key = 59;
                    break;
                case 2:
                    key = 6;
                    break;
                case 3:
                    key = 83;
                    break;
                default:
                    key = 29;
                    break;
            }
            chars[i] = (char) ( chars[i] ^ key );
            i++;
        }
        return new String( chars ).intern();
    }

}
